package app.auth;

import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI;

/**
 * An error that the activity does not show.
 */
public abstract class SilentError extends IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI {
}
