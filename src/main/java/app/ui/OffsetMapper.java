/*
 * Maps one argument to a layout value, with step choosing the branch: step 0 turns the scope
 * owner's current offset into an Offset, and any other step returns the bar height in pixels.
 */
package app.ui;

import app.analytics.Durations;
import app.base.FunctionBase;
import app.invoke.Unary;
import app.log.Logger;
import app.text.Density;
import app.text.Offset;
import app.util.Intrinsics;

public final class OffsetMapper extends FunctionBase implements Unary {
    public final int step;
    public final ClosureScope viewModel;

    public OffsetMapper(ClosureScope closureScope, int i) {
        super(1);
        this.step = i;
        this.viewModel = closureScope;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj3;
        switch (this.step) {
            case 0:
                Density offset = (Density) obj;
                Intrinsics.checkNotNullParameter(offset, "$this$offset");
                // The owner's offset is converted to milliseconds and raised to at least 0 before
                // it is wrapped.
                obj3 = new Offset(Logger.clampMin(Durations.toMillis(this.viewModel.owner.currentOffset()), 0));
                return obj3;
            default:
                ((Number) obj).floatValue();
                // The float argument above is read only for its cast, so a non-Number throws; the
                // result depends solely on the scope's density.
                obj3 = ClosureScope.densityOf(this.viewModel).toPx(Defaults.BAR_HEIGHT);
                return obj3;
        }
    }
}
