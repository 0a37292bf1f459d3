/*
 * Compose content callback that draws HomeNavKt.HomeScreen with the enabled flag given at
 * construction and flags from f0.f_2.G(1), after a null check on the changed argument; it always
 * returns Unit.
 */
package app.assistant;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanActionInvoker implements Function2 {
   public final boolean enabled;

   public BooleanActionInvoker(boolean enabled, int mask) {
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      ((Integer) p2).getClass();
      int defaults = 1;
      int flags = f0.f_2.G(defaults);
      HomeNavKt.HomeScreen(this.enabled, composer, flags);
      return Unit.INSTANCE;
   }
}
