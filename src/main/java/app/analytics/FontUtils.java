/*
 * Collects unrelated helpers behind one class: Android typeface construction from a family name,
 * weight and style, JVM signature mapping that decides when a parameter must be treated as
 * nullable, synthesis of an abstract function descriptor from a function class's type parameters,
 * reading a class's header annotations, a move-style file copy, and small factories for member
 * signatures, modality and annotation arguments. The instance side depends only on the kind field:
 * resolve turns a number into an enum constant chosen by kind, while read and write use kind 3 for
 * a single UTF event name and any other kind for raw bytes. createSerializer hands out an adapter
 * around a fresh kind-3 instance on every call, so the instance methods share no state beyond
 * kind.
 */
package app.analytics;

import android.graphics.Typeface;
import android.text.TextUtils;

import annotationdefaults.AnnotationDefaults;

import annotations.Annotations;

import app.coroutine.CoroutineKind;
import app.coroutine.FontWeightValue;

import arguments.AnnotationValue;
import arguments.ArgumentTypes;
import arguments.ArrayValue;
import arguments.ClassValue;
import arguments.ConstantValue;
import arguments.EnumValue;
import arguments.ValueArgument;

import builtins.BuiltinNames;
import builtins.DescriptorUtils;

import collections.EmptyItems;
import collections.IndexedItem;
import collections.IndexedItems;
import collections.Iterables;
import collections.Lists;

import descriptorimpl.NamedDescriptorImpl;
import descriptorimpl.ReceiverParameterImpl;
import descriptorimpl.ValueParameterDescriptorImpl;
import descriptorimpl.VariableDescriptorImpl;

import descriptors.CallableDescriptor;
import descriptors.CallableKind;
import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.Modality;
import descriptors.OverridabilityRule;
import descriptors.SourceElement;
import descriptors.SourceElements;
import descriptors.TypeParameterDescriptor;
import descriptors.ValueParameterDescriptor;
import descriptors.Visibilities;

import fonts.FontStyles;

import functions.FunctionClass;
import functions.FunctionDescriptorImpl;

import header.ClassHeader;

import headerreader.ClassReader;
import headerreader.HeaderKind;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javadescriptors.JavaClassDescriptor;
import javadescriptors.JavaMethodDescriptor;

import jvm.JvmTypeMapper;

import jvmtypes.MappedJvmType;
import jvmtypes.ObjectJvmType;
import jvmtypes.PrimitiveJvmType;

import members.BuiltinOverrides;
import members.MemberSignature;

import metadata.BitDecoder;
import metadata.ClassMetadataVersion;

import names.Name;

import primitives.JvmPrimitive;

import proto.NumberLookup;
import proto.NumberedEnum;

import protoenums.ConstantKind;
import protoenums.DeprecationLevel;
import protoenums.EffectType;
import protoenums.MemberKind;
import protoenums.ModalityKind;
import protoenums.ProjectionKind;
import protoenums.VisibilityKind;

import reflection.KotlinClassInfo;

import resolve.ResolveUtils;

import runtime.Checks;

import signatures.SignatureHelper;

import stringtable.Operation;

import types.KotlinType;
import types.SimpleType;
import types.Variance;

import util.FileLocation;
import util.TextCodec;

public final class FontUtils implements Serializer, CoroutineKind, SerializerFactory, OverridabilityRule, SignatureHelper, NumberLookup {
   public static FontUtils INSTANCE;
   /**
    * Selects instance behaviour: 3 makes read and write handle an EventName, 21 to 27 pick an enum
    * table in resolve, and any other value falls to the byte-array and Operation defaults.
    */
   public int kind;

