/*
 * Packages one of two static GuidanceCenterContentFragment calls as a Runnable bound to a given
 * fragment instance. The int is fixed at construction, so each run() repeats the same call on the
 * same fragment, however many times it is posted.
 */
package com.jalvolia.sdk;

public final class IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl implements Runnable {
    public final int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    public final GuidanceCenterContentFragment IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;

    public IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(GuidanceCenterContentFragment guidanceCenterContentFragment, int i) {
        this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = i;
        this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = guidanceCenterContentFragment;
    }

    @Override
    public final void run() {
        int i = this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
        GuidanceCenterContentFragment guidanceCenterContentFragment = this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
        switch (i) {
            case 0:
                GuidanceCenterContentFragment.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI(guidanceCenterContentFragment);
                break;
            // Only 0 selects the first method; 1 and any other value land here.
            default:
                GuidanceCenterContentFragment.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(guidanceCenterContentFragment);
                break;
        }
    }
}
