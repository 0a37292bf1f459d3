/*
 * Compose content callback chosen by kind: 0 draws HomeNavKt.AssistantScreen and 1 draws
 * AssistantPanel, both with flags from f0.f_2.G(9); any other kind, such as the 2 fixed by the
 * one-argument constructor, asks the composer whether to draw AssistantPanel or skip the group.
 */
package app.assistant;

import androidx.compose.runtime.Composer;
import app.panel.AssistantPanelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
   public final int kind;
   public final AssistantViewModel owner;

   public ActionInvoker(AssistantViewModel owner) {
      this.kind = 2;
      this.owner = owner;
   }

   public ActionInvoker(AssistantViewModel owner, int mask, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int kind = this.kind;
      Composer composer = (Composer) p1;
      Integer changed = (Integer) p2;
      switch (kind) {
         case 0: {
            // getClass forces a NullPointerException when changed is null.
            changed.getClass();
            int flags = f0.f_2.G(9);
            HomeNavKt.AssistantScreen(this.owner, composer, flags);
            break;
         }
         case 1: {
            changed.getClass();
            int flags = f0.f_2.G(9);
            AssistantPanelKt.AssistantPanel(this.owner, composer, flags);
            break;
         }
         default: {
            // With changed 2, value & 3 is 2, so shouldExecute gets false first; with changed 1 it
            // gets true, and value & 1 is 1.
            int value = changed;
            // Skips the group when nothing changed.
            if (composer.shouldExecute((value & 3) != 2, value & 1)) {
               AssistantPanelKt.AssistantPanel(this.owner, composer, 8);
            } else {
               composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
      return Unit.INSTANCE;
   }
}
