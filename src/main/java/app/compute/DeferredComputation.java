/*
 * Bundles many small deferred tasks into one class: each instance captures a receiver, an argument
 * and an integer id, and invoke() switches on that id to pick one task. Tasks that only have side
 * effects go through runStep and return the unit value. Tasks that produce a value are either
 * handled inline in invoke() or forwarded to computeArguments, computeDefaultType or
 * computeAnnotations, which switch on the same id again. The id is fixed at construction and never
 * changes, so the captured objects must have exactly the types that id's branch casts them to, or
 * a ClassCastException follows on the first call.
 */
package app.compute;

import filters.FilterChain;
import filters.FilterSource;

import indexing.IntValueHolder;
import indexing.IntValueSource;

import app.analytics.ListenerQueue;

import errors.UnmatchedBranchException;

import sessions.Session;

import c2.LazyMode;
import c2.LazyKind;
import c2.LazyState;

import vectors.ObjectVector;

import actions.ChildActions;

import app.ui2.BaseLayoutHost;

import geometry.Bounds;

import nodes.DelegateContainer;
import nodes.LayerNode;
import nodes.LayoutDelegateState;
import nodes.LookaheadPassState;
import nodes.MeasurePassState;
import nodes.MeasuredLayer;
import nodes.NodeChainState;
import nodes.SemanticsContributor;

import semantics.SemanticsSettings;

import d2.RootPaths;
import d2.RootPathsList;
import d2.RootPathsEntry;

import d3.RootPathsHolder;

import e3.DescriptorKind;
import e3.DescriptorOwner;
import e3.DescriptorModality;
import e3.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl;

import h3.BuiltInsModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lpt5.n1_2;

import n3.SymbolTable;

import app.invoke.Alias;

import p2.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl;
import p2.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl;

import p3.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI;

import app.handler.IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlI;

import app.keys2.ScopeHolder;

import t4.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl;
import t4.MemberDescriptorList;

import t6.CodeCoverage;

import u4.TypeHolder;
import u4.TypeHolderList;

import w2.PackageHelper;
import w2.PackageHelperList;

/**
 * Passes 0 to the base constructor and implements Alias, so a caller holding an instance runs its
 * task through the argument-less invoke().
 */
public final class DeferredComputation extends IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlIIl implements Alias {
   /**
    * Second object of the pair each branch works on, usually the thing acted upon; the id 5
    * constructor sets it to the layout node.
    */
   public final Object capturedReceiver;
   /**
    * First object of the pair, usually the context, holder or settings a branch reads from; the id
    * 5 constructor sets it to the semantics reference.
    */
   public final Object capturedArgument;
   // Selects which of the merged computations this instance performs.
   public final int stateId;

   /**
    * Fixes the id at 5, the semantics walk in runStep: the node supplies the chain state through
    * its field n, and semanticsRef's element receives the SemanticsSettings being filled in.
    */
   public DeferredComputation(androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl node, IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl semanticsRef) {
      super(0);
      this.stateId = 5;
      this.capturedReceiver = node;
      this.capturedArgument = semanticsRef;
   }

   /**
    * General constructor; note the parameter order is argument then receiver, the reverse of the
    * field order, so swapping them at a call site sends each object to the wrong cast.
    */
   public DeferredComputation(Object argument, Object receiver, int id) {
      super(0);
      this.stateId = id;
      this.capturedArgument = argument;
      this.capturedReceiver = receiver;
   }

