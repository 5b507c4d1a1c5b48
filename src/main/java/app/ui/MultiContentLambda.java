/*
 * Holds three captured objects and a flag word, and on invoke renders one of five composable
 * bodies chosen by stateIndex. Mode 0 reads a FontDelegate from a StateValue, provides it through
 * Tracker.LOCAL, and composes a ContentLambda over the captured ContentModel and content. Modes 1,
 * 3 and 4 forward the captured objects, with adjusted flags, to a Sender, a g_2 helper and
 * Logger.show. Mode 2 calls the g_2 helper with flags shifted out of changedFlags.
 */
package app.ui;

import app.checks.Checks;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.codec.FontScopeHelper;
import app.codec.StateValue;

import app.column.ContentModel;

import app.content.ComposeContentHolder;

import app.core.VoidResult;

import app.filter.FilterHolder;

import app.invoke.TernaryOperation;

import app.function.Binary;
import app.function.Ternary;

import app.invoke.FunctionBase;

import app.lambda.Sender;

import app.modifier.UiModifier;

import app.node.ViewHolder;

import app.security.Logger;

import app.state.ViewState;

import app.text.FontDelegate;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlllIlIlIlIl;
import androidx.compose.ui.platform.d0_2;
import androidx.compose.ui.platform.g_2;

public final class MultiContentLambda extends FunctionBase implements Binary {

    public final int stateIndex;

    public final Object binding;

    public final Object callbacks;

    /**
     * Third captured object, whose type depends on the mode: a Ternary content in mode 0, a Binary
     * in modes 2 and 3, and a String in the default mode.
     */
    public final Object WrappedTask;

    public final int changedFlags;

    public MultiContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        super(2);
        this.stateIndex = i2;
        this.binding = obj;
        this.callbacks = obj2;
        this.WrappedTask = obj3;
        this.changedFlags = i;
    }

    public final void render(FontScope fontScope, int i) {
        Object obj = this.binding;
        Object obj2 = this.callbacks;
        Object obj3 = this.WrappedTask;
        int i2 = this.changedFlags;
        int i3 = this.stateIndex;
        switch (i3) {
            case 0:
                // As in the listener, modes 0 and 2 return early when (i & 11) == 2 and the scope
                // reports that it is skipping.
                if ((i & 11) == 2) {
                    FontScopeHandle handle = (FontScopeHandle) fontScope;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                FontScopeHelper provided = Tracker.LOCAL.provides(FontDelegate.of(((FontDelegate) ((StateValue) obj).getValue()).value));
                // The ContentLambda is built in mode 1 and grouped under key -1699085201, and 56
                // is the flag word passed to FilterHolder.provide.
                FilterHolder.provide(new FontScopeHelper[]{provided}, ComposeContentHolder.create(fontScope, -1699085201, new ContentLambda((ContentModel) obj2, (Ternary) obj3, i2, 1)), fontScope, 56);
                break;
            case 1:
                // Mode 1 rejects a null scope before forwarding the captured values to the Sender.
                Checks.checkNotNull(fontScope, "nc");
                ((Sender) obj).call(obj2, obj3, fontScope, TernaryOperation.updateFlags(i2) | 1);
                break;
            case 2:
                if ((i & 11) == 2) {
                    FontScopeHandle handle = (FontScopeHandle) fontScope;
                    if (handle.isSkipping()) {
                        handle.skipToGroupEnd();
                        return;
                    }
                }
                // Example: changedFlags 16 gives (128 & 896) | 72 = 200, while changedFlags 1
                // gives (8 & 896) | 72 = 72.
                g_2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl((AndroidComposeView) obj, (IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlllIlIlIlIl) obj2, (Binary) obj3, fontScope, ((i2 << 3) & 896) | 72);
                break;
            case 3:
                g_2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl((ViewHolder) obj, (d0_2) obj2, (Binary) obj3, fontScope, TernaryOperation.updateFlags(i2 | 1));
                break;
            default:
                // Every stateIndex above 3 lands here, casting the three captured objects to
                // UiModifier, ViewState and String.
                Logger.show((UiModifier) obj, (ViewState) obj2, (String) obj3, fontScope, TernaryOperation.updateFlags(i2 | 1));
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        render((FontScope) obj, ((Number) obj2).intValue());
        return VoidResult.INSTANCE;
    }
}