   /**
    * Always throws IllegalArgumentException; the index picks both the parameter name and the
    * method name in the message, so index 3 names 'valueParameters' of resolvePropagatedSignature,
    * index 6 names 'signatureErrors' of reportSignatureErrors, and any index outside 1 to 6 names
    * 'method' of resolvePropagatedSignature.
    */
   public static void $$$reportNull$$$0(int argumentIndex) {
      Object[] formatArgs = new Object[3];
      switch (argumentIndex) {
         case 1:
            formatArgs[0] = "owner";
            break;
         case 2:
            formatArgs[0] = "returnType";
            break;
         case 3:
            formatArgs[0] = "valueParameters";
            break;
         case 4:
            formatArgs[0] = "typeParameters";
            break;
         case 5:
            formatArgs[0] = "descriptor";
            break;
         case 6:
            formatArgs[0] = "signatureErrors";
            break;
         default:
            formatArgs[0] = "method";
      }

      formatArgs[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/SignaturePropagator$1";
      switch (argumentIndex) {
         case 5:
         case 6:
            formatArgs[2] = "reportSignatureErrors";
            break;
         default:
            formatArgs[2] = "resolvePropagatedSignature";
      }

      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", formatArgs);
      IllegalArgumentException exception = new IllegalArgumentException(message);
      throw exception;
   }

   /**
    * Stores kind unchecked, so any value reaches the switches in resolve, read and write.
    */
   public FontUtils(int kind) {
      this.kind = kind;
   }

   /**
    * The second argument is not used. Only listed kinds survive, so 9 becomes 0 and 21 becomes 0;
    * since 21 to 27 are not listed, an instance built here always answers resolve from the default
    * Operation table.
    */
   public FontUtils(int kind, int ignored) {
      // kinds without a variant of their own fall back to 0
      this(kind == 28 || (kind >= 1 && kind <= 8) || (kind >= 10 && kind <= 15) || (kind >= 17 && kind <= 20) ? kind : 0);
   }

   /**
    * Returns the shared default typeface only when style is 0, the weight equals
    * FontWeightValue.DEFAULT and no family is given; a null family and an empty one count the same
    * here.
    */
   public static Typeface createTypeface(String familyName, FontWeightValue fontWeight, int fontStyle) {
      if (fontStyle == 0 && Checks.areEqual((Object)fontWeight, (Object)FontWeightValue.DEFAULT) && (familyName == null || familyName.length() == 0)) {
         Typeface defaultTypeface = Typeface.DEFAULT;
         Checks.checkNotNullExpressionValue(defaultTypeface, "DEFAULT");
         return defaultTypeface;
      } else {
         // The single style int drives both branches below, so weight and style are folded
         // together before the family is considered.
         int targetStyle = FontStyles.getTypefaceStyle(fontWeight, fontStyle);
         if (familyName != null && familyName.length() != 0) {
            Typeface familyTypeface = Typeface.create(familyName, targetStyle);
            Checks.checkNotNullExpressionValue(familyTypeface, "{\n            Typeface.c…y, targetStyle)\n        }");
            return familyTypeface;
         } else {
            Typeface styledDefault = Typeface.defaultFromStyle(targetStyle);
            Checks.checkNotNullExpressionValue(styledDefault, "{\n            Typeface.d…le(targetStyle)\n        }");
            return styledDefault;
         }
      }
   }

   /**
    * Maps a parameter's type to its JVM type, first making the declared type nullable when either
    * the boxing rule for single-Int remove overrides or the same-class rule below applies;
    * otherwise the declared type is mapped as it is.
    */
   public static MappedJvmType propagateSignature(FunctionDescriptor f, ValueParameterDescriptor valueParameterDescriptor) {
      Checks.checkNotNullParameter(f, "f");
      // Boxing is only considered for a function named remove with exactly one parameter, not
      // declared inside a JavaClassDescriptor and not mangled; it is read from the original
      // descriptor so substituted copies give the same answer.
      boolean isRemove = Checks.areEqual(((NamedDescriptorImpl)f).getName().asString(), "remove");
      ClassDescriptor parameterClass = null;
      boolean sameClass = false;
      // a single Int parameter whose overridden counterpart takes java/lang/Object is mapped boxed
      boolean forceBoxing = false;
      if (isRemove && f.getValueParameters().size() == 1
            && !(ResolveUtils.unwrapAccessor(f).getContainingDeclaration() instanceof JavaClassDescriptor)
            && !DescriptorUtils.isMangled(f)) {
         List originalParameters = f.getOriginal().getValueParameters();
         Checks.checkNotNullExpressionValue(originalParameters, "f.original.valueParameters");
         KotlinType parameterType = ((VariableDescriptorImpl)(ValueParameterDescriptor)Lists.single(originalParameters)).getType();
         Checks.checkNotNullExpressionValue(parameterType, "f.original.valueParameters.single().type");
         MappedJvmType jvmType = JvmTypeMapper.mapToJvmType(parameterType);
         PrimitiveJvmType primitiveType;
         if (jvmType instanceof PrimitiveJvmType) {
            primitiveType = (PrimitiveJvmType)jvmType;
         } else {
            primitiveType = null;
         }

         // Only a parameter that maps to primitive INT goes on; the overridden builtin also has to
         // sit in the owner named by BuiltinNames.EXPECTED_OWNER, so an Object parameter in any
         // other owner leaves forceBoxing false.
         if ((primitiveType != null ? primitiveType.primitive : null) == JvmPrimitive.INT) {
            FunctionDescriptor overridden = BuiltinOverrides.findOverridden(f);
            if (overridden != null) {
               List overriddenParameters = overridden.getOriginal().getValueParameters();
               Checks.checkNotNullExpressionValue(overriddenParameters, "overridden.original.valueParameters");
               KotlinType overriddenType = ((VariableDescriptorImpl)(ValueParameterDescriptor)Lists.single(overriddenParameters)).getType();
               Checks.checkNotNullExpressionValue(overriddenType, "overridden.original.valueParameters.single().type");
               MappedJvmType overriddenJvmType = JvmTypeMapper.mapToJvmType(overriddenType);
               DeclarationDescriptor overriddenContainer = overridden.getContainingDeclaration();
               Checks.checkNotNullExpressionValue(overriddenContainer, "overridden.containingDeclaration");
               if (Checks.areEqual(ResolveUtils.getFqName(overriddenContainer), BuiltinNames.EXPECTED_OWNER.toUnsafe())
                     && overriddenJvmType instanceof ObjectJvmType
                     && Checks.areEqual(((ObjectJvmType)overriddenJvmType).internalName, "java/lang/Object")) {
                  forceBoxing = true;
               }
            }
         }
      }

      KotlinType mappedType;
      if (forceBoxing) {
         KotlinType declaredType = ((VariableDescriptorImpl)valueParameterDescriptor).getType();
         Checks.checkNotNullExpressionValue(declaredType, "valueParameterDescriptor.type");
         // The type is made nullable before mapping, so mapToJvmType sees a nullable type instead
         // of the declared one.
         mappedType = TextCodec.toNullableType(declaredType);
      } else {
         // Second rule: a single-parameter function in a class for which getOverriddenDescriptor
         // is non-null, whose parameter's classifier is a class with the same FqName as that
         // containing class, also gets a nullable type.
         if (f.getValueParameters().size() == 1) {
            DeclarationDescriptor container = f.getContainingDeclaration();
            ClassDescriptor containingClass;
            if (container instanceof ClassDescriptor) {
               containingClass = (ClassDescriptor)container;
            } else {
               containingClass = null;
            }

            if (containingClass != null) {
               List parameters = f.getValueParameters();
               Checks.checkNotNullExpressionValue(parameters, "f.valueParameters");
               ClassifierDescriptor classifier = ((VariableDescriptorImpl)(ValueParameterDescriptor)Lists.single(parameters)).getType().getConstructor().getDeclarationDescriptor();
               if (classifier instanceof ClassDescriptor) {
                  parameterClass = (ClassDescriptor)classifier;
               }

               if (parameterClass != null) {
                  if (DescriptorUtils.getOverriddenDescriptor(containingClass) != null) {
                     sameClass = Checks.areEqual(ResolveUtils.getFqName(containingClass), ResolveUtils.getFqName(parameterClass));
                  } else {
                     sameClass = false;
                  }
               }
            }
         }

         if (!sameClass) {
            mappedType = ((VariableDescriptorImpl)valueParameterDescriptor).getType();
            Checks.checkNotNullExpressionValue(mappedType, "valueParameterDescriptor.type");
         } else {
            KotlinType declaredType = ((VariableDescriptorImpl)valueParameterDescriptor).getType();
            Checks.checkNotNullExpressionValue(declaredType, "valueParameterDescriptor.type");
            mappedType = TextCodec.toNullableType(declaredType);
         }
      }

      // Both rules and the plain case all end in the same mapper, so callers can compare results
      // by their JvmType subclass.
      return JvmTypeMapper.mapToJvmType(mappedType);
   }

   /**
    * Returns true as soon as one paired parameter maps to a primitive on one side and not on the
    * other; any other pairing of descriptor types, or no mismatch, returns false.
    */
   public static boolean isSameParameterVariance(CallableDescriptor superDescriptor, CallableDescriptor subDescriptor) {
      Checks.checkNotNullParameter(superDescriptor, "superDescriptor");
      Checks.checkNotNullParameter(subDescriptor, "subDescriptor");
      if (subDescriptor instanceof JavaMethodDescriptor && superDescriptor instanceof FunctionDescriptor) {
         JavaMethodDescriptor javaMethod = (JavaMethodDescriptor)subDescriptor;
         javaMethod.getValueParameters().size();
         FunctionDescriptor superFunction = (FunctionDescriptor)superDescriptor;
         superFunction.getValueParameters().size();
         // Parameters are taken from the original descriptors, while propagateSignature gets the
         // function itself, so its name and containing class still decide the remove rule.
         List subParameters = javaMethod.getOriginal().getValueParameters();
         Checks.checkNotNullExpressionValue(subParameters, "subDescriptor.original.valueParameters");
         List superParameters = superFunction.getOriginal().getValueParameters();
         Checks.checkNotNullExpressionValue(superParameters, "superDescriptor.original.valueParameters");

         for (ValuePair pair : (ArrayList<ValuePair>)Lists.zip(subParameters, superParameters)) {
            ValueParameterDescriptor subParameter = (ValueParameterDescriptor)pair.first;
            ValueParameterDescriptor superParameter = (ValueParameterDescriptor)pair.second;
            FunctionDescriptor subFunction = (FunctionDescriptor)subDescriptor;
            Checks.checkNotNullExpressionValue(subParameter, "subParameter");
            // Example: remove with an Int parameter boxed on one side by forceBoxing but primitive
            // on the other makes the two instanceof results differ and returns true.
            boolean subPrimitive = propagateSignature(subFunction, subParameter) instanceof PrimitiveJvmType;
            Checks.checkNotNullExpressionValue(superParameter, "superParameter");
            if (subPrimitive != propagateSignature(superFunction, superParameter) instanceof PrimitiveJvmType) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Builds an abstract declaration descriptor owned by the function class, with no type
    * parameters, the class's this-receiver, value parameters made from leading in-variance type
    * parameters and the last type parameter's default type as return type.
    */
   public static FunctionDescriptorImpl createFunctionDescriptor(FunctionClass functionClass, boolean isSpecial) {
      Checks.checkNotNullParameter(functionClass, "functionClass");
      CallableKind callableKind = CallableKind.DECLARATION;
      FunctionDescriptorImpl descriptor = new FunctionDescriptorImpl(functionClass, null, callableKind, isSpecial);
      ReceiverParameterImpl thisReceiver = functionClass.getThisReceiver();
      EmptyItems emptyList = EmptyItems.INSTANCE;
      ArrayList leadingParameters = new ArrayList();
      List typeParameters = functionClass.typeParameters;
      Iterator iterator = typeParameters.iterator();

      // only the leading type parameters with in-variance become value parameters
      while (iterator.hasNext()) {
         Object typeParameter = iterator.next();
         // The first type parameter that is not IN_VARIANCE ends the scan, so an in-variance
         // parameter after it is never taken.
         if (((TypeParameterDescriptor)typeParameter).getVariance() != Variance.IN_VARIANCE) {
            break;
         }

         leadingParameters.add(typeParameter);
      }

      // Indices come from position in the leading run; for type parameters P1 in, P2 in, R out
      // this gives p1 at index 0, p2 at index 1 and return type R.
      IndexedItems indexedParameters = Lists.withIndex(leadingParameters);
      ArrayList valueParameters = new ArrayList(Iterables.sizeOrDefault(indexedParameters));

      for (IndexedItem indexed : (Iterable<IndexedItem>)indexedParameters) {
         int index = indexed.index;
         TypeParameterDescriptor typeParameter = (TypeParameterDescriptor)indexed.value;
         String typeName = typeParameter.getName().asString();
         Checks.checkNotNullExpressionValue(typeName, "typeParameter.name.asString()");
         String parameterName;
         if (Checks.areEqual(typeName, "T")) {
            parameterName = "instance";
         } else if (Checks.areEqual(typeName, "E")) {
            parameterName = "receiver";
         } else {
            // Locale.ROOT keeps the lowercase name the same on every device locale, for example
            // avoiding the Turkish dotless i.
            parameterName = typeName.toLowerCase(Locale.ROOT);
            Checks.checkNotNullExpressionValue(parameterName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
         }

         Annotations annotations = AnnotationDefaults.EMPTY;
         Name name = Name.identifier(parameterName);
         SimpleType defaultType = typeParameter.getDefaultType();
         Checks.checkNotNullExpressionValue(defaultType, "typeParameter.defaultType");
         SourceElement source = SourceElements.NO_SOURCE;
         valueParameters.add(new ValueParameterDescriptorImpl(descriptor, null, index, annotations, name, defaultType, false, false, false, null, source));
      }

      SimpleType returnType = ((TypeParameterDescriptor)Lists.last(typeParameters)).getDefaultType();
      // initialize fills the descriptor before the initialized flag is set, so nothing marked
      // initialized lacks its parameters or return type.
      descriptor.initialize(null, thisReceiver, emptyList, emptyList, valueParameters, returnType, Modality.ABSTRACT, Visibilities.DEFAULT);
      descriptor.initialized = true;
      return descriptor;
   }

   /**
    * Fills a ClassReader from the class's annotations and turns it into a header; returns null
    * when the header kind or version array is missing, or when a compatible CLASS, FILE_FACADE or
    * MULTIFILE_CLASS_PART header carries no data.
    */
   public static KotlinClassInfo readClassHeader(Class klass) {
      Checks.checkNotNullParameter(klass, "klass");
      ClassReader reader = new ClassReader();
      Checks.readClassAnnotations(klass, reader);
      ClassMetadataVersion currentVersion = ClassMetadataVersion.CURRENT;
      ClassHeader header;
      read: {
         if (reader.headerKind != null && reader.versionArray != null) {
            int[] versionArray = reader.versionArray;
            boolean flagSet;
            // The bit with value 8 in flags is passed into the version, so it takes part in the
            // compatibility check.
            if ((reader.flags & 8) != 0) {
               flagSet = true;
            } else {
               flagSet = false;
            }

            ClassMetadataVersion version = new ClassMetadataVersion(versionArray, flagSet);
            // An incompatible version does not return null: its data moves to incompatibleData and
            // the header is still built, while the null-data check applies only to compatible
            // versions.
            if (!version.isCompatible(currentVersion)) {
               reader.incompatibleData = reader.data;
               reader.data = null;
            } else {
               HeaderKind headerKind = reader.headerKind;
               if ((headerKind == HeaderKind.CLASS || headerKind == HeaderKind.FILE_FACADE || headerKind == HeaderKind.MULTIFILE_CLASS_PART) && reader.data == null) {
                  header = null;
                  break read;
               }
            }

            String[] serialized = reader.serializedData;
            byte[] bytes;
            if (serialized != null) {
               // serializedData is decoded into bytes only when present; otherwise the header gets
               // null bytes.
               bytes = BitDecoder.decodeBytes(serialized);
            } else {
               bytes = null;
            }

            header = new ClassHeader(reader.headerKind, version, reader.data, reader.incompatibleData, reader.strings, reader.extraString, reader.flags, reader.packageName, bytes);
         } else {
            header = null;
         }
      }

      if (header == null) {
         return null;
      }

      return new KotlinClassInfo(klass, header);
   }

   /**
    * Copies a file and then removes the source; a null location or any empty directory or file
    * name returns without touching disk, and a failure keeps the source and leaves no trace beyond
    * a discarded message.
    */
   public static void copyFile(FileLocation source, FileLocation target) {
      Object[] locations = {source, target};
      for (int i = 0; i < 2; i++) {
         if (locations[i] == null) {
            return;
         }
      }

      String[] parts = new String[4];
      String sourceDirectory = source.directory;
      parts[0] = sourceDirectory;
      String sourceName = source.fileName;
      parts[1] = sourceName;
      String targetDirectory = parts[2] = target.directory;
      String targetName = parts[3] = target.fileName;
      for (int i = 0; i < 4; i++) {
         if (TextUtils.isEmpty(parts[i])) {
            return;
         }
      }

      boolean copied = false;
      FileChannel input = null;
      FileChannel output = null;
      try {
         File sourceFile = new File(sourceDirectory, sourceName);
         File targetFile = new File(targetDirectory, targetName);
         // The parent is the target directory, created with any missing ancestors; an existing
         // target is deleted before the new one is opened.
         targetFile.getParentFile().mkdirs();
         targetFile.delete();
         input = new FileInputStream(sourceFile).getChannel();
         output = new FileOutputStream(targetFile).getChannel();
         output.transferFrom(input, 0L, input.size());
         copied = true;
      } catch (Exception e) {
         e.getMessage();
      } finally {
         // Both channels are passed on in finally even when one is still null because opening
         // failed.
         androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(input);
         androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlllllIlIlIIIlIlIlIlIlIlIlI.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIlIl(output);
      }

      // the source is removed only after a successful copy
      if (copied) {
         new File(sourceDirectory, sourceName).delete();
      }
   }

   /**
    * Unlike createTypeface, this goes through the weight-aware Typeface.create, so the numeric
    * weight is used directly and italic is true only when fontStyle is 1.
    */
   public static Typeface createItalicTypeface(String familyName, FontWeightValue fontWeight, int fontStyle) {
      boolean italic = true;
      boolean useDefault;
      if (fontStyle == 0 && Checks.areEqual((Object)fontWeight, (Object)FontWeightValue.DEFAULT) && (familyName == null || familyName.length() == 0)) {
         useDefault = true;
      } else {
         useDefault = false;
      }

      Typeface typeface;
      if (useDefault) {
         typeface = Typeface.DEFAULT;
         Checks.checkNotNullExpressionValue(typeface, "DEFAULT");
      } else {
         // Only a null family falls back to Typeface.DEFAULT as the base; an empty family name
         // goes to the else branch, which calls Typeface.create with that empty name and style 0.
         if (familyName == null) {
            Typeface defaultFamily = Typeface.DEFAULT;

            if (fontStyle != 1) {
               italic = false;
            }

            typeface = Typeface.create(defaultFamily, fontWeight.weight, italic);
            Checks.checkNotNullExpressionValue(typeface, "create(\n            fami…ontStyle.Italic\n        )");
         } else {
            Typeface family = Typeface.create(familyName, 0);

            if (fontStyle != 1) {
               italic = false;
            }

            typeface = Typeface.create(family, fontWeight.weight, italic);
            Checks.checkNotNullExpressionValue(typeface, "create(\n            fami…ontStyle.Italic\n        )");
         }
      }

      return typeface;
   }

   public static final MemberSignature createMemberSignature(FontUtils owner, String internalName, String name, String parameterDescriptors, String returnDescriptor) {
      owner.getClass();
      Name memberName = Name.identifier(name);
      StringBuilder descriptorBuilder = new StringBuilder();
      descriptorBuilder.append(name);
      descriptorBuilder.append('(');
      descriptorBuilder.append(parameterDescriptors);
      descriptorBuilder.append(")");
      descriptorBuilder.append(returnDescriptor);
      String jvmDescriptor = descriptorBuilder.toString();
      Checks.checkNotNullParameter(internalName, "internalName");
      Checks.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
      StringBuilder signatureBuilder = new StringBuilder();
      signatureBuilder.append(internalName);
      signatureBuilder.append('.');
      signatureBuilder.append(jvmDescriptor);
      return new MemberSignature(memberName, signatureBuilder.toString());
   }

   /**
    * Checks flags in order sealed, abstract, open, so (false, true, true) gives ABSTRACT and all
    * false gives FINAL.
    */
   public static Modality modalityOf(boolean isSealed, boolean isAbstract, boolean isOpen) {
      Modality modality;
      if (isSealed) {
         modality = Modality.SEALED;
      } else if (isAbstract) {
         modality = Modality.ABSTRACT;
      } else if (isOpen) {
         modality = Modality.OPEN;
      } else {
         modality = Modality.FINAL;
      }

      return modality;
   }

   /**
    * Wraps a value in the argument class matching its runtime type; value must not be null because
    * getClass throws on null. Enums are tested first, and primitive arrays such as int[] are not
    * Object[], so they end up as ConstantValue.
    */
   public static ValueArgument createValueArgument(Object value, Name name) {
      Class valueClass = value.getClass();
      List argumentTypes = ArgumentTypes.TYPES;
      Object argument;
      if (Enum.class.isAssignableFrom(valueClass)) {
         argument = new EnumValue(name, (Enum)value);
      } else if (value instanceof Annotation) {
         argument = new AnnotationValue(name, (Annotation)value);
      } else if (value instanceof Object[]) {
         argument = new ArrayValue(name, (Object[])value);
      } else if (value instanceof Class) {
         argument = new ClassValue(name, (Class)value);
      } else {
         argument = new ConstantValue(value, name);
      }

      return (ValueArgument)argument;
   }

   /**
    * Kind 21 delegates to MemberKind.forNumber; kinds 22 to 27 use the fixed tables below and any
    * other kind uses the Operation table. A number missing from a table leaves value null, so kind
    * 24 with 3 gives SEALED but with 4 gives null.
    */
   @Override
   public NumberedEnum resolve(int number) {
      NumberedEnum value = null;
      switch(this.kind) {
      case 21:
         return MemberKind.forNumber(number);
      case 22:
         switch(number) {
         case 0:
            value = EffectType.RETURNS_CONSTANT;
            break;
         case 1:
            value = EffectType.CALLS;
            break;
         case 2:
            value = EffectType.RETURNS_NOT_NULL;
         }

         return value;
      case 23:
         switch(number) {
         case 0:
            value = ConstantKind.TRUE;
            break;
         case 1:
            value = ConstantKind.FALSE;
            break;
         case 2:
            value = ConstantKind.NULL;
         }

         return value;
      case 24:
         switch(number) {
         case 0:
            value = ModalityKind.FINAL;
            break;
         case 1:
            value = ModalityKind.OPEN;
            break;
         case 2:
            value = ModalityKind.ABSTRACT;
            break;
         case 3:
            value = ModalityKind.SEALED;
         }

         return value;
      case 25:
         switch(number) {
         case 0:
            value = ProjectionKind.IN;
            break;
         case 1:
            value = ProjectionKind.OUT;
            break;
         case 2:
            value = ProjectionKind.INV;
            break;
         case 3:
            value = ProjectionKind.STAR;
         }

         return value;
      case 26:
         switch(number) {
         case 0:
            value = DeprecationLevel.WARNING;
            break;
         case 1:
            value = DeprecationLevel.ERROR;
            break;
         case 2:
            value = DeprecationLevel.HIDDEN;
         }

         return value;
      case 27:
         switch(number) {
         case 0:
            value = VisibilityKind.INTERNAL;
            break;
         case 1:
            value = VisibilityKind.PRIVATE;
            break;
         case 2:
            value = VisibilityKind.PROTECTED;
            break;
         case 3:
            value = VisibilityKind.PUBLIC;
            break;
         case 4:
            value = VisibilityKind.PRIVATE_TO_THIS;
            break;
         case 5:
            value = VisibilityKind.LOCAL;
         }

         return value;
      default:
         switch(number) {
         case 0:
            value = Operation.NONE;
            break;
         case 1:
            value = Operation.INTERNAL_TO_CLASS_ID;
            break;
         case 2:
            value = Operation.DESC_TO_CLASS_ID;
         }

         return value;
      }
   }

   /**
    * type is ignored and every kind gives the same result: a new adapter around a new kind-3
    * instance, so the serializer produced reads and writes EventName values.
    */
   @Override
   public Serializer createSerializer(int type) {
      SerializerAdapter serializer;
      switch(this.kind) {
      case 0:
      default:
         serializer = new SerializerAdapter(new FontUtils(3));
         break;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
         serializer = new SerializerAdapter(new FontUtils(3));
      }

      return serializer;
   }

   @Override
   public Object read(InputStream input) throws IOException {
      // Kind 3 reads one modified-UTF string written by write's kind-3 branch; any other kind
      // drains the stream to end of input in 1024-byte chunks, returning an empty array for an
      // empty stream.
      switch(this.kind) {
      case 3:
         DataInputStream dataInput = new NoCloseDataInputStream(input, 2);
         EventName eventName = new EventName();
         eventName.value = dataInput.readUTF();
         return eventName;
      default:
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         byte[] chunk = new byte[1024];

         while(true) {
            int count = input.read(chunk);
            // read returns a negative count only at end of stream, and zero-length reads just loop
            // again, so only the copied count bytes of each chunk are appended.
            if (count < 0) {
               return buffer.toByteArray();
            }

            buffer.write(chunk, 0, count);
         }
      }
   }

   @Override
   public void write(OutputStream output, Object value) throws IOException {
      // A null value writes nothing in either branch. Kind 3 writes one length-prefixed UTF string
      // and flushes it, and writeUTF throws when the encoded name exceeds 65535 bytes; other kinds
      // write the array unchanged.
      switch(this.kind) {
      case 3:
         EventName eventName = (EventName)value;
         if (eventName != null) {
            DataOutputStream dataOutput = new NoCloseDataOutputStream(output, 2);
            dataOutput.writeUTF(eventName.value);
            dataOutput.flush();
         }
         break;
      default:
         byte[] bytes = (byte[])value;
         if (bytes != null) {
            output.write(bytes, 0, bytes.length);
         }
      }

   }
}
