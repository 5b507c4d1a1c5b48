package app.color;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The colour roles of the app's light Material3 scheme (AppThemeKt.colorScheme), taken from the
 * tonal palettes of ColorPalette: the brand blue at tone 40 with its containers at 90 and 10, the
 * secondary, tertiary and error palettes likewise, and the neutral tones for background and
 * surface. Each is a packed Compose Color, as in ColorPalette.
 */
public abstract class Color {

    private static final long WHITE = ColorKt.Color(4294967295L);

    public static final long brandPrimary = ColorPalette.ColorCobalt;
    public static final long brandOnPrimary = WHITE;
    public static final long brandPrimaryContainer = ColorPalette.ColorShade01;
    public static final long brandOnPrimaryContainer = ColorKt.Color(4278194014L);
    public static final long brandInversePrimary = ColorKt.Color(4290298879L);
    public static final long brandSecondary = ColorKt.Color(4281747690L);
    public static final long brandOnSecondary = WHITE;
    public static final long brandSecondaryContainer = ColorPalette.ColorShade03;
    public static final long brandOnSecondaryContainer = ColorKt.Color(4278190955L);
    public static final long brandTertiary = ColorKt.Color(4286208256L);
    public static final long brandOnTertiary = WHITE;
    public static final long brandTertiaryContainer = ColorPalette.ColorShade07;
    public static final long brandOnTertiaryContainer = ColorKt.Color(4280686848L);
    public static final long brandBackground = ColorKt.Color(4294704637L);
    public static final long brandOnBackground = ColorPalette.ColorShade12;
    public static final long brandSurface = brandBackground;
    public static final long brandOnSurface = ColorPalette.ColorShade12;
    public static final long brandSurfaceVariant = ColorKt.Color(4293059052L);
    public static final long brandOnSurfaceVariant = ColorPalette.ColorShade16;
    public static final long brandInverseOnSurface = ColorKt.Color(4293915121L);
    public static final long brandError = ColorKt.Color(4290386715L);
    public static final long brandOnError = WHITE;
    public static final long brandErrorContainer = ColorPalette.ColorShade11;
    public static final long brandOnErrorContainer = ColorKt.Color(4282449921L);
    public static final long brandOutline = ColorKt.Color(4285953664L);
}
