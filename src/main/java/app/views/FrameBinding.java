/*
 * Wraps a single FrameLayout as a ViewBinding; the field named frame, not root, is what getRoot
 * returns.
 */
package app.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

        public final @NonNull FrameLayout frame;

        public FrameBinding(@NonNull final FrameLayout frame) {
                this.frame = frame;
        }

        @Override
        public final @NonNull View getRoot() { return this.frame; }

}
