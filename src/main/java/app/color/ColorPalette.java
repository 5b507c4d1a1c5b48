/*
 * Defines a fixed set of named Compose colors as static long fields, each built by passing a
 * packed ARGB number to ColorKt.Color and keeping the returned value. Field initializers and
 * static blocks run once, in source order, when the class is first initialized. So every field is
 * set before outside code can read it. The class has no other state or methods.
 */
package app.color;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract with only static members, so it cannot be instantiated directly and acts as a namespace
 * for the colors.
 */
public abstract class ColorPalette {

    /**
     * Each field holds the long that Compose uses for a Color value, so Java sees a plain long. It
     * comes from a method call, so it is not a compile-time constant and is not inlined into other
     * classes.
     */
    public static final long ColorRose = ColorKt.Color(4294125365L);
    public static final long ColorDarkRed = ColorKt.Color(4280426271L);

    // Colors that are built but not kept in any field
    static {
        ColorKt.Color(68709805164L);
        ColorKt.Color(4278194014L);
    }

    public static final long ColorNavy = ColorKt.Color(4278197906L);
    public static final long ColorBlue = ColorKt.Color(4278202060L);
    public static final long ColorCobalt = ColorKt.Color(4279584502L);

    static {
        ColorKt.Color(4290298879L);
    }

    public static final long ColorShade01 = ColorKt.Color(4292731391L);

    static {
        ColorKt.Color(4278190955L);
    }

    public static final long ColorMidnight = ColorKt.Color(4278193062L);
    public static final long ColorShade02 = ColorKt.Color(4279248595L);

    static {
        ColorKt.Color(4281747690L);
        ColorKt.Color(4290495231L);
    }

    public static final long ColorShade03 = ColorKt.Color(4292796671L);

    static {
        ColorKt.Color(4280686848L);
    }

    public static final long ColorShade04 = ColorKt.Color(4282395904L);
    public static final long ColorShade05 = ColorKt.Color(4284236288L);

    static {
        ColorKt.Color(4286208256L);
    }

    public static final long ColorShade06 = ColorKt.Color(4294622491L);
    public static final long ColorShade07 = ColorKt.Color(4294958748L);

    static {
        ColorKt.Color(4282449921L);
    }

    public static final long ColorShade08 = ColorKt.Color(4285005827L);
    public static final long ColorShade09 = ColorKt.Color(4287823878L);

    static {
        ColorKt.Color(4290386715L);
    }

    public static final long ColorShade10 = ColorKt.Color(4294948009L);
    public static final long ColorShade11 = ColorKt.Color(4294957780L);
    public static final long ColorShade12 = ColorKt.Color(4279835677L);
    public static final long ColorShade13 = ColorKt.Color(4281151794L);
    public static final long ColorShade14 = ColorKt.Color(4291086279L);
    public static final long ColorShade15 = ColorKt.Color(4292928483L);

    static {
        ColorKt.Color(4293915121L);
        ColorKt.Color(4294704637L);
    }

    public static final long ColorShade16 = ColorKt.Color(4282730063L);

    static {
        ColorKt.Color(4285953664L);
    }

    public static final long ColorShade17 = ColorKt.Color(4287664282L);
    public static final long ColorShade18 = ColorKt.Color(4291216848L);

    static {
        ColorKt.Color(4293059052L);
    }

}
