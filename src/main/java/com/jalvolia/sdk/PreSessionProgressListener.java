/*
 * Relays pre-session progress reports, as stage, status, detail and error, unchanged to one of two
 * fragments' static handlers.
 */
package com.jalvolia.sdk;

public final class PreSessionProgressListener implements PreSessionManager.ProgressListener {
    public final int branch;
    public final BaseFragment owner;

    public PreSessionProgressListener(BaseFragment fragment, int i) {
        this.branch = i;
        this.owner = fragment;
    }

    @Override
    public final void onPreSessionProgress(ProgressStage stage, ProgressStatus status, ProgressDetail detail, ProgressError error) {
        // Branch 0 goes to PreSessionFragment and every other value to PreSessionImageFragment.
        // owner must be an instance of that class, or the cast throws ClassCastException.
        switch (this.branch) {
            case 0:
                PreSessionFragment.onPreSessionProgressUpdate((PreSessionFragment) this.owner, stage, status, detail, error);
                return;
            default:
                PreSessionImageFragment.handlePreSessionProgress((PreSessionImageFragment) this.owner, stage, status, detail, error);
                return;
        }
    }
}
