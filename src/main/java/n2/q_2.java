package n2;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public final class q_2 {
    /** Binds each argument to its 1-based index. */
    public static void c(s2.e_2 program, Object[] args) {
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            int index = i + 1;
            if (v == null) program.a(index);
            else if (v instanceof byte[]) program.h((byte[]) v, index);
            else if (v instanceof Float || v instanceof Double) program.c(index, ((Number) v).doubleValue());
            else if (v instanceof Number) program.e(index, ((Number) v).longValue());
            else if (v instanceof Boolean) program.e(index, ((Boolean) v) ? 1 : 0);
            else program.o(index, v.toString());
        }
    }
}
