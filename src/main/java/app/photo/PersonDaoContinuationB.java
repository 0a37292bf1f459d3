/*
 * Suspension frame for PersonDao.replace, with fields for two lists. invokeSuspend records the
 * resume value, sets the sign bit of label and re-enters replace with this object and null for
 * both other arguments.
 */
package app.photo;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonDaoContinuationB extends ContinuationImpl {
    public PersonDao dao;
    public List list;
    public List other;
    public Object result;
    public int label;
    public final PersonDao outer;

    public PersonDaoContinuationB(PersonDao outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return PersonDao.replace(outer, null, null, this);
    }
}
