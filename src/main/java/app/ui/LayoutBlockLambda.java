package app.ui;

import app.result.FontState;

import app.layout.ResourceTypeAlt;
import app.layout.NetworkMonitor;

import java.util.Collection;
import java.util.List;

import app.check.Intrinsics;

import app.invoke.Unary;

import app.base.FunctionBase;

// Label 0 places a child at x 0, centered by its size within the given extent;
// any other label inserts a collection into a list at the given index.
public final class LayoutBlockLambda extends FunctionBase implements Unary {
	
	public final int label;
	public final int offset;
	public final Object payload;

	public LayoutBlockLambda(int offset, Object payload, int label) {
		super(1);
		this.label = label;
		this.offset = offset;
		this.payload = payload;
	}

    @Override
    public final Object invoke(Object arg) {
		int currentLabel = label;
        int offset = this.offset;
        Object payload = this.payload;

		switch (currentLabel) {
			case 0:
				ResourceTypeAlt layout = (ResourceTypeAlt) arg;
				Intrinsics.checkNotNullParameter(layout, "$this$layout");
				NetworkMonitor child = (NetworkMonitor) payload;
				// The y offset is half the leftover extent, rounded toward zero: an extent of 101
				// and a width of 40 give 30. A child wider than the extent gets a negative offset.
				ResourceTypeAlt.placeChild(layout, child, 0, (offset - child.width) / 2);
				return FontState.INSTANCE;
			default:
				List list = (List) arg;
				Intrinsics.checkNotNullParameter(list, "it");
				// offset must lie in 0..size of the list, otherwise addAll throws
				// IndexOutOfBoundsException.
				return list.addAll(offset, (Collection)payload);
		}
    }
}
