package app.coroutine;

public abstract class FontFamilies {
    /**
     * DEFAULT is a bare marker, unlike SANS_SERIF, which carries a generic family name.
     */
    public static final FontFamilyMarker DEFAULT = new FontFamilyMarker();
    public static final GenericFamily SANS_SERIF = new GenericFamily("sans-serif", "FontFamily.SansSerif");
}
