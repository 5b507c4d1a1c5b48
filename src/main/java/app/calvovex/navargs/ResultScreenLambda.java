package app.calvovex.navargs;

import app.codec.FontScope;
import kotlin.Unit;
import app.function.FunctionBase;
import kotlin.jvm.functions.Function2;
import app.util.PackageHelper;

import th.co.landalio.dipchippoint.ui.fragment.ResultFragment;

/**
 * Shared two-argument callback for the result screen; classId picks which fragment section is
 * drawn with the captured flags.
 */
public final class ResultScreenLambda extends FunctionBase implements Function2 {
   public final int classId;
   public final ResultFragment fragment;
   public final int changed;

   public ResultScreenLambda(ResultFragment result, int changed, int arg) {
      super(2);
      this.classId = arg;
      this.fragment = result;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object x0, Object x1) {
      switch (this.classId) {
         case 0:
            // x0 must be a FontScope and x1 a Number, or the casts throw ClassCastException.
            this.referencesEqualApply((FontScope) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         case 1:
            this.referencesEqualApply((FontScope) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         case 2:
            this.referencesEqualApply((FontScope) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         default:
            this.referencesEqualApply((FontScope) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
      }
   }

   public final void referencesEqualApply(FontScope runner, int index) {
      int id = this.classId;
      // Flags come from the ones captured at construction, not from the caller
      int $changed = PackageHelper.withFlags(this.changed | 1);
      switch (id) {
         case 0:
            this.fragment.ResultContent(runner, $changed);
            break;
         case 1:
            this.fragment.ResultHeader(runner, $changed);
            break;
         case 2:
            this.fragment.ResultMessage(runner, $changed);
            break;
         // Any classId other than 0, 1 or 2 ends up in ResultActions.
         default:
            this.fragment.ResultActions(runner, $changed);
      }
   }
}
