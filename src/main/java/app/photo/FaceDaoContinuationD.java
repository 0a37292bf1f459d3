/*
 * Suspension frame for FaceRepository.setPerson: invokeSuspend records the resume value, sets the
 * sign bit of label and re-enters setPerson with this object as its only other argument.
 */
package app.photo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FaceDaoContinuationD extends ContinuationImpl {
    public FaceRepository repository;
    public Object result;
    public int label;
    public final FaceRepository outer;

    public FaceDaoContinuationD(FaceRepository outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return FaceRepository.setPerson(outer, this);
    }
}
