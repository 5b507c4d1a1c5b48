// Stand-in for the verification portal's form parsing (the portal backend is not reachable).
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A multipart/form-data body split into its parts: text parts (UTF-8) by name, and file parts
 * (those with a filename) as bytes by name. Parts without a name are skipped.
 */
final class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"?)([^\";]+)\\1");
    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    final Map<String, String> texts = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    String text(String name) {
        String value = texts.get(name);
        return value == null ? "" : value.trim();
    }

    static Multipart parse(String contentType, byte[] body) {
        Matcher m = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (m == null || !contentType.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            throw new IllegalArgumentException("expected multipart/form-data with a boundary");
        }
        String delimiter = "--" + m.group(2);
        // ISO-8859-1 maps each byte to one char, so string positions are byte positions.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Multipart form = new Multipart();
        int pos = s.indexOf(delimiter);
        if (pos < 0) {
            throw new IllegalArgumentException("boundary not found in the body");
        }
        while (true) {
            pos += delimiter.length();
            if (s.startsWith("--", pos)) {
                return form;
            }
            int lineEnd = s.indexOf("\r\n", pos);
            int headEnd = lineEnd < 0 ? -1 : s.indexOf("\r\n\r\n", lineEnd);
            int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + delimiter, headEnd + 4);
            if (next < 0) {
                throw new IllegalArgumentException("truncated multipart body");
            }
            String head = s.substring(lineEnd + 2, Math.max(lineEnd + 2, headEnd));
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            Matcher name = NAME.matcher(head);
            if (name.find()) {
                if (FILENAME.matcher(head).find()) {
                    form.files.put(name.group(1), content);
                } else {
                    form.texts.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }
}
