/*
 * A non-cancellable message dialog whose text, icon, buttons and click actions come from public
 * fields that the caller sets before the view is built. onCreate applies the untitled style, and
 * onCreateView inflates the layout and fills binding with its six required child views.
 * onViewCreated then copies the fields into those views and wires the buttons, and onStart sizes
 * and centres the window. Because onViewCreated reads the fields only once, changes made to them
 * afterwards are not shown. Each button handler runs its action first and then dismisses the
 * dialog.
 */
package app.calvovex.navargs;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import th.co.landalio.dipchippoint.R;
import app.views.ContentBinding;

public final class MessageDialogFragment extends DialogFragment {
    public static final int $stable;
    /**
     * Assigned in onCreateView and read by onViewCreated. Each read checks for null and calls
     * throwUninitializedPropertyAccessException naming binding; that call always throws, so the
     * null assignment after it is never reached.
     */
    public ContentBinding binding;
    /**
     * Read once in onViewCreated; when false, the icon view keeps the visibility the layout gives
     * it.
     */
    public boolean hideIcon;
    /**
     * When non-null, it is put into footer with its spans kept, and defaultContent is not used.
     */
    public SpannableString spannedMessage;
    /**
     * Only when true is positiveButton made visible and given its click handler; otherwise it
     * keeps its layout visibility and gets no handler here.
     */
    public boolean showCancelButton;

    /**
     * Always set on binding.title, and parsed as HTML only when htmlEnabled is true.
     */
    public String message = "";

    public String title = "";

    public String defaultContent = "";

    public String confirmText = "";

    public String cancelText = "";

    public Drawable icon;

    /**
     * Run by the negativeButton handler before dismiss, with no null check, so it must be set
     * before that button is tapped.
     */
    public Function0 confirmAction;

    /**
     * Run by the positiveButton handler, which is attached only when showCancelButton is true, so
     * it must be set in that case.
     */
    public Function0 cancelAction;
    public boolean htmlEnabled;

    /**
     * If cancelAction throws, dismiss is not reached and the dialog stays open; the confirm
     * handler below behaves the same way.
     */
    public static final void onViewCreated$lambda$3$lambda$1(MessageDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.cancelAction.invoke();
        this$0.dismiss();
    }

    public static final void onViewCreated$lambda$3$lambda$2(MessageDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.confirmAction.invoke();
        this$0.dismiss();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Within this class only the two button handlers call dismiss, so with cancelling off the
        // user has to tap a button to close the dialog.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        ContentBinding messageDialogBinding = this.binding;
        if (messageDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            messageDialogBinding = null;
        }
        // With htmlEnabled false, any markup in message is shown as literal text.
        messageDialogBinding.title.setText(this.htmlEnabled ? Html.fromHtml(this.message, Html.FROM_HTML_MODE_COMPACT) : this.message);
        Unit spanShown = null;
        // spannedMessage takes priority over defaultContent for tvTitle. spanShown only records
        // that the span branch ran.
        SpannableString spannableString = this.spannedMessage;
        if (spannableString != null) {
            ContentBinding messageDialogBinding2 = this.binding;
            if (messageDialogBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding2 = null;
            }
            messageDialogBinding2.footer.setText(spannableString);
            spanShown = Unit.INSTANCE;
        }
        if (spanShown == null) {
            ContentBinding messageDialogBinding3 = this.binding;
            if (messageDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding3 = null;
            }
            messageDialogBinding3.footer.setText(this.defaultContent);
        }
        // An empty title leaves tvSubTitle at its layout visibility.
        if (this.title.length() > 0) {
            ContentBinding messageDialogBinding4 = this.binding;
            if (messageDialogBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding4 = null;
            }
            messageDialogBinding4.subtitle.setVisibility(View.VISIBLE);
            ContentBinding messageDialogBinding5 = this.binding;
            if (messageDialogBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding5 = null;
            }
            messageDialogBinding5.subtitle.setText(this.title);
        }
        if (this.showCancelButton) {
            ContentBinding messageDialogBinding6 = this.binding;
            if (messageDialogBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding6 = null;
            }
            messageDialogBinding6.positiveButton.setVisibility(View.VISIBLE);
            ContentBinding messageDialogBinding7 = this.binding;
            if (messageDialogBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding7 = null;
            }
            messageDialogBinding7.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    MessageDialogFragment.onViewCreated$lambda$3$lambda$1(MessageDialogFragment.this, view2);
                }
            });
        }
        // An empty confirmText keeps the layout's text on negativeButton; the same holds for
        // cancelText and positiveButton below.
        if (this.confirmText.length() > 0) {
            ContentBinding messageDialogBinding8 = this.binding;
            if (messageDialogBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding8 = null;
            }
            messageDialogBinding8.negativeButton.setText(this.confirmText);
        }
        if (this.cancelText.length() > 0) {
            ContentBinding messageDialogBinding9 = this.binding;
            if (messageDialogBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding9 = null;
            }
            messageDialogBinding9.positiveButton.setText(this.cancelText);
        }
        // A null icon keeps whatever image the layout gives the icon view.
        Drawable drawable = this.icon;
        if (drawable != null) {
            ContentBinding messageDialogBinding10 = this.binding;
            if (messageDialogBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding10 = null;
            }
            messageDialogBinding10.icon.setImageDrawable(drawable);
        }
        // This runs after the icon is set, so hideIcon wins even when icon is given.
        if (this.hideIcon) {
            ContentBinding messageDialogBinding11 = this.binding;
            if (messageDialogBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                messageDialogBinding11 = null;
            }
            messageDialogBinding11.icon.setVisibility(View.GONE);
        }
        ContentBinding messageDialogBinding12 = this.binding;
        if (messageDialogBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            messageDialogBinding12 = null;
        }
        // negativeButton always gets the confirm handler, whatever showCancelButton says.
        messageDialogBinding12.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MessageDialogFragment.onViewCreated$lambda$3$lambda$2(MessageDialogFragment.this, view2);
            }
        });
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment has no dialog, and then no window settings are
        // applied.
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // The dialog is sized to its content and centred over a white bubble background.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_bubble_white));
            window.setElevation(8.0f);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflation has no parent, so the container argument is not used.
        View root = LayoutInflater.from(requireContext())
                .inflate(R.layout.message_dialog, null, false);
        // each required child view is looked up in turn; missingId names the first one not found
        int missingId = R.id.btnCancel;
        AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnConfirm;
            AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btnConfirm);
            if (btnConfirm != null) {
                missingId = R.id.icon;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.icon);
                if (iconView != null) {
                    // The layout's root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                    missingId = R.id.tvContent;
                    AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvContent);
                    if (tvContent != null) {
                        missingId = R.id.tvSubTitle;
                        AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvSubTitle);
                        if (tvSubTitle != null) {
                            missingId = R.id.tvTitle;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                            if (tvTitle != null) {
                                // binding is assigned only after all six views are found, and the
                                // views are passed in the lookup order.
                                this.binding = new ContentBinding(rootLayout, btnCancel, btnConfirm, iconView,
                                        tvContent, tvSubTitle, tvTitle);
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnCancel, btnConfirm and icon are found but tvContent is not, missingId is
        // R.id.tvContent here, and its full resource name goes into the message.
        String resourceName = root.getResources().getResourceName(missingId);
        // Because this throws, onCreateView never returns without first assigning binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toString() is only evaluated when verbose fragment logging is on
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            toString();
        }
        // It must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CenterDialog);
    }

    static {
        $stable = 0;
    }
}
