/*
 * Walks a source read-only with one shared cursor, position, which hasNext compares against the
 * source's size and next advances after each read; both methods dispatch on kind, fixed at
 * construction.
 */
package app.iterator

import app.collection.IndexedList
import app.json2.ObjectArrayHolder
import java.util.NoSuchElementException

/**
 * Read-only iterator over one of several indexed sources; [kind] selects how [items] is read
 * (0: [IndexedSource], 1: [ObjectArrayHolder], 2: [IndexedList], otherwise a plain array).
 */
open class ReadOnlyIterator : Iterator<Any?> {
    @JvmField
    val items: Any
    @JvmField
    var position: Int = 0
    @JvmField
    val kind: Int

    constructor(items: Any, kind: Int) {
        this.kind = kind
        this.items = items
    }

    /**
     * Kind 3 falls to the else branches, which read items as a plain array.
     */
    constructor(items: Array<Any?>) {
        kind = 3
        this.items = items
    }

    final override fun hasNext(): Boolean = when (kind) {
        0 -> (items as IndexedSource).itemCount() > position
        1 -> (items as ObjectArrayHolder).size > position
        2 -> (items as IndexedList).itemCount() > position
        else -> (items as Array<*>).size > position
    }

    /**
     * Only kinds 2 and 3 check for exhaustion; kind 3 undoes the increment before throwing, so a
     * failed call leaves position unchanged, e.g. still 4 on a four-element array.
     */
    final override fun next(): Any? = when (kind) {
        0 -> (items as IndexedSource).get(position++)
        1 -> (items as ObjectArrayHolder).values[position++] as Any
        2 -> when (hasNext()) {
            true -> (items as IndexedList)[position++]
            false -> throw NoSuchElementException()
        }
        else -> try { (items as Array<*>)[position++] } catch (e: ArrayIndexOutOfBoundsException) { position--; throw NoSuchElementException(e.message) }
    }
}
