/*
 * Splitter source that wraps a regex Matcher, with a cachedValue list that starts null.
 */
package app.jose.core;

import java.util.List;

import java.util.regex.Matcher;

public final class RegexMatchSource implements SplitterMarker {
    public List cachedValue;
    public final Matcher matcher;

    public RegexMatchSource(Matcher matcher, String input) {
        this.matcher = matcher;
    }

}
