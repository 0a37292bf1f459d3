/*
 * Flow collector that forwards each emitted String, wrapped in a PhotoSqlAction, to a stored
 * Function1, skipping strings for which Z3.l_2.W is true. Kind 0 wraps with 6 and any other kind
 * with 7; each emit returns Unit without suspending.
 */
package app.assistant;

import app.photo.PhotoSqlAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextCollector implements FlowCollector {
   public final Function1 action;
   public final int kind;

   public TextCollector(Function1 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      switch (this.kind) {
         case 0: {
            // The cast throws ClassCastException if a non-String is emitted.
            String text = (String) value;
            if (!Z3.l_2.W(text)) {
               PhotoSqlAction sqlAction = new PhotoSqlAction(text, 6);
               this.action.invoke(sqlAction);
            }

            return Unit.INSTANCE;
         }
         default: {
            String text = (String) value;
            if (!Z3.l_2.W(text)) {
               PhotoSqlAction sqlAction = new PhotoSqlAction(text, 7);
               this.action.invoke(sqlAction);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
