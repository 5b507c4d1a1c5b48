package contract

import androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI

/**
 * The server named a next step that the app does not know.
 */
object UnknownStep : IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI()
