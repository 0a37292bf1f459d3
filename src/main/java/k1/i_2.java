package k1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class i_2 {
    public final Text a;
    public int b;
    public int c;

    public i_2(String text) {
        a = new Text(text);
    }

    public f1.O_2 c() {
        return null;
    }

    public static class Text {
        private final StringBuilder chars;

        Text(String text) {
            chars = new StringBuilder(text);
        }

        public int c() {
            return chars.length();
        }

        @Override
        public String toString() {
            return chars.toString();
        }
    }
}
