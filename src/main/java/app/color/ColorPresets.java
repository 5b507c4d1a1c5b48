package app.color;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.material3.Typography;

/**
 * Typography used across the application, built on the {@link FontSets#FONT_SETS} font family.
 */
public abstract class ColorPresets {

    /**
     * Application text styles.
     */
    public static final Typography STYLES = new Typography(
            ThemeValues.textStyle(TextUnitKt.getSp(57), FontWeight.Companion.getNormal(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(64)),
            ThemeValues.textStyle(TextUnitKt.getSp(45), FontWeight.Companion.getNormal(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(52)),
            ThemeValues.textStyle(TextUnitKt.getSp(36), FontWeight.Companion.getNormal(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(44)),
            ThemeValues.textStyle(TextUnitKt.getSp(32), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(40)),
            ThemeValues.textStyle(TextUnitKt.getSp(28), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(36)),
            ThemeValues.textStyle(TextUnitKt.getSp(24), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(32)),
            ThemeValues.textStyle(TextUnitKt.getSp(22), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0), TextUnitKt.getSp(28)),
            ThemeValues.textStyle(TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0.15), TextUnitKt.getSp(24)),
            ThemeValues.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getBold(), FontSets.FONT_SETS, TextUnitKt.getSp(0.10), TextUnitKt.getSp(20)),
            ThemeValues.textStyle(TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), FontSets.FONT_SETS, TextUnitKt.getSp(0.15), TextUnitKt.getSp(24)),
            ThemeValues.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), FontSets.FONT_SETS, TextUnitKt.getSp(0.25), TextUnitKt.getSp(20)),
            ThemeValues.textStyle(TextUnitKt.getSp(12), FontWeight.Companion.getBold(), FontSets.FONT_SETS, TextUnitKt.getSp(0.4), TextUnitKt.getSp(16)),
            ThemeValues.textStyle(TextUnitKt.getSp(14), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0.10), TextUnitKt.getSp(20)),
            ThemeValues.textStyle(TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0.5), TextUnitKt.getSp(16)),
            ThemeValues.textStyle(TextUnitKt.getSp(11), FontWeight.Companion.getMedium(), FontSets.FONT_SETS, TextUnitKt.getSp(0.5), TextUnitKt.getSp(16))
    );

}
