/*
 * Parcelable snapshot of a side sheet behavior's state integer, stored on top of the base saved
 * state. One constructor copies the integer from a live behavior. The other reads it back from a
 * parcel after the superclass reads its part.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.k1_2;

import app.state.BaseSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Saved state of a {@link SideSheetBehavior}. */
public final class SavedState extends BaseSavedState {
  public static final Parcelable.Creator<SavedState> CREATOR =
          new k1_2(10);

  public final int state;

  public SavedState(Parcel source, ClassLoader loader) {
    super(source, loader);

    this.state = source.readInt();
  }

  public SavedState(AbsSavedState superState, SideSheetBehavior<?> behavior) {
    super(superState);

    this.state = behavior.IlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIlIlIl;
  }

  @Override
  public final void writeToParcel(Parcel destination, int flags) {
    // Order matters: the super state goes first, then the int, matching the parcel constructor's
    // reads.
    destination.writeParcelable(super.superState, flags);
    destination.writeInt(this.state);
  }
}
