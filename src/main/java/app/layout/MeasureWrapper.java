/*
 * Measures layout content as a QueueItem. Each measure call first copies the layout direction,
 * density and font scale into the scope's shared LayoutState. It then either delegates to the
 * scope's measureFunction, or runs the layoutState block itself and wraps the resulting Placeable
 * together with the scope and a measure count.
 */
package app.layout;

import androidx.compose.ui.node.LayoutNode;

import app.invoke.Alias;
import app.measure.QueueItem;
import app.unit.Constraints;
import app.unit.LayoutDirection;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeasureWrapper extends QueueItem {
    public final MeasureWrapperScope measureWrapperScope;
    public final Alias layoutState;

    public MeasureWrapper(MeasureWrapperScope measureWrapperScope, Alias layoutState, String message) {
        this.measureWrapperScope = measureWrapperScope;
        this.layoutState = layoutState;

        super(message);
    }

    @Override
    public final Placeable measure(MeasureScope measureScope, List measurables, long constraintsValue) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        Intrinsics.checkNotNullParameter(measurables, "measurables");
        MeasureWrapperScope scope = measureWrapperScope;
        LayoutState state = scope.state;
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        state.getClass();
        Intrinsics.checkNotNullParameter(layoutDirection, "<set-?>");
        // Written before any measuring, so whichever path runs below sees the current direction,
        // density and font scale.
        state.layoutDirection = layoutDirection;


        float density = measureScope.getDensity();
        LayoutState state1 = scope.state;
        state1.density = density;
        state1.fontScale = measureScope.getFontScale();
        LayoutNode node = scope.node;
        int direction = node.layoutDelegate.layoutDirection;
        boolean flag = false;
        // Delegation happens only when the delegate direction is 1 or 3 and the node has an owner;
        // every other case takes the local path.
        if ((direction == 1 || direction == 3) && node.owner != null) {
            flag = true;
        }
        var theMeasureScope = scope.innerScope;

        // Either hand off to the scope's own measure function or run the block and wrap its result
        if (flag) {
            return (Placeable) this.measureWrapperScope.measureFunction.invoke((Object) theMeasureScope, (Object) new Constraints(constraintsValue));
        } else {
            // Reset before the block runs, so the count read afterwards covers only this call.
            this.measureWrapperScope.measureCount = 0;
            theMeasureScope.getClass();

            final Placeable placeable = (Placeable) this.layoutState.invoke(state1, new Constraints(constraintsValue));
            int count = this.measureWrapperScope.measureCount;
            placeable.place();
            placeable.measureAgain();
            theMeasureScope.getClass();
            // The result stores the count captured before place and measureAgain ran, not a later
            // value.
            return new MeasureWrapperResult(placeable, this.measureWrapperScope, count);
        }
    }
}
