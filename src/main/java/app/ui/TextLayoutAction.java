/*
 * Captures every argument of a text layout call so the layout can be run again later with the same
 * values. invoke is the two-argument entry point, receiving a Composer and an int. It forwards all
 * captured fields to TextLayoutHelper.layoutText, adding only the composer and recomputed change
 * flags, and always returns Unit.
 */
package app.ui;

import app.codec.Codec;
import app.codec.NamedTuple;
import app.core.Unit;
import app.flags.ChangedFlags;
import app.font.FontFamily;
import app.font.FontSettings;
import app.font.FontSource;
import app.function.FunctionBase;
import app.invoke.Invoker;
import app.invoke.Unary;
import app.runtime.Composer;
import app.state2.StyleSpec;
import app.text.TextStyle;

public final class TextLayoutAction extends FunctionBase implements Invoker {
    public final String $text;
    public final TextStyle $textStyle;
    public final long $tint;
    public final long $textSize;
    public final FontSettings $fontSettings;
    public final FontFamily $fontFamily;
    public final FontSource $fontSource;
    public final long $spacing;
    public final Codec $codec;
    public final NamedTuple $namedTuple;
    public final long $lineSize;
    public final int $maxLines;
    public final boolean $softWrap;
    public final int $overflow;
    public final Unary $callback;
    public final StyleSpec $styleSpec;
    /**
     * Change-flag words and a mask for the captured call; invoke adjusts the two flag words before
     * passing them on.
     */
    public final int $flags;
    public final int $flags1;
    public final int $mask;

    public TextLayoutAction(String text, TextStyle textStyle, long tint, long textSize, FontSettings fontSettings,
            FontFamily fontFamily, FontSource fontSource, long spacing, Codec codec, NamedTuple namedTuple,
            long lineSize, int maxLines, boolean softWrap, int overflow, Unary callback, StyleSpec styleSpec,
            int flags, int flags1, int mask) {
        this.$text = text;
        this.$textStyle = textStyle;
        this.$tint = tint;
        this.$textSize = textSize;
        this.$fontSettings = fontSettings;
        this.$fontFamily = fontFamily;
        this.$fontSource = fontSource;
        this.$spacing = spacing;
        this.$codec = codec;
        this.$namedTuple = namedTuple;
        this.$lineSize = lineSize;
        this.$maxLines = maxLines;
        this.$softWrap = softWrap;
        this.$overflow = overflow;
        this.$callback = callback;
        this.$styleSpec = styleSpec;
        this.$flags = flags;
        this.$flags1 = flags1;
        this.$mask = mask;
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }

    // Calls the text layout again with the captured arguments and updated change flags.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        var composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first flag word gets its lowest bit set before ChangedFlags.update, the second is
        // updated as captured, and the mask passes through unchanged. Argument order must match
        // layoutText's parameter list exactly, since several adjacent parameters share a type such
        // as long or int and a swap would still compile.
        TextLayoutHelper.layoutText(this.$text, this.$textStyle, this.$tint, this.$textSize, this.$fontSettings,
                this.$fontFamily, this.$fontSource, this.$spacing, this.$codec, this.$namedTuple, this.$lineSize,
                this.$maxLines, this.$softWrap, this.$overflow, this.$callback, this.$styleSpec, composer,
                ChangedFlags.update(this.$flags | 1), ChangedFlags.update(this.$flags1), this.$mask);
        return Unit.INSTANCE;
    }
}
