package androidx.lifecycle;

/**
 * Base of the errors that ShowErrorDialog carries from the view models to the screens.
 */
public abstract class IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {
}
