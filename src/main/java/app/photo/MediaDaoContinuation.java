/*
 * Suspension frame for PhotoRepository.groupByHolidays: invokeSuspend records the resume value,
 * sets the sign bit of label and re-enters groupByHolidays with this object and null for the
 * remaining argument.
 */
package app.photo;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaDaoContinuation extends ContinuationImpl {
    public PhotoRepository repository;
    public ArrayList list;
    public Object result;
    public int label;
    public final PhotoRepository outer;

    public MediaDaoContinuation(PhotoRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return PhotoRepository.groupByHolidays(outer, null, this);
    }
}
