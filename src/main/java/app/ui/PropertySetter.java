/*
 * Applies one of many two-argument setters, selected by the integer kind fixed at construction, to
 * a target object. invoke switches on kind, casts its two Object arguments, and either does the
 * work inline or passes it to one of four helpers. Each helper switches on the same kind again, so
 * the kind-to-helper routing in invoke and the cases inside each helper must stay in step. Most
 * setters write a field on a Layer or Sender and then call notifyChanged. Most branches return the
 * shared static value read at the start of invoke, while kinds 3, 6 and 7 return a computed value.
 */
package app.ui;

import app.codec.FontScope;
import app.codec.FontScopeHandle;

import app.state.SaverReceiver;

import app.filter.LevelValue;
import app.filter.ObjectValue;
import app.filter.TintValue;

import app.ui.scene.Layer;
import app.ui.scene.Sender;

import c2.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI;

import app.config.ExecutorConfig;

import java.util.List;

import lpt5.n1_2;

import app.invoke.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl;

import p2.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl;

// Several two-argument setter functions in one class; kind picks which one runs.
public final class PropertySetter extends IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl
        implements IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlIl {
    /**
     * Shared ready-made instances for kinds 4, 5 and 7 through 29; kinds 0 to 3 and 6 are
     * reachable only through the public constructor.
     */
    public static final PropertySetter kindIntStatic4 = new PropertySetter(4);
    public static final PropertySetter kindIntStatic5 = new PropertySetter(5);
    public static final PropertySetter kindIntStatic7 = new PropertySetter(7);
    public static final PropertySetter kindIntStatic8 = new PropertySetter(8);
    public static final PropertySetter kindIntStatic9 = new PropertySetter(9);
    public static final PropertySetter kindIntStatic10 = new PropertySetter(10);
    public static final PropertySetter kindIntStatic11 = new PropertySetter(11);
    public static final PropertySetter kindIntStatic12 = new PropertySetter(12);
    public static final PropertySetter kindStatic13 = new PropertySetter(13);
    public static final PropertySetter kindStatic14 = new PropertySetter(14);
    public static final PropertySetter kindStatic15 = new PropertySetter(15);
    public static final PropertySetter kindStatic16 = new PropertySetter(16);
    public static final PropertySetter kindStatic17 = new PropertySetter(17);
    public static final PropertySetter kindStatic18 = new PropertySetter(18);
    public static final PropertySetter kindStatic19 = new PropertySetter(19);
    public static final PropertySetter kindStatic20 = new PropertySetter(20);
    public static final PropertySetter kindStatic21 = new PropertySetter(21);
    public static final PropertySetter kindStatic22 = new PropertySetter(22);
    public static final PropertySetter kindStatic23 = new PropertySetter(23);
    public static final PropertySetter kindStatic24 = new PropertySetter(24);
    public static final PropertySetter kindStatic25 = new PropertySetter(25);
    public static final PropertySetter kindStatic26 = new PropertySetter(26);
    public static final PropertySetter kindStatic27 = new PropertySetter(27);
    public static final PropertySetter kindStatic28 = new PropertySetter(28);
    public static final PropertySetter kindStatic29 = new PropertySetter(29);
    /**
     * Fixed for the instance's lifetime; invoke and every helper branch on it, so one object
     * always performs the same setter.
     */
    public final int kind;

    public PropertySetter(int kind) {
        // Passes 2 to the superclass constructor; invoke takes exactly two arguments.
        super(2);
        this.kind = kind;
    }

    /**
     * Casts o and o1 to the types the chosen kind expects, so a wrong argument type throws
     * ClassCastException before any field is written. A kind outside 0 to 29, for example 40,
     * reaches the default branch and is handled as a Sender float write.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // Read once and returned by every setter branch, so callers get the same value whatever
        // was written.
        IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI state = IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
        int i = kind;
        // Used only by kind 7: it starts at 1 and drops to 0 when the accumulator is non-empty.
        int i2 = 1;
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
                // Numeric arguments are unboxed through Number, so Integer, Long or Double inputs
                // are all accepted and converted with intValue.
                setIntField((FontScope) o, ((Number) o1).intValue());
                return state;
            case 3: {
                SaverReceiver $receiver = (SaverReceiver) o;
                SaverState it = (SaverState) o1;
                // Like most branches below, each object argument is first passed to n1_2 together
                // with its parameter name.
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$Saver");
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(it, "it");
                // The result of the saver held in the SaverState is returned directly, cast to
                // SavedValue, instead of the shared state value.
                return (SavedValue) it.saver.save();
            }
            case 6:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI((SaverReceiver) o, "$this$Saver");
                // Returns the second argument unchanged; only the receiver is passed to n1_2.
                return o1;
            case 7: {
                String acc = (String) o;
                ExecutorConfig element = (ExecutorConfig) o1;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(acc, "acc");
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(element, "element");
                // Joins values in a running fold: acc "" with element X gives "X", and acc "A"
                // with element B gives "A, B", so no leading separator appears.
                if (acc.length() != 0) {
                    i2 = 0;
                }
                return i2 != 0 ? element.toString() : acc + ", " + element;
            }
            case 8: {
                Layer $receiver2 = (Layer) o;
                String it2 = (String) o1;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver2, "$this$set");
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(it2, "it");
                // The field is assigned before notifyChanged, so anything reacting to the
                // notification already sees the new text.
                $receiver2.text = it2;
                $receiver2.notifyChanged();
                return state;
            }
            case 9:
                // Kinds 9 to 15 share one helper that switches on kind again; floatValue narrows,
                // so a Double such as 0.1 is stored as the nearest float.
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 10:
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 11:
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 12:
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 13:
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 14:
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 15:
                setFloatValue((Layer) o, ((Number) o1).floatValue());
                return state;
            case 16: {
                Layer $receiver3 = (Layer) o;
                List it3 = (List) o1;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver3, "$this$set");
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(it3, "it");
                // The list is stored as passed, and itemsSet records that a list has been
                // supplied, even an empty one.
                $receiver3.items = it3;
                $receiver3.itemsSet = true;
                $receiver3.notifyChanged();
                return state;
            }
            case 17: {
                Sender $receiver4 = (Sender) o;
                // The int is taken out of the TintValue before the receiver check, so a null o1
                // throws NullPointerException at this line.
                int imageTintValue = ((TintValue) o1).value;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver4, "$this$set");
                $receiver4.tint = imageTintValue;
                $receiver4.tintDirty = true;
                $receiver4.notifyChanged();
                return state;
            }
            case 18:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
            case 19:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
            case 20:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
            case 21:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
            case 22: {
                Sender $receiver5 = (Sender) o;
                String it4 = (String) o1;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver5, "$this$set");
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(it4, "it");
                $receiver5.text = it4;
                $receiver5.notifyChanged();
                return state;
            }
            case 23: {
                Sender $receiver6 = (Sender) o;
                List it5 = (List) o1;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver6, "$this$set");
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(it5, "it");
                $receiver6.items = it5;
                $receiver6.itemsSet = true;
                $receiver6.notifyChanged();
                return state;
            }
            case 24: {
                Sender $receiver7 = (Sender) o;
                int idleAnimLevelValue = ((LevelValue) o1).value;
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver7, "$this$set");
                // The level is handed to the receiver's model rather than stored on the Sender,
                // and the Sender is still notified afterwards.
                $receiver7.model.setLevel(idleAnimLevelValue);
                $receiver7.notifyChanged();
                return state;
            }
            case 25:
                // Kinds 25 and 27 both go to setObjectValue, which writes value for 25 and
                // fallback for 27.
                setObjectValue((Sender) o, (ObjectValue) o1);
                return state;
            case 26:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
            case 27:
                setObjectValue((Sender) o, (ObjectValue) o1);
                return state;
            case 28:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
            // Covers kind 29 and any unlisted kind; setFloatField's own default then writes
            // padding.
            default:
                setFloatField((Sender) o, ((Number) o1).floatValue());
                return state;
        }
    }

    /**
     * Every branch runs the same test, so kinds 0, 1, 2, 4 and 5 behave identically, and value
     * itself is never stored. applyC is called only when the mask test passes and getC returns
     * true.
     */
    public final void setIntField(FontScope $receiver, int value) {
        switch (kind) {
            case 0:
                // Masks bits 0, 1 and 3: value 2 gives 2 and value 6 gives 2, so both pass; value
                // 3 gives 3 and value 10 gives 10, so both fail.
                if ((value & 0xb) == 2) {
                    FontScopeHandle ft = (FontScopeHandle) $receiver;
                    if (ft.getC()) ft.applyC();
                }
                return;
            case 1:
                if ((value & 0xb) == 2) {
                    FontScopeHandle ft = (FontScopeHandle) $receiver;
                    if (ft.getC()) ft.applyC();
                }
                return;
            case 2:
                if ((value & 0xb) == 2) {
                    FontScopeHandle ft = (FontScopeHandle) $receiver;
                    if (ft.getC()) ft.applyC();
                }
                return;
            case 4:
                if ((value & 0xb) == 2) {
                    FontScopeHandle ft = (FontScopeHandle) $receiver;
                    if (ft.getC()) ft.applyC();
                }
                return;
            default:
                if ((value & 0xb) == 2) {
                    FontScopeHandle ft = (FontScopeHandle) $receiver;
                    if (ft.getC()) ft.applyC();
                }
                return;
        }
    }

    /**
     * The default branch serves kind 27, so calling this with any kind other than 25 writes
     * fallback.
     */
    public final void setObjectValue(Sender $receiver, ObjectValue v) {
        switch (kind) {
            case 25:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.value = v;
                $receiver.notifyChanged();
                return;
            default:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.fallback = v;
                $receiver.notifyChanged();
                return;
        }
    }

    /**
     * Every branch sets valueChanged before notifying. The default branch serves kind 15, and any
     * other kind also lands there and writes extraFloat.
     */
    public final void setFloatValue(Layer $receiver, float value) {
        switch (kind) {
            case 9:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.alpha = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
            case 10:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.scaleX = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
            case 11:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.scaleY = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
            case 12:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.rotation = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
            case 13:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.translateX = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
            case 14:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.translateY = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
            default:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.extraFloat = value;
                $receiver.valueChanged = true;
                $receiver.notifyChanged();
                return;
        }
    }

    /**
     * Kinds 18, 26 and 28 write unconditionally, while 19 to 21 write and notify only when the
     * value differs. The default serves kind 29 and any other unlisted kind.
     */
    public final void setFloatField(Sender $receiver, float value) {
        switch (kind) {
            case 18:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.left = value;
                // Writing left raises tintDirty, unlike 19 to 21, which raise dirty.
                $receiver.tintDirty = true;
                $receiver.notifyChanged();
                return;
            case 19:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                // Uses float ==, so equal values cause no write and no notification. Since 0.0f ==
                // -0.0f, a change of zero's sign is skipped, and since NaN never equals itself,
                // NaN is written every time.
                if (!($receiver.top == value)) {
                    $receiver.top = value;
                    $receiver.dirty = true;
                    $receiver.notifyChanged();
                    return;
                }
                return;
            case 20:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                if (!($receiver.right == value)) {
                    $receiver.right = value;
                    $receiver.dirty = true;
                    $receiver.notifyChanged();
                    return;
                }
                return;
            case 21:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                if (!($receiver.bottom == value)) {
                    $receiver.bottom = value;
                    $receiver.dirty = true;
                    $receiver.notifyChanged();
                    return;
                }
                return;
            case 26:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                // Depth and zOrder are written and notified without raising any dirty flag.
                $receiver.depth = value;
                $receiver.notifyChanged();
                return;
            case 28:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.zOrder = value;
                $receiver.notifyChanged();
                return;
            // Reached by kind 29 from invoke, and by any unknown kind, which invoke's default also
            // routes here.
            default:
                n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI($receiver, "$this$set");
                $receiver.padding = value;
                $receiver.notifyChanged();
                return;
        }
    }
}
