/*
 * Static helpers with no shared state, so any method can be called in any order without setup.
 * Most turn a small 1-based integer code into a fixed name string or another integer, and the rest
 * build strings through StringBuilder or do small arithmetic. The code converters differ on
 * unknown input: several throw a NullPointerException via throw null, openStateName and
 * anchorTypeName return the literal text "null", and httpMethodName returns an actual null.
 */
package app.text;

import app.analytics.ArrayIndexMap;
import app.analytics.BaseConfig;
import app.codec.FontScopeHandle;
import app.swipe.OrdinalValues;
import app.ui.scene.Payload;

public abstract class Format {

    /**
     * Appends to the caller's builder rather than a copy, so the returned string holds everything
     * the builder already had; a builder holding "id=" with value 12 and suffix ';' yields
     * "id=12;" and keeps that content afterward.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * As in appendIntAndChar, the caller's builder is changed and its whole content returned.
     */
    public static String appendStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String text, char suffix) {
        builder.append(text);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Resolves the code in two steps: method is shifted to a 0-based index into
     * ArrayIndexMap.ordinalMap, and the entry found there, not method itself, picks the name. A
     * code of 0 throws a NullPointerException before any lookup, a code past the array's length
     * throws ArrayIndexOutOfBoundsException, and an entry outside 1..5 returns null.
     */
    public static final String httpMethodName(int method) {
        int[] ordinals = ArrayIndexMap.ordinalMap;
        if (method == 0) {
            throw null;
        }
        switch (ordinals[method - 1]) {
            case 1:
                return "POST";
            case 2:
                return "PUT";
            case 3:
                return "DELETE";
            case 4:
                return "HEAD";
            case 5:
                return "GET";
            default:
                return null;
        }
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The value is appended in decimal, so text "v" with -4 gives "v-4".
     */
    public static String concatInt(String text, int value) {
        return new StringBuilder(text).append(value).toString();
    }

    // Fails for any non-null config.
    public static void castConfig(BaseConfig config) {
        if (config != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Codes outside 1..5 return the four-letter string "null" rather than throwing, so a null
     * check cannot catch a bad code.
     */
    public static String openStateName(int state) {
        if (state == 1) {
            return "PENDING_OPEN";
        }
        if (state == 2) {
            return "OPENING";
        }
        if (state == 3) {
            return "OPEN";
        }
        if (state == 4) {
            return "CLOSING";
        }
        if (state == 5) {
            return "CLOSED";
        }
        return "null";
    }

    /**
     * Codes 1..9 are accepted and anything else, including 0, throws a NullPointerException; only
     * code 1 yields a constant-style name, the rest return readable phrases.
     */
    public static String flushReasonName(int reason) {
        if (reason == 1) {
            return "DO_NOT_FLUSH";
        }
        if (reason == 2) {
            return "Sticky set is complete";
        }
        if (reason == 3) {
            return "App State has changed";
        }
        if (reason == 4) {
            return "Session Finalized";
        }
        if (reason == 5) {
            return "App crashed";
        }
        if (reason == 6) {
            return "Force to Flush";
        }
        if (reason == 7) {
            return "App Started";
        }
        if (reason == 8) {
            return "Push Token Refreshed";
        }
        if (reason != 9) {
            throw null;
        }
        return "Delete Data";
    }

    /**
     * For prefix "n=", value 3 and suffix "px" this returns "n=3px".
     */
    public static String concatAroundInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    /**
     * Accepts codes 1..5 only; other values throw NullPointerException.
     */
    public static String appStateName(int state) {
        if (state == 1) {
            return "INACTIVE";
        }
        if (state == 2) {
            return "FOREGROUND_RUNNING";
        }
        if (state == 3) {
            return "FOREGROUND_ENDING";
        }
        if (state == 4) {
            return "BACKGROUND_RUNNING";
        }
        if (state != 5) {
            throw null;
        }
        return "BACKGROUND_ENDING";
    }

    /**
     * Returns the builder itself, not a string, so callers can keep appending.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Only 1..3 are valid; other codes throw NullPointerException.
     */
    public static String queueStatusName(int status) {
        if (status == 1) {
            return "QUEUED";
        }
        if (status == 2) {
            return "ERROR";
        }
        if (status != 3) {
            throw null;
        }
        return "DEFERRED";
    }

    /**
     * As in openStateName, unmatched codes return the text "null" instead of throwing.
     */
    public static String anchorTypeName(int type) {
        if (type == 1) {
            return "UNKNOWN";
        }
        if (type == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (type == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (type == 4) {
            return "LEFT";
        }
        if (type == 5) {
            return "RIGHT";
        }
        if (type == 6) {
            return "TOP";
        }
        if (type == 7) {
            return "BOTTOM";
        }
        if (type == 8) {
            return "BASELINE";
        }
        return "null";
    }

    // Maps 1..8 onto -2..5.
    public static int toSignedValue(int value) {
        // Within the accepted range the result equals value - 3, so 6 gives 3; any value outside
        // 1..8 throws NullPointerException.
        if (value == 1) {
            return -2;
        }
        if (value == 2) {
            return -1;
        }
        if (value == 3) {
            return 0;
        }
        if (value == 4) {
            return 1;
        }
        if (value == 5) {
            return 2;
        }
        if (value == 6) {
            return 3;
        }
        if (value == 7) {
            return 4;
        }
        if (value != 8) {
            throw null;
        }
        return 5;
    }

    /**
     * Gives the same text as concatAroundInt but leaves the builder open for further appends.
     */
    public static StringBuilder builderAroundInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    // Fails for any non-null entry.
    public static void castEntry(app.data.Entry entry) {
        if (entry != null) {
            throw new ClassCastException();
        }
    }

    // Maps 1..6 onto themselves and 7 onto 0.
    public static int rotatedValue(int value) {
        // Input outside 1..7, including 0 itself, throws NullPointerException, so a result of 0
        // can only come from 7.
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value == 4) {
            return 4;
        }
        if (value == 5) {
            return 5;
        }
        if (value == 6) {
            return 6;
        }
        if (value != 7) {
            throw null;
        }
        return 0;
    }

    /**
     * Only 1 and 2 are valid; any other code throws NullPointerException.
     */
    public static String sessionEventName(int event) {
        if (event == 1) {
            return "SESSION_START";
        }
        if (event != 2) {
            throw null;
        }
        return "SESSION_END";
    }

    /**
     * The float is appended in StringBuilder's float form, so 1.5f with ',' gives "1.5,"; the
     * caller's builder is changed as in the other append helpers.
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Codes 2 and 3 return a transformation string in algorithm/mode/padding form; codes outside
     * 1..3 throw NullPointerException.
     */
    public static String cipherTransformation(int mode) {
        if (mode == 1) {
            return "";
        }
        if (mode == 2) {
            return "AES/CBC/PKCS7Padding";
        }
        if (mode != 3) {
            throw null;
        }
        return "AES/CBC/PKCS5Padding";
    }

    /**
     * Shifts value by origin, scales it, then adds offset: value 5, origin 1, scale 2 and offset 3
     * give (5 - 1) * 2 + 3 = 11.
     */
    public static float rescale(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Int arithmetic wraps silently on overflow, and a null text throws NullPointerException from
     * hashCode; text "a" (hash 97), addend 1 and multiplier 31 give 98 * 31 = 3038.
     */
    public static int combineHash(String text, int addend, int multiplier) {
        return (text.hashCode() + addend) * multiplier;
    }

    /**
     * Several codes share a result, so the mapping cannot be inverted: codes 2, 6 and 7 all give
     * 1, while 3, 4 and 5 give 8, 9 and 10. Codes outside 1..7 throw NullPointerException.
     */
    public static int valueCode(int value) {
        if (value == 1) {
            return 0;
        }
        if (value == 2) {
            return 1;
        }
        if (value == 3) {
            return 8;
        }
        if (value == 4) {
            return 9;
        }
        if (value == 5) {
            return 10;
        }
        if (value == 6) {
            return 1;
        }
        if (value != 7) {
            throw null;
        }
        return 1;
    }

    /**
     * Writes the int before the field and payload pair, so anything reading the handle sees them
     * in that order.
     */
    public static void writeIntAndValue(int value, FontScopeHandle handle, int field, Payload payload) {
        handle.putInt(value);
        handle.putValue(field, payload);
    }

    public static String concatWithBuilder(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /**
     * Accepts codes 1..10; any other value throws NullPointerException.
     */
    public static String lifecycleEventName(int event) {
        if (event == 1) {
            return "CREATED";
        }
        if (event == 2) {
            return "STARTED";
        }
        if (event == 3) {
            return "RESUMED";
        }
        if (event == 4) {
            return "PAUSED";
        }
        if (event == 5) {
            return "STOPPED";
        }
        if (event == 6) {
            return "DESTROYED";
        }
        if (event == 7) {
            return "SAVE_STATE";
        }
        if (event == 8) {
            return "APP_ORIENTATION_CHANGE";
        }
        if (event == 9) {
            return "APP_BACKGROUND";
        }
        if (event != 10) {
            throw null;
        }
        return "TRIM_MEMORY";
    }

    public static int[] _values() {
        return OrdinalValues.range(10);
    }
}
