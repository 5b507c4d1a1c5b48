/*
 * Turns the result of the JalvoLiaSDK initialize call into one setupLiveness call on the helper,
 * with the success flag and a message that is empty on success.
 */
package app.liveness2;

import android.content.Context;

import app.liveness.JalvoLiaHelper;

import com.jalvolia.sdk.JalvoLiaSDK;

public final class JalvoLiaInitCallback implements JalvoLiaSDK.InitializeCallback {

    public final JalvoLiaHelper helper;
    public final Context appContext;

    public JalvoLiaInitCallback(JalvoLiaHelper helper, Context appContext) {
            this.helper = helper;
            this.appContext = appContext;
    }

    @Override
    public final void onCompletion(boolean successful) {

        if (successful) {
            helper.setupLiveness("", true);
        } else {
            // On failure the message is the SDK's status for the stored context, turned to text.
            this.helper.setupLiveness(JalvoLiaSDK.getStatus(appContext).toString(), false);
        }

    }

}
