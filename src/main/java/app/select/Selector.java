/*
 * Extends kotlin-reflect's internal CallableMemberDescriptor with select, which takes two
 * KotlinTypes, a raw ArrayList and a raw Pair, returning a Selector.
 */
package app.select;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Selector extends CallableMemberDescriptor {
    Selector select(KotlinType relative, ArrayList findings, KotlinType base, Pair membership);
}
