/*
 * Iterable view over a character range of an input, with start and end bounds and an alias, whose
 * iteration is handed to a SplitIterator built from this object.
 */
package app.jose.core;

import java.util.Iterator;

import lpt5.n1_2;

import app.invoke.Alias;

public final class CharSequenceSplitter implements iteration.ItemSequence {
    public final int start;
    public final int end;
    
    public final CharSequence input;
    public final Alias alias;

    public CharSequenceSplitter(CharSequence input, int start, int end, SplitAlias alias) {
        n1_2.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIIllIlIlIlIlI(input, "input");
        this.input = input;
        this.start = start;
        this.end = end;
        this.alias = alias;
    }

    @Override
    public final Iterator iterator() {
        // A new iterator is built on every call, and it reads this object's final fields.
        return new SplitIterator(this);
    }
}
