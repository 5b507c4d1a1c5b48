/*
 * Keeps typed references to a confirm dialog's views: the ConstraintLayout root, a confirm and a
 * cancel button, an image, three text views and a LinearLayout footer. The constructor stores each
 * once in a final field, and getRoot returns the root, which is the view a caller attaches or
 * shows.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConfirmDialogBinding implements ViewBinding {

        public final @NonNull ConstraintLayout root;
        public final @NonNull AppCompatButton confirmButton;
        public final @NonNull AppCompatButton cancelButton;
        public final @NonNull ImageView image;
        public final @NonNull TextView title;
        public final @NonNull TextView message;
        public final @NonNull TextView subtitle;
        public final @NonNull LinearLayout footer;

        /**
         * Arguments are assigned by position, so swapping two views of the same type, such as the
         * two buttons or the three text views, compiles and silently mixes them up.
         */
        public ConfirmDialogBinding(final @NonNull ConstraintLayout root, final @NonNull AppCompatButton confirmButton, final @NonNull AppCompatButton cancelButton,
                        final @NonNull ImageView image, final @NonNull TextView title, final @NonNull TextView message, final @NonNull TextView subtitle,
                        final @NonNull LinearLayout footer) {
                this.root = root;
                this.confirmButton = confirmButton;
                this.cancelButton = cancelButton;
                this.image = image;
                this.title = title;
                this.message = message;
                this.subtitle = subtitle;
                this.footer = footer;
                        }

        @Override public @NonNull View getRoot() { return this.root; }
}
