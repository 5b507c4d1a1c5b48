/*
 * Collects unrelated static helpers that share no state beyond a few constants, alongside an
 * abstract callback contract that concrete subclasses fill in for dragging a view. The reflection
 * helpers form one cooperating group: getRawType, getSupertype, getGenericSupertype and resolve
 * walk a class hierarchy to turn type variables into concrete types, while canonicalize and
 * typesEqual rebuild and compare type trees. doDfs and dfs run a depth-first walk over a neighbour
 * function with a shared visited set, and ifAny is built on top of them. The Compose helpers
 * (surface, button, snackbarHost, fadeInFadeOutWithScale) follow the restart-group protocol:
 * compute per-parameter dirty bits, skip when nothing changed, otherwise resolve defaults and emit
 * content, then register a restart block. The remaining methods cover saved-state controller
 * wiring, ripple and colour checks, error reporting and swipe anchors.
 */
package app.analytics;

import units.Dp;
import units.Density;

import interaction.FocusInteraction;

import savedstate.SavedStateRegistry;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LegacySavedStateHandleController$tryToAddRecreator$1;
import androidx.lifecycle.SavedStateHandleController;

import material.SurfaceContent;
import material.SurfaceRestart;
import material.Shapes;
import material.ShapeLocals;
import material.FadeItemContent;
import material.SnackbarHostRestart;
import material.SnackbarHostState;

import collections.EmptyList;
import collections.CollectionHelpers;

import handlers.AnyMatchHandler;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.internal.Symbol;

import composition.ComposerConstants;

import functions.Function3;
import functions.Function2;

import updater.Updater;

import traversal.NodeHandler;

import types.GenericArrayTypeImpl;
import types.ParameterizedTypeImpl;

public abstract class StateHolderUtils {

   /**
    * Both values passed to the constructor are 1.
    */
   public static final Density UNIT_DENSITY;
   public static final Symbol NO_DECISION;
   /**
    * Holds a single element, the same instance that DEFAULT_FEATURE refers to, because the static
    * block builds the array from that field.
    */
   public static final com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI[] DEFAULT_FEATURES;
   public static final com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI DEFAULT_FEATURE;
   /**
    * State set that ensureVisibleColor passes to getColorForState.
    */
   public static final int[] ENABLED_PRESSED_STATE_SET;
   /**
    * Shared zero-length array, used by resolve as the lower bounds of an upper-bounded wildcard,
    * so no new empty array is made on each call.
    */
   public static final Type[] EMPTY_TYPE_ARRAY;

   static {
      UNIT_DENSITY = new Density(1.0F, 1.0F);
      NO_DECISION = new Symbol("NO_DECISION");
      // DEFAULT_FEATURE must be assigned before the array on the next line, or the array would
      // hold null.
      DEFAULT_FEATURE = new com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI();
      DEFAULT_FEATURES = new com.google.android.gms.common.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI[]{DEFAULT_FEATURE};
      ENABLED_PRESSED_STATE_SET = new int[]{16842910, 16842919};
      EMPTY_TYPE_ARRAY = new Type[0];
   }

   public static final void attachHandleIfNeeded(androidx.lifecycle.ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
      checks.Intrinsics.checkNotNullParameter(registry, "registry");
      checks.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
      // The tag map may be null, in which case no controller is found and the method does nothing.
      HashMap tags = viewModel.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl_2;
      Object tag;
      if (tags == null) {
         tag = null;
      } else {
         // Reads the tag under the map's own monitor, so a writer that also locks the map is never
         // seen part-way through an update.
         synchronized (tags) {
            tag = viewModel.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl_2.get("androidx.lifecycle.savedstate.vm.tag");
         }
      }
      SavedStateHandleController controller = (SavedStateHandleController) tag;
      // Acts only when a controller is stored under the tag and its boolean field is false; a
      // missing tag or a set field leaves the lifecycle and registry untouched.
      if (controller != null && !controller.IlIlIlIlIlIlIlIlIlIlllIlIlIlIIIlIlIlIlIlIlIl) {
         controller.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(lifecycle, registry);
         // Runs after the controller call so the recreation hook is registered only for a
         // controller that has just been wired up.
         tryToAddRecreator(lifecycle, registry);
      }
   }

