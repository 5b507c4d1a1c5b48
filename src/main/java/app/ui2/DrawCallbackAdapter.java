/*
 * Wraps a callback as a Compose draw modifier node. On each draw pass it runs the callback on the
 * draw scope, then draws the wrapped content over it.
 */
package app.ui2;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import androidx.compose.ui.node.DrawModifierNode;

import androidx.compose.ui.Modifier;

import app.invoke.Unary;

import kotlin.jvm.internal.Intrinsics;

public final class DrawCallbackAdapter extends Modifier.Node implements DrawModifierNode {
    /**
     * Public and non-final, so the drawing of an existing node can be swapped.
     */
    public Unary onDraw;

    public DrawCallbackAdapter(Unary callback) {
        Intrinsics.checkNotNullParameter(callback, "onDraw");
        this.onDraw = callback;
    }

    @Override // node.DrawNode
    public final void draw(ContentDrawScope receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        this.onDraw.invoke(receiver);
        // Draw the wrapped content after the custom drawing
        receiver.drawContent();
    }
}
