/*
 * Wraps one hosted view holder and its layout node in a one-argument callback whose behaviour is
 * picked by branch: attach to the owner, refresh layout from a layout scope or from new
 * coordinates, or draw behind. Every call reads the same holder and node fields and returns the
 * shared FontState.scope value, so only the side effects on the holder and owner matter to
 * callers.
 */
package app.viewinterop;

import draw.DrawScope;

import filter.CanvasDefaults;
import filter.DrawCanvas;
import filter.HolderView;

import compat.ResourceTypeAlt;

import placement.Logger;

import android.graphics.Canvas;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.AndroidComposeView$addAndroidView$1;

import base.FontState;

import layout.LayoutCoordinates;
import layout.LayoutScope;

import owner.ComposeOwner;

import intrinsics.Intrinsics;

import app.invoke.Unary;

import function.FunctionBase;

/**
 * Callbacks that attach, lay out and draw a hosted view for its layout node.
 */
public final class ViewAttachCallback extends FunctionBase
        implements Unary {
    // 0 attaches, 1 lays out in placement, 2 draws, anything else lays out on position change
    public final int branch;
    public final LayoutNode layoutNode;
    public final CacheStore holder;

    /**
     * Branch is stored as given; any value other than 0, 1 or 2 selects the coordinates path in
     * invoke.
     */
    public ViewAttachCallback(CacheStore holder, LayoutNode layoutNode, int branch) {
        super(1);
        this.branch = branch;
        this.holder = holder;
        this.layoutNode = layoutNode;
    }

    /**
     * Always builds the draw callback; the factory is stored as the holder, so it is the view
     * drawn onto the node's canvas.
     */
    public ViewAttachCallback(LayoutNode layoutNode, ViewFactory factory) {
        super(1);
        this.branch = 2;
        this.holder = factory;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(Object o) {
        FontState state = FontState.scope;
        int selected = branch;
        AndroidComposeView view = null;
        LayoutNode node = this.layoutNode;
        CacheStore holder1 = this.holder;
        // The argument must match the branch (a ComposeOwner for 0, a LayoutScope for 1, a
        // DrawScope for 2, LayoutCoordinates otherwise), or the cast throws ClassCastException.
        switch (selected) {
            case 0 -> {
                ComposeOwner owner = (ComposeOwner) o;
                Intrinsics.checkNotNullParameter(owner, "owner");
                // Only an AndroidComposeView owner gets the holder registered; for any other owner
                // view stays null and registration is skipped.
                if (owner instanceof AndroidComposeView) {
                    view = (AndroidComposeView) owner;
                }
                if (view != null) {
                    Intrinsics.checkNotNullParameter(holder1, "view");
                    Intrinsics.checkNotNullParameter(node, "layoutNode");
                    // The holder-to-node map is filled before addView and the node-to-holder map
                    // after it, so both lookups exist once attach returns.
                    view.getAndroidViewsHandler$ui_release().getHolderToLayoutNode().put(holder1, node);
                    view.getAndroidViewsHandler$ui_release().addView(holder1);
                    view.getAndroidViewsHandler$ui_release().getLayoutNodeToHolder().put(node, holder1);
                    ResourceTypeAlt.setImportantForAccessibility(holder1, 1);
                    ResourceTypeAlt.setAccessibilityDelegate(holder1, new AndroidComposeView$addAndroidView$1(node, view, view));
                }
                // Put the wrapped view back into the holder if it was taken out
                if (holder1.getView().getParent() != holder1) {
                    // This re-adding runs even when the owner is not an AndroidComposeView.
                    holder1.addView(holder1.getView());
                }
            }
            case 1 -> {
                Intrinsics.checkNotNullParameter((LayoutScope) o, "$this$layout");
                Logger.attach(holder1, node);
            }
            case 2 -> {
                DrawScope drawScope = (DrawScope) o;
                Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
                DrawCanvas drawCanvas = drawScope.getDrawContext()
                        .getCanvas();
                // The owner is read from the node at draw time rather than passed in, so a node
                // without an AndroidComposeView owner draws nothing.
                ComposeOwner owner = node.owner;
                if (owner instanceof AndroidComposeView) {
                    view = (AndroidComposeView) owner;
                }
                if (view != null) {
                    Canvas canvas = CanvasDefaults.canvas;
                    Intrinsics.checkNotNullParameter(drawCanvas, "<this>");
                    // The draw canvas must be a HolderView; its platform Canvas is what the holder
                    // draws into.
                    Canvas canvas1 = ((HolderView) drawCanvas).canvas;
                    Intrinsics.checkNotNullParameter(holder1, "view");
                    Intrinsics.checkNotNullParameter(canvas1, "canvas");
                    view.getAndroidViewsHandler$ui_release().getClass();
                    holder1.draw(canvas1);
                }
            }
            default -> {
                Intrinsics.checkNotNullParameter((LayoutCoordinates) o,
                        "it");
                Logger.attach(holder1, node);
            }
        }
        return state;
    }
}
