/*
 * Flow that wraps each downstream collector in a MappedCollector and collects the upstream flow
 * into it. The kind picks the collector's mode, one above kind for 0 to 2 and 4 for any other
 * value. The result of the upstream collect is reduced to either the coroutine-suspended marker or
 * Unit.
 */
package app.assistant;

import app.db.query.MappedCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
   public final int kind;
   /**
    * Flow being transformed; every collect call here calls its collect again.
    */
   public final Flow upstream;

   public MappedFlow(Flow upstream, int kind) {
      this.kind = kind;
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation completion) {
      Object outcome;
      done: {
         CoroutineSingletons suspended;
         Object result;
         switch (this.kind) {
            case 0:
               MappedCollector first = new MappedCollector(collector, 1);
               result = this.upstream.collect(first, completion);
               suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               // A finished upstream collect yields Unit here; only the suspended marker falls
               // through to be passed on.
               if (result != suspended) {
                  outcome = Unit.INSTANCE;
                  break done;
               }
               break;
            case 1:
               MappedCollector second = new MappedCollector(collector, 2);
               result = this.upstream.collect(second, completion);
               suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               if (result != suspended) {
                  outcome = Unit.INSTANCE;
                  break done;
               }
               break;
            case 2:
               MappedCollector third = new MappedCollector(collector, 3);
               result = this.upstream.collect(third, completion);
               suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               if (result != suspended) {
                  outcome = Unit.INSTANCE;
                  break done;
               }
               break;
            default:
               MappedCollector fourth = new MappedCollector(collector, 4);
               result = this.upstream.collect(fourth, completion);
               suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               if (result != suspended) {
                  outcome = Unit.INSTANCE;
                  break done;
               }
         }

         // Reached only when result is the suspended marker.
         outcome = result;
      }

      // Example: kind 7 wraps with mode 4; if upstream returns COROUTINE_SUSPENDED the caller gets
      // it, anything else becomes Unit.
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
   }
}
