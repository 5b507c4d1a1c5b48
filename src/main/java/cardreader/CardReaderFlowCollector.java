/*
 * Routes values from two kinds of flow into the card reader screen. With kind 0, each emitted
 * CardReaderState toggles the host activity's loading dialog, re-renders the fragment and fills
 * the confirm card with the read name, last name and photo. With any other kind, each event opens
 * a matching dialog or hands control to the activity's view model. All UI work goes through the
 * fragment's mainActivity, binding and resources, and the dialog-showing steps are skipped when
 * mainActivity is null.
 */
package cardreader;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.DialogFragment;

import app.auth.OnCalvoVexSuccess;
import app.calvovex.navargs.LoadingDialogFragment;
import app.security.Logger;
import app.views.ConfirmDialogBinding;
import dialogs.DialogUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.model.IDCardInformation;
import th.co.landalio.dipchippoint.ui.cardreader.CardReaderFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * Collects the card reader UI state (kind 0) or the card reader's one-off events (any other kind).
 */
public final class CardReaderFlowCollector implements FlowCollector {
    /**
     * Selects the role for the instance's lifetime: 0 collects state, and any other value collects
     * events.
     */
    public final int kind;
    /**
     * Screen whose mainActivity, binding and resources every branch reads.
     */
    public final CardReaderFragment fragment;

