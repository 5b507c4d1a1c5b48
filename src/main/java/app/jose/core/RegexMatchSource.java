package app.jose.core;

import cache.CachedValue;

import java.util.regex.Matcher;

public final class RegexMatchSource implements SplitterMarker {
    /**
     * The constructor never sets this, so it starts out null.
     */
    public CachedValue cachedValue;
    public final Matcher matcher;

    public RegexMatchSource(Matcher matcher, String input) {
        this.matcher = matcher;
    }

}
