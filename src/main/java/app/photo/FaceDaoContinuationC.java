/*
 * Suspension frame for FaceRepository.dayKey: invokeSuspend records the resume value, sets the
 * sign bit of label and re-enters dayKey with this object and 0 for the long argument.
 */
package app.photo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FaceDaoContinuationC extends ContinuationImpl {
    public FaceRepository repository;
    public long millis;
    public Object result;
    public int label;
    public final FaceRepository outer;

    public FaceDaoContinuationC(FaceRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return FaceRepository.dayKey(outer, 0L, this);
    }
}
