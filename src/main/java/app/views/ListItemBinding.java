/*
 * Wraps one LinearLayoutCompat as a ViewBinding with no child views bound; the constructor stores
 * it once and getRoot returns it.
 */
package app.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

        public final @NonNull LinearLayoutCompat root;

        public ListItemBinding(@NonNull final LinearLayoutCompat root) { this.root = root; }

        @Override
        public final @NonNull View getRoot() { return this.root; }
}
