/*
 * Drag-helper callback for a side sheet that moves only horizontally, clamped between the helper's
 * minimum X and a limit held by the behavior. While the sheet moves, it shifts a sibling view's
 * right margin to track the sheet's left edge. On release it picks target state 3 or 5 from
 * velocity and position, then asks the behavior to settle there. All state it reads lives in the
 * shared SideSheetBehavior.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

import app.analytics.ListenerQueue;
import app.analytics.StateHolderUtils;

import app.metrics.Analytics;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

/**
 * @noinspection NullableProblems
 */
public final class DragCallback extends StateHolderUtils {
  public final SideSheetBehavior sideSheetBehavior;

  public DragCallback(SideSheetBehavior sideSheetBehavior) {
    this.sideSheetBehavior = sideSheetBehavior;
  }

  @Override
  public final boolean canCaptureView(View child, int pointerId) {
    // Capture is refused while the behavior's state field is 1. Otherwise only the exact view held
    // by the behavior's reference, compared by identity, may be dragged.
    return sideSheetBehavior.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl != 1
        && sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlI != null
        && sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlI.get() == child;
  }

  @Override
  public final int clampViewPositionHorizontal(View child, int left) {
    return Analytics.constrain(left,
        sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl_2.getMinX(),
        sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI);
  }

  @Override
  public final int clampViewPositionVertical(View child, int top) {
    // Returning the current top keeps the view pinned vertically.
    return child.getTop();
  }

  @Override
  public final int getViewVerticalDragRange(View child) {
    // Zero tells the helper there is no vertical drag range.
    return 0;
  }

  @Override
  public final int getViewHorizontalDragRange(View child) {
    // This is the same limit used as the upper clamp bound for the horizontal position.
    return sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI;
  }

  @Override
  public final void onViewPositionChanged(View changedView, int left, int top) {
    // The sibling is held through a Reference. A null reference or a cleared referent skips the
    // margin update.
    Reference siblingRef = sideSheetBehavior.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI;
    View view;
    if (siblingRef != null) {
      view = (View) siblingRef.get();
    } else {
      view = null;
    }
    if (view != null) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
      if (marginLayoutParams != null) {
        ListenerQueue dragHelper = sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl_2;
        int sheetLeft = changedView.getLeft();
        changedView.getRight();
        int maxMargin = ((SideSheetBehavior) dragHelper.owner).IlIlIlIlIlIlIlIlIlIIIIIlIlIlIlIlIIIlIlIlIlIlI;
        // Shift the sibling so it follows the sheet's left edge
        if (sheetLeft <= maxMargin) {
          // Example: limit 300 and sheet left 100 give a margin of 200. If left exceeds the limit,
          // the margin keeps its previous value.
          marginLayoutParams.rightMargin = maxMargin - sheetLeft;
        }
        view.setLayoutParams(marginLayoutParams);
      }
    }
    Set callbacks = sideSheetBehavior.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIl;
    // Callbacks are only visited when the set is non-empty.
    if (!callbacks.isEmpty()) {
      ListenerQueue dragHelper = sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl_2;
      dragHelper.getMaxX();
      dragHelper.getMinX();
      Iterator iterator = callbacks.iterator();
      if (iterator.hasNext()) {
        IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(iterator.next());
        throw null;
      }
    }
  }

  @Override
  public final void onViewReleased(View releasedChild, float xvel, float yvel) {
    ListenerQueue dragHelper = sideSheetBehavior.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl_2;
    int targetState;
    // Choose the state to settle into from the release velocity and position
    if (xvel < 0) {
      // Any leftward velocity settles into state 3.
      targetState = 3;
    } else {
      float currentRight = releasedChild.getRight();
      // Example: factor 0.1, xvel 200 and right 400 give 420, which is above 0.5. The sheet then
      // goes to state 3, unless horizontal velocity dominates while yvel exceeds 500, or its left
      // edge is past half of maxX minus minX.
      float calculatedRightMargin = Math.abs(
          ((SideSheetBehavior) dragHelper.owner).IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl * xvel + currentRight);
      if (calculatedRightMargin > 0.5F) {
        if (!(Math.abs(xvel) > Math.abs(yvel) && yvel > 500)
            && !(releasedChild.getLeft() > (dragHelper.getMaxX() - dragHelper.getMinX()) / 2)) {
          targetState = 3;
        } else {
          targetState = 5;
        }
      } else if (xvel == 0.0F || !(Math.abs(xvel) > Math.abs(yvel))) {
        // The release point decides the state here. Example: with minX 0 and maxX 600, left 200 is
        // nearer minX and gives state 3, while left 400 gives state 5. A tie gives state 5 because
        // the comparison is strict.
        int currentLeft = releasedChild.getLeft();
        if (Math.abs(currentLeft - dragHelper.getMinX())
            < Math.abs(currentLeft - dragHelper.getMaxX())) {
          targetState = 3;
        } else {
          targetState = 5;
        }
      } else {
        targetState = 5;
      }
    }
    sideSheetBehavior.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl(releasedChild, targetState, true);
  }

  @Override
  public final void onStateChanged(int state) {
    // Only state 1 is acted on, and only when the behavior's boolean flag is set.
    if (state == 1) {
      if (sideSheetBehavior.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIl) {
        sideSheetBehavior.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(1);
      }
    }
  }
}
