/*
 * Passes the outcome of the JalvoLiaSDK initialize call to the helper's setupLiveness method.
 */
package app.liveness2;

import android.content.Context;

import app.liveness.JalvoLiaHelper;

import com.jalvolia.sdk.JalvoLiaSDK;

public final class LivenessInitCallback implements JalvoLiaSDK.InitializeCallback {

    public final JalvoLiaHelper helper;
    public final Context appContext;

    public LivenessInitCallback(JalvoLiaHelper helper, Context appContext) {
        this.helper = helper;
        this.appContext = appContext;
    }

    @Override
    public final void onCompletion(boolean successful) {

        if (successful) {
            helper.setupLiveness("", true);
        } else {
            // A failed start reports false, with the SDK status for the stored context as the
            // message.
            this.helper.setupLiveness(JalvoLiaSDK.getStatus(appContext).toString(), false);
        }

    }

}
