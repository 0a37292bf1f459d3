/*
 * Content lambda that draws one of three text blocks from the stored text, chosen by kind. Kind 0
 * builds a node holding a two-phrase headline and a subtitle that joins text with a tagline. Kind
 * 1 draws text alone in the muted color. Any other kind draws text in the secondary color with a
 * style read from the composer. In every branch the changed check gates the drawing, and the other
 * path only calls V.
 */
package app.vault2

import theme.ThemeColors
import c0.h
import f0.S
import f0.T
import f0.V
import f0.d0
import f0.j
import f0.k
import f0.l
import f0.n0
import f0.p
import f1.b
import f1.c
import f1.d
import f1.e

class MemoryCardContent(val text: String, val kind: Int) : (Any?, f0.F_2, Int) -> Unit {
    override fun invoke(scope: Any?, composer: f0.F_2, changed: Int) {
        // Kinds 0 and 1 cast scope to E.c_2 and other kinds cast it to F.m_2, so the caller must
        // pass the scope that matches kind.
        when (kind) {
            0 -> {
                val itemScope = scope as E.c_2
                // With changed = 0x10 the masked value is 16, so the second argument is false;
                // 0x11 or 0x01 make it true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = v0.l_2.b
                    val padded = C.c_2.C(modifier, 0.0f, 22f, 0.0f, 16f, 5)
                    val measurePolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0)
                    val compositeKeyHash = composer.T
                    val localMap = composer.l()
                    val materialized = v0.a_2.c(composer, padded)
                    val factory = U0.f_2.b
                    // After this call, S picks between k with the factory and n0. The five calls
                    // that follow then pass the measure policy, local map, key hash and
                    // materialized modifier under the U0.f_2 keys.
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, measurePolicy)
                    f0.f_2.F(U0.f_2.e, composer, localMap)
                    f0.f_2.F(U0.f_2.g, composer, compositeKeyHash)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, materialized)
                    // Each text is a Korean and English pair given to Z3.a_2.a. The headline is
                    // assembled in order: the first phrase, then the span built from
                    // ThemeColors.accent, then the second phrase, before c and e run.
                    val builder = f1.d_2()
                    builder.b(Z3.a_2.a("소중한 순간을, ", "Your moments, "))
                    builder.d(f1.G_2(ThemeColors.accent, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534))
                    builder.b(Z3.a_2.a("다시.", "again."))
                    builder.c()
                    val headline = builder.e()
                    c0.V0_2.c(
                        headline, null, Palette.headline, n2.r_2.m(30), j1.s_2.l, n2.r_2.l(-0.8), 0L, 0, false, 0, 0,
                        null, null, null, composer, 1597824, 0, 523946
                    )
                    val tagline = Z3.a_2.a("오늘도 기억을 이어가세요.", "Keep your memories close.")
                    // The subtitle always joins text and the tagline with " · ", so an empty text
                    // still leaves the separator in front of the tagline.
                    c0.V0_2.b(
                        text + " · " + tagline, C.c_2.C(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), Palette.subtitle,
                        n2.r_2.m(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120
                    )
                    // p(true) runs only after both text calls, which ends the sequence that began
                    // with d0.
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            1 -> {
                val itemScope = scope as E.c_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    c0.V0_2.b(text, null, ThemeColors.muted, n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122)
                } else {
                    composer.V()
                }
            }
            else -> {
                val gridScope = scope as F.m_2
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val style = (composer.j(c0.c1_2.a) as c0.b1_2).h
                    c0.V0_2.b(
                        text, C.c_2.C(v0.l_2.b, 16f, 20f, 0.0f, 8f, 4), ThemeColors.secondary, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, style, composer, 48, 0, 131064
                    )
                } else {
                    composer.V()
                }
            }
        }
    }
}
