package app.coroutine;

/**
 * A handler whose callback discards every throwable; neither the context nor the exception is
 * used.
 */
public final class FontExceptionHandler extends g2.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl
        implements app.security.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {
    public FontExceptionHandler() {
        super(e7.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIIIlIlIlIlIlIlI.g);
    }

    @Override
    public final void IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl(g2.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl context,
            Throwable e) {
        // Exceptions are deliberately ignored.
    }
}
