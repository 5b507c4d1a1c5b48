/*
 * Intent value wrapping a single non-null verification id, with equality, hashing and text based
 * only on that id.
 */
package cardreader;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitCalvoVex extends CardReaderIntent {
   public final String verificationId;

   public SubmitCalvoVex(String verificationId) {
      // Rejecting null here is what lets hashCode call verificationId.hashCode() without a null
      // guard.
      Intrinsics.checkNotNullParameter(verificationId, "verificationId");
      super();
      this.verificationId = verificationId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SubmitCalvoVex)) {
         return false;
      } else {
         SubmitCalvoVex that = (SubmitCalvoVex)other;
         // Two intents are equal exactly when their ids are equal strings, so hashCode agrees with
         // equals.
         if (!Intrinsics.areEqual(this.verificationId, that.verificationId)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.verificationId.hashCode();
   }

   @Override
   public final String toString() {
      // Produces text like SubmitCalvoVex(verificationId=abc).
      StringBuilder builder = (new StringBuilder("SubmitCalvoVex(verificationId="));
      return builder.append(this.verificationId).append(')').toString();
   }
}
