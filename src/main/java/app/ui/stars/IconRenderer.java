/*
 * Loads an Android Icon into a Drawable with the composer's Context and passes it to drawDrawable,
 * which remembers an M_2 built from the drawable and hands it through z0.h_2.d to C.q_2.a. Both
 * methods end by storing a restart lambda in the d field of the object returned by composer.t(),
 * so the same call can be rerun. loadAndDrawIcon also does this on its early return when loading
 * yields null.
 */
package app.ui.stars;

import C.D0_2;
import C.M_2;

import V0.K_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import f0.F_2;
import f0.p0_2;

/** Renders Android Icons as Compose drawables. */
public final class IconRenderer {

    public static final IconRenderer INSTANCE = new IconRenderer();

    /**
     * Draws an Android Drawable as a Compose drawable.
     * @param drawable The Drawable to draw.
     */
    public final void drawDrawable(Drawable drawable, F_2 composer, int i) {
        composer.b0(257732500);
        // For example i = 0 with composer.h false gives dirty = 2, so (dirty & 3) != 2 is false.
        int dirty = (composer.h(drawable) ? 4 : 2) | i;
        if (composer.S(dirty & 1, (dirty & 3) != 2)) {
            v0.o_2 modifier = D0_2.i(v0.l_2.b, x.e_2.j);
            boolean drawableChanged = composer.h(drawable);
            Object rememberedValue = composer.P();
            // The M_2 is rebuilt only when composer.h reports the drawable changed or the slot
            // holds f0.k.a.
            if (drawableChanged || rememberedValue == f0.k.a) {
                rememberedValue = new M_2(drawable, 13);
                composer.k0(rememberedValue);
            }
            C.q_2.a(z0.h_2.d(modifier, (R3.k) rememberedValue), composer, 0);
        } else {
            composer.V();
        }
        p0_2 recomposeScope = composer.t();
        if (recomposeScope != null) {
            recomposeScope.d = new F.e_2(i, 7, this, drawable);
        }
    }

    /**
     * Loads and draws an Android Icon as a drawable.
     * @param icon The Icon to load and draw
     */
    public final void loadAndDrawIcon(Icon icon, F_2 composer, int i) {
        composer.b0(2116504409);
        int dirty = (composer.h(icon) ? 4 : 2) | i;
        p0_2 recomposeScope;
        IconDrawLambda restartBlock;
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.j(K_2.b);
            boolean argsChanged = composer.f(icon) | composer.f(context);
            Object rememberedValue = composer.P();
            // loadDrawable runs again only on a reported change in icon or context, or an empty
            // slot. Its result, null included, is remembered.
            if (argsChanged || rememberedValue == f0.k.a) {
                rememberedValue = icon.loadDrawable(context);
                composer.k0(rememberedValue);
            }
            Drawable drawable = (Drawable) rememberedValue;
            // Icon.loadDrawable may return null; then drawDrawable is skipped and a kind-0
            // IconDrawLambda is stored instead.
            if (drawable == null) {
                recomposeScope = composer.t();
                if (recomposeScope != null) {
                    restartBlock = new IconDrawLambda(this, icon, i, 0);
                    recomposeScope.d = restartBlock;
                    return;
                }
                return;
            }
            drawDrawable(drawable, composer, 48);
        } else {
            composer.V();
        }
        recomposeScope = composer.t();
        if (recomposeScope == null) {
            return;
        }
        restartBlock = new IconDrawLambda(this, icon, i, 1);
        recomposeScope.d = restartBlock;
    }
}
