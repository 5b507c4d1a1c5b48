/*
 * Captures the arguments of one of two rendering calls and replays them later, when invoked with a
 * FontScope and an int. The constructor that was used fixes the state, and the state picks the
 * target: StateHolderUtils.ClickableContent or ContentRenderer.render. Two Object fields hold
 * differently typed values in each state, and dispatch casts them back according to that state.
 * invoke unpacks its two arguments, dispatches, and returns FontStateHolder.INSTANCE.
 */
package app.ui;

import app.options.ClickableOptions;

import app.codec.FontScope;

import app.filter.ResourceTypeAlt;

import app.analytics.StateHolderUtils;

import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl;
import androidx.compose.material3.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;

import app.core.FontStateHolder;

import app.render.RenderAction;

import app.layout.Modifier;

import app.invoke.Nullary;
import app.invoke.TernaryOperation;
import app.invoke.Alias;

import app.function.FunctionBase;
import app.function.ContentRenderer;

import app.runtime.RecomposeFlags;

public final class RenderLambda extends FunctionBase implements Alias {
    // 0 renders through StateHolderUtils, any other value through ContentRenderer.
    public final int state;
    public final Nullary action;
    public final Modifier modifier;
    public final boolean enabled;
    public final ClickableOptions options;
    /**
     * Typed as Object because it holds a ValueQuad in state 0 and the first material3-typed
     * argument in state 1; dispatch casts it by state, so a mismatched value fails only when
     * dispatched.
     */
    public final Object focusRequester;
    public final ResourceTypeAlt selectedEntry;
    /**
     * Same pattern: a ContentSpec in state 0 and the second material3-typed argument in state 1.
     */
    public final Object keyboardOptions;
    public final RenderAction renderAction;
    public final TernaryOperation content;
    /**
     * Forwarded to the target with its lowest bit forced on; see dispatch.
     */
    public final int changedFlags;
    /**
     * Passed through to the target unchanged.
     */
    public final int defaultFlags;

    public RenderLambda(Nullary action,
            Modifier modifier,
            boolean enabled,
            ClickableOptions options,
            ValueQuad valueQuad,
            ResourceTypeAlt selectedEntry,
            ContentSpec contentSpec,
            RenderAction renderAction,
            TernaryOperation content,
            int changedFlags,
            int defaultFlags) {
        // Arity two: invoke takes the scope and an int.
        super(2);
        this.state = 0;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.options = options;
        this.focusRequester = valueQuad;
        this.selectedEntry = selectedEntry;
        this.keyboardOptions = contentSpec;
        this.renderAction = renderAction;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * State 1 constructor; options comes after renderAction here, unlike in the state 0
     * constructor, so callers must not swap the two argument lists.
     */
    public RenderLambda(Nullary action,
            Modifier modifier,
            boolean enabled,
            ResourceTypeAlt selectedEntry,
            IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl first,
            IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI second,
            RenderAction renderAction,
            ClickableOptions options,
            TernaryOperation content,
            int changedFlags,
            int defaultFlags) {
        super(2);
        this.state = 1;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selectedEntry = selectedEntry;
        this.focusRequester = first;
        this.keyboardOptions = second;
        this.renderAction = renderAction;
        this.options = options;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final void dispatch(FontScope path, int paths) {
        int hided = this.state;
        int thread = this.changedFlags;
        Object keyboardOptions = this.keyboardOptions;
        Object focusRequester = this.focusRequester;
        switch (hided) {
            case 0:
                // RecomposeFlags.update receives changedFlags with bit 0 set, e.g. 6 becomes 7
                // while 7 stays 7, before the call.
                StateHolderUtils.ClickableContent(this.action,
                        this.modifier,
                        this.enabled,
                        this.options,
                        (ValueQuad) focusRequester,
                        this.selectedEntry,
                        (ContentSpec) keyboardOptions,
                        this.renderAction,
                        this.content,
                        path,
                        RecomposeFlags.update(thread | 1),
                        this.defaultFlags);
                return;
            // Any state other than 0 lands here, though the constructors only ever set 0 or 1.
            default:
                ContentRenderer.render(this.action,
                        this.modifier,
                        this.enabled,
                        this.selectedEntry,
                        (IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) focusRequester,
                        (IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI) keyboardOptions,
                        this.renderAction,
                        this.options,
                        this.content,
                        path,
                        RecomposeFlags.update(thread | 1),
                        this.defaultFlags);
                return;
        }
    }

    @Override
    public final Object invoke(Object content, Object content2) {
        FontStateHolder unit = FontStateHolder.INSTANCE;
        switch (this.state) {
            case 0:
                this.dispatch((FontScope) content, ((Number) content2).intValue());
                return unit;
            default:
                this.dispatch((FontScope) content, ((Number) content2).intValue());
                return unit;
        }
    }
}
