package f0;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class b_2 {
    public kotlin.coroutines.Continuation<Object> a;
    public kotlin.jvm.functions.Function1<Object, Object> b;
}
