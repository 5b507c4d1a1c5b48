package app.calvovex.navargs;

import app.analytics.ComposableLambdas;
import app.codec.FontScope;
import app.codec.FontScopeHandle;
import app.color.AppThemeKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.function.FunctionBase;

import th.co.landalio.dipchippoint.ui.fragment.LandingFragment;

/**
 * classId 0 draws the landing content; any other id wraps that content in the app theme.
 */
public final class LandingAction extends FunctionBase implements Function2 {
   public final int classId;
   public final LandingFragment fragment;

   public LandingAction(LandingFragment landingFragment, int i) {
      super(2);
      this.classId = i;
      this.fragment = landingFragment;
   }

   @Override
   public final Object invoke(Object x0, Object x1) {
      switch (this.classId) {
         case 0:
            this.referencesEqualApply((FontScope) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
         default:
            this.referencesEqualApply((FontScope) x0, ((Number) x1).intValue());
            return Unit.INSTANCE;
      }
   }

   public final void referencesEqualApply(FontScope composer, int changed) {
      int id = this.classId;
      switch (id) {
         case 0:
            // Nothing changed: let the composer skip this group if it can
            if ((changed & 11) == 2) {
               // Assumes the composer passed in also implements FontScopeHandle; otherwise the
               // cast throws.
               FontScopeHandle restartingComposer = (FontScopeHandle) composer;
               if (restartingComposer.canRun()) {
                  restartingComposer.runNow();
                  return;
               }
            }
            this.fragment.launch(new LandingScreenLambda(this.fragment, 1), composer, 64, 0);
            break;
         default:
            // Same skip test as case 0: mask 11 keeps bits 1, 2 and 8, so changed 2 or 6 gives 2
            // and may skip, while 3 gives 3 and redraws.
            if ((changed & 11) == 2) {
               FontScopeHandle restartingComposer = (FontScopeHandle) composer;
               if (restartingComposer.canRun()) {
                  restartingComposer.runNow();
                  return;
               }
            }
            // The themed content is a new LandingAction with id 0, so this branch nests case 0
            // inside Theme.
            AppThemeKt.Theme(ComposableLambdas.composableLambda(composer, -781108485, new LandingAction(this.fragment, 0)), composer, 6);
      }
   }
}
