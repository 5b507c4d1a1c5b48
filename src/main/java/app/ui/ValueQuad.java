/*
 * Holds four long values that cannot be reassigned, compares them field by field, and derives a
 * hash from all four.
 */
package app.ui;

import app.filter.Longs;

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl;

public final class ValueQuad {

  public final long first;
  public final long second;
  public final long third;
  public final long fourth;

  public ValueQuad(long first, long second, long third, long fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The class must match exactly, so null or any other type gives false.
    if (o == null || ValueQuad.class != o.getClass()) {
      return false;
    }
    ValueQuad other = (ValueQuad) o;
    // Each field must pass Longs.equal, checked in declaration order, and the first mismatch ends
    // the check.
    return Longs.equal(this.first, other.first)
        && Longs.equal(this.second, other.second)
        && Longs.equal(this.third, other.third)
        && Longs.equal(this.fourth, other.fourth);
  }

  @Override
  public final int hashCode() {
    int result = Longs.SEED;
    // The hash starts from the hash of first times 31. Second and third are each passed to the
    // helper with the running result and 31, and the hash of fourth is added last.
    result = Long.hashCode(this.first) * 31;
    result = IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl(this.second, result, 31);
    result = IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIl(this.third, result, 31);
    return Long.hashCode(this.fourth) + result;
  }
}
