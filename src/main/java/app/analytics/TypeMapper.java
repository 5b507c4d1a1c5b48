/*
 * Gathers static helpers that build member keys from names and descriptors, wrap reflection types,
 * read a stored version from a stream, and build class scopes and requirement tables. An instance
 * carries a single int kind that chooses its behaviour. valueForNumber uses the kind to pick which
 * enum a number is looked up in. createNode yields a wrapped node source, and resolve throws an
 * IllegalStateException whatever the kind. Member keys take three string forms: plain
 * concatenation, name#desc, and key@index. Read failures leave through a generic cast, so checked
 * exceptions pass out undeclared.
 */
package app.analytics;

import checks.NullChecks;

import collections.CollectionSizes;
import collections.IntLists;

import errors.UnmatchedBranchException;

import functions.ScopeFactory;

import holders.ResolutionHolder;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;

import jvmsignature.SignatureIndices;

import members.MemberKey;

import metadata.ClassKindProto;
import metadata.InvocationKindProto;
import metadata.MemberKindProto;
import metadata.QualifiedNameKindProto;
import metadata.RequirementTableProto;
import metadata.VarianceProto;
import metadata.VersionKindProto;

import numbering.NumberedValue;
import numbering.NumberedValueMap;

import ranges.ClosedIntRange;
import ranges.IntSequence;
import ranges.IntSequenceIterator;

import refinement.TypeRefiner;

import reflection.ReflectArrayType;
import reflection.ReflectClassifierType;
import reflection.ReflectPrimitiveType;
import reflection.ReflectType;
import reflection.ReflectWildcardType;

import results.Resolution;

import scopes.ClassScopes;
import scopes.DescribedClass;

import signature.FieldSignature;
import signature.MemberSignature;
import signature.MethodSignature;

import sources.ResolutionSource;

import storage.StorageProvider;

import tables.RequirementTable;
import tables.StringTable;

import version.StoredVersion;

public final class TypeMapper implements NodeFactory, ResolutionSource, ResolutionHolder, NumberedValueMap {
   /**
    * Only valueForNumber distinguishes values: 22 to 26 each pick a specific enum, and every other
    * value falls to the version kinds.
    */
   public int kind;

   public TypeMapper(int kind) {
      this.kind = kind;
   }

   /**
    * Normalizes the kind before delegating, and the second int has no effect on the result; for
    * example, kind 16 becomes 0 and kind 17 stays 17.
    */
   public TypeMapper(int kind, int unused) {
      this(normalizeKind(kind));
   }

   // Kinds outside the supported set fall back to 0.
   private static int normalizeKind(int kind) {
      // Accepted values are 1, 3 to 15, 17 to 21, 28 and 29. This means 2, 16, 22 to 27 and
      // negatives map to 0, so a mapper built through this constructor never holds 22 to 26 and
      // valueForNumber then uses the version kinds.
      if (kind == 1 || kind == 28 || kind == 29) {
         return kind;
      } else if (kind >= 3 && kind <= 15) {
         return kind;
      } else if (kind >= 17 && kind <= 21) {
         return kind;
      }

      return 0;
   }

   // Reads a count followed by that many ints.
   public static StoredVersion read(InputStream stream) {
      try {
         DataInputStream input = new DataInputStream(stream);
         // The first int is the count, and the range from 1 to that count only drives the loop.
         IntSequence range = new ClosedIntRange(1, input.readInt());
         // The list capacity is estimated from the range size, so it grows at most rarely.
         ArrayList list = new ArrayList<>(CollectionSizes.estimate(range));
         IntSequenceIterator iterator = range.iterator();

         while (iterator.hasNext) {
            // The index value is discarded; each step exists only to read one more int.
            iterator.nextInt();
            list.add(Integer.valueOf(input.readInt()));
         }

         int[] numbers = IntLists.toIntArray(list);
         // The int array is copied once more before it is handed to the version.
         return new StoredVersion(Arrays.copyOf(numbers, numbers.length));
      } catch (Throwable thrown) {
         // Any failure, such as the EOFException from readInt when the stream ends before the
         // counted ints, is rethrown as the same object without being wrapped.
         throw rethrow(thrown);
      }
   }

