package app.core;

import timing.ForegroundTimer;

import g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI;

import i2.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI;

public final class ResumableState extends IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI {
    public final Dispatcher dispatcher;
    public Object result;
    public Object[] spilledValues;
    public ForegroundTimer timer;
    public int label;
    public int spilledInt0;
    public int spilledInt1;

    public ResumableState(Dispatcher dispatcher,  IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final  Object invokeSuspend( Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits unchanged, then passes this state
        // to dispatcher.resume with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.resume(null, this);
    }
}
