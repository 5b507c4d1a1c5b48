/*
 * Keeps header entries in one flat list, with each name at an even index followed by its value,
 * and build hands that list to HeaderFields as an array. The class lookups instead treat every
 * entry as an AppInfo.
 */
package net.jalvovia.headers

import androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl
import http.HeaderFields
import model.AppInfo
import text.StringUtil
import validation.ABSConfig
import java.util.ArrayList

/** Holds header names and values as alternating list entries; entries can also be searched by class. */
class Headers {

    constructor() {
        namesAndValues = ArrayList(20)
    }

    /** Mode 1 copies [items]; any other mode keeps one null entry per item. */
    constructor(mode: Int, items: List<*>) {
        if (mode != 1) {
            namesAndValues = ArrayList()
            for (item in items) {
                IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(item)
                namesAndValues.add(null)
            }
        } else {
            // Mode 1 stores a copy, so later changes to items do not reach this list.
            namesAndValues = ArrayList(items)
        }
    }

    fun add(name: String, value: String) {
        ABSConfig.check(name)

        ABSConfig.check(value, name)

        addLenient(name, value)
    }

    @JvmField
    val namesAndValues: ArrayList<Any?>

    /**
     * Returns the first entry whose class is exactly c, so subclasses do not match.
     */
    fun findByClass(c: Class<*>): AppInfo? {
        for (element in namesAndValues) {
            val item = element as AppInfo
            if (item.javaClass == c) {
                return item
            }
        }
        return null
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            if (StringUtil.textEquals(name, namesAndValues[i] as String?)) {
                namesAndValues.removeAt(i) // Remove the "some name" field name.
                namesAndValues.removeAt(i) // Remove the "some value" value.

                // Undoes the step below so the pair shifted into index i is checked next; for
                // example, [a,1,a,2] with name a removes both pairs.
                i -= 2
            }
            i += 2
        }
    }

    fun hasInstanceOf(c: Class<*>): Boolean {
        for (element in namesAndValues) {
            val item = element as AppInfo
            // Matches c or any subtype of it.
            if (c.isAssignableFrom(item.javaClass)) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): HeaderFields {
        return HeaderFields((namesAndValues as List<String>).toTypedArray())
    }

    fun addLenient(name: String, value: String) {
        namesAndValues.add(name)
        // Unlike add, runs no checks before storing the normalized value.
        namesAndValues.add(StringUtil.normalized(value).toString())
    }
}
