/*
 * Immutable set of theme values: primary, secondary and background colours as colour ints, a
 * neutral colour kept as a hex string, a logo resource id and two optional typefaces. The only
 * constructor takes a bitmask that picks built-in defaults per property and otherwise fills 0,
 * null or the passed argument. equals, hashCode and toString cover all seven fields, and both
 * typefaces may be null.
 */
package app.ui.result;


import android.graphics.Color;
import android.graphics.Typeface;


import app.liveness2.JalvoLiaConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeConfig {

    public final int bgColor;

    public final String neuralColor;

    public final int primaryColor;

    public final int logoResources;

    public final int secondaryColor;

    public final Typeface normalTypeFace;
    public final Typeface boldTypeFace;

    // Each set bit of mask selects the default value for the matching property.
    public ThemeConfig(int logoResources, Typeface normalTypeFace, Typeface boldTypeFace, int mask) {
        // bgColor stays 0 unless bit 8 is set; bits 1, 2, 4 and 8 pick the primary, secondary,
        // neutral and background defaults, and bits 16, 32 and 64 reset the logo and typefaces.
        int bgColor = 0;
        int primaryColor;
        if ((mask & 1) != 0) {
            // Reading JalvoLiaConfig initialises that class.
            String defaults = JalvoLiaConfig.defaultColor;
            // Color.parseColor turns the hex string into a packed int, and a six-digit string gets
            // full alpha, so the default is opaque.
            primaryColor = Color.parseColor("#AE0736");
        } else {
            primaryColor = 0;
        }
        int secondaryColor;
        if ((mask & 2) != 0) {
            String defaults = JalvoLiaConfig.defaultColor;
            secondaryColor = Color.parseColor("#FFFFFF");
        } else {
            secondaryColor = 0;
        }
        String neuralColor;
        if ((mask & 4) != 0) {
            String defaults = JalvoLiaConfig.defaultColor;
            neuralColor = "#4F4F4F";
        } else {
            neuralColor = null;
        }
        if ((mask & 8) != 0) {
            String defaults = JalvoLiaConfig.defaultColor;
            bgColor = Color.parseColor("#FFFFFF");
        }
        // neuralColor is null unless bit 4 chose the default, so this check throws for any mask
        // without bit 4; mask 127, for example, takes every default and passes.
        Intrinsics.checkNotNullParameter(neuralColor, "neuralColor");
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.neuralColor = neuralColor;
        this.bgColor = bgColor;
        // Bit 16 makes the logo id -1, and bits 32 and 64 make the typefaces null, discarding the
        // passed arguments.
        this.logoResources = (mask & 16) != 0 ? -1 : logoResources;
        this.normalTypeFace = (mask & 32) != 0 ? null : normalTypeFace;
        this.boldTypeFace = (mask & 64) != 0 ? null : boldTypeFace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThemeConfig)) return false;
        ThemeConfig themeConfig = (ThemeConfig) obj;
        return this.primaryColor == themeConfig.primaryColor
                && this.secondaryColor == themeConfig.secondaryColor
                && Intrinsics.areEqual(this.neuralColor, themeConfig.neuralColor)
                && this.bgColor == themeConfig.bgColor
                && this.logoResources == themeConfig.logoResources
                && Intrinsics.areEqual(this.normalTypeFace, themeConfig.normalTypeFace)
                && Intrinsics.areEqual(this.boldTypeFace, themeConfig.boldTypeFace);
    }

    @Override
    public final int hashCode() {
        // Hashes primary, secondary, neutral and background in that order, multiplying the running
        // value by 31 before each next field is added.
        int hash = (Integer.hashCode(this.bgColor)
                + (this.neuralColor.hashCode()
                        + (Integer.hashCode(this.secondaryColor) + Integer.hashCode(this.primaryColor) * 31) * 31) * 31) * 31;
        int logoHash = (Integer.hashCode(this.logoResources) + hash) * 31;
        Typeface normalFace = this.normalTypeFace;
        // A null typeface adds 0, consistent with equals, where Intrinsics.areEqual treats two
        // nulls as equal.
        int normalHash = logoHash + (normalFace == null ? 0 : normalFace.hashCode());
        Typeface boldFace = this.boldTypeFace;
        return normalHash * 31 + (boldFace != null ? boldFace.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("ThemeConfig(primaryColor=");
        resultBuilder.append(this.primaryColor);
        resultBuilder.append(", secondaryColor=");
        resultBuilder.append(this.secondaryColor);
        resultBuilder.append(", neuralColor=");
        resultBuilder.append(this.neuralColor);
        resultBuilder.append(", bgColor=");
        resultBuilder.append(this.bgColor);
        resultBuilder.append(", logoResources=");
        resultBuilder.append(this.logoResources);
        resultBuilder.append(", normalTypeFace=");
        resultBuilder.append(this.normalTypeFace);
        resultBuilder.append(", boldTypeFace=");
        resultBuilder.append(this.boldTypeFace);
        resultBuilder.append(')');
        return resultBuilder.toString();
    }
}
