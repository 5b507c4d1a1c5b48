/*
 * Static one-call wrappers for Android text and accessibility settings. They mark a
 * RelativeLayout, LinearLayout or TextView as screen-reader focusable or as an accessibility
 * heading, create and build PrecomputedText parameters from a paint, and set fallback line spacing
 * on a StaticLayout builder.
 */
package app.coroutine;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TextLayoutHelper {
    public static void setScreenReaderFocusable(RelativeLayout layout) {
        layout.setScreenReaderFocusable(true);
    }

    public static void setAccessibilityHeading(LinearLayout layout) {
        layout.setAccessibilityHeading(true);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void build(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded, so the caller gets nothing back from this call.
        builder.build();
    }

    public static void setScreenReaderFocusable(LinearLayout layout) {
        layout.setScreenReaderFocusable(true);
    }

    /**
     * The flag is passed through unchanged, so false turns fallback line spacing off.
     */
    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean z) {
        builder.setUseLineSpacingFromFallbacks(z);
    }

    public static void setAccessibilityHeading(TextView view) {
        view.setAccessibilityHeading(true);
    }
}
