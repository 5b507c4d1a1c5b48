/*
 * Turns a click into one of three responses, picked by the action code fixed at construction.
 * Codes 0 and 1 send a read intent to the fragment's view model. Both carry the verification id
 * from the fragment's navigation arguments. Every other code first asks the user for confirmation.
 */
package cardreader;

import android.view.View;

import dialogs.DialogUtils;

import th.co.landalio.dipchippoint.R;
import th.co.landalio.dipchippoint.ui.cardreader.CardReaderFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

public final class CardReaderClickListener implements View.OnClickListener {

    public final int action;
    public final CardReaderFragment fragment;

    public CardReaderClickListener(CardReaderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The switch is on the constructor's action value, so one listener class serves several
        // buttons.
        switch(action) {
            case 0:
                fragment.getViewModel().onIntent(new ReadIdCardAction(fragment.args.getValue().verificationId));
                break;
            case 1:
                fragment.getViewModel().onIntent(new AlternateReadAction(fragment.args.getValue().verificationId));
                break;
            // Any code other than 0 or 1, for example 2, ends up here.
            default:
                // Ask for confirmation before reading a new ID card, since all data will be cleared
                MainActivity activity = fragment.mainActivity;
                // With no MainActivity attached the click does nothing and no dialog appears.
                if (activity != null) {
                    String title = fragment.getString(R.string.dialog_read_new_id_card_title);
                    String message = fragment.getString(R.string.dialog_all_data_will_be_clear);
                    String positiveText = fragment.getString(R.string.dialog_agree);
                    String negativeText = fragment.getString(R.string.dialog_cancel);
                    // Null goes in the fourth slot; a NavigateResultAction built with code 0 goes
                    // last.
                    DialogUtils.showDialog(activity, title, message, null, positiveText, negativeText,
                            new NavigateResultAction(fragment, 0));
                }
        }
    }
}
