package G1;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public class I_2 {
    private final android.view.View view;

    private I_2(android.view.View view) {
        this.view = view;
    }

    public static I_2 a(android.view.View view) {
        return new I_2(view);
    }

    public void a(float alpha) {
        view.setAlpha(alpha);
    }

    public void b() {
    }

    public void d(Object listener) {
    }
}
