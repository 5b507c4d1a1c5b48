/*
 * Adapts a two-argument call into one of five forwarding branches picked by the flags value fixed
 * at construction. invoke casts its arguments to a FontScope and an int, runs dispatch, and always
 * returns the FontState.instance singleton. Branches 1 to 4 pass sender, target, the scope, the
 * normalized first change value and the second one straight through to another update method.
 * Branch 0 does its own width lookup and layout apply.
 */
package app.ui;

import androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;

import app.base.FunctionBase;
import app.base.Renderer;
import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.collections.Lists;
import app.graphics.ReportRunnable;
import app.invoke.Alias;
import app.invoke.LayoutModifier;
import app.invoke.Nullary;
import app.layout.Sender;
import app.state.FontState;
import app.style.ModifierSpec;
import app.ui.scene.SceneNode;

import java.util.Map;

import th.co.landalio.dipchippoint.ui.fragment.LandingFragment;
import th.co.landalio.dipchippoint.ui.fragment.RegisterFragment;

public final class ComposeDispatcher extends FunctionBase implements Alias {
    /**
     * Branch 0 uses this as an index into widthAt; every other branch ORs in the lowest bit before
     * normalizing it.
     */
    public final int $changed;
    public final int $changed$1;
    public final int flags;
    public final Object sender;
    public final Object target;

    public ComposeDispatcher(Object obj, Object obj2, int i, int i2, int i3) {
        super(2);
        this.flags = i3;
        this.sender = obj;
        this.target = obj2;
        this.$changed = i;
        this.$changed$1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FontState fontState = FontState.instance;
        // The casts throw ClassCastException if the caller passes anything other than a FontScope
        // and a Number.
        dispatch((FontScope) obj, ((Number) obj2).intValue());
        return fontState;
    }

    public final void dispatch(FontScope fontScope, int i) {
        switch (this.flags) {
            case 0:
                FontScope fontScope2 = fontScope;
                // nothing changed: skip when the composer allows it
                if ((i & 11) != 2) {
                } else if (((FontScopeHandle) fontScope).isReady()) {
                    ((FontScopeHandle) fontScope).markDirty();
                    // When the mask leaves exactly 2, as with i = 2 or i = 6, and the handle is
                    // ready, only markDirty runs and the width lookup below is skipped; i = 3
                    // gives 3 & 11 = 3 and falls through.
                    return;
                }
                // The shift and mask keep only bits 4 to 6 of the shifted value, so $changed$1 =
                // 7168 yields 112 while 448 yields 0.
                float widthAt = ((Sender) this.sender).widthAt(this.$changed);
                ((LayoutModifier) this.target).apply(new ReportRunnable(0, 0, 0, widthAt), fontScope2, (this.$changed$1 >> 6) & 112);
                return;
            case 1:
                Renderer.render((SceneNode) this.sender, (Map) this.target, fontScope, Lists.normalize(this.$changed | 1), this.$changed$1);
                return;
            case 2:
                IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI((ModifierSpec) this.sender, (Alias) this.target, fontScope, Lists.normalize(this.$changed | 1), this.$changed$1);
                return;
            case 3:
                ((LandingFragment) this.sender).update((Nullary) this.target, fontScope, Lists.normalize(this.$changed | 1), this.$changed$1);
                return;
            default:
                ((RegisterFragment) this.sender).update((Nullary) this.target, fontScope, Lists.normalize(this.$changed | 1), this.$changed$1);
                return;
        }
    }
}
