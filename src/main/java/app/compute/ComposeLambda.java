/*
 * Packs several small composable lambda bodies into one class, chosen by kind and fed two captured
 * objects plus captured flags. The two-argument invoke routes kind 2 to a subcompose-based measure
 * step and every other kind to invokeImpl with a composer and change mask, returning
 * FontState.UNSET. Kind 2 builds a SubcomposeSlot from the scope and constraints, wraps a new
 * kind-1 ComposeLambda over the captured ternary and that slot in a composable lambda, subcomposes
 * it, and hands the resulting measurables to the captured MeasurePolicy. Most other kinds forward
 * their captured objects to a single composable function, deriving that call's change flags from
 * the captured flags.
 */
package app.compute;

import app.inline.text.InlineTextContents;

import app.codec.FontScope;
import app.codec.FontScopeHandle;
import composition.ProvidedValue;

import providers.AppContextHolder;

import androidx.compose.foundation.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

import locals.CompositionLocals;

import layout.MeasurePolicy;
import layout.SubcomposeScope;

import headers.HeaderMap;

import subcompose.SubcomposeSlot;

import state.FoundationState;

import java.util.Arrays;
import java.util.List;

import checks.Intrinsics;

import app.invoke.TernaryOperation;
import app.invoke.Alias;
import app.invoke.Unary;

import lambdas.FunctionBase;

import composable.ComposableLambda;

import content.ComposableContent;

import units.Constraints;

import values.FontState;

import recompose.ChangedFlags;

public final class ComposeLambda extends FunctionBase implements Alias {
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * Primary captured object whose type depends on kind, for example a MeasurePolicy for kind 2
     * or a ProvidedValue array for kind 8.
     */
    public final Object first;

    /**
     * Secondary captured object, cast per kind: the content ternary for kind 2, the SubcomposeSlot
     * for kind 1, or a Unary for kind 0.
     */
    public final Object second;
    /**
     * Captured change flags, shifted or masked per kind before being passed on as the callee's own
     * flags.
     */
    public final int flags;

    /**
     * For every kind except 2, the receiver is a FontScope and the argument a boxed int change
     * mask, and the call returns FontState.UNSET; kind 2 instead expects a SubcomposeScope and
     * Constraints and returns the measure result.
     */
    @Override
    public final Object invoke(Object receiver, Object argument) {
        FontState result = FontState.UNSET;
        switch (this.kind) {
            case 0:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 1:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 2:
                SubcomposeScope scope = (SubcomposeScope) receiver;
                // The packed long inside Constraints is read once and reused for both the slot and
                // the measure call.
                long constraints = ((Constraints) argument).value;
                Intrinsics.checkNotNullParameter(scope, "$this$SubcomposeLayout");
                SubcomposeSlot measureBox = new SubcomposeSlot(scope, constraints);
                // Subcomposes a kind-1 ComposeLambda that carries the captured ternary and this
                // slot, keyed by result and grouped under the fixed key -1945019079.
                List measurables = scope.subcompose(result, ComposableLambda.composableLambda(-1945019079, new ComposeLambda((TernaryOperation) second, measureBox, flags, 1), true));
                // The policy receives the subcomposed measurables and the same constraints, and
                // its result becomes this call's return value.
                return ((MeasurePolicy) first).doMeasure(scope, measurables, constraints);
            case 3:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 4:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 5:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 6:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 7:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 8:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            case 9:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
            // Any kind outside 0 to 9 still reaches invokeImpl, whose default case then handles
            // it.
            default:
                invokeImpl((FontScope) receiver, ((Number) argument).intValue());
                return result;
        }
    }

