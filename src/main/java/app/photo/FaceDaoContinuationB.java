/*
 * Suspension frame for FaceRepository.syncFaceTo: invokeSuspend records the value it resumes with,
 * sets the sign bit of label and re-enters syncFaceTo with this object, passing 0 for both long
 * arguments.
 */
package app.photo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FaceDaoContinuationB extends ContinuationImpl {
    public FaceRepository repository;
    public long first;
    public long second;
    public Object result;
    public int label;
    public final FaceRepository outer;

    public FaceDaoContinuationB(FaceRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return FaceRepository.syncFaceTo(outer, 0L, 0L, this);
    }
}