   public static void assertInstantiable(Class<?> t) {
      int modifiers = t.getModifiers();
      // The interface test must come first: interface modifiers also carry the abstract flag, so
      // checking abstract first would report an interface as an abstract class.
      if (Modifier.isInterface(modifiers)) {
         throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + t.getName());
      } else if (Modifier.isAbstract(modifiers)) {
         throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + t.getName());
      }
   }

   public static ColorStateList ensureVisibleColor(ColorStateList colorStateList) {
      // A null list becomes a single-colour list of 0 instead of null, so callers always receive a
      // non-null ColorStateList.
      if (colorStateList == null) {
         return ColorStateList.valueOf(0);
      } else {
         if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
            Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0));
         }

         // Except for the null case, the same instance that was passed in is returned.
         return colorStateList;
      }
   }

   // True when the state set is enabled and focused, pressed or hovered.
   public static boolean shouldDrawRipple(int[] stateSet) {
      // The outcome does not depend on the order of states; an empty array returns false, and an
      // enabled state alone also returns false because interacted stays false.
      boolean interacted = false;
      int enabled = 0;

      for (int state : stateSet) {
         if (state == 16842910) {
            enabled = 1;
         } else if (state == 16842908 || state == 16842919 || state == 16843623) {
            interacted = true;
         }
      }

      // enabled is kept as an int flag that is only ever 0 or 1, so this tests it the way a
      // boolean would be tested.
      return enabled != 0 && interacted;
   }

   public static void checkNotPrimitive(Type type) {
      // Fails only for a Class that is primitive; parameterized, array, wildcard and variable
      // types always pass.
      Helpers.checkArgument(!(type instanceof Class) || !((Class) type).isPrimitive());
   }

   public static Type canonicalize(Type type) {
      if (type instanceof Class) {
         Class<?> c = (Class<?>) type;
         // Array classes become GenericArrayTypeImpl with a canonical component, recursing for
         // nested arrays, so int[][] turns into a generic array of a generic array of int; plain
         // classes are returned unchanged.
         return (Type)(c.isArray() ? new GenericArrayTypeImpl(canonicalize(c.getComponentType())) : c);
      } else if (type instanceof ParameterizedType) {
         ParameterizedType p = (ParameterizedType) type;
         // Parameterized, generic-array and wildcard types are rebuilt from their own parts into
         // the impl classes; any other Type, such as a TypeVariable, is returned as it is.
         return new ParameterizedTypeImpl(p.getOwnerType(), p.getRawType(), p.getActualTypeArguments());
      } else if (type instanceof GenericArrayType) {
         GenericArrayType g = (GenericArrayType) type;
         return new GenericArrayTypeImpl(g.getGenericComponentType());
      } else if (type instanceof WildcardType) {
         WildcardType w = (WildcardType) type;
         return new types.WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
      } else {
         return type;
      }
   }

   // Reports a null argument passed to one of the DFS helpers.
   public static void throwNotNullArgument(int i) {
      // The index picks the parameter name and the method name independently. For example 22
      // yields parameter "current" of doDfs, while 9 yields "predicate" of ifAny. Any index
      // matched by no case, such as 0 or 4, falls to "nodes" and "dfs".
      Object[] args = new Object[3];
      switch (i) {
         case 1:
         case 5:
         case 8:
         case 11:
         case 15:
         case 18:
         case 21:
         case 23:
            args[0] = "neighbors";
            break;
         case 2:
         case 12:
         case 16:
         case 19:
         case 24:
            args[0] = "visited";
            break;
         case 3:
         case 6:
         case 13:
         case 25:
            args[0] = "handler";
            break;
         case 9:
            args[0] = "predicate";
            break;
         case 10:
         case 14:
            args[0] = "node";
            break;
         case 22:
            args[0] = "current";
            break;
         default:
            args[0] = "nodes";
            break;
      }

      // The owner name is fixed, so every message names the same class whatever index is passed
      // in.
      args[1] = "kotlin/reflect/jvm/internal/impl/utils/DFS";
      switch (i) {
         case 7:
         case 8:
         case 9:
            args[2] = "ifAny";
            break;
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
            args[2] = "dfsFromNode";
            break;
         case 17:
         case 18:
         case 19:
         case 20:
         case 21:
            args[2] = "topologicalOrder";
            break;
         case 22:
         case 23:
         case 24:
         case 25:
            args[2] = "doDfs";
            break;
         default:
            args[2] = "dfs";
            break;
      }

      // The method never returns normally; every path ends in an IllegalArgumentException carrying
      // the formatted message.
      String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
      throw new IllegalArgumentException(message);
   }

   public static void doDfs(Object current, graph.Neighbors neighbors, visiting.VisitedSet visited, NodeHandler handler) {
      if (current == null) {
         throwNotNullArgument(22);
         // Unreachable, because throwNotNullArgument always throws; it ends the branch so the
         // compiler sees current as non-null below.
         throw null;
      }

      // Marking a node visited before any handler call stops cycles and repeated nodes: a second
      // arrival at the same node returns here, so each node is entered at most once per visited
      // set.
      if (!visited.items.add(current)) {
         return;
      }

      // When beforeChildren returns false, the subtree below this node is skipped and
      // afterChildren is not called, yet the node stays marked visited, so a later path cannot
      // reach it either.
      if (!handler.beforeChildren(current)) {
         return;
      }

      for (Object neighbor : neighbors.getNeighbors(current)) {
         doDfs(neighbor, neighbors, visited, handler);
      }

      // Runs after every neighbour has been handled, which gives post-order: a node's
      // afterChildren follows that of all its newly reached descendants.
      handler.afterChildren(current);
   }

   public static final long surfaceColorAtElevation(long color, material.ElevationOverlay elevationOverlay, float absoluteElevation,
      runtime.Composer composer, int changed) {
      runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
      // The replaceable group wraps the CompositionLocal reads so the composer can track them; it
      // is closed by end(false) before returning.
      composerImpl.startReplaceableGroup(1561611256);
      runtime.StaticProvidableCompositionLocal localColors = material.MaterialColors.LOCAL_COLORS;
      // The overlay applies only when the colour equals the theme surface colour and an overlay
      // object is given; any other colour is returned unchanged.
      if (drawing.Color.equalsImpl(color, ((material.Colors) composerImpl.consume(localColors)).getSurface()) && elevationOverlay != null) {
         material.Colors colors = (material.Colors) composerImpl.consume(localColors);
         // It also requires a strictly positive elevation and a non-light palette, so zero
         // elevation or a light theme keeps the original colour.
         if (Float.compare(absoluteElevation, 0) > 0 && !colors.isLight()) {
            runtime.StaticProvidableCompositionLocal localElevationOverlay = material.ElevationLocals.LOCAL_ELEVATION_OVERLAY;
            // Alpha grows with the logarithm of elevation: for an elevation of 1, ln 2 ≈ 0.693,
            // times 4.5 ≈ 3.12, plus 2 ≈ 5.12, divided by 100 ≈ 0.051; for an elevation of 8, ln 9
            // ≈ 2.197 gives about 0.119.
            float alpha = ((float) Math.log(absoluteElevation + 1) * 4.5F + 2.0F) / 100.0F;
            // The content colour for the surface, at that alpha, is combined with the original
            // colour by the helper, and the result replaces color.
            color = androidx.compose.ui.graphics.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(
               drawing.Color.copy(material.MaterialColors.contentColorFor(color, composerImpl), alpha), color);
         }
      }
      composerImpl.end(false);
      return color;
   }

   public static Object dfs(
      List<?> roots, graph.Neighbors neighbors, NodeHandler preprocessor
   ) {
      // A single visited set is shared by every root, so a node that can be reached from two roots
      // is handled only once, during the first root's walk.
      visiting.VisitedSet visited = new visiting.VisitedSet(1);

      for (Object root : roots) {
         doDfs(root, neighbors, visited, preprocessor);
      }

      // The result comes from the handler after all roots have been walked; an empty root list
      // returns the handler's result without visiting anything.
      return preprocessor.result();
   }

   public static void onError(String errorId, String message, Throwable exception) {
      // The parameter map starts empty and is copied below, so the event always owns its own
      // mutable map.
      Map parameters = Collections.emptyMap();
      AtomicBoolean initialized = AnalyticsState.INITIALIZED;
      // Nothing is reported unless the initialized flag is set and the platform check passes;
      // otherwise the call is silently dropped.
      if (initialized.get() && platform.PlatformUtils.isAvailable()) {
         AnalyticsAgent agent = AnalyticsState.getAgent();
         if (!initialized.get()) {
            logging.Logger.log(2, "Invalid call to onError. Flurry is not initialized");
         } else {
            // The timestamp is taken at the moment of reporting and stored in the event next to
            // the id, message and throwable.
            long currentTimeMillis = System.currentTimeMillis();
            HashMap eventParameters = new HashMap<>();
            if (parameters != null) {
               eventParameters.putAll(parameters);
            }
            agent.submit(new ErrorEvent(errorId, currentTimeMillis, message, exception, eventParameters));
         }
      }
   }

   public static final void addIfNotNull(AbstractCollection collection, Object element) {
      // Null elements are dropped, so the collection never gains a null from this helper.
      if (element != null) {
         collection.add(element);
      }
   }

   public static String typeToString(Type type) {
      // Classes use getName, which for arrays yields the JVM form; every other Type uses its own
      // toString.
      return type instanceof Class ? ((Class) type).getName() : type.toString();
   }

   public static Type getSupertype(Type context, Class rawType, Class supertype) {
      if (context instanceof WildcardType) {
         // A wildcard context is replaced by its first upper bound, so ? extends List<String> is
         // treated as List<String>.
         context = ((WildcardType) context).getUpperBounds()[0];
      }
      // Fails unless rawType is the supertype itself or a subtype of it; a supertype that is not
      // in rawType's hierarchy is rejected before any walk starts.
      Helpers.checkArgument(supertype.isAssignableFrom(rawType));
      // The generic supertype found in the hierarchy may still hold type variables; resolve
      // replaces them using the context, with a fresh visited set for each call.
      return resolve(context, rawType, getGenericSupertype(context, rawType, supertype), new HashSet<>());
   }

   public static Boolean ifAny(List nodes, graph.Neighbors neighbors, functions.Function1 predicate) {
      // The one-element array lets the handler record a match across the walk; the value returned
      // comes from the handler's result().
      boolean[] result = new boolean[1];
      // The predicate is cast to Serializable, so a predicate that is not Serializable fails here
      // with ClassCastException.
      return (Boolean) dfs(nodes, neighbors, new AnyMatchHandler((Serializable) predicate, result, 2));
   }

   public static Class getRawType(Type type) {
      if (type instanceof Class) {
         return (Class) type;
      }
      if (type instanceof ParameterizedType) {
         Type rawType = ((ParameterizedType) type).getRawType();
         // A parameterized type whose raw type is not a Class fails this check instead of being
         // returned.
         Helpers.checkArgument(rawType instanceof Class);
         return (Class) rawType;
      }
      if (type instanceof GenericArrayType) {
         // The array class is found by making a zero-length array of the raw component type and
         // asking for its class, so a generic array of List<String> yields List[].class.
         return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
      }
      if (type instanceof TypeVariable) {
         // A type variable has no single raw class here, so Object is used.
         return Object.class;
      }
      if (!(type instanceof WildcardType)) {
         // Null and unknown Type implementations both land here; null is reported by name, so no
         // NullPointerException arises while the message is built.
         String className = type == null ? "null" : type.getClass().getName();
         throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type
            + "> is of type " + className);
      }
      // A wildcard uses its first upper bound, which is Object for an unbounded or super-bounded
      // wildcard.
      return getRawType(((WildcardType) type).getUpperBounds()[0]);
   }

   public static void tryToAddRecreator(Lifecycle owner, SavedStateRegistry recreator) {
      androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI state = ((androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIlIl) owner).IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI;
      // INITIALIZED, or any state at or past STARTED, lets the registry run its recreation hook
      // straight away; an earlier state defers that work to an observer added to the lifecycle.
      if (state == androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.INITIALIZED
         || state.compareTo(androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIIIlllIlIlIlIlIlIlIlIlIlI.STARTED) >= 0) {
         recreator.runOnNextRecreation();
      } else {
         owner.addObserver(new LegacySavedStateHandleController$tryToAddRecreator$1(owner, recreator));
      }
   }

   public static final void surface(functions.Function0 onClick, modifiers.Modifier modifier, boolean enabled, drawing.Shape shape,
      long color, long contentColor, float elevation, interaction.MutableInteractionSource interactionSource, Function2 content,
      runtime.Composer composer, int changed, int defaults) {
      checks.Intrinsics.checkNotNullParameter(onClick, "onClick");
      checks.Intrinsics.checkNotNullParameter(content, "content");
      runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
      composerImpl.startRestartGroup(1560876237);
      // Collect per-parameter change bits for the skip check.
      int dirty;
      // Each parameter owns a 3-bit slot, the first at bits 1 to 3 and each later one three bits
      // higher. A defaulted parameter sets both high bits of its slot, a parameter whose slot the
      // caller left at 0 gets 4 when the composer reports a change and 2 otherwise, and slot bits
      // already supplied by the caller are kept.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.changedInstance(onClick) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      int modifierDefault = defaults & 2;
      if (modifierDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changed(modifier) ? 32 : 16;
      }
      int enabledDefault = defaults & 4;
      if (enabledDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.changed(enabled) ? 256 : 128;
      }
      int shapeDefault = defaults & 8;
      if (shapeDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0x1c00) == 0) {
         dirty |= composerImpl.changed(shape) ? 2048 : 1024;
      }
      if ((0xe000 & changed) == 0) {
         // color and contentColor get the unchanged value when defaulted instead of the default
         // marker; their slots are cleared later, once the default value has been computed.
         dirty |= (defaults & 0x10) == 0 && composerImpl.changed(color) ? 16384 : 8192;
      }
      if ((0x70000 & changed) == 0) {
         int contentColorBits;
         if ((defaults & 0x20) == 0 && composerImpl.changed(contentColor)) {
            contentColorBits = 131072;
         } else {
            contentColorBits = 65536;
         }
         dirty |= contentColorBits;
      }
      if ((defaults & 0x40) != 0) {
         dirty |= 0x180000;
      } else if ((changed & 0x380000) == 0) {
         dirty |= composerImpl.changed(null) ? 1048576 : 524288;
      }
      int elevationDefault = defaults & 0x80;
      if (elevationDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changed & 0x1c00000) == 0) {
         dirty |= composerImpl.changed(elevation) ? 8388608 : 4194304;
      }
      int interactionSourceDefault = defaults & 0x100;
      if (interactionSourceDefault != 0) {
         dirty |= 0x6000000;
      } else if ((changed & 0xe000000) == 0) {
         dirty |= composerImpl.changed(interactionSource) ? 67108864 : 33554432;
      }
      int contentBits;
      if ((defaults & 0x200) != 0) {
         contentBits = 805306368;
         dirty |= contentBits;
      } else if ((0x70000000 & changed) == 0) {
         contentBits = composerImpl.changedInstance(content) ? 536870912 : 268435456;
         dirty |= contentBits;
      }
      modifiers.Modifier currentModifier;
      drawing.Shape currentShape;
      interaction.MutableInteractionSource currentInteractionSource;
      // The body is skipped only when every masked slot equals the expected pattern and the
      // composer allows skipping; the caller's values are then reused as they stand, and the
      // restart block still receives them.
      if ((0x5b6db6db & dirty) == 306783378 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
         currentModifier = modifier;
         currentShape = shape;
         currentInteractionSource = interactionSource;
      } else {
         composerImpl.startDefaults();
         // Bit 0 of changed, with defaults still valid, means the defaults group can be skipped:
         // the given values are reused and the bits of any defaulted colour are cleared.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if ((defaults & 0x10) != 0) {
               dirty &= ~0xe000;
            }
            currentModifier = modifier;
            currentShape = shape;
            currentInteractionSource = interactionSource;
            dirty = (defaults & 0x20) != 0 ? dirty & ~0x70000 : dirty;
         } else {
            // Defaults are resolved here: an empty modifier, enabled true, the shared rectangle
            // shape, the theme surface colour, its matching content colour and zero elevation.
            currentModifier = modifierDefault != 0 ? modifiers.EmptyModifier.INSTANCE : modifier;
            enabled = enabledDefault != 0 ? true : enabled;
            currentShape = shapeDefault != 0 ? Helpers.RECTANGLE_SHAPE : shape;
            if ((defaults & 0x10) != 0) {
               color = ((material.Colors) composerImpl.consume(material.MaterialColors.LOCAL_COLORS)).getSurface();
               dirty &= ~0xe000;
            }
            if ((defaults & 0x20) != 0) {
               // The default content colour is derived after color, so a defaulted contentColor
               // follows whatever color is in use, whether given or defaulted.
               contentColor = material.MaterialColors.contentColorFor(color, composerImpl);
               dirty &= ~0x70000;
            }
            elevation = elevationDefault != 0 ? 0 : elevation;
            // A defaulted interaction source is remembered in its own replaceable group, so
            // recompositions keep the same instance instead of creating a new one each time.
            if (interactionSourceDefault != 0) {
               composerImpl.startReplaceableGroup(-492369756);
               Object value = composerImpl.rememberedValue();
               if (value == ComposerConstants.EMPTY) {
                  value = new interaction.MutableInteractionSource();
                  composerImpl.updateRememberedValue(value);
               }
               composerImpl.end(false);
               currentInteractionSource = (interaction.MutableInteractionSource) value;
            } else {
               currentInteractionSource = interactionSource;
            }
         }
         composerImpl.endDefaults();
         runtime.ProvidedValue[] providedValues = new runtime.ProvidedValue[2];
         runtime.DynamicProvidableCompositionLocal localAbsoluteElevation = material.ElevationLocals.LOCAL_ABSOLUTE_ELEVATION;
         // The elevation handed to descendants is cumulative: an ambient absolute elevation of 2
         // plus this surface's 4 provides 6.
         float absoluteElevation = ((Dp) composerImpl.consume(localAbsoluteElevation)).value
            + elevation;
         // Both locals are provided before the content runs, so descendants read this surface's
         // content colour and cumulative elevation.
         providedValues[0] = material.ContentColors.LOCAL_CONTENT_COLOR.provides(new drawing.Color(contentColor));
         providedValues[1] = localAbsoluteElevation.provides(new Dp(absoluteElevation));
         // The content lambda receives the resolved values together with the dirty bits, so it can
         // skip its own work when nothing has changed.
         locals.CompositionLocals.compositionLocalProvider(providedValues,
            Helpers.composableLambda(composerImpl, 2031491085,
               new SurfaceContent(currentModifier, currentShape, color, absoluteElevation, dirty, elevation, currentInteractionSource, enabled, onClick, content)),
            composerImpl, 56);
      }
      // endRestartGroup returns null when no restart is needed; otherwise the block re-invokes
      // surface with the resolved values and the original changed and defaults flags.
      runtime.RecomposeScopeImpl scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new SurfaceRestart(onClick, currentModifier, enabled, currentShape, color, contentColor, elevation,
            currentInteractionSource, content, changed, defaults);
      }
   }

   public static final boolean isProcessCanceledException(Throwable exception) {
      Class type = exception.getClass();
      // Walks from the exception's own class up to Object, so subclasses of the named class also
      // match.
      do {
         // Matching by canonical name means the named class never has to be loadable on this
         // classpath.
         if (checks.Intrinsics.areEqual(type.getCanonicalName(),
            "com.intellij.openapi.progress.ProcessCanceledException")) {
            return true;
         }
         type = type.getSuperclass();
      } while (type != null);
      return false;
   }

   public static final SavedStateHandleController createController(SavedStateRegistry registry, Lifecycle lifecycle,
      String key, Bundle defaultArgs) {
      // The restored bundle for the key, which may be absent, and the default arguments are
      // combined into the handle.
      Bundle restoredState = registry.consumeRestoredStateForKey(key);
      Class[] acceptableClasses = androidx.lifecycle.SavedStateHandle.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;
      androidx.lifecycle.SavedStateHandle handle = support.StaticHelpers.createHandle(restoredState, defaultArgs);
      SavedStateHandleController controller = new SavedStateHandleController(key, handle);
      // The new controller is wired to the lifecycle and registry before the recreation hook is
      // added, the same order attachHandleIfNeeded uses.
      controller.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(lifecycle, registry);
      tryToAddRecreator(lifecycle, registry);
      return controller;
   }

   public static final void snackbarHost(SnackbarHostState hostState, modifiers.Modifier modifier, Function3 snackbar,
      runtime.Composer composer, int changed, int defaults) {
      checks.Intrinsics.checkNotNullParameter(hostState, "hostState");
      runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
      composerImpl.startRestartGroup(431012348);
      int dirty;
      // Uses the same 3-bit slot scheme as surface, for the three parameters hostState, modifier
      // and snackbar.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.changed(hostState) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changed(modifier) ? 32 : 16;
      }
      int snackbarDefault = defaults & 4;
      if (snackbarDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.changedInstance(snackbar) ? 256 : 128;
      }
      // Only the three slots in the mask are compared; on a match with skipping allowed, the
      // restart block is set up and the method returns early.
      if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
         runtime.RecomposeScopeImpl scope = composerImpl.endRestartGroup();
         if (scope != null) {
            // The last constructor argument, 1, selects this method's restart path in the restart
            // class, which fadeInFadeOutWithScale also builds with 0.
            scope.block = new SnackbarHostRestart(hostState, modifier, snackbar, changed, defaults, 1);
         }
         return;
      }
      if (snackbarDefault != 0) {
         lambdas.ComposableLambda defaultSnackbar = material.SnackbarSingletons.DEFAULT_SNACKBAR;
      }
      hostState.getClass();
      throw null;
   }

   public static Type getGenericSupertype(Type context, Class rawType, Class supertype) {
      // The walk ends when the raw type equals the supertype; the context, which may be
      // parameterized, is returned as the answer.
      if (supertype == rawType) {
         return context;
      }
      // For an interface supertype, each directly implemented interface is checked: an exact match
      // returns the generic form at the same index, and a sub-interface recurses through it. For
      // example ArrayList and List reach List<E> through ArrayList's generic interfaces.
      if (supertype.isInterface()) {
         Class[] interfaces = rawType.getInterfaces();
         int length = interfaces.length;
         for (int i = 0; i < length; i++) {
            Class candidate = interfaces[i];
            if (candidate == supertype) {
               return rawType.getGenericInterfaces()[i];
            }
            if (supertype.isAssignableFrom(candidate)) {
               return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], supertype);
            }
         }
      }
      // Superclasses are climbed until Object, returning the generic superclass on a direct match
      // or recursing into it when the superclass is itself a subtype.
      if (!rawType.isInterface()) {
         Class superclass;
         for (; rawType != Object.class; rawType = superclass) {
            superclass = rawType.getSuperclass();
            if (superclass == supertype) {
               return rawType.getGenericSuperclass();
            }
            if (supertype.isAssignableFrom(superclass)) {
               return getGenericSupertype(rawType.getGenericSuperclass(), superclass, supertype);
            }
         }
      }
      // When no path is found the bare supertype class is returned, which carries no type
      // arguments.
      return supertype;
   }

   public static final void button(functions.Function0 onClick, modifiers.Modifier modifier, boolean enabled,
      interaction.MutableInteractionSource interactionSource, material.ButtonElevation elevation, drawing.Shape shape,
      material.ButtonColors colors, layout.PaddingValues contentPadding, Function3 content,
      runtime.Composer composer, int changed, int defaults) {
      checks.Intrinsics.checkNotNullParameter(onClick, "onClick");
      checks.Intrinsics.checkNotNullParameter(content, "content");
      runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
      composerImpl.startRestartGroup(-2116133464);
      // Collect per-parameter change bits for the skip check.
      int dirty;
      // The slot scheme matches surface; elevation, shape and colors get the unchanged value when
      // defaulted, and those slots are cleared after their defaults are built.
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.changedInstance(onClick) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      int modifierDefault = defaults & 2;
      if (modifierDefault != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= composerImpl.changed(modifier) ? 32 : 16;
      }
      int enabledDefault = defaults & 4;
      if (enabledDefault != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.changed(enabled) ? 256 : 128;
      }
      int interactionSourceDefault = defaults & 8;
      interaction.MutableInteractionSource currentInteractionSource;
      // currentInteractionSource starts out as the given value on every path; it is replaced later
      // only when the parameter is defaulted and the defaults are not being skipped.
      if (interactionSourceDefault != 0) {
         dirty |= 0xc00;
         currentInteractionSource = interactionSource;
      } else if ((changed & 0x1c00) == 0) {
         currentInteractionSource = interactionSource;
         dirty |= composerImpl.changed(interactionSource) ? 2048 : 1024;
      } else {
         currentInteractionSource = interactionSource;
      }
      material.ButtonElevation currentElevation;
      if ((0xe000 & changed) == 0) {
         int elevationBits;
         if ((defaults & 0x10) == 0) {
            currentElevation = elevation;
            if (composerImpl.changed(elevation)) {
               elevationBits = 16384;
            } else {
               elevationBits = 8192;
            }
         } else {
            currentElevation = elevation;
            elevationBits = 8192;
         }
         dirty |= elevationBits;
      } else {
         currentElevation = elevation;
      }
      drawing.Shape currentShape;
      if ((0x70000 & changed) == 0) {
         int shapeBits;
         if ((defaults & 0x20) == 0) {
            currentShape = shape;
            if (composerImpl.changed(shape)) {
               shapeBits = 131072;
            } else {
               shapeBits = 65536;
            }
         } else {
            currentShape = shape;
            shapeBits = 65536;
         }
         dirty |= shapeBits;
      } else {
         currentShape = shape;
      }
      int borderBits;
      if ((defaults & 0x40) != 0) {
         borderBits = 1572864;
         dirty |= borderBits;
      } else if ((changed & 0x380000) == 0) {
         borderBits = composerImpl.changed(null) ? 1048576 : 524288;
         dirty |= borderBits;
      }
      if ((changed & 0x1c00000) == 0) {
         dirty |= (defaults & 0x80) == 0 && composerImpl.changed(colors) ? 8388608 : 4194304;
      }
      int contentPaddingDefault = defaults & 0x100;
      if (contentPaddingDefault != 0) {
         dirty |= 0x6000000;
      } else if ((changed & 0xe000000) == 0) {
         dirty |= composerImpl.changed(contentPadding) ? 67108864 : 33554432;
      }
      if ((defaults & 0x200) != 0) {
         dirty |= 0x30000000;
      } else if ((0x70000000 & changed) == 0) {
         dirty |= composerImpl.changedInstance(content) ? 536870912 : 268435456;
      }
      modifiers.Modifier currentModifier;
      material.ButtonColors currentColors;
      layout.PaddingValues currentContentPadding;
      // Same skip test as in surface; on a skip the caller's values, including a null colors, are
      // passed on to the restart block.
      if ((0x5b6db6db & dirty) == 306783378 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
         currentModifier = modifier;
         currentColors = colors;
         currentContentPadding = contentPadding;
      } else {
         composerImpl.startDefaults();
         sentinel.EmptyValue empty = ComposerConstants.EMPTY;
         // Reusing the given values with valid defaults still clears the elevation, shape and
         // colors slots when those were defaulted; 0xfe3fffff is the complement of the colors slot
         // 0x1c00000.
         if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd();
            if ((defaults & 0x10) != 0) {
               dirty &= ~0xe000;
            }
            if ((defaults & 0x20) != 0) {
               dirty &= ~0x70000;
            }
            if ((defaults & 0x80) != 0) {
               dirty &= 0xfe3fffff;
            }
            currentModifier = modifier;
            currentContentPadding = contentPadding;
            currentColors = colors;
         } else {
            if (modifierDefault != 0) {
               currentModifier = modifiers.EmptyModifier.INSTANCE;
            } else {
               currentModifier = modifier;
            }
            if (enabledDefault != 0) {
               enabled = true;
            }
            if (interactionSourceDefault != 0) {
               composerImpl.startReplaceableGroup(-492369756);
               Object value = composerImpl.rememberedValue();
               if (value == empty) {
                  value = new interaction.MutableInteractionSource();
                  composerImpl.updateRememberedValue(value);
               }
               composerImpl.end(false);
               currentInteractionSource = (interaction.MutableInteractionSource) value;
            }
            // The default ButtonElevation is remembered and keyed on five Dp values, 2, 8, 0, 4
            // and 4, passed in that order; a change to any key, or a first composition, builds a
            // new one.
            if ((defaults & 0x10) != 0) {
               layout.PaddingValues defaultPadding = material.ButtonDefaults.CONTENT_PADDING;
               composerImpl.startReplaceableGroup(-737170518);
               Object[] keys = new Object[5];
               float defaultElevation = 2;
               float pressedElevation = 8;
               float disabledElevation = 0;
               float hoverFocusElevation = 4;
               keys[0] = new Dp(defaultElevation);
               keys[1] = new Dp(pressedElevation);
               keys[2] = new Dp(disabledElevation);
               keys[3] = new Dp(hoverFocusElevation);
               keys[4] = new Dp(hoverFocusElevation);
               composerImpl.startReplaceableGroup(-568225417);
               boolean invalid = false;
               for (int k = 0; k < 5; k++) {
                  // The results are OR-ed without short-circuiting, so changed() runs for every
                  // key and each key's slot is recorded.
                  invalid |= composerImpl.changed(keys[k]);
               }
               Object value = composerImpl.rememberedValue();
               if (invalid || value == empty) {
                  value = new material.ButtonElevation(defaultElevation, pressedElevation, disabledElevation, hoverFocusElevation, hoverFocusElevation);
                  composerImpl.updateRememberedValue(value);
               }
               composerImpl.end(false);
               currentElevation = (material.ButtonElevation) value;
               composerImpl.end(false);
               dirty &= ~0xe000;
            }
            if ((defaults & 0x20) != 0) {
               // A defaulted shape comes from the theme's small shape.
               currentShape = ((Shapes) composerImpl.consume(ShapeLocals.LOCAL_SHAPES)).small;
               dirty &= ~0x70000;
            } else {
               currentShape = shape;
            }
            // Default colours use the theme primary as the background and its content colour as
            // the foreground; the disabled background is the helper's result from onSurface at
            // alpha 0.12 and the surface colour, and the disabled content is onSurface at alpha
            // 0.38.
            if ((defaults & 0x80) != 0) {
               layout.PaddingValues defaultPadding = material.ButtonDefaults.CONTENT_PADDING;
               composerImpl.startReplaceableGroup(1870371134);
               runtime.StaticProvidableCompositionLocal localColors = material.MaterialColors.LOCAL_COLORS;
               long primary = ((material.Colors) composerImpl.consume(localColors))
                  .getPrimary();
               long primaryContent = material.MaterialColors.contentColorFor(primary, composerImpl);
               long disabledBackground = androidx.compose.ui.graphics.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI(
                  drawing.Color.copy(((material.Colors) composerImpl.consume(localColors)).getOnSurface(), 0.12F),
                  ((material.Colors) composerImpl.consume(localColors)).getSurface());
               long onSurface = ((material.Colors) composerImpl.consume(localColors))
                  .getOnSurface();
               composerImpl.startReplaceableGroup(621183615);
               composerImpl.startReplaceableGroup(-1528360391);
               long localContentColor = ((drawing.Color) composerImpl.consume(material.ContentColors.LOCAL_CONTENT_COLOR)).value;
               ((material.Colors) composerImpl.consume(localColors))
                  .isLight();
               androidx.compose.ui.graphics.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIlIlIlIlIlIlIlIlIlIl(localContentColor);
               composerImpl.end(false);
               composerImpl.end(false);
               long disabledContent = drawing.Color.copy(onSurface, 0.38F);
               currentColors = new material.ButtonColors(primary, primaryContent, disabledBackground, disabledContent);
               composerImpl.end(false);
               dirty &= 0xfe3fffff;
            } else {
               currentColors = colors;
            }
            currentContentPadding = contentPaddingDefault != 0 ? material.ButtonDefaults.CONTENT_PADDING : contentPadding;
         }
         composerImpl.endDefaults();
         // The shifted copy moves the shape slot down to surface's shape position for the flags
         // built in the surface call.
         int shiftedDirty = dirty >> 6;
         // currentColors must not be null here; a null colors that was not defaulted throws
         // NullPointerException at this point.
         currentColors.getClass();
         composerImpl.startReplaceableGroup(-2133647540);
         // Being enabled selects between the normal and disabled content colours;
         // rememberUpdatedState keeps one State whose value is refreshed on every recomposition.
         long contentColorValue = enabled ? currentColors.contentColor
            : currentColors.disabledContentColor;
         runtime.State contentColorState = effects.Effects.rememberUpdatedState(new drawing.Color(contentColorValue),
            composerImpl);
         composerImpl.end(false);
         // Button semantics are attached to the modifier before it reaches surface, so the
         // modifier surface receives already carries the button role.
         modifiers.Modifier semanticsModifier = semantics.SemanticsModifiers.semantics(currentModifier, false, animation.RoleSemantics.BUTTON_ROLE);
         composerImpl.startReplaceableGroup(-655254499);
         long backgroundValue = enabled ? currentColors.backgroundColor
            : currentColors.disabledBackgroundColor;
         runtime.State backgroundState = effects.Effects.rememberUpdatedState(new drawing.Color(backgroundValue),
            composerImpl);
         composerImpl.end(false);
         long surfaceColor = ((drawing.Color) backgroundState.getValue()).value;
         // The content colour's alpha is forced to 1 for surface; the ButtonContent lambda is also
         // given the State itself.
         long surfaceContentColor = drawing.Color.copy(((drawing.Color) contentColorState.getValue()).value,
            1.0F);
         composerImpl.startReplaceableGroup(-423487112);
         animation.AnimationState elevationState;
         // A null elevation turns the animation off, and surface then gets elevation 0.
         if (currentElevation == null) {
            elevationState = null;
         } else {
            checks.Intrinsics.checkNotNullParameter(currentInteractionSource, "interactionSource");
            composerImpl.startReplaceableGroup(-1588756907);
            composerImpl.startReplaceableGroup(-492369756);
            Object value = composerImpl.rememberedValue();
            if (value == empty) {
               value = new snapshots.SnapshotStateList();
               composerImpl.updateRememberedValue(value);
            }
            composerImpl.end(false);
            // The interaction list is remembered once; the collector that fills it is remembered
            // again whenever the source or the list changes, and runs in an effect keyed on the
            // source.
            snapshots.SnapshotStateList interactions = (snapshots.SnapshotStateList) value;
            composerImpl.startReplaceableGroup(511388516);
            boolean invalid = composerImpl.changed(currentInteractionSource)
               | composerImpl.changed(interactions);
            Object collector = composerImpl.rememberedValue();
            if (invalid || collector == empty) {
               collector = new material.InteractionCollector(currentInteractionSource, interactions, null);
               composerImpl.updateRememberedValue(collector);
            }
            composerImpl.end(false);
            effects.Effects.launchedEffect(currentInteractionSource,
               (Function2) collector, composerImpl);
            // Only the most recent interaction decides the target, so a hover that follows a press
            // selects the hovered elevation.
            interaction.Interaction lastInteraction = (interaction.Interaction) CollectionHelpers.lastOrNull(interactions);
            float target;
            // Being disabled outranks every interaction; after that press, hover and focus are
            // checked in turn, and no interaction, or one of another kind, gives the default
            // elevation.
            if (!enabled) {
               target = currentElevation.disabledElevation;
            } else if (lastInteraction instanceof interaction.PressInteraction) {
               target = currentElevation.pressedElevation;
            } else if (lastInteraction instanceof interaction.HoverInteraction) {
               target = currentElevation.hoveredElevation;
            } else if (lastInteraction instanceof FocusInteraction) {
               target = currentElevation.focusedElevation;
            } else {
               target = currentElevation.defaultElevation;
            }
            composerImpl.startReplaceableGroup(-492369756);
            Object animatableValue = composerImpl.rememberedValue();
            // The Animatable is created once, starting at the first target; later targets reach it
            // only through the keyed effects below.
            if (animatableValue == empty) {
               animatableValue = new animation.Animatable(new Dp(target),
                  animation.VectorConverters.DP_CONVERTER, null, 12);
               composerImpl.updateRememberedValue(animatableValue);
            }
            composerImpl.end(false);
            animation.Animatable animatable = (animation.Animatable) animatableValue;
            // Each target change relaunches the effect: a disabled button snaps straight to the
            // target, while an enabled one animates with knowledge of the last interaction.
            if (!enabled) {
               composerImpl.startReplaceableGroup(-1598807317);
               effects.Effects.launchedEffect(new Dp(target),
                  new material.SnapElevation(animatable, target, null), composerImpl);
            } else {
               composerImpl.startReplaceableGroup(-1598807146);
               effects.Effects.launchedEffect(new Dp(target),
                  new material.AnimateElevation(animatable, currentElevation, target, lastInteraction, null), composerImpl);
            }
            composerImpl.end(false);
            elevationState = animatable.internalState;
            composerImpl.end(false);
         }
         composerImpl.end(false);
         // Surface receives the Animatable's current value, so each recomposition draws the
         // elevation at its present point in the animation.
         surface(onClick, semanticsModifier, enabled, currentShape, surfaceColor, surfaceContentColor,
            elevationState != null
               ? ((Dp) elevationState.getValue()).value
               : 0, currentInteractionSource,
            Helpers.composableLambda(composerImpl, 7524271,
               new material.ButtonContent(contentColorState, currentContentPadding, content, dirty, 0)), composerImpl,
            shiftedDirty & 0x1c00 | (dirty & 0xe | 0x30000000 | dirty & 0x380) | dirty & 0x380000 | dirty << 15 & 0xe000000, 0);
      }
      runtime.RecomposeScopeImpl scope = composerImpl.endRestartGroup();
      if (scope != null) {
         // Like surface, the restart block gets the resolved values with the original changed and
         // defaults flags.
         scope.block = new material.ButtonRestart(onClick, currentModifier, enabled, currentInteractionSource, currentElevation,
            currentShape, currentColors, currentContentPadding, content, changed, defaults);
      }
   }

   // Picks the anchor nearest to the offset in the given direction; anchors behind it never win.
   public static final Object closestAnchor(Map anchors, float offset, boolean forward) {
      // An empty map is rejected up front, so the NoSuchElementException below is reached only if
      // the entry set disagrees with isEmpty.
      if (anchors.isEmpty()) {
         throw new IllegalArgumentException("The anchors were empty when trying to find the closest anchor"
            .toString());
      }
      Iterator iterator = ((Iterable) anchors.entrySet()).iterator();
      if (!iterator.hasNext()) {
         throw new NoSuchElementException();
      }
      Object closest = iterator.next();
      // A single-entry map returns its only key, whatever the offset or direction.
      if (iterator.hasNext()) {
         float anchorValue = ((Number) ((Map.Entry) closest).getValue()).floatValue();
         float closestDistance;
         if (forward) {
            closestDistance = anchorValue - offset;
         } else {
            closestDistance = offset - anchorValue;
         }
         // Anchors on the wrong side get infinite distance. With anchors at 0, 100 and 200 and
         // offset 120, going forward gives 200 (distance 80), and going backward gives 100
         // (distance 20).
         if (closestDistance < 0.0F) {
            closestDistance = Float.POSITIVE_INFINITY;
         }
         do {
            Object candidate = iterator.next();
            float candidateValue = ((Number) ((Map.Entry) candidate).getValue()).floatValue();
            float distance;
            if (forward) {
               distance = candidateValue - offset;
            } else {
               distance = offset - candidateValue;
            }
            if (distance < 0.0F) {
               distance = Float.POSITIVE_INFINITY;
            }
            // Only a strictly smaller distance replaces the current best, so ties keep the entry
            // met first; when every anchor lies behind the offset, all distances are infinite and
            // the first entry wins.
            if (Float.compare(closestDistance, distance) > 0) {
               closest = candidate;
               closestDistance = distance;
            }
         } while (iterator.hasNext());
      }
      return ((Map.Entry) closest).getKey();
   }

   public static final modifiers.Modifier surfaceModifier(modifiers.Modifier modifier, drawing.Shape shape, long color,
      float elevation) {
      // The modifier chain applies the elevation with the shape first, then the colour with the
      // shape, then the shape once more, around the given modifier.
      return androidx.compose.ui.draw.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl(androidx.compose.foundation.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIllIIlIlIlIlIlIlIlIlIlI(androidx.compose.ui.draw.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI(modifier,
         elevation, shape)
         .then(modifiers.EmptyModifier.INSTANCE),
         color, shape), shape);
   }

   public static final void fadeInFadeOutWithScale(modifiers.Modifier modifier,
      Function3 content, runtime.Composer composer,
      int changed, int defaults) {
      runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
      composerImpl.startRestartGroup(2036134589);
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         // The first slot is checked against null instead of an argument, so it changes only if
         // the composer reports a change for null.
         dirty = (composerImpl.changed(null) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }
      int modifierDefault = defaults & 2;
      modifiers.Modifier currentModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         currentModifier = modifier;
      } else if ((changed & 0x70) == 0) {
         currentModifier = modifier;
         dirty |= composerImpl.changed(modifier) ? 32 : 16;
      } else {
         currentModifier = modifier;
      }
      if ((defaults & 4) != 0) {
         dirty |= 0x180;
      } else if ((changed & 0x380) == 0) {
         dirty |= composerImpl.changedInstance(content) ? 256 : 128;
      }
      // Same three-slot skip test as snackbarHost; when skipped, the modifier passed in is handed
      // to the restart block unchanged.
      if ((dirty & 0x2db) == 146 && composerImpl.getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         if (modifierDefault != 0) {
            currentModifier = modifiers.EmptyModifier.INSTANCE;
         }
         composerImpl.startReplaceableGroup(-492369756);
         Object value = composerImpl.rememberedValue();
         if (value == ComposerConstants.EMPTY) {
            // The fade state is remembered once per call site and persists its items and current
            // key across recompositions.
            value = new material.FadeInFadeOutState();
            composerImpl.updateRememberedValue(value);
         }
         composerImpl.end(false);
         material.FadeInFadeOutState state = (material.FadeInFadeOutState) value;
         boolean sameKey = checks.Intrinsics.areEqual(null,
            state.current);
         ArrayList items = state.items;
         // Items are rebuilt only when the state's current key differs from the key compared here;
         // each rebuilt item wraps a transition lambda made from the key list and the state.
         if (!sameKey) {
            state.current = null;
            int size = collections.CollectionSizes.collectionSize(items);
            ArrayList keys = new ArrayList<>(size);
            for (material.FadeInFadeOutItem item : (ArrayList<material.FadeInFadeOutItem>) items) {
               androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(item.key);
               keys.add(null);
            }
            ArrayList mutableKeys = CollectionHelpers.toMutableList(keys);
            // Adds the comparison key to the key list if absent, so it ends up among the rebuilt
            // items; filterNotNull then drops null keys before items are created.
            if (!mutableKeys.contains(null)) {
               mutableKeys.add(null);
            }
            // Clearing before re-adding means items holds exactly the rebuilt entries and never
            // keeps entries from an earlier pass.
            items.clear();
            for (Object key : CollectionHelpers.filterNotNull(mutableKeys)) {
               androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(key);
               lambdas.ComposableLambda transition = Helpers.composableLambda(composerImpl, -94104314,
                  new FadeItemContent(null, null, mutableKeys, state, 0));
               items.add(new material.FadeInFadeOutItem(transition));
            }
         }
         int contentDirty = dirty >> 3 & 0xe;
         composerImpl.startReplaceableGroup(733328855);
         measure.MeasurePolicy measurePolicy = layout.BoxLayout.rememberBoxMeasurePolicy(support.StaticHelpers.TOP_START,
            false, composerImpl);
         composerImpl.startReplaceableGroup(-1323940314);
         int compositeKeyHash = composerImpl.compoundKeyHash;
         runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
         uinode.ComposeUiNode.COMPANION.getClass();
         nodefactory.NodeFactory factory = uinode.ComposeUiNodeSetters.CONSTRUCTOR;
         lambdas.ComposableLambda skippableContent = androidx.compose.ui.layout.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIlllIlllIlIlIlIlIlIlIlIlIl(currentModifier);
         int layoutDirty = (contentDirty << 3 & 0x70) << 9 & 0x1c00 | 6;
         // The layout node can only be emitted with a runtime Applier; any other applier fails
         // here before a node is started.
         if (!(composerImpl.applier instanceof runtime.Applier)) {
            errors.ComposeErrors.invalidApplier();
            throw null;
         }
         composerImpl.startReusableNode();
         // A new node is created while inserting, and the existing node is reused on
         // recomposition; the setters below then refresh its measure policy and locals.
         if (composerImpl.inserting) {
            composerImpl.createNode(factory);
         } else {
            composerImpl.useNode();
         }
         Updater.set(composerImpl, measurePolicy,
            uinode.ComposeUiNodeSetters.SET_MEASURE_POLICY);
         Updater.set(composerImpl, localMap,
            uinode.ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP);
         nodefactory.NodeSetter setCompositeKeyHash = uinode.ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
         // The composite key hash is written only on insert or when the remembered hash differs,
         // which avoids redundant node updates.
         if (composerImpl.inserting
            || !checks.Intrinsics.areEqual(composerImpl.rememberedValue(),
               compositeKeyHash)) {
            applying.NodeUpdates.updateCompositeKeyHash(compositeKeyHash, composerImpl,
               compositeKeyHash, setCompositeKeyHash);
         }
         skippableContent.invoke(new runtime.SkippableUpdater(composerImpl), composerImpl, layoutDirty >> 3 & 0x70);
         composerImpl.startReplaceableGroup(2058660585);
         runtime.RecomposeScopeImpl recomposeScope = composerImpl.currentRecomposeScope();
         if (recomposeScope == null) {
            String message = "no recompose scope found".toString();
            throw new IllegalStateException(message);
         }
         // The current recompose scope is flagged and stored in the state, so the state can
         // invalidate this composition later.
         recomposeScope.flags |= 1;
         state.scope = recomposeScope;
         composerImpl.startReplaceableGroup(-1656513320);
         int size = items.size();
         // Each item gets its own group and invokes its transition with the item content, so items
         // keep separate composition state in list order.
         for (int index = 0; index < size; index++) {
            material.FadeInFadeOutItem item = (material.FadeInFadeOutItem) items.get(index);
            androidx.fragment.app.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl(item.key);
            composerImpl.start(null, -208579897, null, 0);
            lambdas.ComposableLambda itemContent = Helpers.composableLambda(composerImpl, 2041982076,
               new snackbar.SnackbarItemContent(content, null, dirty, 6));
            Integer itemDirty = 6;
            item.transition.invoke(itemContent, composerImpl,
               itemDirty);
            composerImpl.end(false);
         }
         composerImpl.end(false);
         composerImpl.end(false);
         // The nested groups close in reverse of their starts; end(true) closes the reusable node
         // group, and the surrounding end(false) calls close the replaceable groups.
         composerImpl.end(true);
         composerImpl.end(false);
         composerImpl.end(false);
      }
      runtime.RecomposeScopeImpl scope = composerImpl.endRestartGroup();
      if (scope != null) {
         scope.block = new SnackbarHostRestart(null, currentModifier, content, changed, defaults, 0);
      }
   }

   public static final List compactList(ArrayList list) {
      List result = list;
      int size = list.size();
      // An empty list becomes the shared empty list, and a one-element list becomes a singleton
      // list of its first element.
      if (size != 0) {
         if (size != 1) {
            // Two or more elements trim the list's spare capacity in place, and the same instance
            // is returned.
            list.trimToSize();
         } else {
            result = platform.PlatformUtils.singletonList(CollectionHelpers.first(list));
         }
      } else {
         result = EmptyList.INSTANCE;
      }
      return result;
   }

   public static final Object animateTo(float velocity, material.SwipeableState state, Object target,
      continuations.Continuation completion) {
      material.AnimateToTarget animation = new material.AnimateToTarget(velocity, state, target, null);
      state.getClass();
      // The coroutine scope runs the swipe block with the animation; its result is either the
      // suspension marker or a finished value.
      Object result = coroutines.CoroutineScopes.coroutineScope(new material.SwipeBlock(target,
         state, 1, animation, null), completion);
      suspension.CoroutineSingletons suspended = suspension.CoroutineSingletons.COROUTINE_SUSPENDED;
      results.Unit unit = results.Unit.INSTANCE;
      if (result != suspended) {
         result = unit;
      }
      if (result != suspended) {
         result = unit;
      }
      // The suspension marker is passed back so the caller can suspend; any other result is
      // reported as Unit.
      if (result == suspended) {
         return result;
      }
      return unit;
   }

   public static Type resolve(Type context, Class contextRawType, Type toResolve, HashSet visitedTypeVariables) {
      int i;
      while (true) {
         boolean isTypeVariable = toResolve instanceof TypeVariable;
         // i is reset to 0 on every pass, and the ParameterizedType branch below counts from this
         // same variable, so it must be 0 when the loop breaks.
         i = 0;
         if (!isTypeVariable) {
            break;
         }
         TypeVariable typeVariable = (TypeVariable) toResolve;
         // Seeing a type variable a second time returns it unresolved, which stops cycles such as
         // a variable that resolves back to itself through a chain.
         if (visitedTypeVariables.contains(typeVariable)) {
            return toResolve;
         }
         visitedTypeVariables.add(typeVariable);
         GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
         Class declaredByRaw;
         if (genericDeclaration instanceof Class) {
            declaredByRaw = (Class) genericDeclaration;
         } else {
            // Variables declared by a method or constructor have no class to look up, so they stay
            // unresolved.
            declaredByRaw = null;
         }
         resolved: {
            if (declaredByRaw != null) {
               // The declaring class's generic view is taken from the context; a parameterized
               // result lets the variable's index pick the actual argument. For example, with
               // context ArrayList<String>, List's E maps to ArrayList's E on this pass and to
               // String on the next.
               Type declaredBy = getGenericSupertype(context, contextRawType, declaredByRaw);
               if (declaredBy instanceof ParameterizedType) {
                  TypeVariable[] typeParameters = declaredByRaw.getTypeParameters();
                  int length = typeParameters.length;
                  for (; i < length; i++) {
                     if (typeVariable.equals(typeParameters[i])) {
                        toResolve = ((ParameterizedType) declaredBy).getActualTypeArguments()[i];
                        break resolved;
                     }
                  }
                  // A variable not found among its declaring class's parameters is treated as
                  // impossible and throws.
                  throw new NoSuchElementException();
               }
            }
            toResolve = typeVariable;
         }
         // An unresolved variable ends the walk; a resolved one loops again, because the argument
         // found may itself be another variable.
         if (toResolve == typeVariable) {
            return toResolve;
         }
      }
      if (toResolve instanceof Class) {
         Class original = (Class) toResolve;
         Type originalType = original;
         if (original.isArray()) {
            Class componentType = original.getComponentType();
            Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
            // Array classes resolve their component, but a new type is built only if the component
            // changed; otherwise the original class is returned.
            return componentType != newComponentType ? new GenericArrayTypeImpl(newComponentType) : originalType;
         }
      }
      if (toResolve instanceof GenericArrayType) {
         GenericArrayType original = (GenericArrayType) toResolve;
         Type componentType = original.getGenericComponentType();
         Type newComponentType = resolve(context, contextRawType, componentType, visitedTypeVariables);
         return componentType != newComponentType ? new GenericArrayTypeImpl(newComponentType) : original;
      }
      if (toResolve instanceof ParameterizedType) {
         ParameterizedType original = (ParameterizedType) toResolve;
         Type ownerType = original.getOwnerType();
         Type newOwnerType = resolve(context, contextRawType, ownerType, visitedTypeVariables);
         int changed;
         // changed tracks whether anything differs, so the original ParameterizedType is returned
         // as it is when the owner and every argument resolve to the same objects.
         if (newOwnerType != ownerType) {
            changed = 1;
         } else {
            changed = 0;
         }
         Type[] typeArguments = original.getActualTypeArguments();
         int length = typeArguments.length;
         for (; i < length; i++) {
            Type resolvedTypeArgument = resolve(context, contextRawType, typeArguments[i], visitedTypeVariables);
            if (resolvedTypeArgument != typeArguments[i]) {
               if (changed == 0) {
                  // The argument array is cloned on the first change only, so the original's array
                  // is never written to.
                  typeArguments = (Type[]) typeArguments.clone();
                  changed = 1;
               }
               typeArguments[i] = resolvedTypeArgument;
            }
         }
         if (changed != 0) {
            Type rawType = original.getRawType();
            original = new ParameterizedTypeImpl(newOwnerType, rawType, typeArguments);
         }
         return original;
      }
      if (toResolve instanceof WildcardType) {
         WildcardType original = (WildcardType) toResolve;
         toResolve = original;
         Type[] originalLowerBound = original.getLowerBounds();
         Type[] originalUpperBound = original.getUpperBounds();
         // A single lower bound is resolved first; a changed bound yields a super-bounded wildcard
         // with Object as its upper bound, taking the lower bounds of a wildcard result.
         if (originalLowerBound.length == 1) {
            Type lowerBound = resolve(context, contextRawType, originalLowerBound[0], visitedTypeVariables);
            if (lowerBound != originalLowerBound[0]) {
               Type[] bounds = lowerBound instanceof WildcardType ? ((WildcardType) lowerBound).getLowerBounds()
                  : new Type[]{lowerBound};
               return new types.WildcardTypeImpl(new Type[]{Object.class}, bounds);
            }
         } else if (originalUpperBound.length == 1) {
            // Otherwise a single upper bound is resolved the same way, producing an
            // extends-bounded wildcard with no lower bounds.
            Type upperBound = resolve(context, contextRawType, originalUpperBound[0], visitedTypeVariables);
            if (upperBound != originalUpperBound[0]) {
               Type[] bounds = upperBound instanceof WildcardType ? ((WildcardType) upperBound).getUpperBounds()
                  : new Type[]{upperBound};
               return new types.WildcardTypeImpl(bounds,
                  EMPTY_TYPE_ARRAY);
            }
         }
      }
      // Types of no handled kind, and those whose parts did not change, come back as the same
      // object.
      return toResolve;
   }

   public static boolean typesEqual(Type a, Type b) {
      boolean equal = true;
      // Identity covers every kind at once, including two null arguments.
      if (a == b) {
         return true;
      }
      if (a instanceof Class) {
         // A Class is equal only to an equal Class, so a Class never equals a GenericArrayType
         // that describes the same array.
         return a.equals(b);
      }
      if (a instanceof ParameterizedType) {
         if (!(b instanceof ParameterizedType)) {
            return false;
         }
         ParameterizedType pa = (ParameterizedType) a;
         ParameterizedType pb = (ParameterizedType) b;
         Type ownerA = pa.getOwnerType();
         Type ownerB = pb.getOwnerType();
         // Owners are compared null-safely, while raw types and arguments use equals, so arguments
         // are not compared with typesEqual itself.
         return (ownerA != ownerB && (ownerA == null || !ownerA.equals(ownerB)) ? 0 : 1) == 0
            || !pa.getRawType().equals(pb.getRawType())
            || !Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments()) ? false : equal;
      }
      if (a instanceof GenericArrayType) {
         if (!(b instanceof GenericArrayType)) {
            return false;
         }
         GenericArrayType ga = (GenericArrayType) a;
         GenericArrayType gb = (GenericArrayType) b;
         // Generic arrays recurse on their component types, so nested arrays are compared level by
         // level.
         return typesEqual(ga.getGenericComponentType(),
            gb.getGenericComponentType());
      }
      if (a instanceof WildcardType) {
         if (!(b instanceof WildcardType)) {
            return false;
         }
         WildcardType wa = (WildcardType) a;
         WildcardType wb = (WildcardType) b;
         return !Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
            || !Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds()) ? false : equal;
      }
      if (a instanceof TypeVariable) {
         if (!(b instanceof TypeVariable)) {
            return false;
         }
         TypeVariable va = (TypeVariable) a;
         TypeVariable vb = (TypeVariable) b;
         // Type variables match only when they share a declaring element and a name.
         return va.getGenericDeclaration() != vb.getGenericDeclaration()
            || !va.getName().equals(vb.getName()) ? false : equal;
      }
      // A Type of any other kind equals only itself, and that case was already handled by the
      // identity check.
      return false;
   }

   /**
    * Called with the view and two int values; each subclass supplies its own handling.
    */
   public abstract void onViewPositionChanged(View p0, int p1, int p2);

   public abstract contexts.ContextElement getContextElement(contexts.ContextKey p0);

   public abstract void onViewDragStateChanged(int p0);

   /**
    * Subclasses create an instance of the given class and may throw the checked reflection
    * exceptions declared here.
    */
   public abstract Object newInstance(Class p0) throws IllegalAccessException,
      InvocationTargetException;

   /**
    * A no-op unless a subclass overrides it.
    */
   public void onViewCaptured(View view, int i) {}

   public int defaultRange() {
      // Returns 0 unless a subclass overrides it.
      return 0;
   }

   /**
    * Subclasses return whether the view may be captured for the given int.
    */
   public abstract boolean tryCaptureView(View p0, int p1);

   /**
    * Subclasses return the horizontal position to use for the proposed value.
    */
   public abstract int clampViewPositionHorizontal(View p0, int p1);

   public abstract void onViewReleased(View p0, float p1, float p2);

   public int getViewHorizontalDragRange(View view) {
      // Returns 0 unless a subclass overrides it.
      return 0;
   }

   /**
    * Subclasses return the vertical position to use for the proposed value.
    */
   public abstract int clampViewPositionVertical(View p0, int p1);
}
