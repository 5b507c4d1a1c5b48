/*
 * Supplies a content color derived from key to a composition, then renders content through a
 * label-1 ContentLambda2, which applies the theme and builds the box. When the changed bits masked
 * with 11 equal 2 and the composer is skipping, the group is skipped instead.
 */
package app.ui;

import app.codec.FontScope;
import runtime.LocalValue;
import app.codec.FontScopeHandle;

import colors.Colors;

import holders.LambdaFactory;

import providers.Providers;

import core.FontState;

import app.invoke.Alias;

import support.LambdaBase;

public final class ContentWrapper extends LambdaBase
        implements Alias {
    public final long key;

    public final Alias content;

    public final int flags;

    public ContentWrapper(long key, Alias content, int flags) {
        this.key = key;
        this.content = content;
        this.flags = flags;
        super(2);
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;
        FontScope scope = (FontScope) composer;
        int changedFlags = ((Number) changed).intValue();
        if ((changedFlags & 11) == 2) {
            var handle = (FontScopeHandle) scope;
            if (handle.isSkipping()) {
                handle.skipToGroupEnd();
                result = FontState.value;
                return result;
            }
        }
        // The array holds a single provided value: ContentColors.local bound to the color made
        // from key.
        LocalValue[] values = new LocalValue[]{ContentColors.local.provide(Colors.of(this.key))};
        ContentLambda2 lambda = new ContentLambda2(content, flags, 1);
        Providers.provide(values, LambdaFactory.wrap(scope, 1867794295, lambda), scope, 56);
        result = FontState.value;
        return result;
    }
}
