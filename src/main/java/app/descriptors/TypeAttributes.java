/*
 * Holds the settings used when mapping a Java type: how the type is used, its flexibility, raw and
 * annotation-parameter flags, visited type parameters and a default type. Usage, the visited set
 * and the default type also go to ErasureTypeAttributes. Instances never change after
 * construction; the static copy and withFlexibility build changed versions from an existing one,
 * with an int mask choosing which values to keep. Equality and hashing ignore the visited set.
 */
package app.descriptors;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class TypeAttributes extends ErasureTypeAttributes {
    public final TypeUsage howThisTypeIsUsed;

    public final JavaTypeFlexibility flexibility;

    public final boolean isRaw;

    public final boolean isForAnnotationParameter;

    public final Set visitedTypeParameters;

    public final SimpleType defaultType;

    public TypeAttributes(TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, SimpleType defaultType) {
        super(howThisTypeIsUsed, visitedTypeParameters, defaultType);
        // A null flexibility throws here, after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isRaw = isRaw;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }

    // Bits set in mask select the default value for the matching argument.
    public TypeAttributes(TypeUsage howThisTypeIsUsed, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, int mask) {
        // Usage passes through unchanged and defaultType is always null. With bit 2 clear,
        // flexibility becomes null and the main constructor rejects it. Bits 4, 8 and 16 replace
        // isRaw, isForAnnotationParameter and the visited set with false, false and null.
        this(howThisTypeIsUsed, (mask & 2) != 0 ? JavaTypeFlexibility.INFLEXIBLE : null, (mask & 4) != 0 ? false : isRaw, (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 16) != 0 ? null : visitedTypeParameters, null);
    }

    // Bits set in mask keep the value of the source attributes for the matching property.
    public static TypeAttributes copy(TypeAttributes attributes, JavaTypeFlexibility flexibility, boolean isRaw, Set visitedTypeParameters, SimpleType defaultType, int mask) {
        // With bit 1 clear, usage is null and the check below throws, so callers keep that bit
        // set.
        TypeUsage usage = (mask & 1) != 0 ? attributes.howThisTypeIsUsed : null;
        flexibility = (mask & 2) != 0 ? attributes.flexibility : flexibility;
        boolean raw = (mask & 4) != 0 ? attributes.isRaw : isRaw;
        // No parameter is given for this flag, so with bit 8 clear it is simply false.
        boolean forAnnotationParameter = (mask & 8) != 0 ? attributes.isForAnnotationParameter : false;
        Set visited = (mask & 16) != 0 ? attributes.visitedTypeParameters : visitedTypeParameters;
        defaultType = (mask & 32) != 0 ? attributes.defaultType : defaultType;
        attributes.getClass();
        Intrinsics.checkNotNullParameter(usage, "howThisTypeIsUsed");
        Intrinsics.checkNotNullParameter(flexibility, "flexibility");
        return new TypeAttributes(usage, flexibility, raw, forAnnotationParameter, visited, defaultType);
    }

    public final TypeAttributes withFlexibility(JavaTypeFlexibility flexibility) {
        // Mask 61 is 1+4+8+16+32, so every property except flexibility is kept from this instance
        // and the other arguments are ignored.
        return copy(this, flexibility, false, null, null, 61);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (!(other instanceof TypeAttributes)) {
            return false;
        } else {
            TypeAttributes attributes = (TypeAttributes) other;
            // defaultType is compared null-safely; the other four fields are compared with ==.
            if (Intrinsics.areEqual(attributes.defaultType, this.defaultType) && attributes.howThisTypeIsUsed == this.howThisTypeIsUsed && attributes.flexibility == this.flexibility && attributes.isRaw == this.isRaw && attributes.isForAnnotationParameter == this.isForAnnotationParameter) {
                result = true;
            }

            return result;
        }
    }

    @Override
    public final int hashCode() {
        SimpleType type = this.defaultType;
        int typeHash = type != null ? type.hashCode() : 0;
        // Each step works out to result*32 plus the next term, because result is added once more
        // after multiplying by 31. With a null defaultType the start is 0, so the first step
        // yields just the usage hash.
        int result = typeHash * 31 + this.howThisTypeIsUsed.hashCode() + typeHash;
        result = result * 31 + this.flexibility.hashCode() + result;
        result = result * 31 + (this.isRaw ? 1 : 0) + result;
        return result * 31 + (this.isForAnnotationParameter ? 1 : 0) + result;
    }

    @Override
    public final String toString() {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ')';
    }
}
