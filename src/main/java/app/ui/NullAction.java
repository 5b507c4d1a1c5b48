/*
 * A zero-argument Kotlin function object whose invoke never returns normally, because `throw null`
 * raises a NullPointerException whatever the id.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NullAction extends Lambda implements Function0 {
    // Selects the variant; every variant throws.
    public final int id;

    public NullAction(int i) {
        // Arity zero, matching Function0.
        super(0);
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
