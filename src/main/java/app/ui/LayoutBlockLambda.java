package app.ui;

import kotlin.Unit;

import androidx.compose.ui.layout.Placeable;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.invoke.Unary;

import kotlin.jvm.internal.Lambda;

// Label 0 places a child at x 0, centered by its size within the given extent;
// any other label inserts a collection into a list at the given index.
public final class LayoutBlockLambda extends Lambda implements Unary {
	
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
				Placeable.PlacementScope layout = (Placeable.PlacementScope) arg;
				Intrinsics.checkNotNullParameter(layout, "$this$layout");
				Placeable child = (Placeable) payload;
				// The y offset is half the leftover extent, rounded toward zero: an extent of 101
				// and a width of 40 give 30. A child wider than the extent gets a negative offset.
				layout.placeRelative(child, 0, (offset - child.getWidth()) / 2, 0f);
				return Unit.INSTANCE;
			default:
				List list = (List) arg;
				Intrinsics.checkNotNullParameter(list, "it");
				// offset must lie in 0..size of the list, otherwise addAll throws
				// IndexOutOfBoundsException.
				return list.addAll(offset, (Collection)payload);
		}
    }
}
