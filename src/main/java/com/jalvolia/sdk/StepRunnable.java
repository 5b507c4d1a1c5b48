/*
 * Wraps a PreSessionFragment and a branch number as a Runnable so that one of eight fragment steps
 * runs when run is called. The steps range from starting and finishing animations to showing,
 * hiding or dismissing content.
 */
package com.jalvolia.sdk;

// Runs one of the fragment's actions, chosen by branch.
public final class StepRunnable implements Runnable {
    public final int branch;
    public final PreSessionFragment step;

    public StepRunnable(PreSessionFragment fragment, int i) {
        this.branch = i;
        this.step = fragment;
    }

    @Override
    public final void run() {
        // Branches 0 to 6 map one to one onto the steps below; 7 and any other value dismiss the
        // fragment. Each run performs one step and keeps no state, so running it again repeats
        // that step.
        switch (this.branch) {
            case 0:
                PreSessionFragment.startAnimation(this.step);
                break;
            case 1:
                PreSessionFragment.showContent(this.step);
                break;
            case 2:
                PreSessionFragment.hideContent(this.step);
                break;
            case 3:
                PreSessionFragment.refreshLayout(this.step);
                break;
            case 4:
                PreSessionFragment.updateText(this.step);
                break;
            case 5:
                PreSessionFragment.resetViews(this.step);
                break;
            case 6:
                PreSessionFragment.finishAnimation(this.step);
                break;
            default:
                PreSessionFragment.dismiss(this.step);
                break;
        }
    }
}
