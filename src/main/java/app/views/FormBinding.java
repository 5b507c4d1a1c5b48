/*
 * Carries references to a form layout's views: a ConstraintLayout root, one ImageView and eighteen
 * TextViews named text1 to text18. The constructor takes them in that order and assigns each to
 * the matching final field, so the instance is fixed once built and callers read the views
 * straight from the fields. getRoot returns the root so the binding can be used wherever a
 * ViewBinding is expected.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {

        public final @NonNull ConstraintLayout root;
        public final @NonNull ImageView image;
        /**
         * The text fields carry no role beyond their number, so which on-screen text each holds is
         * set by whoever constructs the binding.
         */
        public final @NonNull TextView text1;
        public final @NonNull TextView text2;
        public final @NonNull TextView text3;
        public final @NonNull TextView text4;
        public final @NonNull TextView text5;
        public final @NonNull TextView text6;
        public final @NonNull TextView text7;
        public final @NonNull TextView text8;
        public final @NonNull TextView text9;
        public final @NonNull TextView text10;
        public final @NonNull TextView text11;
        public final @NonNull TextView text12;
        public final @NonNull TextView text13;
        public final @NonNull TextView text14;
        public final @NonNull TextView text15;
        public final @NonNull TextView text16;
        public final @NonNull TextView text17;
        public final @NonNull TextView text18;

        /**
         * Eighteen TextView parameters in a row let an out-of-order call compile cleanly, so keep
         * the argument order in step with the field numbering: for example, the fifth TextView
         * given becomes text5.
         */
        public FormBinding(final @NonNull ConstraintLayout root, final @NonNull ImageView image,
                        final @NonNull TextView text1, final @NonNull TextView text2,
                        final @NonNull TextView text3, final @NonNull TextView text4,
                        final @NonNull TextView text5, final @NonNull TextView text6,
                        final @NonNull TextView text7, final @NonNull TextView text8,
                        final @NonNull TextView text9, final @NonNull TextView text10,
                        final @NonNull TextView text11, final @NonNull TextView text12,
                        final @NonNull TextView text13, final @NonNull TextView text14,
                        final @NonNull TextView text15, final @NonNull TextView text16,
                        final @NonNull TextView text17, final @NonNull TextView text18) {

                // No null checks are done, since @NonNull only guides tools, so a missing view
                // surfaces as a NullPointerException when its field is first used.
                this.root = root;
                this.image = image;
                this.text1 = text1;
                this.text2 = text2;
                this.text3 = text3;
                this.text4 = text4;
                this.text5 = text5;
                this.text6 = text6;
                this.text7 = text7;
                this.text8 = text8;
                this.text9 = text9;
                this.text10 = text10;
                this.text11 = text11;
                this.text12 = text12;
                this.text13 = text13;
                this.text14 = text14;
                this.text15 = text15;
                this.text16 = text16;
                this.text17 = text17;
                this.text18 = text18;
        }

        @Override
        public @NonNull View getRoot() { return this.root; }

}
