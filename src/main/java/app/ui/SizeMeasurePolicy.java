/*
 * Measures a single child with the incoming constraints and reports a layout at least as large as
 * the minimum width and height packed into packedSize, converted to pixels. The child keeps its
 * own measured size and is handed to PlaceChildLambda along with the final width and height.
 */
package app.ui;

import app.codec2.Maps;
import app.geometry.Constraints;
import app.layout.Measurable;
import app.layout.MeasurePolicy;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.layout.Placeable;

public final class SizeMeasurePolicy implements MeasurePolicy {
    public final long packedSize;

    public SizeMeasurePolicy(long packedSize) {
        this.packedSize = packedSize;
    }

    @Override
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long constraints) {
        final Placeable p = measurable.measure(constraints);
        // Example: if the child measures 40 wide and the packed minimum width rounds to 48 px,
        // width is 48; a child 60 wide keeps 60.
        final var width = Math.max(p.width, measure.roundToPx(Constraints.minWidth(this.packedSize)));
        final var height = Math.max(p.height, measure.roundToPx(Constraints.minHeight(this.packedSize)));
        final var layoutOffset$iv = new PlaceChildLambda(width, p, height, 0);
        return measure.layout(width, height, Maps.EMPTY, layoutOffset$iv);
    }

    @Override
    public final boolean equals(Object other) {
        SizeMeasurePolicy m5_ = (other instanceof SizeMeasurePolicy) ? (SizeMeasurePolicy) other : null;
        if (m5_ == null) {
            return false;
        }
        int i = Constraints.empty_size;
        // Equality rests only on packedSize, which keeps it consistent with hashCode below.
        return this.packedSize == m5_.packedSize;
    }

    @Override
    public final int hashCode() {
        int i = Constraints.empty_size;
        return Long.hashCode(this.packedSize);
    }
}
