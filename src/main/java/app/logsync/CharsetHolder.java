package app.logsync;

import java.nio.charset.Charset;

// Holds the UTF-8 charset constant
public abstract class CharsetHolder {
    /**
     * Charset.forName cannot fail here, because every Java platform must support UTF-8.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
