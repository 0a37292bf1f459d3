package f1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public final class F_2 {
    /** A text range packed as start in the high and end in the low 32 bits. */
    public static long b(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }
}
