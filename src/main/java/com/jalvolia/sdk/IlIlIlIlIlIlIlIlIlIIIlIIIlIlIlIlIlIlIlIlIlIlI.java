/*
 * Wraps a call on an ay instance as a Runnable so it can be posted or scheduled. The int given at
 * construction decides which of two static ay methods run() calls, and that method always gets the
 * stored instance.
 */
package com.jalvolia.sdk;

public final class IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlI implements Runnable {
    public final int IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
    public final ay IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;

    public IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlI(ay taskRunner, int i) {
        this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI = i;
        this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl = taskRunner;
    }

    @Override
    public final void run() {
        int i = this.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlI;
        ay taskRunner = this.IlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIIIlIlIlIlIl;
        switch (i) {
            case 0:
                ay.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl(taskRunner);
                break;
            // Every value other than 0, such as 1 or -1, takes this branch.
            default:
                ay.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl(taskRunner);
                break;
        }
    }
}
