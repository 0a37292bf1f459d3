/*
 * Declares three accessors: two take a w_2 argument, one takes none.
 */
package app.face.ui;

import S0.w_2;

public interface ScanSource {
    B0.c_2 getPainter(w_2 p0);

    long getFrameTime(w_2 p0);

    O.c_2 getState();
}
