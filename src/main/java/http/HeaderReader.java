/*
 * Reads header lines from a BufferedSource into OkHttp Headers until an empty line, splitting each
 * at the first colon past index 0. The byteCount budget shrinks by each line's length and persists
 * across readHeaders calls on one instance.
 */
package http;

import okhttp3.Headers;

import kotlin.text.StringsKt;

import okio.BufferedSource;


import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderReader {
    
    public long byteCount;
    public final BufferedSource source;

    public HeaderReader(BufferedSource source) {
        this.source = source;
        // Starting limit of 262144, that is 256 KiB, for header lines.
        this.byteCount = 262144L;
    }

    public final Headers readHeaders() throws IOException {
        Headers.Builder headers = new Headers.Builder();
        while (true) {
            String line = this.source.readUtf8LineStrict(this.byteCount);
            this.byteCount -= (long)line.length();
            if (line.length() == 0) break;
            // Search from index 1 so that a leading ':' is not taken as the separator
            int colonIndex = StringsKt.indexOf(line, ':', 1, false);
            if (colonIndex != -1) {
                String name = line.substring(0, colonIndex);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String value = line.substring(colonIndex + 1);
                Intrinsics.checkNotNullExpressionValue(value, "this as java.lang.String).substring(startIndex)");
                headers.addLenient$okhttp(name, value);
                continue;
            }
            // With no colon past index 0, a leading colon is stripped and the rest becomes a value
            // with an empty name, so ':abc' gives name '' and value 'abc'.
            if (line.charAt(0) == ':') {
                line = line.substring(1);
                Intrinsics.checkNotNullExpressionValue(line, "this as java.lang.String).substring(startIndex)");
            }
            headers.addLenient$okhttp("", line);
        }
        return headers.build();
    }
}
