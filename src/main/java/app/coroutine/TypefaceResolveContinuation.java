package app.coroutine;

/**
 * Continuation state for FontResolver.resolve, which suspends and is later re-entered with this
 * object.
 */
public final class TypefaceResolveContinuation extends i2.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI {
    public TextLayoutBuilderHolder builder;
    public FontResolver weight;
    public boolean flag;
    public Object result;
    public int resultMask;
    public final FontResolver resolver;

    public TypefaceResolveContinuation(FontResolver fontResolver,
            g2.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI continuation) {
        this.resolver = fontResolver;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the lower bits are kept before resolve is re-entered.
        this.resultMask |= Integer.MIN_VALUE;
        // All arguments are null here; on resumption this continuation carries the state.
        return this.resolver.resolve(null, null, null, this);
    }
}
