package P0;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class e_2 {
    public e_2(int capacity) {
    }
}
