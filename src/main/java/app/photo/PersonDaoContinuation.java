/*
 * Suspension frame for PersonDao.query, with fields for a list, an iterator and an int index.
 * invokeSuspend records the resume value, sets the sign bit of label and re-enters query with this
 * object and null for both other arguments.
 */
package app.photo;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonDaoContinuation extends ContinuationImpl {
    public PersonDao dao;
    public List list;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final PersonDao outer;

    public PersonDaoContinuation(PersonDao outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return PersonDao.query(outer, null, null, this);
    }
}
