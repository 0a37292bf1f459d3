/*
 * Restart callback built by IconRenderer.loadAndDrawIcon: invoke casts its first argument to the
 * composer, calls loadAndDrawIcon again with the stored renderer and icon, and returns x_2.a.
 */
package app.ui.stars;

import C3.x_2;

import android.graphics.drawable.Icon;

import f0.F_2;

public final class IconDrawLambda implements R3.n_2 {
    /**
     * 0 when set on the null-drawable return, 1 on the normal exit; both cases in invoke make the
     * same call.
     */
    public final int kind;
    public final IconRenderer renderer;
    public final Icon icon;

    public IconDrawLambda(IconRenderer renderer, Icon icon, int changed, int kind) {
        this.kind = kind;
        this.renderer = renderer;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        F_2 composer = (F_2) arg1;
        switch (kind) {
            case 0:
                {
                    int changed = f0.f_2.G(49);
                    renderer.loadAndDrawIcon(icon, composer, changed);
                    break;
                }
            default:
                {
                    int changed = f0.f_2.G(49);
                    renderer.loadAndDrawIcon(icon, composer, changed);
                    break;
                }
        }
        return x_2.a;
    }
}
