/*
 * Resumption record for MappedCollector.emit with the last result and a step label; resuming calls
 * emit back with this record.
 */
package app.assistant;

import app.db.query.MappedCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MappedCollector owner;

   public ItemContinuation(MappedCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The flag bit separates a resume from a fresh emit call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit((Object) null, this);
   }
}