   public static MemberKey toSignatureKey(MemberSignature signature) {
      MemberKey key;
      if (signature instanceof MethodSignature) {
         key = createPropertyImpl(signature.getName(), signature.getDesc());
      } else {
         if (!(signature instanceof FieldSignature)) {
            throw new UnmatchedBranchException();
         }

         key = createMethodImpl(signature.getName(), signature.getDesc());
      }

      return key;
   }

   public static MemberKey createClassId(StringTable nameResolver, SignatureIndices table) {
      NullChecks.checkParameter(nameResolver, "nameResolver");
      // Looks up both indices in the string table and joins the strings without a separator; for
      // example, name run and desc ()V give run()V.
      return createPropertyImpl(nameResolver.getString(table.nameIndex), nameResolver.getString(table.descIndex));
   }

   public static ReflectType reflectType(Type type) {
      NullChecks.checkParameter(type, "type");
      // Primitive classes are caught first, because a primitive Class is neither an array nor a
      // wildcard and would otherwise be wrapped as a classifier.
      if (type instanceof Class) {
         Class typeClass = (Class)type;
         if (typeClass.isPrimitive()) {
            return new ReflectPrimitiveType(typeClass);
         }
      }

      ReflectType result;
      // Generic array types and array classes become array types, and wildcards become wildcard
      // types. Everything else, such as String.class, List<String> or a type variable, is wrapped
      // as a classifier; int[].class therefore goes to ReflectArrayType.
      if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class)type).isArray())) {
         if (type instanceof WildcardType) {
            result = new ReflectWildcardType((WildcardType)type);
         } else {
            result = new ReflectClassifierType(type);
         }
      } else {
         result = new ReflectArrayType(type);
      }

      return result;
   }

   public static ClassScopes createClassScopes(ScopeFactory scopeFactory, DescribedClass classDescriptor,
         StorageProvider storageManager, TypeRefiner kotlinTypeRefinerForOwnerModule) {
      // Three arguments are null-checked, then all four are passed on with scopeFactory moved to
      // third position.
      NullChecks.checkParameter(classDescriptor, "classDescriptor");
      NullChecks.checkParameter(storageManager, "storageManager");
      NullChecks.checkParameter(kotlinTypeRefinerForOwnerModule, "kotlinTypeRefinerForOwnerModule");
      return new ClassScopes(classDescriptor, storageManager, scopeFactory, kotlinTypeRefinerForOwnerModule);
   }

   public static MemberKey createCallableImpl(MemberKey signature, int index) {
      NullChecks.checkParameter(signature, "signature");
      // Extends an existing key's value, so foo(I)V with index 2 becomes foo(I)V@2.
      return new MemberKey(signature.value + "@" + index);
   }

   public static RequirementTable createTypeTable(RequirementTableProto table) {
      RequirementTable result;
      // An empty requirement list reuses the shared EMPTY table instead of building a new one.
      if (table.requirementList.size() == 0) {
         result = RequirementTable.EMPTY;
      } else {
         Object empty = RequirementTable.EMPTY;
         NullChecks.checkExpression(table.requirementList, "table.requirementList");
         result = new RequirementTable(table.requirementList);
      }

      return result;
   }

   public static MemberKey createMethodImpl(String name, String desc) {
      NullChecks.checkParameter(name, "name");
      NullChecks.checkParameter(desc, "desc");
      return new MemberKey(name + "#" + desc);
   }

   // Throws the error for a null argument; the index selects parameter and method names.
   public static void throwNullArgument(int index) {
      // Slot 0 holds the parameter name, slot 1 the owning class path, and slot 2 the method name.
      // For example, index 4 gives descriptor and recordConstructor, while index 0 or 9 falls to
      // the defaults fqName and getClassResolvedFromSource.
      Object[] args = new Object[3];
      switch (index) {
      case 1:
         args[0] = "member";
         break;
      case 2:
      case 4:
      case 6:
      case 8:
         args[0] = "descriptor";
         break;
      case 3:
         args[0] = "element";
         break;
      case 5:
         args[0] = "field";
         break;
      case 7:
         args[0] = "javaClass";
         break;
      default:
         args[0] = "fqName";
         break;
      }

      args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache$1";
      switch (index) {
      case 1:
      case 2:
         args[2] = "recordMethod";
         break;
      case 3:
      case 4:
         args[2] = "recordConstructor";
         break;
      case 5:
      case 6:
         args[2] = "recordField";
         break;
      case 7:
      case 8:
         args[2] = "recordClass";
         break;
      default:
         args[2] = "getClassResolvedFromSource";
         break;
      }

      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      // Every path ends here, so the method never returns normally.
      throw new IllegalArgumentException(message);
   }

   public static MemberKey createPropertyImpl(String prop, String desc) {
      NullChecks.checkParameter(prop, "name");
      NullChecks.checkParameter(desc, "desc");
      return new MemberKey(prop.concat(desc));
   }

   // The kind selects which enum the number is looked up in.
   @Override
   public NumberedValue valueForNumber(int number) {
      // Kind 22 maps numbers 0 to 6, kind 24 maps 0 to 3, and the other kinds map 0 to 2. Any
      // number outside that range leaves the value null; for example, kind 23 with number 3
      // returns null.
      NumberedValue value = null;
      switch (this.kind) {
      case 22:
         switch (number) {
         case 0:
            value = ClassKindProto.CLASS;
            break;
         case 1:
            value = ClassKindProto.INTERFACE;
            break;
         case 2:
            value = ClassKindProto.ENUM_CLASS;
            break;
         case 3:
            value = ClassKindProto.ENUM_ENTRY;
            break;
         case 4:
            value = ClassKindProto.ANNOTATION_CLASS;
            break;
         case 5:
            value = ClassKindProto.OBJECT;
            break;
         case 6:
            value = ClassKindProto.COMPANION_OBJECT;
            break;
         default:
            break;
         }
         break;
      case 23:
         switch (number) {
         case 0:
            value = InvocationKindProto.AT_MOST_ONCE;
            break;
         case 1:
            value = InvocationKindProto.EXACTLY_ONCE;
            break;
         case 2:
            value = InvocationKindProto.AT_LEAST_ONCE;
            break;
         default:
            break;
         }
         break;
      case 24:
         switch (number) {
         case 0:
            value = MemberKindProto.DECLARATION;
            break;
         case 1:
            value = MemberKindProto.FAKE_OVERRIDE;
            break;
         case 2:
            value = MemberKindProto.DELEGATION;
            break;
         case 3:
            value = MemberKindProto.SYNTHESIZED;
            break;
         default:
            break;
         }
         break;
      case 25:
         switch (number) {
         case 0:
            value = QualifiedNameKindProto.CLASS;
            break;
         case 1:
            value = QualifiedNameKindProto.PACKAGE;
            break;
         case 2:
            value = QualifiedNameKindProto.LOCAL;
            break;
         default:
            break;
         }
         break;
      case 26:
         switch (number) {
         case 0:
            value = VarianceProto.IN;
            break;
         case 1:
            value = VarianceProto.OUT;
            break;
         case 2:
            value = VarianceProto.INV;
            break;
         default:
            break;
         }
         break;
      // Every kind other than 22 to 26, including the 0 from normalizeKind, resolves to the
      // version kinds.
      default:
         switch (number) {
         case 0:
            value = VersionKindProto.LANGUAGE_VERSION;
            break;
         case 1:
            value = VersionKindProto.COMPILER_VERSION;
            break;
         case 2:
            value = VersionKindProto.API_VERSION;
            break;
         default:
            break;
         }
         break;
      }

      return value;
   }

   @Override
   public Node createNode(int index) {
      // Each kind yields a wrapped node source built with 3, and the index argument plays no part.
      switch (this.kind) {
      case 0:
         return new WrappedNode(new NodeSource(3));
      case 1:
         return new WrappedNode(new NodeSource(3));
      default:
         return new WrappedNode(new NodeSource(3));
      }
   }

   @Override
   public Resolution resolve() {
      // Resolution is refused for every kind, so any call throws.
      switch (this.kind) {
      case 0:
         throw new IllegalStateException("This method should not be called");
      case 1:
         throw new IllegalStateException("This method should not be called");
      default:
         throw new IllegalStateException("This method should not be called");
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
