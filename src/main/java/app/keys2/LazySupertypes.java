/*
 * Supplies a class's supertypes on demand through the no-argument invoke, which always defers to
 * computeSupertypes. The kind fixed at construction picks the source: kind 0 asks the class
 * descriptor to look up supertypes against the built-in any type and source, while any other kind
 * reads them from the type constructor reached through the descriptor reference.
 */
package app.keys2;

import java.util.Collection;

import builtins.Builtins;
import builtins.ModuleDescriptor;
import builtins.SimpleType;
import app.invoke.Nullary;
import intrinsics.Intrinsics;
import lambdas.FunctionBase;
import origins.Origin;
import resolve.ResolveConstructorDelegateUseCase;
import types.TypeConstructor;
import types.TypeConstructorBase;

public final class LazySupertypes extends FunctionBase implements Nullary {
    // Selects which supertype computation this instance performs.
    public final int kind;
    public final ClassDescriptor classDescriptor;

    public LazySupertypes(ClassDescriptor classDescriptor, int i) {
        super(0);
        this.kind = i;
        this.classDescriptor = classDescriptor;
    }

    public final Collection computeSupertypes() {
        int i = this.kind;
        ClassDescriptor classDescriptor = this.classDescriptor;
        switch (i) {
            // Kind 0 is the only value taking the built-in lookup path.
            case 0:
                SimpleType anyType = SimpleType.ANY_TYPE;
                Builtins.INSTANCE.getClass();
                ModuleDescriptor anySource = ModuleDescriptor.ANY_SOURCE;
                Origin origin = Origin.FROM_BUILTINS;
                return classDescriptor.lookupSupertypes(anyType, anySource);
            // Every nonzero kind lands here; the owner must be non-null and a
            // ResolveConstructorDelegateUseCase, or the cast or getClass call throws.
            default:
                ((ResolveConstructorDelegateUseCase) classDescriptor.owner).getClass();
                DescriptorRef classDescriptor2 = classDescriptor.descriptorRef;
                Intrinsics.checkNotNullParameter(classDescriptor2, "classDescriptor");
                // The descriptor must be both a TypeConstructorBase and a TypeConstructor,
                // otherwise a ClassCastException follows.
                TypeConstructor descriptor = (TypeConstructor) (TypeConstructorBase) classDescriptor2.getDescriptor();
                Collection collection = descriptor.getSupertypes();
                // A null supertype collection fails here rather than reaching the caller.
                Intrinsics.checkNotNullExpressionValue(collection, "classDescriptor.typeConstructor.supertypes");
                return collection;
        }
    }

    @Override // app.invoke.Nullary
    public final Object invoke() {
        // Both branches call the same method, so the real choice on kind happens inside
        // computeSupertypes.
        switch (this.kind) {
            case 0:
                return computeSupertypes();
            default:
                return computeSupertypes();
        }
    }
}
