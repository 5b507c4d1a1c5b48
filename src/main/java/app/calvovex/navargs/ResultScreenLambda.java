/*
 * Compose callback taking a Composer and an int that draws one of four ResultFragment content
 * functions, chosen by classId. invoke casts its arguments and passes them to
 * referencesEqualApply, and all four of its branches do the same thing. The content choice happens
 * only in referencesEqualApply, which ignores the passed int and builds flags from the changed
 * value captured at construction, so each call reuses the same flags.
 */
package app.calvovex.navargs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import th.co.landalio.dipchippoint.ui.fragment.ResultFragment;

public final class ResultScreenLambda extends Lambda implements Function2 {
   public final int classId;
   public final ResultFragment fragment;
   public final int changed;

   /**
    * arg becomes classId and picks the content. changed is stored so every later invoke can reuse
    * it.
    */
   public ResultScreenLambda(ResultFragment result, int changed, int arg) {
      // The arity of 2 matches Function2's two parameters.
      super(2);
      this.classId = arg;
      this.fragment = result;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object x0, Object x1) {
      switch (this.classId) {
         case 0:
            // x0 must be a Composer and x1 a Number, or the casts throw ClassCastException.
            this.referencesEqualApply((Composer) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         case 1:
            this.referencesEqualApply((Composer) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         case 2:
            this.referencesEqualApply((Composer) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         default:
            this.referencesEqualApply((Composer) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
      }
   }

   /**
    * index is never read, so only runner reaches the content function.
    */
   public final void referencesEqualApply(Composer runner, int index) {
      int id = this.classId;
      // Flags come from the ones captured at construction, not from the caller
      int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      switch (id) {
         case 0:
            // classId 0 draws SuccessContent, 1 draws PendingContent and 2 draws FailedContent,
            // each with the same runner and computed flags.
            this.fragment.SuccessContent(runner, $changed);
            break;
         case 1:
            this.fragment.PendingContent(runner, $changed);
            break;
         case 2:
            this.fragment.FailedContent(runner, $changed);
            break;
         // Any classId other than 0, 1 or 2 ends up in ZeroAttemptContent.
         default:
            this.fragment.ZeroAttemptContent(runner, $changed);
      }
   }
}
