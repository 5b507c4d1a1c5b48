/*
 * A no-argument function whose branch is fixed by its tag when it is constructed. The fragment
 * constructor stores the tag it is given; the descriptor constructor always sets tag 2. For tags 0
 * and 1, invoke calls navigateToResult, which navigates to the result screen with a zeroAttempt
 * status. Any other tag reads a value parameter from the descriptor by position. The source field
 * holds either the fragment or the descriptor, so the tag must match the constructor that was
 * used.
 */
package cardreader;

import app.backpress.BackPressFragment;
import app.calvovex.navargs.LandingToResultDirections;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

import kotlin.jvm.internal.Lambda;


import kotlin.jvm.internal.Intrinsics;

import th.co.landalio.dipchippoint.model.LiveNessCompleteStatus;
import th.co.landalio.dipchippoint.ui.cardreader.CardReaderFragment;
import th.co.landalio.dipchippoint.ui.main.MainActivity;

/**
 * Tags 0 and 1 wrap a CardReaderFragment and navigate to the result screen. Tag 2 wraps a
 * CallableDescriptor and returns one of its value parameters.
 */
public final class LivenessCompleteCallback extends Lambda implements Function0 {
   /**
    * Selects the branch that invoke runs; 0 and 1 navigate, anything else reads a descriptor
    * parameter.
    */
   public final int tag;
   /**
    * For navigation, only 0 triggers anything; for tag 2 it is the position in the descriptor's
    * value-parameter list.
    */
   public final int index;
   /**
    * A CardReaderFragment for tags 0 and 1, a CallableDescriptor for tag 2; each branch casts it
    * accordingly.
    */
   public final Object source;

   public LivenessCompleteCallback(int index, CardReaderFragment fragment, int tag) {
      super(0);
      this.tag = tag;
      this.index = index;
      this.source = fragment;
   }

   /**
    * Tag is fixed at 2 so invoke takes the descriptor branch.
    */
   public LivenessCompleteCallback(CallableDescriptor descriptor, int i) {
      super(0);
      this.tag = 2;
      this.source = descriptor;
      this.index = i;
   }

   /**
    * Both switch arms do the same thing: nothing happens unless index is 0 and the fragment's
    * mainActivity is non-null.
    */
   public final void navigateToResult() {
      MainActivity activity;
      switch (this.tag) {
         case 0:
            if (this.index == 0) {
               BackPressFragment object = (CardReaderFragment) this.source;
               activity = object.mainActivity;
               if (activity != null) {
                  activity.canNavigateUp();
                  LiveNessCompleteStatus status = LiveNessCompleteStatus.zeroAttempt;
                  Intrinsics.checkNotNullParameter(status, "status");
                  // The action carries the zeroAttempt status to the result destination.
                  LandingToResultDirections action = new LandingToResultDirections(status);
                  activity.getNavController().navigate(action);
               }
            }
            break;
         default:
            if (this.index == 0) {
               BackPressFragment object = (CardReaderFragment) this.source;
               activity = object.mainActivity;
               if (activity != null) {
                  activity.canNavigateUp();
                  LiveNessCompleteStatus status = LiveNessCompleteStatus.zeroAttempt;
                  Intrinsics.checkNotNullParameter(status, "status");
                  LandingToResultDirections action = new LandingToResultDirections(status);
                  activity.getNavController().navigate(action);
               }
            }
      }
   }

   /**
    * Returns Unit after navigating, or the ValueParameterDescriptor for the descriptor branch.
    */
   @Override
   public final Object invoke() {
      Object result = Unit.INSTANCE;
      // tag selects which of the merged lambda bodies runs
      switch (this.tag) {
         case 0:
            navigateToResult();
            break;
         case 1:
            navigateToResult();
            break;
         default:
            CallableDescriptor descriptor = (CallableDescriptor) this.source;
            // List.get throws IndexOutOfBoundsException when index is past the descriptor's
            // parameter count.
            Object parameter = descriptor.getValueParameters().get(this.index);
            // A null element throws, with this expression text in the message.
            Intrinsics.checkNotNullExpressionValue(parameter, "descriptor.valueParameters[i]");
            result = (ValueParameterDescriptor)parameter;
      }

      return result;
   }
}
