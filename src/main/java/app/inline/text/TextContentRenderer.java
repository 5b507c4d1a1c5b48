/*
 * Provides a two-argument callback that holds every parameter of a text render. When invoked with
 * a FontScope, it forwards all of them to BasicTextContent.render. The only value it derives
 * itself is the flags argument built from maxWidth.
 */
package app.inline.text;

import app.analytics.BasicTextContent;

import app.codec.FontScope;

import app.invoke.Alias;
import app.invoke.Unary;

import app.state2.HeaderMap;
import app.state2.TextAttributes;

import app.ui.HttpTransport;

import base.FontState;

import functions.FunctionBase;

import java.util.Map;

import modifier.NodeModifier;

import PackageHelper.FRAME_SIZE_SHIFTS;

public final class TextContentRenderer extends FunctionBase implements Alias {
public final HeaderMap text;
public final NodeModifier style;
public final TextAttributes spanStyle;
public final Unary content;
public final int maxLines;
public final boolean softWrap;
public final int density;
public final int overflow;

public final Map features;
public final HttpTransport measureCache;

/**
 * These two values become the last two arguments to render, and maxWidth passes through the bit
 * adjustment in invoke first.
 */
public final int maxWidth;
public final int maxHeight;
public TextContentRenderer(HeaderMap text, NodeModifier style, TextAttributes spanStyle, Unary content, int maxLines, boolean softWrap, int density, int overflow, Map features, HttpTransport measureCache, int maxWidth, int maxHeight) {
        super(2);
        this.text = text;
        this.style = style;
        this.spanStyle = spanStyle;
        this.content = content;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.density = density;
        this.overflow = overflow;
        this.features = features;
        this.measureCache = measureCache;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
    @Override
public final Object invoke(Object obj, Object obj1) {
        ((Number) obj1).intValue();
        // The lowest bit is forced on before adjustFlags, so a maxWidth of 6 becomes 7 while 7
        // stays 7.
        int b = FRAME_SIZE_SHIFTS.adjustFlags(maxWidth | 1);
        // The first argument must be a FontScope, and maxHeight is passed through unchanged.
        BasicTextContent.render(text, style, spanStyle, content, maxLines, softWrap, density, overflow, features, measureCache, (FontScope) obj, b, maxHeight);
        return FontState.INSTANCE;
    }
}