   /**
    * Serves the list-producing ids 11, 23, 24 and 25, plus the default branch, which invoke()
    * reaches for id 27. Each branch reads the captured pair and returns a new or loaded list.
    */
   public final List computeArguments() {
      // Starting from the shared empty list lets case 11 with no type arguments and the default
      // branch with a null lazy value both return an empty list without allocating.
      List result = d2.EmptyListHolder.INSTANCE;
      int id = this.stateId;
      Object receiver = this.capturedReceiver;
      Object argument = this.capturedArgument;
      switch (id) {
         case 11: {
            y2.ReflectedType reflectedType = (y2.ReflectedType) argument;
            List typeArguments = reflectedType.type.argumentList();
            // With no type arguments the loop and the lazy value are skipped entirely and the
            // empty list is returned.
            if (!typeArguments.isEmpty()) {
               LazyMode mode = LazyMode.PUBLICATION;
               int index = 0;
               // One lazy value is created per call and handed to every ArgumentJavaType built in
               // the loop, so all argument positions share it.
               LazyKind argumentTypes = lazyinit.LazyFactory.create(mode, new y2.TypeArgumentsTask(reflectedType, 0));
               // When the receiver is null no Java type is attached to any projected argument;
               // javaType stays null below.
               Alias javaTypeSource = (Alias) receiver;
               // Presizes the output to the input's capacity, since exactly one projection is
               // added per type argument.
               int capacity = RootPaths.capacityOf(typeArguments);
               ArrayList projections = new ArrayList<>(capacity);
               for (Object element : typeArguments) {
                  int nextIndex = index + 1;
                  // index is incremented once per element starting at 0, so it turns negative only
                  // after int overflow; the helper is called in that case.
                  if (index < 0) {
                     PackageHelperList.throwIndexOverflow();
                     throw null;
                  }
                  t4.TypeArgument typeArgument = (t4.TypeArgument) element;
                  PackageHelper projection;
                  // Star projections reuse the shared STAR_PROJECTION constant and build no
                  // ReflectedType.
                  if (typeArgument.isStarProjection()) {
                     projection = PackageHelper.STAR_PROJECTION;
                  } else {
                     Object properties = y2.ReflectedType.PROPERTIES;
                     MemberDescriptorList argumentType = typeArgument.getType();
                     n1_2.checkExpressionNotNull(argumentType, "typeProjection.type");
                     // The index ties the Java type to this argument's position so it can be read
                     // from the shared lazy argument types.
                     y2.ArgumentJavaType javaType = javaTypeSource == null ? null : new y2.ArgumentJavaType(reflectedType, index, argumentTypes);
                     y2.ReflectedType argumentReflectedType = new y2.ReflectedType(argumentType, javaType);
                     // Maps the projection kind by ordinal: 0 gives INVARIANT, 1 gives IN, 2 gives
                     // OUT, and any other ordinal throws UnmatchedBranchException. For example, an
                     // argument whose kind has ordinal 1 becomes new PackageHelper(IN, its
                     // ReflectedType).
                     int ordinal = typeArgument.projectionKind().ordinal();
                     if (ordinal != 0) {
                        if (ordinal != 1) {
                           if (ordinal != 2) {
                              throw new UnmatchedBranchException();
                           }
                           Object starValue = PackageHelper.STAR_PROJECTION;
                           w2.ProjectionVariance variance = w2.ProjectionVariance.OUT;
                           projection = new PackageHelper(variance, argumentReflectedType);
                        } else {
                           Object starValue = PackageHelper.STAR_PROJECTION;
                           w2.ProjectionVariance variance = w2.ProjectionVariance.IN;
                           projection = new PackageHelper(variance, argumentReflectedType);
                        }
                     } else {
                        Object starValue = PackageHelper.STAR_PROJECTION;
                        w2.ProjectionVariance variance = w2.ProjectionVariance.INVARIANT;
                        projection = new PackageHelper(variance, argumentReflectedType);
                     }
                  }
                  // Projections are appended in input order, so position i of the result matches
                  // type argument i.
                  projections.add(projection);
                  index = nextIndex;
               }
               result = projections;
            }
            return result;
         }
         case 23: {
            // Loads annotations for the receiver proto parameter through the captured context's
            // annotation loader, resolving names with the same context's nameResolver.
            IlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIlI context = ((app.handler.AnnotationsTask) argument).context;
            return context.components.annotationLoader.loadParameterAnnotations((x3.ProtoParameter) receiver,
                  context.nameResolver);
         }
         case 24: {
            ScopeHolder holder = (ScopeHolder) argument;
            // Loads container annotations for the receiver message and copies them into a list
            // before returning.
            return RootPathsList.copyToList(holder.context.components.annotationLoader.loadContainerAnnotations(holder.container,
                  (x3.ProtoMessage) receiver));
         }
         case 25: {
            ((t4.TypeResolverTask) argument).getClass();
            ((t4.TypeConstructorSource) receiver).resolveDeclaration();
            Session defaultSession = u4.SessionDefaults.DEFAULT;
            n1_2.checkParameterNotNull(null, "<this>");
            throw null;
         }
         default: {
            // The lazy value is forced here on first use; if it yields null the empty list from
            // the start stays in result.
            List computed = (List) ((TypeHolderList) argument).lazyValue.getValue();
            if (computed != null) {
               result = computed;
            }
            // The receiver acts as substitutor for every element; output keeps the same size and
            // order as the input, so a null lazy value gives an empty ArrayList.
            TypeHolder substitutor = (TypeHolder) receiver;
            int capacity = RootPaths.capacityOf(result);
            ArrayList substituted = new ArrayList<>(capacity);
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
               substituted.add(((t4.SubstitutableType) iterator.next()).substitute(substitutor));
            }
            return substituted;
         }
      }
   }

   /**
    * Returns a default type for id 15 and, through the default branch, for id 18; invoke()
    * forwards both ids here.
    */
   public final IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl computeDefaultType() {
      int id = this.stateId;
      Object receiver = this.capturedReceiver;
      Object argument = this.capturedArgument;
      switch (id) {
         case 15: {
            RootPathsHolder customizer = (RootPathsHolder) argument;
            w2.PropertyRef[] properties = RootPathsHolder.PROPERTIES;
            // The same owner module is read twice: once as the search root and once inside the
            // MissingClasses object passed with the lookup.
            IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl ownerModule = customizer.settings().ownerModule;
            d3.CloneableFactory.COMPANION.getClass();
            // Looks up the class with CLONEABLE_ID across the module's dependencies, passing a
            // MissingClasses built from the receiver storage and the owner module, then takes that
            // class's default type.
            return n1_2.findClassAcrossDependencies(ownerModule,
                  d3.CloneableFactory.CLONEABLE_ID,
                  new notfound.MissingClasses((s4.StorageProvider) receiver,
                  customizer.settings().ownerModule))
                  .getDefaultType();
         }
         default: {
            // Resolves the receiver's fqName as a built-in class of the argument's module and
            // returns its default type.
            IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIlIl type = ((FilterChain) argument)
                  .module()
                  .builtIns()
                  .builtInClass(((SymbolTable) receiver).fqName)
                  .getDefaultType();
            n1_2.checkExpressionNotNull(type,
                  "c.module.builtIns.getBui\u2026qName(fqName).defaultType");
            return type;
         }
      }
   }

   /**
    * Both branches merge the context's default qualifiers with an annotation list. They differ
    * only in where that list comes from: id 19 asks the receiver Annotated for its annotations,
    * while the default branch, reached for id 20, takes the receiver itself as the list.
    */
   public final m3.QualifiersMap computeAnnotations() {
      int id = this.stateId;
      Object receiver = this.capturedReceiver;
      Object argument = this.capturedArgument;
      switch (id) {
         case 19: {
            FilterChain context = (FilterChain) argument;
            app.dispatch.AnnotationList additionalAnnotations = ((e3.Annotated) receiver).annotations();
            n1_2.checkParameterNotNull(context, "<this>");
            n1_2.checkParameterNotNull(additionalAnnotations, "additionalAnnotations");
            // Reading defaultQualifiers through getValue forces the lazy qualifiers on first use;
            // later calls reuse the same lazy holder.
            return ((p3.ResolverComponents) context.components).qualifierResolver
                  .mergeDefaultQualifiers((m3.QualifiersMap) ((LazyKind) context.defaultQualifiers).getValue(), additionalAnnotations);
         }
         default: {
            FilterChain context = (FilterChain) argument;
            app.dispatch.AnnotationList additionalAnnotations = (app.dispatch.AnnotationList) receiver;
            n1_2.checkParameterNotNull(context, "<this>");
            n1_2.checkParameterNotNull(additionalAnnotations, "additionalAnnotations");
            return ((p3.ResolverComponents) context.components).qualifierResolver
                  .mergeDefaultQualifiers((m3.QualifiersMap) ((LazyKind) context.defaultQualifiers).getValue(), additionalAnnotations);
         }
      }
   }

   /**
    * Runs the side-effect tasks; invoke() calls it for ids 0, 2, 3 and 5 to 9 and for every id
    * without its own case, and then returns the unit value.
    */
   public final void runStep() {
      int id = this.stateId;
      // position doubles as the loop index of the second child pass in cases 6 and 7 and as the
      // zero compared against in the default branch.
      int position = 0;
      Object receiver = this.capturedReceiver;
      Object argument = this.capturedArgument;
      switch (id) {
         // Stores the receiver's current value for the CURRENT key into the argument's element
         // field.
         case 0:
            ((IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl) argument).element = p2.NodeUtils.currentValueOf((LocalReader) receiver,
                  modifiers.LocalKeys.CURRENT);
            return;
         case 2: {
            ((BaseLayoutHost) argument).getClass();
            throw null;
         }
         case 3:
            ((IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl) argument).element = ((FilterSource) receiver).current();
            return;
         case 5: {
            // Walks the modifier chain of the receiver node and lets each node that carries kind
            // bit 8 write into the SemanticsSettings held by ref.element.
            NodeChainState chainState = ((androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) receiver).n;
            IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl ref = (IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl) argument;
            // Kind bit 8 marks nodes that contribute semantics.
            if ((chainState.head.aggregateChildKinds & 8) != 0) {
               for (modchain.ChainNode node = chainState.firstNode; node != null; node = node.childNode) {
                  if ((node.kindSet & 8) != 0) {
                     modchain.ChainNode current = node;
                     // The pending stack is created only when a delegate container has two or more
                     // matching delegates; with at most one match, current is simply replaced.
                     ObjectVector pending = null;
                     while (current != null) {
                        if (current instanceof SemanticsContributor) {
                           SemanticsContributor contributor = (SemanticsContributor) current;
                           // A contributor that merges descendants swaps in a fresh settings
                           // object, so it and every later contributor write into the new settings
                           // rather than the previous ones.
                           if (contributor.mergesDescendants()) {
                              SemanticsSettings settings = new SemanticsSettings();
                              ref.element = settings;
                              settings.mergingDescendants = true;
                           }
                           if (contributor.clearsSemantics()) {
                              ((SemanticsSettings) ref.element).clearingSemantics = true;
                           }
                           // applySemantics receives whatever ref.element holds at that moment,
                           // which may have been set by an earlier contributor in the same walk.
                           contributor.applySemantics((SemanticsSettings) ref.element);
                        } else if (((current.kindSet & 8) != 0 ? 1 : 0)
                              != 0 && current instanceof DelegateContainer) {
                           // Exactly one matching delegate makes it the new current and the
                           // continue re-examines it without popping. With two or more, the first
                           // match and every later one go onto pending and current becomes null.
                           // For example, with delegates A and C carrying bit 8 and B not, A is
                           // pushed when C matches, then C, and the next node comes from pending.
                           modchain.ChainNode delegate = ((DelegateContainer) current).delegateHead;
                           int matched = 0;
                           for (; delegate != null; delegate = delegate.nextNode) {
                              if (((delegate.kindSet & 8) != 0 ? 1 : 0) != 0) {
                                 if (++matched == 1) {
                                    current = delegate;
                                 } else {
                                    if (pending == null) {
                                       pending = new ObjectVector(new modchain.ChainNode[16]);
                                    }
                                    if (current != null) {
                                       pending.add(current);
                                       current = null;
                                    }
                                    pending.add(delegate);
                                 }
                              }
                           }
                           if (matched == 1) {
                              continue;
                           }
                        }
                        // Takes the next node from pending; once that yields null, the inner loop
                        // ends and the outer loop moves to the next chain node.
                        current = p2.NodeUtils.popOrNull(pending);
                     }
                  }
               }
            }
            return;
         }
         case 6: {
            // Place-order bookkeeping around a lookahead layout. Every child's placeOrder is saved
            // and then set to the MAX_VALUE sentinel, children are placed, and any child still at
            // the sentinel is marked not placed.
            LookaheadPassState pass = (LookaheadPassState) argument;
            LayoutDelegateState delegate = pass.delegate;
            // Resetting the counter before placing restarts the order numbering for this pass.
            delegate.nextLookaheadPlaceOrder = 0;
            ObjectVector children = delegate.layoutNode.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl();
            int count = children.size;
            if (count > 0) {
               Object[] content = children.content;
               int index = 0;
               do {
                  LookaheadPassState child = ((androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) content[index]).o.lookaheadPass;
                  n1_2.checkValueNotNull(child);
                  // The saved previous order is what the second loop compares against, so it must
                  // be written before the sentinel overwrites placeOrder.
                  child.previousPlaceOrder = child.placeOrder;
                  child.placeOrder = Integer.MAX_VALUE;
                  // Only placementState 2 changes, to 3; any other state is left as it is.
                  if (child.placementState == 2) {
                     child.placementState = 3;
                  }
               } while (++index < count);
            }
            // Pre-layout child actions run after the reset and before placing, and post-layout
            // actions run after the check, so both see consistent orders.
            pass.forEachChildOwner(ChildActions.LOOKAHEAD_PRE_LAYOUT);
            ((MeasuredLayer) receiver).measureResult().placeChildren();
            ObjectVector updated = pass.delegate.layoutNode.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl();
            int updatedCount = updated.size;
            if (updatedCount > 0) {
               Object[] content = updated.content;
               do {
                  LookaheadPassState child = ((androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) content[position]).o.lookaheadPass;
                  n1_2.checkValueNotNull(child);
                  int previousOrder = child.previousPlaceOrder;
                  int currentOrder = child.placeOrder;
                  // For example, a child that had order 3 and was not placed again keeps
                  // MAX_VALUE, 3 differs from it, so it is marked not placed. A child that was
                  // already at MAX_VALUE before and still is has equal values and is left alone.
                  if (previousOrder != currentOrder && currentOrder == Integer.MAX_VALUE) {
                     child.markNotPlaced();
                  }
               } while (++position < updatedCount);
            }
            pass.forEachChildOwner(ChildActions.LOOKAHEAD_POST_LAYOUT);
            return;
         }
         case 7: {
            // Same bookkeeping as case 6 but for the measure pass, placing through the receiver
            // node's inner coordinator.
            MeasurePassState pass = (MeasurePassState) argument;
            LayoutDelegateState delegate = pass.delegate;
            delegate.nextPlaceOrder = 0;
            ObjectVector children = delegate.layoutNode.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl();
            int count = children.size;
            if (count > 0) {
               Object[] content = children.content;
               int index = 0;
               do {
                  MeasurePassState child = ((androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) content[index]).o.measurePass;
                  child.previousPlaceOrder = child.placeOrder;
                  child.placeOrder = Integer.MAX_VALUE;
                  if (child.placementState == 2) {
                     child.placementState = 3;
                  }
               } while (++index < count);
            }
            pass.forEachChildOwner(ChildActions.MEASURE_PRE_LAYOUT);
            ((androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) receiver).n.innerCoordinator
                  .measureResult().placeChildren();
            androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl parent = pass.delegate.layoutNode;
            ObjectVector updated = parent.IlIlIlIlIlIlIlIlIlIIIlIlIlIIIlIlIlIlIlIlIlIl();
            int updatedCount = updated.size;
            if (updatedCount > 0) {
               Object[] content = updated.content;
               do {
                  androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl child = (androidx.compose.ui.node.IlIlIlIlIlIlIlIlIlIIIlIIIlIlllIlIlIlIlIlIlIl) content[position];
                  // Any change in order, such as 2 to 5, triggers the parent's two calls.
                  // markNotPlaced runs only when the new order is the MAX_VALUE sentinel.
                  if (child.o.measurePass.previousPlaceOrder
                        != child.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl()) {
                     parent.IlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIlIIIlIlIlIl();
                     parent.IlIlIlIlIlIlIlIlIlIlIIllIlIlIlllIlIlIlIlIlIlI();
                     if (child.IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIl() == Integer.MAX_VALUE) {
                        child.o.measurePass.markNotPlaced();
                     }
                  }
               } while (++position < updatedCount);
            }
            pass.forEachChildOwner(ChildActions.MEASURE_POST_LAYOUT);
            return;
         }
         case 8: {
            LayerNode layer = (LayerNode) argument;
            canvas.LayerScope scope = (canvas.LayerScope) receiver;
            canvas.LayerConfig defaultLayer = LayerNode.DEFAULT_LAYER;
            // Applies the receiver scope to the argument layer.
            layer.update(scope);
            return;
         }
         case 9: {
            IntValueHolder holder = (IntValueHolder) (IntValueSource) argument;
            // Advances the index cyclically: with an array of length 3, value 2 becomes 0. An
            // empty array makes % divide by zero and throw ArithmeticException.
            holder.setIntValue((holder.getIntValue()
                  + 1) % ((Object[]) receiver).length);
            return;
         }
         default: {
            CodeCoverage holder = (CodeCoverage) argument;
            // Computes and caches the value only while cachedValue is null, so a non-null result
            // is computed once; a null result is recomputed on the next call.
            if ((holder.cachedValue != null ? 1 : position) == 0) {
               holder.cachedValue = holder.computeValue((e3.DeclarationSource) receiver);
            }
            return;
         }
      }
   }

   /**
    * Entry point for every id: side-effect ids run runStep and return the unit value, and the
    * other ids return their computed object.
    */
   @Override
   public final Object invoke() {
      c2.UnitValue unit = c2.UnitValue.INSTANCE;
      int id = this.stateId;
      // zero is used only by the empty-members test in case 10.
      int zero = 0;
      app.definition.ParameterList parameters = null;
      Object result = null;
      Object receiver = this.capturedReceiver;
      Object argument = this.capturedArgument;
      switch (id) {
         case 0:
            this.runStep();
            return unit;
         case 1: {
            // Explicit bounds win. Otherwise, if the receiver's coordinates exist and are
            // attached, returns a rectangle from Point.ZERO with their size converted to floats;
            // in all other cases returns null.
            Bounds bounds = (Bounds) argument;
            if (bounds == null) {
               modifiers.Coordinates coordinates = ((drawing.BoundsSource) receiver).coordinates;
               if (coordinates == null || !coordinates.isAttached()) {
                  coordinates = null;
               }
               if (coordinates != null) {
                  long size = conversions.SizeConversions.toFloatSize(coordinates.size());
                  result = PackageHelperList.boundsOf(geometry.Point.ZERO,
                        size);
               }
            } else {
               result = bounds;
            }
            return result;
         }
         case 2:
            this.runStep();
            return unit;
         case 3:
            this.runStep();
            return unit;
         case 5:
            this.runStep();
            return unit;
         case 6:
            this.runStep();
            return unit;
         case 7:
            this.runStep();
            return unit;
         case 8:
            this.runStep();
            return unit;
         case 9:
            this.runStep();
            return unit;
         case 10: {
            y2.FunctionLookup lookup = (y2.FunctionLookup) argument;
            y2.DeclarationContainer container = lookup.container;
            // Resolves one member of the container by name and JVM signature; the name "<init>"
            // selects constructors, and any other name selects functions with that identifier.
            String name = (String) receiver;
            container.getClass();
            n1_2.checkParameterNotNull(name, "name");
            String signature = lookup.signature;
            n1_2.checkParameterNotNull(signature, "signature");
            Iterable members;
            ArrayList matches;
            if (n1_2.valuesEqual(name, "<init>")) {
               members = RootPathsList.copyToList((Iterable) container.constructorList());
               matches = new ArrayList<>();
               for (Object element : members) {
                  Object candidate;
                  Object match = candidate = element;
                  e3.ConstructorEntry descriptor = (e3.ConstructorEntry) candidate;
                  String jvmSignature;
                  // Only primary constructors of inline classes get special handling; every other
                  // constructor is compared by its plain mapped signature.
                  if (descriptor.isPrimaryConstructor()) {
                     e3.DeclarationParent owner = descriptor.containingDeclaration();
                     n1_2.checkExpressionNotNull(owner,
                           "descriptor.containingDeclaration");
                     if (f4.InlineClasses.isInlineClass(owner)) {
                        String mapped = y2.SignatureMapper.mapSignature(descriptor)
                              .asString();
                        // The mapped signature must start with "constructor-impl" and end with
                        // ")V", otherwise an IllegalArgumentException naming the descriptor and
                        // signature is thrown.
                        if ((app.jose.core.StringOps.startsWith(mapped, "constructor-impl",
                              false) && app.jose.core.StringOps.endsWith(mapped, ")V") ? 1
                              : 0) == 0) {
                           String message = ("Invalid signature of " + descriptor + ": " + mapped).toString();
                           throw new IllegalArgumentException(message);
                        }
                        // The trailing V is replaced by the descriptor of the declaring class's
                        // id, so "constructor-impl(I)V" becomes "constructor-impl(I)" followed by
                        // that class descriptor, which is then compared with the requested
                        // signature.
                        String withoutReturn = app.jose.core.StringOps.stripSuffix("V", mapped);
                        e3.DeclarationParent declaringClass = descriptor.containingDeclaration();
                        n1_2.checkExpressionNotNull(declaringClass,
                              "descriptor.containingDeclaration");
                        c4.ClassKey classKey = j4.ClassIds.classKeyOf(declaringClass);
                        n1_2.checkValueNotNull(classKey);
                        String classIdText = classKey.asString();
                        n1_2.checkExpressionNotNull(classIdText, "classId!!.asString()");
                        jvmSignature = withoutReturn + b4.Descriptors.toDescriptor(classIdText);
                     } else {
                        jvmSignature = y2.SignatureMapper.mapSignature(descriptor)
                              .asString();
                     }
                  } else {
                     jvmSignature = y2.SignatureMapper.mapSignature(descriptor)
                           .asString();
                  }
                  // Candidates are kept only when their computed JVM signature equals the
                  // requested one exactly.
                  if (n1_2.valuesEqual(jvmSignature, signature)) {
                     matches.add(match);
                  }
               }
            } else {
               members = container.functionsNamed(c4.Identifier.identifier(name));
               Iterable candidates = (Iterable) members;
               matches = new ArrayList<>();
               for (Object element : candidates) {
                  Object candidate;
                  Object match = candidate = element;
                  // Functions with the requested name are matched purely on their mapped signature
                  // text.
                  if (n1_2.valuesEqual(y2.SignatureMapper.mapSignature((DescriptorModality) candidate)
                        .asString(), signature)) {
                     matches.add(match);
                  }
               }
            }
            // Both no match and an ambiguous match fail. The message lists all considered members
            // one per line, or says " no members found" when that list renders empty, and is
            // thrown as LazyState.
            if (matches.size() != 1) {
               String joined = RootPathsList.joinToText((Iterable) members, "\n", null,
                     null, formatting.Formatters.MEMBER_RENDERER, 30);
               String message = new StringBuilder("Function '").append(name).append("' (JVM signature: ").append(signature)
                     .append(") not resolved in ").append(container).append(':')
                     .append((joined.length() == 0 ? 1 : zero) != 0 ? " no members found" : "\n".concat(joined))
                     .toString();
               throw new LazyState(message, 1);
            }
            // At this point matches holds exactly one element.
            return (DescriptorModality) RootPathsList.singleElement(matches);
         }
         case 11:
            return this.computeArguments();
         case 12: {
            Class annotationClass = (Class) argument;
            Map values = (Map) receiver;
            // Builds text of the form "@" plus the canonical class name, then the map entries
            // wrapped in parentheses and separated by ", ", each rendered by ENTRY_RENDERER.
            StringBuilder builder = new StringBuilder();
            builder.append('@');
            builder.append(annotationClass.getCanonicalName());
            RootPathsList.appendJoined((Iterable) values.entrySet(), builder, ", ", "(", ")",
                  formatting.Formatters.ENTRY_RENDERER, 48);
            String text = builder.toString();
            n1_2.checkExpressionNotNull(text,
                  "StringBuilder().apply(builderAction).toString()");
            return text;
         }
         case 13: {
            d3.CloneableFactory factory = (d3.CloneableFactory) argument;
            app.invoke.MappingFunction containerComputation = factory.computeContainer;
            IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl module = factory.module;
            // The container comes from applying the factory's computeContainer to its module.
            DescriptorKind container = (DescriptorKind) containerComputation.invoke(module);
            c4.Identifier cloneableName = d3.CloneableFactory.CLONEABLE_NAME;
            DescriptorOwner modality = DescriptorOwner.ABSTRACT;
            e3.ClassCategory category = e3.ClassCategory.INTERFACE;
            List supertypes = PackageHelperList.listOfOne(module.builtIns()
                  .anyType());
            s4.StorageProvider storage;
            s4.StorageProvider storageRef = storage = (s4.StorageProvider) receiver;
            // Describes an abstract interface named CLONEABLE_NAME whose only supertype is the
            // module's any type, backed by the receiver storage.
            BuiltInsModule descriptor = new BuiltInsModule(container,
                  cloneableName, modality, category, supertypes, storage);
            // Initialization happens after construction because the CloneableScope needs the
            // descriptor it belongs to; the same storage backs both.
            descriptor.initialize(new d3.CloneableScope(storageRef, descriptor),
                  RootPathsEntry.EMPTY,
                  null);
            return descriptor;
         }
         case 14: {
            Object properties = RootPathsHolder.PROPERTIES;
            b3.BuiltInsBase builtIns = (d3.PlatformBuiltIns) argument;
            h3.ModuleInstance builtInsModule = builtIns.builtInsModule();
            n1_2.checkExpressionNotNull(builtInsModule, "builtInsModule");
            s4.StorageProvider storage = (s4.StorageProvider) receiver;
            // Builds a RootPathsHolder over the built-ins module and receiver storage; the
            // BuiltInsTask passed with id 6 is what supplies its settings.
            y2.BuiltInsTask settingsTask = new y2.BuiltInsTask(builtIns,
                  6);
            return new RootPathsHolder(builtInsModule, storage, settingsTask);
         }
         case 15:
            return this.computeDefaultType();
         case 16: {
            q3.JavaClassNode classNode = (q3.JavaClassNode) argument;
            e3.ScopeOwner outerOwner = (e3.ScopeOwner) receiver;
            classNode.getClass();
            FilterChain parentContext = classNode.context;
            p3.ResolverComponents components = (p3.ResolverComponents) parentContext.components;
            // Every component of the parent context is read out and passed unchanged into a new
            // ResolverComponents, so the copy shares each component object with the parent.
            components.getClass();
            s4.StorageProvider storage = components.storage;
            j3.ClassLocator finder = components.finder;
            v3.KotlinClassLocator kotlinFinder = components.kotlinFinder;
            v3.DeserializedComponentsRef deserializedComponents = components.deserializedComponents;
            n3.SignaturePropagator signaturePropagator = components.signaturePropagator;
            app.handler.ErrorSink errorSink = components.errorSink;
            n3.ResolverCache resolverCache = components.resolverCache;
            l4.InitializerEvaluator initializerEvaluator = components.initializerEvaluator;
            s3.SamResolver samResolver = components.samResolver;
            p3.SourceFactory sourceFactory = components.sourceFactory;
            v3.ModuleResolver moduleResolver = components.moduleResolver;
            e3.PartProvider partProvider = components.partProvider;
            l3.LoopChecker loopChecker = components.loopChecker;
            IlIlIlIlIlIlIlIlIlIlIlllIlIlIlIlIlIlIlIlIlIl module = components.module;
            b3.ReflectionTypesRef reflectionTypes = components.reflectionTypes;
            m3.QualifierResolver qualifierResolver = components.qualifierResolver;
            ListenerQueue listenerQueue = components.listenerQueue;
            m3.SignatureEnhancer signatureEnhancer = components.signatureEnhancer;
            p3.ClassesTracker classesTracker = components.classesTracker;
            u4.ResolverSettings settings = components.settings;
            m3.TypeCheckerSettings typeCheckerSettings = components.typeCheckerSettings;
            app.liveness.net.EnhancementState enhancementState = components.enhancementState;
            // Arguments follow the constructor's positional order; several are distinct types, but
            // reordering them changes which component fills which slot.
            p3.ResolverComponents copiedComponents = new p3.ResolverComponents(storage,
                  finder, kotlinFinder, deserializedComponents, signaturePropagator, errorSink, resolverCache,
                  initializerEvaluator, samResolver, sourceFactory, moduleResolver, partProvider, loopChecker,
                  module, reflectionTypes, qualifierResolver, listenerQueue, signatureEnhancer, classesTracker,
                  settings, typeCheckerSettings, enhancementState);
            p3.TypeParamLookup typeParameters = (p3.TypeParamLookup) parentContext.typeParameterResolver;
            LazyKind qualifiers = (LazyKind) parentContext.qualifiersDelegate;
            // The new context keeps the parent's type parameter resolver and qualifiers delegate
            // and differs only in its own copied components object.
            FilterChain context = new FilterChain(copiedComponents,
                  typeParameters, qualifiers);
            DescriptorKind containingDeclaration = classNode.containingDeclaration();
            n1_2.checkExpressionNotNull(containingDeclaration, "containingDeclaration");
            t3.JavaClassRef javaClass = classNode.javaClass;
            // The new class node reuses the original's containing declaration and Java class and
            // takes the receiver as its outer owner.
            return new q3.JavaClassNode(context, containingDeclaration, javaClass, outerOwner);
         }
         case 18:
            return this.computeDefaultType();
         case 19:
            return this.computeAnnotations();
         case 20:
            return this.computeAnnotations();
         case 21: {
            Object delegated = q3.PackageScopeNode.DELEGATED;
            // Builds a package scope node from the argument's context and the receiver package.
            FilterChain context = ((IlIlIlIlIlIlIlIlIlIlIlllIlIlIlllIlIlIlIlIlIlI) argument).context;
            k3.JavaPackageRef javaPackage = (k3.JavaPackageRef) receiver;
            return new q3.PackageScopeNode(context, javaPackage);
         }
         case 22: {
            j3.ClassLocator finder = ((p3.ResolverComponents) ((FilterChain) argument).components).finder;
            c4.QualifiedName packageName = ((q3.PackageNode) receiver).fragment.fqName;
            finder.getClass();
            n1_2.checkParameterNotNull(packageName, "packageFqName");
            return null;
         }
         case 23:
            return this.computeArguments();
         case 24:
            return this.computeArguments();
         case 25:
            return this.computeArguments();
         case 26:
            // Forces the receiver's computation and refines the argument TypeHolder with the
            // resulting type model.
            return ((TypeHolder) argument)
                  .refine((w4.TypeModel) ((t4.LazyTypeTask) receiver).computation
                  .invoke());
         case 27:
            return this.computeArguments();
         case 28: {
            Alias parametersFactory = (Alias) ((o6.DefinitionScope) argument).holder.parametersFactory;
            // A missing factory, or one that returns null, falls back to a new empty
            // ParameterList.
            if (parametersFactory != null) {
               parameters = (app.definition.ParameterList) parametersFactory.invoke();
               result = parameters;
            }
            if (result == null) {
               parameters = new app.definition.ParameterList();
               result = parameters;
            }
            androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIl value = (androidx.lifecycle.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIlIlIlIlIlIlIlIl) receiver;
            n1_2.checkParameterNotNull(value, "value");
            // The receiver value is inserted at the front, so a factory list [a, b] and value v
            // give [v, a, b].
            parameters.values.add(0, value);
            return result;
         }
         // Ids without their own case, such as 4 or 17, reach runStep's default branch and run the
         // CodeCoverage caching step.
         default:
            this.runStep();
            return unit;
      }
   }
}