    /**
     * Runs the body for kind using the captured objects, where composer is the current composition
     * and changed is the incoming change mask; kind 2 has no case here and would fall to the
     * default.
     */
    public final void invokeImpl(FontScope composer, int changed) {
        int variant = this.kind;
        int argFlags = this.flags;
        Object argument = this.second;
        Object target = this.first;
        switch (variant) {
            case 0:
                // Sets bit 0 of the captured flags before ChangedFlags.shift derives the callee
                // mask; kinds 3 and 8 and the default case do the same.
                IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl((FoundationState) target, (Unary) argument, composer, ChangedFlags.shift(argFlags | 1));
                return;
            case 1:
                // Skip when nothing changed and the composer allows skipping.
                if ((changed & 11) == 2) {
                    // Masking with 11 keeps bits 0, 1 and 3: changed 2 or 6 gives 2, so the body
                    // may be skipped, while changed 3 gives 3 and always runs it.
                    FontScopeHandle scopeHandle = (FontScopeHandle) composer;
                    if (scopeHandle.isSkipping()) {
                        scopeHandle.skipToGroupEnd();
                        return;
                    }
                }
                ((TernaryOperation) target).combine((SubcomposeSlot) argument, composer, (argFlags >> 6) & 112);
                return;
            case 3:
                InlineTextContents.apply((HeaderMap) target, (List) argument, composer, ChangedFlags.shift(argFlags | 1));
                return;
            case 4:
                // Same skip check as kind 1; afterwards the ternary runs with a null first
                // argument and flags shifted right by 9 and masked with 112, so captured flags
                // 57344 yield 112.
                if ((changed & 11) == 2) {
                    FontScopeHandle scopeHandle2 = (FontScopeHandle) composer;
                    if (scopeHandle2.isSkipping()) {
                        scopeHandle2.skipToGroupEnd();
                        return;
                    }
                }
                ((TernaryOperation) target).combine(null, composer, (argFlags >> 9) & 112);
                return;
            case 5:
                if ((changed & 11) == 2) {
                    FontScopeHandle scopeHandle3 = (FontScopeHandle) composer;
                    if (scopeHandle3.isSkipping()) {
                        scopeHandle3.skipToGroupEnd();
                        return;
                    }
                }
                // Provides one value built by CompositionLocals.Holder from the captured
                // composable lambda around the Alias content, OR-ing the derived flag bits with 8.
                AppContextHolder.apply(new ProvidedValue[]{CompositionLocals.Holder.create((ComposableLambda) target)}, (Alias) argument, composer, ((argFlags >> 15) & 112) | 8);
                return;
            case 6:
                if ((changed & 11) == 2) {
                    FontScopeHandle scopeHandle4 = (FontScopeHandle) composer;
                    if (scopeHandle4.isSkipping()) {
                        scopeHandle4.skipToGroupEnd();
                        return;
                    }
                }
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(argument);
                Intrinsics.requireNonNull(null);
                throw null;
            case 7:
                if ((changed & 11) == 2) {
                    FontScopeHandle scopeHandle5 = (FontScopeHandle) composer;
                    if (scopeHandle5.isSkipping()) {
                        scopeHandle5.skipToGroupEnd();
                        return;
                    }
                }
                // Passes a field read from the captured object along with the Alias content; the
                // flags are shifted right by 6 and masked with 112, as in kind 1.
                androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(((IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIl) target).IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl, (Alias) argument, composer, (argFlags >> 6) & 112);
                return;
            case 8:
                ProvidedValue[] provided = (ProvidedValue[]) target;
                // Copying the captured array gives the callee a new array of the same length
                // rather than the captured one itself.
                AppContextHolder.apply(Arrays.copyOf(provided, provided.length), (Alias) argument, composer, ChangedFlags.shift(argFlags | 1));
                return;
            case 9:
                // Rejects a null composer before forwarding; unlike the other kinds, bit 0 is set
                // after the shift rather than before it.
                Intrinsics.checkNotNullParameter(composer, "nc");
                ((ComposableContent) target).apply(argument, composer, ChangedFlags.shift(argFlags) | 1);
                return;
            default:
                // Treats first as an AndroidComposeView and second as Alias content.
                androidx.compose.ui.platform.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl((AndroidComposeView) target, (Alias) argument, composer, ChangedFlags.shift(argFlags | 1));
                return;
        }
    }

    /**
     * Passes 2 to FunctionBase, matching the two parameters of invoke; how first and second are
     * read depends entirely on kind.
     */
    public ComposeLambda(Object first, Object second, int flags, int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
