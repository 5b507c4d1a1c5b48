package app.color;

import app.analytics.Units;

import app.coroutine.ShapeSet;

import app.state2.FontSpec;

import androidx.compose.material3.Typography;

/**
 * Typography used across the application, built on the {@link FontSets#FONT_SETS} font family.
 */
public abstract class ColorPresets {

    /**
     * Application text styles.
     */
    public static final Typography STYLES = new Typography(
            new FontSpec(Units.toLong(57), ShapeSet.DISPLAY_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(64), 16645977),
            new FontSpec(Units.toLong(45), ShapeSet.DISPLAY_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(52), 16645977),
            new FontSpec(Units.toLong(36), ShapeSet.DISPLAY_SMALL_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(44), 16645977),
            new FontSpec(Units.toLong(32), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(40), 16645977),
            new FontSpec(Units.toLong(28), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(36), 16645977),
            new FontSpec(Units.toLong(24), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(32), 16645977),
            new FontSpec(Units.toLong(22), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0), Units.toLong(28), 16645977),
            new FontSpec(Units.toLong(16), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0.15), Units.toLong(24), 16645977),
            new FontSpec(Units.toLong(14), ShapeSet.FONT_SHAPE, FontSets.FONT_SETS, Units.toLong(0.10), Units.toLong(20), 16645977),
            new FontSpec(Units.toLong(16), ShapeSet.DISPLAY_SMALL_SHAPE, FontSets.FONT_SETS, Units.toLong(0.15), Units.toLong(24), 16645977),
            new FontSpec(Units.toLong(14), ShapeSet.BODY_SHAPE, FontSets.FONT_SETS, Units.toLong(0.25), Units.toLong(20), 16645977),
            new FontSpec(Units.toLong(12), ShapeSet.FONT_SHAPE, FontSets.FONT_SETS, Units.toLong(0.4), Units.toLong(16), 16645977),
            new FontSpec(Units.toLong(14), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0.10), Units.toLong(20), 16645977),
            new FontSpec(Units.toLong(12), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0.5), Units.toLong(16), 16645977),
            new FontSpec(Units.toLong(11), ShapeSet.HEADLINE_SHAPE, FontSets.FONT_SETS, Units.toLong(0.5), Units.toLong(16), 16645977)
    );

}
