package j0;

import java.util.List;

/** Library internal, thinly: only what app.photos.PhotoSessionHelper's merged kinds use. */
public interface K_2 {
    List<Object> a(Integer integer);

    boolean c();
}
