/*
 * Bundles the views of a camera preview layout (a ConstraintLayout root, an image, a PreviewView
 * and a label) as final fields set once by the constructor, with getRoot handing the root to the
 * ViewBinding contract.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {

        public final @NonNull ConstraintLayout root;
        public final @NonNull ImageView image;
        public final @NonNull PreviewView preview;
        public final @NonNull TextView label;

        public CameraPreviewBinding(final @NonNull ConstraintLayout root, final @NonNull ImageView image, final @NonNull PreviewView preview,
                        final @NonNull TextView label) {

                this.root = root;
                this.image = image;
                this.preview = preview;
                this.label = label;
        }

        @Override
        public final @NonNull View getRoot() {
                return this.root;
        }

}
