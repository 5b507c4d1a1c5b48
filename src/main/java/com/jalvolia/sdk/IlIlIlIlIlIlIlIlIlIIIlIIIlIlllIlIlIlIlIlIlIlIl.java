/*
 * Bundles a bh handler, a JalvoLiaIDScanNextStep and a selector int into a Runnable, so the chosen
 * step call can be deferred, for example posted to a thread, and still receive the same two
 * arguments. All three fields are final and set only in the constructor, so the choice cannot
 * change between runs. Each call gets the handler first and the step second.
 */
package com.jalvolia.sdk;

/**
 * Runs one of several static bh methods, each given the same handler and JalvoLiaIDScanNextStep,
 * chosen by the int fixed at construction.
 */
public final class IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl implements Runnable {
    public final int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    public final bh IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
    /**
     * Stored exactly as passed to the constructor, null included, and handed on unchanged as the
     * second argument.
     */
    public final JalvoLiaIDScanNextStep IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;

    public IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIlIl(bh idScanStepHandler, JalvoLiaIDScanNextStep jalvoLiaIDScanNextStep, int i) {
        this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = i;
        this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = idScanStepHandler;
        this.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl = jalvoLiaIDScanNextStep;
    }

    @Override
    public final void run() {
        int i = this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
        JalvoLiaIDScanNextStep jalvoLiaIDScanNextStep = this.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl;
        bh idScanStepHandler = this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
        // Selector values 0 through 4 each have their own case here.
        switch (i) {
            case 0:
                bh.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIl(idScanStepHandler, jalvoLiaIDScanNextStep);
                break;
            case 1:
                bh.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIl(idScanStepHandler, jalvoLiaIDScanNextStep);
                break;
            case 2:
                bh.u(idScanStepHandler, jalvoLiaIDScanNextStep);
                break;
            case 3:
                bh.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlIl(idScanStepHandler, jalvoLiaIDScanNextStep);
                break;
            case 4:
                bh.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl(idScanStepHandler, jalvoLiaIDScanNextStep);
                break;
            // Values 5 and above, and any negative value, reach E.
            default:
                bh.E(idScanStepHandler, jalvoLiaIDScanNextStep);
                break;
        }
    }
}