    public CardReaderFlowCollector(CardReaderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Casts obj by kind, so a state collector fed anything but a CardReaderState throws
     * ClassCastException, while an event collector ignores types it does not match.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                CardReaderState state = (CardReaderState) obj;
                boolean loading = state.isLoading;
                // Loading always replaces the dialog: any current one is dismissed before a new
                // LoadingDialogFragment is stored and shown, so repeated loading states do not
                // stack dialogs.
                if (loading) {
                    MainActivity main = this.fragment.mainActivity;
                    if (main != null) {
                        String TAG = main.LOG_TAG;
                        Logger.d(TAG, "closeLoading");
                        DialogFragment loadingDialog = main.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Logger.d(TAG, "loading");
                        LoadingDialogFragment it = new LoadingDialogFragment();
                        // Stored before show so the next state, loading or not, can find and
                        // dismiss it.
                        main.loadingDialog = it;
                        it.show(main.getSupportFragmentManager(), "");
                    }
                } else {
                    // Not loading only dismisses the current loading dialog; the reference stays
                    // in loadingDialog.
                    MainActivity main2 = this.fragment.mainActivity;
                    if (main2 != null) {
                        Logger.d(main2.LOG_TAG, "closeLoading");
                        DialogFragment loadingDialog2 = main2.loadingDialog;
                        if (loadingDialog2 != null) {
                            loadingDialog2.dismiss();
                        }
                    }
                }
                // Rendering happens on every state, after the loading dialog has been updated.
                this.fragment.render(state.uiState);
                IDCardInformation card = state.cardReaderInfo;
                // Card fields are filled only once a card has been read; each checkNotNull throws
                // NullPointerException if the fragment's binding is null at that moment.
                if (card != null) {
                    ConfirmDialogBinding bing = this.fragment.binding;
                    Intrinsics.checkNotNull(bing);
                    bing.title.setText(card.getName());
                    ConfirmDialogBinding bing2 = this.fragment.binding;
                    Intrinsics.checkNotNull(bing2);
                    bing2.subtitle.setText(card.getLastName());
                    Bitmap image = card.getImage();
                    // The photo is optional; without one the image view keeps whatever it showed
                    // before.
                    if (image != null) {
                        ConfirmDialogBinding bing3 = this.fragment.binding;
                        Intrinsics.checkNotNull(bing3);
                        bing3.image.setImageBitmap(image);
                    }
                }
                break;
            default:
                // Reader state is dispatched by enum ordinal: 0 clears dialogs, 1 shows the
                // connect-failure dialog, 2 shows the read-failure dialog, and any other ordinal
                // does nothing.
                if (obj instanceof ReaderStateEvent) {
                    ReaderState state2 = ((ReaderStateEvent) obj).state;
                    CardReaderFragment cardReaderFragment = this.fragment;
                    switch (state2.ordinal()) {
                        case 0:
                            MainActivity main4 = cardReaderFragment.mainActivity;
                            if (main4 != null) {
                                main4.clearDialogs();
                                break;
                            }
                            break;
                        case 1:
                            MainActivity activity = cardReaderFragment.mainActivity;
                            if (activity != null) {
                                String string = cardReaderFragment.getString(R.string.dialog_connect_fail);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                String string2 = cardReaderFragment.getString(R.string.dialog_please_check_card_reader);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                String string3 = cardReaderFragment.getString(R.string.dialog_agree);
                                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                // Passes null in the fourth, sixth and seventh positions, whereas
                                // the retry dialogs below supply a span and a callback there.
                                DialogUtils.showDialog(activity, string, string2, null, string3, null, null);
                                break;
                            }
                            break;
                        case 2:
                            MainActivity mainActivity = cardReaderFragment.mainActivity;
                            if (mainActivity != null) {
                                String string4 = cardReaderFragment.getString(R.string.dialog_can_not_read_id_card);
                                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                                String string5 = cardReaderFragment.getString(R.string.dialog_can_not_read_id_card_click_to_continue);
                                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                                String string6 = cardReaderFragment.getString(R.string.dialog_agree);
                                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                                DialogUtils.showDialog(mainActivity, string4, string5, null, string6, null, null);
                                break;
                            }
                            break;
                    }
                } else if (obj instanceof CalvoVexDone) {
                    // Completion clears open dialogs first, then forwards status and nextProcess
                    // to the activity's view model as an OnCalvoVexSuccess intent; nothing happens
                    // if mainActivity is null.
                    MainActivity main5 = this.fragment.mainActivity;
                    if (main5 != null) {
                        String message = ((CalvoVexDone) obj).status;
                        String detail = ((CalvoVexDone) obj).nextProcess;
                        main5.clearDialogs();
                        main5.getViewModel().onIntent(new OnCalvoVexSuccess(main5, message, detail));
                    }
                } else if (obj instanceof ShowCardReadErrorWithRetry) {
                    int attempt = ((ShowCardReadErrorWithRetry) obj).remaining;
                    // The remaining count is formatted into the message. With remaining 3, the
                    // text is searched for "3" from position 0, and the single character at that
                    // first match gets the primary colour, wherever that "3" falls in the message.
                    String string7 = this.fragment.requireContext().getResources().getString(R.string.dialog_can_not_read_id_card_retry, new Object[]{attempt});
                    SpannableString spannableMsg = new SpannableString(string7);
                    // Highlight the attempt count inside the message
                    int index = StringsKt.indexOf(spannableMsg, String.valueOf(attempt), 0, false);
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge stays uncoloured.
                    spannableMsg.setSpan(new ForegroundColorSpan(this.fragment.requireActivity().getColor(R.color.primary)), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The span is built even when no activity is available, in which case no
                    // dialog is shown.
                    MainActivity activity = this.fragment.mainActivity;
                    if (activity != null) {
                        String string8 = this.fragment.getString(R.string.dialog_can_not_read_id_card);
                        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                        String string9 = this.fragment.getString(R.string.dialog_agree);
                        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                        // An empty string is passed as the plain message so the spanned text
                        // carries the body; the callback gets the same count and the fragment,
                        // with 0 as its last argument, where the not-match branch uses 1.
                        DialogUtils.showDialog(activity, string8, "", spannableMsg, string9, null, new LivenessCompleteCallback(attempt, this.fragment, 0));
                    }
                } else if (obj instanceof ShowCardVerifiedErrorWithRetry) {
                    // This message carries no count; instead the fixed substring "หมด" is coloured
                    // red.
                    String retryMsg = this.fragment.getString(R.string.dialog_can_not_verify_id_card_retry);
                    SpannableString spannableMsg2 = new SpannableString(retryMsg);
                    int index2 = StringsKt.indexOf(spannableMsg2, "หมด", 0, false);
                    // end is index2 + 3 because the searched text is three characters long.
                    int end = index2 + 3;
                    // The span is applied only when the substring is present, so a message without
                    // it is shown uncoloured.
                    if (index2 != -1) {
                        spannableMsg2.setSpan(new ForegroundColorSpan(Color.RED), index2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    MainActivity activity = this.fragment.mainActivity;
                    if (activity != null) {
                        String string10 = this.fragment.getString(R.string.dialog_can_not_verify_id_card);
                        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                        String string11 = this.fragment.getString(R.string.dialog_agree);
                        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                        // Unlike the two count-based branches, the callback here is a
                        // NavigateResultAction built with the fragment and 1.
                        DialogUtils.showDialog(activity, string10, "", spannableMsg2, string11, null, new NavigateResultAction(this.fragment, 1));
                    }
                } else if (obj instanceof ShowCardNotMatchErrorWithRetry) {
                    // Uses the same highlighting as the read-retry branch, on the not-match text.
                    // For example, remaining 1 colours the first "1" in the formatted message.
                    int remaining = ((ShowCardNotMatchErrorWithRetry) obj).remaining;
                    String string12 = this.fragment.requireContext().getResources().getString(R.string.dialog_card_not_match, new Object[]{remaining});
                    SpannableString spannableMsg3 = new SpannableString(string12);
                    int index3 = StringsKt.indexOf(spannableMsg3, String.valueOf(remaining), 0, false);
                    spannableMsg3.setSpan(new ForegroundColorSpan(this.fragment.requireActivity().getColor(R.color.primary)), index3, index3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MainActivity activity = this.fragment.mainActivity;
                    if (activity != null) {
                        // Shares the verify-failure title with the branch above but keeps the
                        // count-based message and callback.
                        String string13 = this.fragment.getString(R.string.dialog_can_not_verify_id_card);
                        Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
                        String string14 = this.fragment.getString(R.string.dialog_agree);
                        Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
                        // LivenessCompleteCallback receives the remaining count, the fragment and
                        // 1.
                        DialogUtils.showDialog(activity, string13, "", spannableMsg3, string14, null, new LivenessCompleteCallback(remaining, this.fragment, 1));
                    }
                }
                break;
        }
        // Returned for every kind and every event, including ones no branch matched.
        return Unit.INSTANCE;
    }
}
