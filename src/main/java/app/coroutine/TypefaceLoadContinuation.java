package app.coroutine;

import java.util.List;

/**
 * Continuation state for TypefaceLoader.load, which suspends and is later re-entered with this
 * object.
 */
public final class TypefaceLoadContinuation extends i2.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI {
    public final TypefaceLoader loader;
    public int label;
    public List results;
    public TypefaceLoader scope;
    public LoadState delegate;
    public int savedInt;
    public Object result;
    public int suspendFlags;

    public TypefaceLoadContinuation(TypefaceLoader typefaceLoader,
            g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI continuation) {
        this.loader = typefaceLoader;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of suspendFlags before re-entering load; the lower bits are kept.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.loader.load(this);
    }
}
