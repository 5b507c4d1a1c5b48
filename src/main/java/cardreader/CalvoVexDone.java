/*
 * Value object carrying two nullable strings, a status and the next process, with equality,
 * hashing and text all derived from those two fields.
 */
package cardreader;

import kotlin.jvm.internal.Intrinsics;

public final class CalvoVexDone extends CardReaderSetupBase {
   public final String status;
   public final String nextProcess;

   public CalvoVexDone(String status, String nextProcess) {
      this.status = status;
      this.nextProcess = nextProcess;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalvoVexDone)) {
         return false;
      } else {
         CalvoVexDone that = (CalvoVexDone)other;
         // Intrinsics.areEqual treats two nulls as equal, so two instances with null status still
         // match.
         if (!Intrinsics.areEqual(this.status, that.status)) {
            return false;
         } else if (!Intrinsics.areEqual(this.nextProcess, that.nextProcess)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      String status = this.status;
      // A null field contributes 0; for example, a null status and nextProcess "a" give 0 * 31 +
      // 97 = 97.
      int result = (status == null ? 0 : status.hashCode()) * 31;
      String nextProcess = this.nextProcess;
      return result + (nextProcess != null ? nextProcess.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Produces text like CalvoVexDone(status=ok, nextProcess=next), printing "null" for missing
      // fields.
      StringBuilder builder = (new StringBuilder("CalvoVexDone(status=")).append(this.status).append(", nextProcess=");
      return builder.append(this.nextProcess).append(')').toString();
   }
}
