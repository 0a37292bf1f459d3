package f0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class b_2 {
    public Continuation<Object> a;
    public Function1<Object, Object> b;
}
