/*
 * Suspension frame for EventRepository.saveEvents: invokeSuspend records the resume value, sets
 * the sign bit of label and re-enters saveEvents with this object and null for each of the other
 * three arguments.
 */
package app.photo;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public EventRepository dao;
    public List rows;
    public Object result;
    public int label;

    public final EventRepository outer;

    public ListContinuation(EventRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return EventRepository.saveEvents(outer, null, null, null, this);
    }
}
