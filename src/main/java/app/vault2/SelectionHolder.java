package app.vault2;

import f0.g0_2;

public abstract class SelectionHolder {

    /**
     * Process-wide holder whose initial value is null, so every reader must handle null.
     */
    public static final g0_2 selected = f0.f_2.y(null);
}
