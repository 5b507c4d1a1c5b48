/*
 * Groups the views of a content panel whose root is a LinearLayoutCompat: positive and negative
 * AppCompat buttons, an icon and three AppCompat text views. The constructor stores each once in a
 * final field, and getRoot returns the root for the ViewBinding interface.
 */
package app.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class ContentBinding implements ViewBinding {

        public final @NonNull LinearLayoutCompat root;
        public final @NonNull AppCompatButton positiveButton;
        public final @NonNull AppCompatButton negativeButton;
        public final @NonNull AppCompatImageView icon;
        public final @NonNull AppCompatTextView title;
        public final @NonNull AppCompatTextView subtitle;
        public final @NonNull AppCompatTextView footer;

        /**
         * Title, subtitle and footer share one type, as do the two buttons, so passing them out of
         * order still compiles.
         */
        public ContentBinding(@NonNull final LinearLayoutCompat root, @NonNull final AppCompatButton positiveButton, @NonNull final AppCompatButton negativeButton,
                        @NonNull final AppCompatImageView icon, @NonNull final AppCompatTextView title, @NonNull final AppCompatTextView subtitle,
                        @NonNull final AppCompatTextView footer) {

                this.root = root;
                this.positiveButton = positiveButton;
                this.negativeButton = negativeButton;
                this.icon = icon;
                this.title = title;
                this.subtitle = subtitle;
                this.footer = footer;
                        }

        /**
         * The return type widens the root to View, so callers needing LinearLayoutCompat methods
         * read the root field instead.
         */
        @Override
        public final @NonNull View getRoot() { return this.root; }

}
