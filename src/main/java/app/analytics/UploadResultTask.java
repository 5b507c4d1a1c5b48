/*
 * Handles the result of one upload for a session. If a callback is set, a 200 response calls
 * onSuccess and any other code clears the EventBuffer uploading flag; with no callback, neither
 * happens.
 */
package app.analytics;

public final class UploadResultTask extends ReportTask {
    public final String indexFileName;
    public final int responseCode;
    public final String sessionId;
    public final AnalyticsSender store;

    public UploadResultTask(AnalyticsSender analyticsSender, int i, String str, String str2) {
        this.store = analyticsSender;
        this.responseCode = i;
        this.sessionId = str;
        this.indexFileName = str2;
    }

    @Override
    public final void execute() {
        if (this.store.callback != null) {
            if (this.responseCode == 200) {
                this.store.callback.onSuccess();
            } else {
                EventBuffer.setUploading(false);
            }
        }
        BlockIndex blockIndex = this.store.blockIndex;
        String str = this.sessionId;
        // This runs for every response code, including failures and the case with no callback.
        blockIndex.removeBlock(str, this.indexFileName);
        this.store.pending.remove(str);
    }
}
