// Stand-in for the JalvoLia face-liveness SDK's UI customization (device-bound library, not served).
package com.jalvolia.sdk;

import android.graphics.Typeface;

/**
 * The look of the session screens, set through JalvoLiaSDK.setCustomization. Each getter returns
 * the same part object every time, so assignments to its fields stay. Colours are ARGB ints,
 * images drawable ids, widths pixels.
 */
public final class JalvoLiaCustomization {

    /** Replaces the result screen's success text for all later sessions when not null. */
    public static String overrideResultScreenSuccessMessage;

    private final InitialLoadingAnimation initialLoadingAnimation = new InitialLoadingAnimation();
    private final Overlay overlay = new Overlay();
    private final Guidance guidance = new Guidance();
    private final Oval oval = new Oval();
    private final CancelButton cancelButton = new CancelButton();
    private final Frame frame = new Frame();
    private final Feedback feedback = new Feedback();
    private final ResultScreen resultScreen = new ResultScreen();

    public JalvoLiaCustomization() {
    }

    public InitialLoadingAnimation getInitialLoadingAnimationCustomization() {
        return initialLoadingAnimation;
    }

    public Overlay getOverlayCustomization() {
        return overlay;
    }

    public Guidance getGuidanceCustomization() {
        return guidance;
    }

    public Oval getOvalCustomization() {
        return oval;
    }

    public CancelButton getCancelButtonCustomization() {
        return cancelButton;
    }

    public Frame getFrameCustomization() {
        return frame;
    }

    public Feedback getFeedbackCustomization() {
        return feedback;
    }

    public ResultScreen getResultScreenCustomization() {
        return resultScreen;
    }

    public static final class InitialLoadingAnimation {
        public Typeface messageFont;
        public int foregroundColor;
    }

    public static final class Overlay {
        public int brandingImage;
    }

    public static final class Guidance {
        public Typeface headerFont;
        public Typeface subtextFont;
        public Typeface readyScreenHeaderFont;
        public Typeface readyScreenSubtextFont;
        public int readyScreenHeaderTextColor;
        public int readyScreenSubtextTextColor;
        public Typeface retryScreenHeaderFont;
        public Typeface retryScreenSubtextFont;
        public int retryScreenHeaderTextColor;
        public int retryScreenSubtextTextColor;
        public Typeface buttonFont;
        public int buttonBackgroundNormalColor;
        public int buttonBackgroundDisabledColor;
        public int buttonBackgroundHighlightColor;
    }

    public static final class Oval {
        public int strokeColor;
        public int progressColor1;
        public int progressColor2;
        public int strokeWidth;
        public int progressStrokeWidth;
    }

    public static final class CancelButton {
        public int customImage;
    }

    public static final class Frame {
        public int borderWidth;
    }

    public static final class Feedback {
        public int backgroundColors;
        public Typeface textFont;
    }

    public static final class ResultScreen {
        public int activityIndicatorColor;
        public int foregroundColor;
        public Typeface messageFont;
        public int uploadProgressFillColor;
        public int resultAnimationForegroundColor;
        public int resultAnimationBackgroundColor;
    }
}
