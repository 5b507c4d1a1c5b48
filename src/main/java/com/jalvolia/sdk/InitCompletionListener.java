/*
 * Forwards an InitializationTask completion, with its result and message, to
 * SdkInitializer.handleInitializationResult together with the stored context and initialize
 * callback.
 */
package com.jalvolia.sdk;

import android.content.Context;

public final class InitCompletionListener implements InitializationTask.CompletionListener {
    public final int branch;
    public final Context context;
    public final JalvoLiaSDK.InitializeCallback callback;

    public InitCompletionListener(Context context, JalvoLiaSDK.InitializeCallback initializeCallback, int i) {
        this.branch = i;
        this.context = context;
        this.callback = initializeCallback;
    }

    @Override // com.jalvolia.sdk.InitializationTask.CompletionListener
    public final void onCompletion(InitializationTask.Result result, String message) {
        // Both cases make the identical call with the same arguments, so the branch value has no
        // effect on what happens.
        switch (this.branch) {
            case 0:
                SdkInitializer.handleInitializationResult(this.context, this.callback, result, message);
                break;
            default:
                SdkInitializer.handleInitializationResult(this.context, this.callback, result, message);
                break;
        }
    }
}
