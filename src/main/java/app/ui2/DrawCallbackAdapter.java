package app.ui2;

import draw.DrawScope;

import node.ContentDrawer;
import node.DrawNode;

import core.ReportTask;

import app.invoke.Unary;

import internal.Intrinsics;

public final class DrawCallbackAdapter extends ReportTask implements DrawNode {
    public Unary onDraw;

    public DrawCallbackAdapter(Unary callback) {
        // A null callback is rejected here rather than failing later inside draw.
        Intrinsics.checkNotNullParameter(callback, "onDraw");
        this.onDraw = callback;
    }

    @Override // node.DrawNode
    public final void draw(DrawScope receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // Runs before drawContent, so anything the callback paints ends up underneath the wrapped
        // content.
        this.onDraw.invoke(receiver);
        // Draw the wrapped content after the custom drawing
        ((ContentDrawer) receiver).drawContent();
    }
}
