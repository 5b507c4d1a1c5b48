/*
 * A group node in a drawable tree that holds child Sender nodes, a transform built from
 * translation, pivot, rotation and scale, and an optional layer built from a path list. draw
 * rebuilds the cached matrix and layer only when their dirty flags are set, then applies both
 * around drawing each child in list order. setOwner passes ownership down the tree, and
 * removeChildren detaches children before invalidating.
 */
package app.ui.scene;

import app.filter.Layer;
import app.invoke.Nullary;

import draw.DrawContext;
import draw.DrawNode;
import draw.DrawScope;

import java.util.ArrayList;
import java.util.List;

import matrix.Matrix;

import vector.PathDefaults;

public final class SenderGroup extends Sender {
    /**
     * Child nodes in draw order; each one is cast to Sender when it is drawn, given an owner or
     * printed.
     */
    public final ArrayList children;
    public Layer layer;
    public boolean layerDirty;
    public List layerList;
    public float[] matrix;
    public boolean matrixDirty;
    public String name;
    public Nullary owner;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;

    /**
     * Both dirty flags start true, so the first draw builds the matrix and the layer.
     */
    public SenderGroup() {
        ArrayList arrayList = new ArrayList();
        int id = SendReportTask.layoutDirection;
        this.children = arrayList;
        this.layerList = PathDefaults.EMPTY_PATH;
        this.layerDirty = true;
        this.name = "";
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.matrixDirty = true;
    }

    @Override
    public final void draw(DrawScope drawScope) {
        // The matrix array is allocated once and reset on later rebuilds, so a property change
        // must set matrixDirty before draw will use it.
        if (this.matrixDirty) {
            float[] fArr = this.matrix;
            if (fArr == null) {
                fArr = Matrix.newFloatArray();
                this.matrix = fArr;
            } else {
                Matrix.reset(fArr);
            }
            // Translating by translation plus pivot first and by minus pivot last makes rotation
            // and scale act about the pivot point.
            Matrix.translate(fArr, this.translationX + this.pivotX, this.translationY + this.pivotY);
            // Rotate the x and y columns by the rotation angle in degrees
            double d = (((double) this.rotation) * 3.141592653589793d) / 180.0d;
            float cos = (float) Math.cos(d);
            float sin = (float) Math.sin(d);
            // For 90 degrees cos is 0 and sin is 1, so fArr[0] takes the old fArr[4] and fArr[4]
            // takes the negated old fArr[0].
            float f = fArr[0];
            float f2 = fArr[4];
            float f3 = (sin * f2) + (cos * f);
            float f4 = (f2 * cos) + (f * (-sin));
            float f5 = fArr[1];
            float f6 = fArr[5];
            float f7 = (sin * f6) + (cos * f5);
            float f8 = (f6 * cos) + (f5 * (-sin));
            float f9 = fArr[2];
            float f10 = fArr[6];
            float f11 = (sin * f10) + (cos * f9);
            float f12 = (f10 * cos) + (f9 * (-sin));
            float f13 = fArr[3];
            float f14 = fArr[7];
            float f15 = (f14 * cos) + (f13 * (-sin));
            fArr[0] = f3;
            fArr[1] = f7;
            fArr[2] = f11;
            fArr[3] = (sin * f14) + (cos * f13);
            fArr[4] = f4;
            fArr[5] = f8;
            fArr[6] = f12;
            fArr[7] = f15;
            float f16 = this.scaleX;
            float f17 = this.scaleY;
            // The rotated first four entries are multiplied by scaleX and the next four by scaleY;
            // entries 8 to 11 are multiplied by 1 and stay unchanged.
            fArr[0] = f3 * f16;
            fArr[1] = f7 * f16;
            fArr[2] = f11 * f16;
            fArr[3] = ((sin * f14) + (cos * f13)) * f16;
            fArr[4] = f4 * f17;
            fArr[5] = f8 * f17;
            fArr[6] = f12 * f17;
            fArr[7] = f15 * f17;
            fArr[8] = fArr[8] * 1.0f;
            fArr[9] = fArr[9] * 1.0f;
            fArr[10] = fArr[10] * 1.0f;
            fArr[11] = fArr[11] * 1.0f;
            Matrix.translate(fArr, -this.pivotX, -this.pivotY);
            this.matrixDirty = false;
        }
        // The layer is created on first need and then reused; an empty layer list attaches nothing
        // but still clears the flag.
        if (this.layerDirty) {
            if (!this.layerList.isEmpty()) {
                Layer layer2 = this.layer;
                if (layer2 == null) {
                    layer2 = androidx.compose.ui.graphics.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl();
                    this.layer = layer2;
                }
                app.ui.scope.PathNodes.attach(this.layerList, layer2);
            }
            this.layerDirty = false;
        }
        // The id is read before the children draw and restored afterwards, and save and restore
        // are paired so this group's transform and layer do not carry over to siblings.
        DrawContext drawContext = drawScope.getDrawContext();
        long j = drawContext.getId();
        drawContext.getNode().save();
        float[] fArr2 = this.matrix;
        DrawNode node = drawContext.drawNode;
        if (fArr2 != null) {
            node.context.getNode().setTransform(fArr2);
        }
        Layer layer3 = this.layer;
        if (!this.layerList.isEmpty() && layer3 != null) {
            node.context.getNode().attachLayer(layer3, 1);
        }
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((Sender) arrayList.get(i)).draw(drawScope);
        }
        drawContext.getNode().restore();
        drawContext.restoreId(j);
    }

    /**
     * Removes up to i2 children by removing at index i repeatedly, so [a,b,c,d] with (1,2) removes
     * b then c; indices past the end are skipped, each removed child's owner is cleared, and
     * invalidate runs once even if nothing was removed.
     */
    public final void removeChildren(int i, int i2) {
        for (int i3 = 0; i3 < i2; i3++) {
            ArrayList arrayList = this.children;
            if (i < arrayList.size()) {
                Sender sender = (Sender) arrayList.get(i);
                sender.setOwner((Nullary) null);
                arrayList.remove(i);
            }
        }
        invalidate();
    }

    /**
     * Passes the same owner to every child, which recurses through nested groups.
     */
    @Override
    public final void setOwner(Nullary imageButton) {
        this.owner = imageButton;
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((Sender) arrayList.get(i)).setOwner(imageButton);
        }
    }

    @Override
    public final Nullary getOwner() {
        return this.owner;
    }

    /**
     * The header has no trailing newline; each child follows on a tab-prefixed line ending in a
     * newline.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String str = this.name;
        sb.append("VGroup: " + str);
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Sender sender = (Sender) arrayList.get(i);
            sb.append("\t");
            sb.append(sender.toString());
            sb.append("\n");
        }
        String sb2 = sb.toString();
        return sb2;
    }
}
