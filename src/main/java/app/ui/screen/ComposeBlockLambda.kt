/*
 * Implements a set of three-argument callbacks in one class: on each invoke, the integer selector
 * picks one private body, and that body casts the captured value to the type it expects. Four
 * bodies draw UI from a composer argument: a monthly recap card, an island banner, photo tag chips
 * and an export label. They keep their state and callbacks in the composer through its P/k0 pair,
 * and they build each row, column or box with the same fixed sequence of U0.f_2 calls. The other
 * bodies are small: they update a text field's value, wrap a modifier, forward an error, or
 * release a k4 mutex or k4.h_2. The class itself holds only captured and selector; everything that
 * changes between calls lives in the composer or in the captured object.
 */
package app.ui.screen

import C.D0_2
import C.x0_2
import L.U_2
import L.h0_2
import U.l_2
import V0.n0_2
import W.j0_2
import W.m0_2
import app.dao.Labels
import app.home.HomeActions
import app.home.HomeColors
import app.home.HomeModifiers
import app.home.RecapLoader
import app.island.FixedProgress
import app.island.IslandMessage
import app.memory.SettingsScreens
import app.photo.PhotoEntity
import app.recap.MonthRecap
import app.recap.RecapViewModel
import app.recap.canSummarize
import app.photo.label
import app.vault.toDownloads
import U.a
import U.b
import U.e
import U.n
import O0.c
import app.ui.AppIcons
import app.ui.ThemeColors
import app.ui.ThemeShape
import app.vault.ExportSettings
import c0.V0_2
import c0.o0_2
import f0.X
import f0.P
import f0.S
import f0.V
import f0.a0
import f0.c
import f0.d0
import f0.f
import f0.h
import f0.j
import f0.k
import f0.k0
import f0.l
import f0.n0
import f0.p
import f1.F_2

/**
 * Several three-argument lambdas merged into one class: [selector] picks the body
 * and [captured] holds the value that body captured.
 */
