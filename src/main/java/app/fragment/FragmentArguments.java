/*
 * Supplies, as a zero-argument Kotlin function, either a fragment's host activity or its argument
 * bundle, chosen by the variant fixed at construction. invoke() returns requireActivity() for
 * variant 0, and for every other value goes through requireArguments(), which returns the bundle
 * or throws IllegalStateException when it is null. The fragment is read on each call, not cached.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArguments extends Lambda implements Function0 {
    // Selects which of the merged lambdas this instance runs in invoke().
    public final int variant;
    public final Fragment fragment;

    public FragmentArguments(int i, Fragment fragment) {
        // Arity 0 matches Function0, whose invoke() takes no arguments.
        super(0);
        this.variant = i;
        this.fragment = fragment;
    }

    /**
     * All four branches run identical code, so the variant does not change the result here;
     * calling this before arguments are set throws.
     */
    public final Bundle requireArguments() {
        switch (this.variant) {
            case 1:
                Bundle bundle = this.fragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            case 2:
                Bundle bundle2 = this.fragment.getArguments();
                if (bundle2 != null) {
                    return bundle2;
                }
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            case 3:
                Bundle bundle3 = this.fragment.getArguments();
                if (bundle3 != null) {
                    return bundle3;
                }
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            default:
                Bundle bundle4 = this.fragment.getArguments();
                if (bundle4 != null) {
                    return bundle4;
                }
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // androidx throws IllegalStateException here when the fragment is not attached to
                // an activity.
                return this.fragment.requireActivity();
            case 1:
                return requireArguments();
            case 2:
                return requireArguments();
            case 3:
                return requireArguments();
            default:
                // Variants outside 0–3, including negative ones, also land here and return the
                // arguments.
                return requireArguments();
        }
    }
}
