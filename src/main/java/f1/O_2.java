package f1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public final class O_2 {
    public static int f(long range) {
        return (int) (range >> 32);
    }

    public static int e(long range) {
        return (int) range;
    }

    public static boolean g(long range) {
        return f(range) > e(range);
    }

    public static String h(long range) {
        return "TextRange(" + f(range) + ", " + e(range) + ")";
    }
}
