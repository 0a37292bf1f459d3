/*
 * Composes a row of two action buttons for the lab list. When isLoading is false, a muted button
 * labelled by LabelBlock and bound to LoadMoreAction variant 0 comes first. An accent button
 * always follows; it is bound to variant 1 and gets its content from PeopleSectionContent variant
 * 5. Each action is rebuilt only when composer.h(viewModel) returns true or composer.P returns the
 * f0.k.a sentinel.
 */
package app.vault2

import app.assistant.LabState
import app.assistant.LabViewModel
import app.theme.AppColors
import app.theme.AppShapes
import f0.P
import f0.S
import f0.T
import f0.V
import f0.a0
import f0.d0
import f0.h
import f0.k
import f0.k0
import f0.l
import f0.n0
import f0.p

class FilterRowContent(val isLoading: Boolean, val hasMore: Boolean, val listState: LabViewModel, val stateHolder: f0.X) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as f0.F_2
        val intValue = p3 as Int
        // Worked values: p3 = 16 passes 0 and false to composer.S, while p3 = 17 passes 1 and
        // true; a false result skips to composer.V().
        if (composer.S(intValue and 1, (intValue and 0x11) != 16)) {
            // Row with 8 spacing, vertically centered, emitted as a layout node.
            val rowPolicy = C.x0_2.a(C.i_2.g(8f), v0.b_2.m, composer, 6)
            val compositeKeyHash = composer.T.hashCode()
            val locals = composer.l()
            val modifier = v0.a_2.c(composer, v0.l_2.b)
            val factory = U0.f_2.b

            composer.d0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.n0()
            }
            f0.f_2.F(U0.f_2.f, composer, rowPolicy)
            f0.f_2.F(U0.f_2.e, composer, locals)
            f0.f_2.F(U0.f_2.g, composer, compositeKeyHash)
            f0.f_2.B(U0.f_2.h, composer)
            f0.f_2.F(U0.f_2.d, composer, modifier)

            val viewModel = listState
            val loading = isLoading
            val empty = f0.k.a
            if (!loading) {
                composer.a0(-970755958)
                // The muted button is enabled only when hasMore is false, so hasMore = true leaves
                // it present but disabled.
                val enabled = !hasMore
                val buttonModifier = C.D0_2.d(C.A0_2.a(1.0f), 48f)
                val shape = AppShapes.button
                val contentPadding = c0.k.a
                val colors = c0.k.a(AppColors.muted, AppColors.onMuted, composer)
                val changed = composer.h(viewModel)
                var action = composer.P()
                // The lambda from composer.P() is reused unless composer.h reported true for the
                // view model or P gave back f0.k.a; only a newly built action is passed to k0.
                if (changed || action === empty) {
                    action = LoadMoreAction(viewModel, 0)
                    composer.k0(action)
                }
                @Suppress("UNCHECKED_CAST")
                c0.t0_2.b(action as () -> Any?, buttonModifier, enabled, shape, colors, null, null, null, LabelBlock, composer, 805309440, 480)
            } else {
                composer.a0(-975743827)
            }
            composer.p(false)
            val state = stateHolder
            // Enabled only while isLoading is true and the LabState is not running, so isLoading =
            // false always disables this button, and that is also the case in which the muted
            // button is present.
            val enabled = loading && !(state.value as LabState).isRunning
            val buttonModifier = C.D0_2.d(C.A0_2.a(1.0f), 48f)
            val shape = AppShapes.button
            val contentPadding = c0.k.a
            val colors = c0.k.a(AppColors.accent, AppColors.onAccent, composer)
            val changed = composer.h(viewModel)
            var action = composer.P()
            if (changed || action === empty) {
                action = LoadMoreAction(viewModel, 1)
                composer.k0(action)
            }
            @Suppress("UNCHECKED_CAST")
            c0.t0_2.b(action as () -> Any?, buttonModifier, enabled, shape, colors, null, null, null, p0.i_2.d(171718405, PeopleSectionContent(state, 5), composer), composer, 805309440, 480)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