class ComposeBlockLambda(
    @JvmField val captured: Any?,
    @JvmField val selector: Int,
) : R3.o_2 {

    /**
     * Calls with the owner argument pass no owner into the instance: only the mutex is stored,
     * under selector 3, so the lambda later clears and releases that same mutex.
     */
    constructor(mutex: k4.c_2, owner: k4.b_2) : this(mutex, 3)

    /**
     * Every body casts its arguments and captured without checking, so a selector paired with the
     * wrong captured type or argument shape throws ClassCastException. Any selector outside 0 to 8
     * falls through to the export label body. Bodies 5 to 8 and the export body ignore p1, and
     * only bodies 0, 7, 8 and the export body read p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (selector) {
        7 -> invoke7(p2, p3 as Int)
        6 -> invoke6(p2)
        5 -> invoke5(p2)
        0 -> invoke0(p1 as Int, p2 as Int, p3 as Boolean)
        1 -> invoke1(p1, p2)
        2 -> invoke2(p1)
        3 -> invoke3()
        4 -> invoke4()
        8 -> invoke8(p2, p3 as Int)
        else -> invokeExportButton(p2, p3 as Int)
    }

    // Monthly look-back card: loads the recap and shows its title with a tappable summary line.
    private fun invoke7(composerArg: Any?, changed: Int): Any? {
        val viewModel = captured as RecapViewModel
        val composer = composerArg as f0.F_2
        // Masking with 0x11 keeps bits 0 and 4, and the result equals 16 only when bit 4 is set
        // and bit 0 is clear. For example, changed = 16 gives false and changed = 17 gives true.
        // When composer.S rejects the pair, composer.V() runs instead of the body.
        val notSkipped = (changed and 0x11) != 16
        if (composer.S(changed and 1, notSkipped)) {
            // Each state holder follows one pattern: the value read by P() is reused unless it is
            // f0.k.a, in which case a fresh holder is created and handed to k0. Reads and writes
            // must stay in the same order on every pass, so the four holders here must not be
            // reordered or made conditional.
            var recapHolder = composer.P()
            if (recapHolder === f0.k.a) {
                recapHolder = f0.f_2.y(null)
                composer.k0(recapHolder)
            }
            val recapState = recapHolder as X
            var summaryHolder = composer.P()
            if (summaryHolder === f0.k.a) {
                summaryHolder = f0.f_2.y(null)
                composer.k0(summaryHolder)
            }
            val summaryState = summaryHolder as X
            var loadingHolder = composer.P()
            if (loadingHolder === f0.k.a) {
                loadingHolder = f0.f_2.y(false)
                composer.k0(loadingHolder)
            }
            val loadingState = loadingHolder as X
            var scopeHolder = composer.P()
            if (scopeHolder === f0.k.a) {
                scopeHolder = f0.f_2.o(composer)
                composer.k0(scopeHolder)
            }
            val scope = scopeHolder as b4.v_2
            val viewModelChanged = composer.h(viewModel)
            var loadEffect = composer.P()
            // The loader is rebuilt whenever composer.h reports the view model, and also on the
            // first pass. Only RecapLoader writes recapState and summaryState; the click handler
            // at 126 also receives summaryState and loadingState.
            if (viewModelChanged || loadEffect === f0.k.a) {
                loadEffect = RecapLoader(viewModel, recapState, summaryState, null)
                composer.k0(loadEffect)
            }
            f0.f_2.f(loadEffect as R3.n_2, composer, C3.x_2.a)
            val recap = recapState.value as MonthRecap?
            if (recap != null && (summaryState.value as String? != null || viewModel.canSummarize())) {
                composer.a0(892103027)
                val modifierCompanion = v0.l_2.b
                val cardModifier = HomeModifiers.cardSurface(
                    D0_2.b(C.c_2.C(modifierCompanion, 0.0f, 0.0f, 0.0f, 22f, 7), 1.0f)
                )
                // Taps are accepted only while no summary exists and no load is running. Once a
                // summary arrives, the card becomes a plain display.
                val clickEnabled = summaryState.value as String? == null && !(loadingState.value as Boolean)
                // Uses the non-short-circuit or, so that all three composer checks run on every
                // pass whatever the earlier ones return. Any of the three reporting a change
                // rebuilds the HomeActions handler.
                val invalid = composer.h(scope) or composer.h(viewModel) or composer.f(recap)
                var onClick = composer.P()
                if (invalid || onClick === f0.k.a) {
                    onClick = HomeActions(scope, loadingState, viewModel, recap, summaryState, 1)
                    composer.k0(onClick)
                }
                val clickable = w.y_2.l(cardModifier, clickEnabled, null, onClick as R3.a_2, 14)
                // The value 14f is shared by the padding call below and the text column's call at
                // 234.
                val spacing = 14f
                val padded = C.c_2.z(clickable, 16f, spacing)
                val rowAlignment = v0.b_2.n
                val rowPolicy = x0_2.a(C.i_2.a, rowAlignment, composer, 48)
                // The row node is built from its policy, locals, hash and modifier. The S flag
                // decides between k(nodeFactory) and n0(), and then each value goes through its
                // U0.f_2 entry. The column at 234 and every layout in invoke5 repeat this
                // sequence.
                val rowHash = java.lang.Long.hashCode(composer.T)
                val rowLocals = composer.l()
                val rowModifier = v0.a_2.c(composer, padded)
                val nodeFactory = U0.f_2.b
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                val setMeasurePolicy = U0.f_2.f
                f0.f_2.F(setMeasurePolicy, composer, rowPolicy)
                val setLocals = U0.f_2.e
                f0.f_2.F(setLocals, composer, rowLocals)
                val setKeyHash = U0.f_2.g
                f0.f_2.F(setKeyHash, composer, rowHash)
                val applyKeyHash = U0.f_2.h
                f0.f_2.B(applyKeyHash, composer)
                val setModifier = U0.f_2.d
                f0.f_2.F(setModifier, composer, rowModifier)
                // The icon path is built only while Labels.calendarMonthIcon is null. The result
                // is stored there, so later passes and other callers reading that field reuse one
                // instance.
                var icon: H0.f_2? = Labels.calendarMonthIcon
                if (icon == null) {
                    val builder = H0.e_2("Outlined.CalendarMonth", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = C0.T_2(C0.t_2.b)
                    val path = H0.g_2()
                    path.j(19.0f, 4.0f)
                    path.g(-1.0f)
                    path.n(2.0f)
                    path.g(-2.0f)
                    path.o(2.0f)
                    path.f(8.0f)
                    path.n(2.0f)
                    path.f(6.0f)
                    path.o(2.0f)
                    path.f(5.0f)
                    path.d(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f)
                    path.h(3.0f, 20.0f)
                    path.e(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.g(14.0f)
                    path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.n(6.0f)
                    path.d(21.0f, 4.9f, 20.1f, 4.0f, 19.0f, 4.0f)
                    path.c()
                    path.j(19.0f, 20.0f)
                    path.f(5.0f)
                    path.n(10.0f)
                    path.g(14.0f)
                    path.n(20.0f)
                    path.c()
                    path.j(19.0f, 8.0f)
                    path.f(5.0f)
                    path.n(6.0f)
                    path.g(14.0f)
                    path.n(8.0f)
                    path.c()
                    path.j(9.0f, 14.0f)
                    path.f(7.0f)
                    path.o(-2.0f)
                    path.g(2.0f)
                    path.n(14.0f)
                    path.c()
                    path.j(13.0f, 14.0f)
                    path.g(-2.0f)
                    path.o(-2.0f)
                    path.g(2.0f)
                    path.n(14.0f)
                    path.c()
                    path.j(17.0f, 14.0f)
                    path.g(-2.0f)
                    path.o(-2.0f)
                    path.g(2.0f)
                    path.n(14.0f)
                    path.c()
                    path.j(9.0f, 18.0f)
                    path.f(7.0f)
                    path.o(-2.0f)
                    path.g(2.0f)
                    path.n(18.0f)
                    path.c()
                    path.j(13.0f, 18.0f)
                    path.g(-2.0f)
                    path.o(-2.0f)
                    path.g(2.0f)
                    path.n(18.0f)
                    path.c()
                    path.j(17.0f, 18.0f)
                    path.g(-2.0f)
                    path.o(-2.0f)
                    path.g(2.0f)
                    path.n(18.0f)
                    path.c()
                    H0.e_2.a(builder, path.b, fill)
                    icon = builder.b()
                    Labels.calendarMonthIcon = icon
                }
                val primary = HomeColors.primary
                c0.O_2.b(icon, null, D0_2.i(modifierCompanion, 26f), primary, composer, 3504, 0)
                if (!(1.0f > 0.0)) {
                    D.a_2.a("invalid weight; must be greater than zero")
                }
                val textColumnModifier = C.c_2.A(C.k0_2(1.0f, true), spacing, 0.0f, 2)
                val columnPolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0)
                val columnHash = java.lang.Long.hashCode(composer.T)
                val columnLocals = composer.l()
                val columnModifier = v0.a_2.c(composer, textColumnModifier)
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                f0.f_2.F(setMeasurePolicy, composer, columnPolicy)
                f0.f_2.F(setLocals, composer, columnLocals)
                // The single a_2.r call receives the same hash, setKeyHash and applyKeyHash that
                // the row passes separately through F and B at 149 to 151.
                kotlin.reflect.jvm.internal.a_2.r(columnHash, composer, setKeyHash, composer, applyKeyHash)
                f0.f_2.F(setModifier, composer, columnModifier)
                V0_2.b(recap.title, null, primary, n2.r_2.m(15), j1.s_2.k, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    1597824, 0, 262058)
                // The subtitle shows the summary when one exists. Otherwise it shows one of two
                // prompts chosen by loadingState and localized through Labels. For example, with
                // no summary and loading true, the first pair is used.
                var subtitle = summaryState.value as String?
                if (subtitle == null) {
                    val korean: String
                    val english: String
                    if (loadingState.value as Boolean) {
                        korean = "\uc9c0\ub09c\ub2ec\uc744 \ub3cc\uc544\ubcf4\uace0 \uc788\uc5b4\uc694\u2026"
                        english = "Looking back on last month\u2026"
                    } else {
                        korean = "\ub20c\ub7ec\uc11c \uc9c0\ub09c\ub2ec \ub3cc\uc544\ubcf4\uae30"
                        english = "Tap to look back on last month"
                    }
                    subtitle = Labels.localized(korean, english)
                }
                val fontSize = n2.r_2.m(13)
                val lineHeight = n2.r_2.m(20)
                // The primary color marks a finished summary; before that, the prompt uses the
                // secondary color.
                val subtitleColor = if (summaryState.value as String? != null) primary else HomeColors.secondary
                V0_2.b(subtitle, C.c_2.C(modifierCompanion, 0.0f, 2f, 0.0f, 0.0f, 13), subtitleColor, fontSize, null,
                    0L, null, lineHeight, 0, false, 0, 0, null, composer, 24624, 48, 260072)
                composer.p(true)
                // The trailing icon follows the summary only, not loading. While a load is
                // running, the icon still shows even though clickEnabled is false.
                if (summaryState.value as String? == null) {
                    composer.a0(-1037416963)
                    c0.O_2.b(AppIcons.trailing(), null, null, primary, composer, 3120, 4)
                } else {
                    composer.a0(-2116722347)
                }
                composer.p(false)
                composer.p(true)
            } else {
                composer.a0(871752054)
            }
            composer.p(false)
        } else {
            composer.V()
        }
        return C3.x_2.a
    }

    private fun invoke6(change: Any?): Any? {
        val handler = captured as h0_2
        val current = change as O0.v_2
        // Only p2 is read. It is cast to O0.v_2, and its c value is passed with W.B_2.d to the
        // captured handler's e.d.
        handler.e.d(current.c, W.B_2.d)
        return C3.x_2.a
    }

    // Island banner: icon, title, optional subtitle and optional progress ring.
    private fun invoke5(composerArg: Any?): Any? {
        val messages = captured as Array<IslandMessage?>
        val composer = composerArg as f0.F_2
        // Only the first array element is read. When it is null, nothing is drawn and only the
        // unit value is returned.
        val message = messages[0]
        if (message != null) {
            val level = message.level
            val shape = ThemeShape.card
            val shadowColor = C0.t_2.b
            val modifierCompanion = v0.l_2.b
            // The value 18f serves as both the shadow amount at 306 and the level icon size at
            // 359.
            val baseSize = 18f
            val shadowed = z0.h_2.b(z0.h_2.h(modifierCompanion, baseSize, shape, shadowColor, shadowColor, 4), shape)
            val background = C0.A_2.d(4278913805L)
            val rectangle = C0.A_2.b
            val animated = t.B_2.a(
                D0_2.m(w.y_2.g(shadowed, background, rectangle), 180f, 360f),
                u.d_2.r(0.75f, 400.0f, null, 4)
            )
            // The value 8f is passed three times and 14f once, so one side of the banner gets
            // wider padding than the other three.
            val padding = 8f
            val padded = C.c_2.B(animated, padding, padding, 14f, padding)
            val rowAlignment = v0.b_2.n
            val rowPolicy = x0_2.a(C.i_2.g(10f), rowAlignment, composer, 54)
            val rowHash = java.lang.Long.hashCode(composer.T)
            val rowLocals = composer.l()
            val rowModifier = v0.a_2.c(composer, padded)
            val nodeFactory = U0.f_2.b
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            val setMeasurePolicy = U0.f_2.f
            f0.f_2.F(setMeasurePolicy, composer, rowPolicy)
            val setLocals = U0.f_2.e
            f0.f_2.F(setLocals, composer, rowLocals)
            val setKeyHash = U0.f_2.g
            f0.f_2.F(setKeyHash, composer, rowHash)
            val applyKeyHash = U0.f_2.h
            f0.f_2.B(applyKeyHash, composer)
            val setModifier = U0.f_2.d
            f0.f_2.F(setModifier, composer, rowModifier)
            val iconBoxModifier = w.y_2.g(
                z0.h_2.b(D0_2.i(modifierCompanion, 32f), K.e_2.a),
                C0.t_2.b(0.18f, level.color),
                rectangle
            )
            val boxAlignment = v0.b_2.h
            val boxPolicy = C.q_2.d(boxAlignment, false)
            val boxHash = java.lang.Long.hashCode(composer.T)
            val boxLocals = composer.l()
            val boxModifier = v0.a_2.c(composer, iconBoxModifier)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            f0.f_2.F(setMeasurePolicy, composer, boxPolicy)
            f0.f_2.F(setLocals, composer, boxLocals)
            kotlin.reflect.jvm.internal.a_2.r(boxHash, composer, setKeyHash, composer, applyKeyHash)
            f0.f_2.F(setModifier, composer, boxModifier)
            val levelIcon = level.icon
            val levelColor = level.color
            c0.O_2.b(levelIcon, null, D0_2.i(modifierCompanion, baseSize), levelColor, composer, 432, 0)
            composer.p(true)
            if (!(1.0f > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = C.k0_2(1.0f, false)
            val columnPolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0)
            val columnHash = java.lang.Long.hashCode(composer.T)
            val columnLocals = composer.l()
            val columnModifier = v0.a_2.c(composer, weight)
            composer.d0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.n0()
            }
            f0.f_2.F(setMeasurePolicy, composer, columnPolicy)
            f0.f_2.F(setLocals, composer, columnLocals)
            kotlin.reflect.jvm.internal.a_2.r(columnHash, composer, setKeyHash, composer, applyKeyHash)
            f0.f_2.F(setModifier, composer, columnModifier)
            val title = message.title
            val textColor = C0.t_2.c
            V0_2.b(title, null, textColor, n2.r_2.m(14), j1.s_2.j, 0L, null, 0L, 2, false, 1, 0, null, composer,
                1597824, 24960, 241578)
            val subtitle = message.subtitle
            // Each branch opens with its own a0 key, and the keys differ by one. Both branches end
            // at the shared p(false) at 391, so the group balance does not depend on whether a
            // subtitle exists.
            if (subtitle == null) {
                composer.a0(-1468339034)
            } else {
                composer.a0(-1468339033)
                V0_2.b(subtitle, null, C0.A_2.d(4290033855L), n2.r_2.m(12), null, 0L, null, 0L, 2, false, 2, 0,
                    null, composer, 24960, 24960, 241642)
            }
            composer.p(false)
            composer.p(true)
            // The progress ring and its number appear only when the message carries a progress
            // value.
            val progress = message.progress
            if (progress == null) {
                composer.a0(-1730875873)
                composer.p(false)
            } else {
                composer.a0(-1730875872)
                val fraction = progress.toFloat()
                val progressPolicy = C.q_2.d(boxAlignment, false)
                val progressHash = java.lang.Long.hashCode(composer.T)
                val progressLocals = composer.l()
                val progressModifier = v0.a_2.c(composer, modifierCompanion)
                composer.d0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.n0()
                }
                f0.f_2.F(setMeasurePolicy, composer, progressPolicy)
                f0.f_2.F(setLocals, composer, progressLocals)
                kotlin.reflect.jvm.internal.a_2.r(progressHash, composer, setKeyHash, composer, applyKeyHash)
                f0.f_2.F(setModifier, composer, progressModifier)
                val indicatorModifier = D0_2.i(modifierCompanion, 30f)
                val strokeWidth = 3f
                val indicatorColor = level.color
                val trackColor = C0.t_2.b(0.12f, textColor)
                // FixedProgress is recreated only when composer.c reports a different fraction
                // from the last pass, so the indicator receives a lambda tied to the current
                // value.
                val fractionChanged = composer.c(fraction)
                var progressLambda = composer.P()
                if (fractionChanged || progressLambda === f0.k.a) {
                    progressLambda = FixedProgress(fraction)
                    composer.k0(progressLambda)
                }
                o0_2.b(progressLambda as R3.a_2, indicatorModifier, indicatorColor, strokeWidth, trackColor, 0, 0.0f,
                    composer, 27696)
                // The percentage is truncated, not rounded. For example, 0.427 becomes 42.7 and
                // shows "42", and 0.999 shows "99". A fraction above 1 shows a number over 100,
                // because nothing clamps it here.
                V0_2.b((fraction * 100).toInt().toString(), null, textColor, n2.r_2.m(9), j1.s_2.k, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058)
                composer.p(true)
                composer.p(false)
            }
            composer.p(true)
        }
        return C3.x_2.a
    }

    // Maps the requested selection to the original text and applies it to the text field value.
    private fun invoke0(start: Int, end: Int, isTransformed: Boolean): Any? {
        val state = captured as l_2
        var newStart = start
        var newEnd = end
        // Offsets pass through state.y.n only when isTransformed is false. When it is true, they
        // are used exactly as given.
        if (!isTransformed) {
            newStart = state.y.n(newStart)
        }
        if (!isTransformed) {
            newEnd = state.y.n(newEnd)
        }
        val handled: Boolean
        // When state.w is false, nothing is applied and false is returned.
        if (state.w) {
            val selection = state.u.b
            // The current selection is packed into one Long, with the start in the high 32 bits
            // and the end in the low 32. For example, 0x0000000300000007 decodes to start 3 and
            // end 7. A request equal to the current selection returns false and leaves the text
            // field untouched.
            if (newStart != (selection shr 32).toInt() || newEnd != (selection and 0xffffffffL).toInt()) {
                // The bounds check accepts either order of start and end, using min and max
                // against the text length. For example, with length 10, the range (2, 12) fails,
                // and (7, 3) passes and is applied as given.
                if (Math.min(newStart, newEnd) >= 0 && Math.max(newStart, newEnd) <= state.u.a.e.length) {
                    // A non-empty selection from untransformed offsets calls z.h(true). A
                    // collapsed or transformed one instead calls z.t(false) and sets U_2.None, the
                    // same pair the out-of-range branch uses.
                    if (!isTransformed && newStart != newEnd) {
                        state.z.h(true)
                    } else {
                        val manager = state.z
                        manager.t(false)
                        manager.q(U_2.None)
                    }
                    // The new value keeps state.u.a and replaces only the selection. It is
                    // delivered through state.v.v, after which true is returned.
                    state.v.v.invoke(k1.x_2(state.u.a, F_2.b(newStart, newEnd), null))
                    handled = true
                } else {
                    val manager = state.z
                    manager.t(false)
                    manager.q(U_2.None)
                    handled = false
                }
            } else {
                handled = false
            }
        } else {
            handled = false
        }
        return handled
    }

    private fun invoke1(modifierArg: Any?, composerArg: Any?): Any? {
        val manager = captured as j0_2
        val modifier = modifierArg as v0.o_2
        val composer = composerArg as f0.F_2
        // The a0 call here is paired with the p(false) just before the return. Unlike the other
        // bodies, this one returns the wrapped modifier instead of the unit value.
        composer.a0(1980580247)
        val density = composer.j(n0_2.h) as r1.c_2
        var sizeHolder = composer.P()
        if (sizeHolder === f0.k.a) {
            // The size holder starts from r1.l_2(0L). Both the F.l_2 lambda and the m0_2 callback
            // receive this same holder.
            sizeHolder = f0.f_2.y(r1.l_2(0L))
            composer.k0(sizeHolder)
        }
        val magnifierSize = sizeHolder as X
        val managerChanged = composer.h(manager)
        var centerHolder = composer.P()
        // The F.l_2 lambda is rebuilt when the manager changes, and the m0_2 callback is rebuilt
        // when the density changes. Each is otherwise kept across passes.
        if (managerChanged || centerHolder === f0.k.a) {
            centerHolder = F.l_2(manager, magnifierSize, 16)
            composer.k0(centerHolder)
        }
        val sourceCenter = centerHolder as R3.a_2
        val densityChanged = composer.f(density)
        var sizeUpdater = composer.P()
        if (densityChanged || sizeUpdater === f0.k.a) {
            sizeUpdater = m0_2(density, magnifierSize, 0)
            composer.k0(sizeUpdater)
        }
        val onSizeChanged = sizeUpdater as R3.k
        val result = v0.a_2.a(modifier, H.o_2(sourceCenter, onSizeChanged, 2))
        composer.p(false)
        return result
    }

    private fun invoke2(error: Any?): Any? {
        val handler = captured as k1.h_2
        // A null error is passed on as null. Any non-Throwable argument fails the cast.
        handler.invoke(error as Throwable?)
        return C3.x_2.a
    }

    // Clears the owner and releases the mutex.
    private fun invoke3(): Any? {
        val mutex = captured as k4.c_2
        // The captured field of k4.c_2.k is set to null before mutex.b(null) is called.
        k4.c_2.k.set(mutex, null)
        mutex.b(null)
        return C3.x_2.a
    }

    private fun invoke4(): Any? {
        val semaphore = captured as k4.h_2
        semaphore.d()
        return C3.x_2.a
    }

    // Tag chips of a photo: its label and, for screenshots, a "Screenshot" chip.
    private fun invoke8(composerArg: Any?, changed: Int): Any? {
        val photo = captured as PhotoEntity
        val composer = composerArg as f0.F_2
        // Uses the same bit test on changed as invoke7 at 82.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            // The two chips are decided independently, so a photo may show both, either one or
            // neither. Each chip sits in its own a0 and p(false) group.
            val label = photo.label
            if (label == null) {
                composer.a0(-858380864)
            } else {
                composer.a0(-858380863)
                SettingsScreens.TagChip(label, ThemeColors.chip, null, null, false, composer, 48, 28)
            }
            composer.p(false)
            if (photo.isScreenshot) {
                composer.a0(-1828802418)
                SettingsScreens.TagChip(
                    Labels.localized("\uc2a4\ud06c\ub9b0\uc0f7", "Screenshot"),
                    ThemeColors.chip,
                    null,
                    null,
                    false,
                    composer,
                    48,
                    28
                )
            } else {
                composer.a0(-872762011)
            }
            composer.p(false)
        } else {
            composer.V()
        }
        return C3.x_2.a
    }

    private fun invokeExportButton(composerArg: Any?, changed: Int): Any? {
        val settings = captured as ExportSettings
        val composer = composerArg as f0.F_2
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val korean: String
            val english: String
            if (settings.toDownloads()) {
                korean = "\ub0b4\ubcf4\ub0b4\uae30 \u00b7 \ub2e4\uc6b4\ub85c\ub4dc \ud3f4\ub354\ub85c"
                english = "Export \u00b7 To Downloads"
            } else {
                korean = "\ub0b4\ubcf4\ub0b4\uae30 \u00b7 \uc0ac\uc9c4\ucca9\uc73c\ub85c \ub418\ub3cc\ub9ac\uae30"
                english = "Export \u00b7 Restore to gallery"
            }
            V0_2.b(
                Labels.localized(korean, english),
                null,
                0L,
                0L,
                j1.s_2.k,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                1572864,
                0,
                262078
            )
        } else {
            composer.V()
        }
        return C3.x_2.a
    }
}
