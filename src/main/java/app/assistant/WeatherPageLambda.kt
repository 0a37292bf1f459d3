/*
 * Draws one of two composable pieces, chosen by kind: a bottom navigation bar (kind 0) or a
 * settings toggle row (kind 1) that hands its stored values to SettingToggleRow. The two
 * constructors fill the same five fields with different types, and invoke casts them back
 * according to kind, so each constructor must stay paired with its branch. In the bar branch,
 * colours follow pageKey and the selected tab follows the current route held in extra. The home
 * tab shows a weather icon and temperature from WeatherFetcher.state when one is present. Layout
 * nodes are started and finished on the composer in a fixed nesting: an outer box, a card row, one
 * column per navigation item, and an optional weather row inside the home column.
 */
package app.assistant

import C.D0_2
import C.z0_2
import C.d
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.gemini.Weather
import app.gemini.WeatherFetcher
import app.theme.AppColors
import app.theme.AppShapes
import app.vault2.Palette
import app.vault2.SettingToggleRow
import c0.V0_2
import f0.P
import f0.S
import f0.T
import f0.T0_2
import f0.V
import f0.a0
import f0.d0
import f0.f
import f0.h
import f0.k
import f0.k0
import f0.l
import f0.n0
import f0.p

/**
 * Composable lambda shared by the bottom navigation bar (kind 0) and a settings toggle row (kind 1).
 */
class WeatherPageLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 0 for the navigation bar, anything else for the toggle row;
     * the constructors only ever set 0 or 1.
     */
    val kind: Int
    /**
     * For kind 0 this is the route that picks the bar colours, with dark routes and "home" treated
     * differently; for kind 1 it is the first argument passed to SettingToggleRow.
     */
    val pageKey: String
    /**
     * Holds the navigator (app.storage.A_2) for kind 0 and the subtitle string for kind 1; invoke
     * casts it without a check, so a value of the other type throws ClassCastException.
     */
    val data: Any?
    val showCards: Boolean
    /**
     * Holds the current-route holder (f0.X, read through value as a String?) for kind 0 and the
     * toggle callback for kind 1.
     */
    val extra: Any?

    constructor(pageKey: String, data: String, showCards: Boolean, extra: () -> Unit, i: Int) {
        // Toggle-row variant: here showCards is forwarded to SettingToggleRow as its third
        // argument rather than deciding whether anything is drawn.
        this.kind = 1
        this.pageKey = pageKey
        this.data = data
        this.showCards = showCards
        this.extra = extra
    }

    /**
     * Navigation-bar variant: showCards decides whether the bar is drawn at all, and extra must be
     * the f0.X whose value is compared with each item's route.
     */
    constructor(showCards: Boolean, pageKey: String, data: app.storage.A_2, extra: f0.X) {
        this.kind = 0
        this.showCards = showCards
        this.pageKey = pageKey
        this.data = data
        this.extra = extra
    }

    /**
     * p1 is always the composer; p2 is the changed bitmask for kind 0, while the toggle-row branch
     * ignores p2 and derives its own value from f0.f_2.G(1).
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
        0 -> {
            val navigator = this.data as app.storage.A_2
            val currentRoute: T0_2 = this.extra as f0.X
            val composer = p1 as f0.F_2
            val changed = p2 as Int
            val centerVertically = v0.b_2.n
            // The second argument is false only when the low two bits of changed equal 2: changed
            // = 2 gives (2 and 3) = 2, so false, while changed = 3 or 0 gives true. When S returns
            // false the whole bar is skipped and only composer.V() runs.
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                // With showCards false this branch calls a0(-1861544825) and the p(false) below
                // and nothing else, so nothing is drawn but the a0 and p calls stay matched.
                if (showCards) {
                    // Each a0 call in this method is followed later by exactly one p(false), and
                    // each node started after d0 by exactly one p(true); keep both counts balanced
                    // when layouts are added or removed.
                    composer.a0(-1854565609)
                    val route = pageKey
                    // Some pages use a dark bar.
                    val darkPage = NavItems.darkRoutes.contains(route)
                    // On dark routes the background is a fixed colour; otherwise "home" gets
                    // Palette.homeBackground and every other route gets AppColors.pageBackground.
                    // The label string is the only argument that tells this call apart from the
                    // four below, which share its layout.
                    val pageBg: T0_2 = t.a0_2.a(
                        if (darkPage) C0.A_2.d(4278519311L)
                        else if (route == "home") Palette.homeBackground else AppColors.pageBackground,
                        null, "pageBg", composer, 384, 10
                    )
                    // Card, outline, selected and unselected colours follow the same rule: a fixed
                    // colour on dark routes and a theme value elsewhere. Each result is read later
                    // through value and cast to Color.
                    val cardBg: T0_2 = t.a0_2.a(if (darkPage) C0.A_2.d(4279309087L) else C0.t_2.c, null, "cardBg", composer, 384, 10)
                    val cardLine: T0_2 = t.a0_2.a(if (darkPage) C0.A_2.d(4280033331L) else Palette.cardLine, null, "cardLine", composer, 384, 10)
                    val barOn: T0_2 = t.a0_2.a(if (darkPage) C0.A_2.d(4293454578L) else Palette.barSelected, null, "barOn", composer, 384, 10)
                    val barOff: T0_2 = t.a0_2.a(if (darkPage) C0.A_2.d(4287271072L) else Palette.barUnselected, null, "barOff", composer, 384, 10)
                    // The weather holder is obtained once for the whole bar, but only the home
                    // item reads its value.
                    val weatherState: T0_2 = a.a_2.p(WeatherFetcher.state, composer)
                    val modifier = v0.l_2.b
                    val fullWidth = D0_2.b(modifier, 1.0f)
                    val background = (pageBg.value as Color)
                    val rectangle = C0.A_2.b
                    // The full-width modifier is combined with the page background colour and the
                    // rectangle shape, so the area around the card takes the page colour.
                    val barBase = C.c_2.t(w.y_2.g(fullWidth, background, rectangle))
                    val horizontalPadding = 16f
                    // horizontalPadding fills the first and third padding slots; 6 and 8 fill the
                    // other two.
                    val boxModifier = C.c_2.B(barBase, horizontalPadding, 6f, horizontalPadding, 8f)
                    val boxPolicy: S0.T_2 = C.q_2.d(v0.b_2.c, false)
                    // The hash, locals and materialized modifier are all taken before d0, so they
                    // describe the position where the box node is about to be placed.
                    val boxHash = composer.T.hashCode()
                    val boxLocals: f0.k0_2 = composer.l()
                    val boxMaterialized = v0.a_2.c(composer, boxModifier)
                    val nodeConstructor = U0.f_2.b
                    composer.d0()
                    // The node is created with nodeConstructor only when composer.S is true;
                    // otherwise composer.n0() is called. Every node in this method follows this
                    // same pattern.
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = U0.f_2.f
                    // The setters run in a fixed order for each node: measure policy, locals, hash
                    // with its follow-up block, then the materialized modifier.
                    f0.f_2.F(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = U0.f_2.e
                    f0.f_2.F(setLocals, composer, boxLocals)
                    val setHash = U0.f_2.g
                    f0.f_2.F(setHash, composer, boxHash)
                    val setHashBlock = U0.f_2.h
                    f0.f_2.B(setHashBlock, composer)
                    val setModifier = U0.f_2.d
                    f0.f_2.F(setModifier, composer, boxMaterialized)
                    // The card is full width with 66f passed to D0_2.d. It is given cardShape
                    // through z0.h_2.b, filled with cardBg, then given a 1f width in cardLine with
                    // the same shape.
                    val cardModifier = D0_2.d(D0_2.b(modifier, 1.0f), 66f)
                    val cardShape: K.d_2 = AppShapes.card
                    val rowModifier = w.y_2.i(
                        w.y_2.g(z0.h_2.b(cardModifier, cardShape), (cardBg.value as Color), rectangle), 1f,
                        (cardLine.value as Color), cardShape
                    )
                    // The items are laid out in a row centred vertically inside the card.
                    val rowPolicy: z0_2 = C.x0_2.a(C.i_2.a, centerVertically, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals: f0.k0_2 = composer.l()
                    val rowMaterialized = v0.a_2.c(composer, rowModifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, rowPolicy)
                    f0.f_2.F(setLocals, composer, rowLocals)
                    // Performs the hash step of the setter sequence with one helper that receives
                    // both setHash and setHashBlock, instead of the separate F and B calls used
                    // for the box.
                    kotlin.reflect.jvm.internal.a_2.r(rowHash, composer, setHash, composer, setHashBlock)
                    f0.f_2.F(setModifier, composer, rowMaterialized)
                    composer.a0(-1221902179)
                    // Items are drawn in the order NavItems.items() returns them; each gets its
                    // own column node, finished by the p(true) after its label.
                    for (item in NavItems.items()) {
                        // A null current route matches no item, so no tab is shown as selected.
                        val selected = (currentRoute.value as String?) == item.route
                        val tint = if (selected) (barOn.value as Color) else (barOff.value as Color)
                        if (!(1.0f > 0.0)) {
                            D.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Every item passes the same 1.0f value here, so none is given more room
                        // than another.
                        val weighted = C.k0_2(1.0f, true).d(D0_2.b)
                        // The interaction source is kept across passes: a new A.k is made only
                        // when the slot read by composer.P() is the same object as f0.k.a, and it
                        // is then handed to composer.k0.
                        var remembered = composer.P()
                        val empty: f0.c_2 = f0.k.a
                        if (remembered === empty) {
                            remembered = A.k()
                            composer.k0(remembered)
                        }
                        val interactionSource = remembered as A.k
                        val ripple: c0.v0_2 = c0.u0_2.a(4, 32)
                        // The non-short-circuit or always calls both composer.h and composer.f;
                        // with || the second call would be skipped whenever the first returned
                        // true, changing the call sequence.
                        val invalid = composer.h(navigator) or composer.f(item)
                        var onClick = composer.P()
                        // The click handler is rebuilt whenever invalid is true or the slot still
                        // holds the f0.k.a object, so a different navigator or item gets a fresh
                        // handler.
                        if (invalid || onClick === empty) {
                            onClick = F.l_2(navigator, item, 25)
                            composer.k0(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val itemModifier = w.y_2.k(weighted, interactionSource, ripple, false, null, onClick as () -> Unit, 28)
                        val centerHorizontally = v0.b_2.q
                        // Each item column centres its children horizontally, with the icon or
                        // weather row above the label.
                        val columnPolicy: C.w_2 = C.v_2.a(C.i_2.d, centerHorizontally, composer, 54)
                        val columnHash = composer.T.hashCode()
                        val columnLocals: f0.k0_2 = composer.l()
                        val columnMaterialized = v0.a_2.c(composer, itemModifier)
                        composer.d0()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.n0()
                        }
                        f0.f_2.F(setMeasurePolicy, composer, columnPolicy)
                        f0.f_2.F(setLocals, composer, columnLocals)
                        f0.f_2.F(setHash, composer, columnHash)
                        f0.f_2.B(setHashBlock, composer)
                        f0.f_2.F(setModifier, composer, columnMaterialized)
                        // The home tab shows the current weather in place of its icon.
                        val weather: Weather? = if (item.route.equals("home")) {
                            weatherState.value as Weather?
                        } else {
                            null
                        }
                        // When the home item has no weather yet, it also shows its normal icon.
                        if (weather != null) {
                            composer.a0(-70791004)
                            val weatherRowPolicy: z0_2 = C.x0_2.a(C.i_2.a, centerVertically, composer, 48)
                            val weatherRowHash = composer.T.hashCode()
                            val weatherRowLocals: f0.k0_2 = composer.l()
                            val weatherRowMaterialized = v0.a_2.c(composer, modifier)
                            composer.d0()
                            if (composer.S) {
                                composer.k(nodeConstructor)
                            } else {
                                composer.n0()
                            }
                            f0.f_2.F(setMeasurePolicy, composer, weatherRowPolicy)
                            f0.f_2.F(setLocals, composer, weatherRowLocals)
                            kotlin.reflect.jvm.internal.a_2.r(weatherRowHash, composer, setHash, composer, setHashBlock)
                            f0.f_2.F(setModifier, composer, weatherRowMaterialized)
                            val condition = weather.condition
                            val night = weather.isNight
                            val icon: H0.f_2
                            // The branch is chosen by the enum ordinal, so reordering the
                            // constants of the condition's type changes which icon each condition
                            // gets. Any ordinal outside 0 to 6 throws
                            // NoWhenBranchMatchedException.
                            when (condition.ordinal) {
                                0 -> {
                                    // At night, ordinals 0 and 1 both use the icon from j3.l_2.s()
                                    // instead of the sun or the cloud.
                                    if (night) {
                                        icon = j3.l_2.s()
                                    } else {
                                        // Each built icon is cached in a static field; later
                                        // passes reuse the cached object instead of rebuilding its
                                        // path.
                                        val cached = Z3.m_2.k_2
                                        if (cached != null) {
                                            icon = cached
                                        } else {
                                            // The builder is named Outlined.WbSunny and given
                                            // 24.0f for all four size values. The path below is
                                            // filled with C0.t_2.b and added before the build.
                                            val builder = H0.e_2("Outlined.WbSunny", 24.0f, 24.0f, 24.0f, 24.0f,
                                                    0L, 0, false, 96)
                                            val fill = C0.T_2(C0.t_2.b)
                                            val path = H0.g_2()
                                            path.j(6.76f, 4.84f)
                                            path.i(-1.8f, -1.79f)
                                            path.i(-1.41f, 1.41f)
                                            path.i(1.79f, 1.79f)
                                            path.c()
                                            path.j(1.0f, 10.5f)
                                            path.g(3.0f)
                                            path.o(2.0f)
                                            path.h(1.0f, 12.5f)
                                            path.c()
                                            path.j(11.0f, 0.55f)
                                            path.g(2.0f)
                                            path.h(13.0f, 3.5f)
                                            path.g(-2.0f)
                                            path.c()
                                            path.j(19.04f, 3.045f)
                                            path.i(1.408f, 1.407f)
                                            path.i(-1.79f, 1.79f)
                                            path.i(-1.407f, -1.408f)
                                            path.c()
                                            path.j(17.24f, 18.16f)
                                            path.i(1.79f, 1.8f)
                                            path.i(1.41f, -1.41f)
                                            path.i(-1.8f, -1.79f)
                                            path.c()
                                            path.j(20.0f, 10.5f)
                                            path.g(3.0f)
                                            path.o(2.0f)
                                            path.g(-3.0f)
                                            path.c()
                                            path.j(12.0f, 5.5f)
                                            path.e(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                                            path.m(2.69f, 6.0f, 6.0f, 6.0f)
                                            path.m(6.0f, -2.69f, 6.0f, -6.0f)
                                            path.m(-2.69f, -6.0f, -6.0f, -6.0f)
                                            path.c()
                                            path.j(12.0f, 15.5f)
                                            path.e(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                                            path.m(1.79f, -4.0f, 4.0f, -4.0f)
                                            path.m(4.0f, 1.79f, 4.0f, 4.0f)
                                            path.m(-1.79f, 4.0f, -4.0f, 4.0f)
                                            path.c()
                                            path.j(11.0f, 19.5f)
                                            path.g(2.0f)
                                            path.o(2.95f)
                                            path.g(-2.0f)
                                            path.c()
                                            path.j(3.55f, 18.54f)
                                            path.i(1.41f, 1.41f)
                                            path.i(1.79f, -1.8f)
                                            path.i(-1.41f, -1.41f)
                                            path.c()
                                            // Adds the finished path with its fill, builds the
                                            // icon and stores it in Z3.m_2.k_2, so this block runs
                                            // only while that field is null.
                                            H0.e_2.a(builder, path.b, fill)
                                            icon = builder.b()
                                            Z3.m_2.k_2 = icon
                                        }
                                    }
                                }
                                1 -> {
                                    if (night) {
                                        icon = j3.l_2.s()
                                    } else {
                                        // The cloudy icon has its own cache field, Z3.a_2.k_2,
                                        // separate from the sun's.
                                        val cached = Z3.a_2.k_2
                                        if (cached != null) {
                                            icon = cached
                                        } else {
                                            // Builds Outlined.WbCloudy the same way as the sun:
                                            // one filled path, then build and cache.
                                            val builder = H0.e_2("Outlined.WbCloudy", 24.0f, 24.0f, 24.0f, 24.0f,
                                                    0L, 0, false, 96)
                                            val fill = C0.T_2(C0.t_2.b)
                                            val path = H0.g_2()
                                            path.j(12.01f, 6.0f)
                                            path.e(2.61f, 0.0f, 4.89f, 1.86f, 5.4f, 4.43f)
                                            path.i(0.3f, 1.5f)
                                            path.i(1.52f, 0.11f)
                                            path.e(1.56f, 0.11f, 2.78f, 1.41f, 2.78f, 2.96f)
                                            path.e(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                                            path.g(-13.0f)
                                            path.e(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                                            path.e(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                                            path.i(1.07f, -0.11f)
                                            path.i(0.5f, -0.95f)
                                            path.d(8.08f, 7.14f, 9.95f, 6.0f, 12.01f, 6.0f)
                                            path.k(0.0f, -2.0f)
                                            path.d(9.12f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                                            path.d(2.35f, 8.36f, 0.01f, 10.91f, 0.01f, 14.0f)
                                            path.e(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                                            path.g(13.0f)
                                            path.e(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                                            path.e(0.0f, -2.64f, -2.05f, -4.78f, -4.64f, -4.96f)
                                            path.d(18.68f, 6.59f, 15.65f, 4.0f, 12.01f, 4.0f)
                                            path.c()
                                            H0.e_2.a(builder, path.b, fill)
                                            icon = builder.b()
                                            Z3.a_2.k_2 = icon
                                        }
                                    }
                                }
                                // Ordinals 2 and 3 share the icon from a0.a_2.m(), and neither
                                // checks night.
                                2 -> icon = a0.a_2.m()
                                3 -> icon = a0.a_2.m()
                                // Ordinal 4 uses Outlined.Umbrella for day and night alike, cached
                                // in Z3.m_2.j.
                                4 -> {
                                    val cached = Z3.m_2.j
                                    if (cached != null) {
                                        icon = cached
                                    } else {
                                        val builder = H0.e_2("Outlined.Umbrella", 24.0f, 24.0f, 24.0f, 24.0f,
                                                0L, 0, false, 96)
                                        val fill = C0.T_2(C0.t_2.b)
                                        val path = H0.g_2()
                                        path.j(14.5f, 6.92f)
                                        path.h(13.0f, 5.77f)
                                        path.n(3.88f)
                                        path.n(3.4f)
                                        path.e(0.0f, -0.26f, 0.22f, -0.48f, 0.5f, -0.48f)
                                        path.e(0.28f, 0.0f, 0.5f, 0.21f, 0.5f, 0.48f)
                                        path.n(4.0f)
                                        path.g(2.0f)
                                        path.n(3.4f)
                                        path.d(16.0f, 2.07f, 14.88f, 1.0f, 13.5f, 1.0f)
                                        path.d(12.12f, 1.0f, 11.0f, 2.07f, 11.0f, 3.4f)
                                        path.o(0.48f)
                                        path.o(1.89f)
                                        path.h(9.5f, 6.92f)
                                        path.h(6.0f, 6.07f)
                                        path.i(5.05f, 15.25f)
                                        path.d(11.2f, 21.77f, 11.6f, 22.0f, 12.0f, 22.0f)
                                        path.m(0.8f, -0.23f, 0.95f, -0.69f)
                                        path.h(18.0f, 6.07f)
                                        path.h(14.5f, 6.92f)
                                        path.c()
                                        path.j(13.28f, 8.5f)
                                        path.i(0.76f, 0.58f)
                                        path.i(0.92f, -0.23f)
                                        path.h(13.0f, 14.8f)
                                        path.n(8.29f)
                                        path.h(13.28f, 8.5f)
                                        path.c()
                                        path.j(9.96f, 9.09f)
                                        path.i(0.76f, -0.58f)
                                        path.h(11.0f, 8.29f)
                                        path.o(6.51f)
                                        path.h(9.03f, 8.86f)
                                        path.h(9.96f, 9.09f)
                                        path.c()
                                        H0.e_2.a(builder, path.b, fill)
                                        icon = builder.b()
                                        Z3.m_2.j = icon
                                    }
                                }
                                // Ordinal 5 uses Outlined.AcUnit for day and night alike, cached
                                // in a0.a_2.a_3.
                                5 -> {
                                    val cached = a0.a_2.a_3
                                    if (cached != null) {
                                        icon = cached
                                    } else {
                                        val builder = H0.e_2("Outlined.AcUnit", 24.0f, 24.0f, 24.0f, 24.0f,
                                                0L, 0, false, 96)
                                        val fill = C0.T_2(C0.t_2.b)
                                        val path = H0.g_2()
                                        path.j(22.0f, 11.0f)
                                        path.g(-4.17f)
                                        path.i(3.24f, -3.24f)
                                        path.i(-1.41f, -1.42f)
                                        path.h(15.0f, 11.0f)
                                        path.g(-2.0f)
                                        path.n(9.0f)
                                        path.i(4.66f, -4.66f)
                                        path.i(-1.42f, -1.41f)
                                        path.h(13.0f, 6.17f)
                                        path.n(2.0f)
                                        path.g(-2.0f)
                                        path.o(4.17f)
                                        path.h(7.76f, 2.93f)
                                        path.h(6.34f, 4.34f)
                                        path.h(11.0f, 9.0f)
                                        path.o(2.0f)
                                        path.f(9.0f)
                                        path.h(4.34f, 6.34f)
                                        path.h(2.93f, 7.76f)
                                        path.h(6.17f, 11.0f)
                                        path.f(2.0f)
                                        path.o(2.0f)
                                        path.g(4.17f)
                                        path.i(-3.24f, 3.24f)
                                        path.i(1.41f, 1.42f)
                                        path.h(9.0f, 13.0f)
                                        path.g(2.0f)
                                        path.o(2.0f)
                                        path.i(-4.66f, 4.66f)
                                        path.i(1.42f, 1.41f)
                                        path.h(11.0f, 17.83f)
                                        path.n(22.0f)
                                        path.g(2.0f)
                                        path.o(-4.17f)
                                        path.i(3.24f, 3.24f)
                                        path.i(1.42f, -1.41f)
                                        path.h(13.0f, 15.0f)
                                        path.o(-2.0f)
                                        path.g(2.0f)
                                        path.i(4.66f, 4.66f)
                                        path.i(1.41f, -1.42f)
                                        path.h(17.83f, 13.0f)
                                        path.f(22.0f)
                                        path.o(-2.0f)
                                        path.c()
                                        H0.e_2.a(builder, path.b, fill)
                                        icon = builder.b()
                                        a0.a_2.a_3 = icon
                                    }
                                }
                                // Ordinal 6 uses Outlined.Thunderstorm for day and night alike,
                                // cached in j3.l_2.k_2.
                                6 -> {
                                    val cached = j3.l_2.k_2
                                    if (cached != null) {
                                        icon = cached
                                    } else {
                                        // Unlike the other icons built in this method, this one
                                        // adds three paths to the same builder: a cloud and two
                                        // bolts. Each has its own fill object of the same colour.
                                        val builder = H0.e_2("Outlined.Thunderstorm", 24.0f, 24.0f, 24.0f,
                                                24.0f, 0L, 0, false, 96)
                                        val black = C0.t_2.b
                                        val cloudFill = C0.T_2(black)
                                        val cloud = H0.g_2()
                                        cloud.j(17.92f, 7.02f)
                                        cloud.d(17.45f, 4.18f, 14.97f, 2.0f, 12.0f, 2.0f)
                                        cloud.d(9.82f, 2.0f, 7.83f, 3.18f, 6.78f, 5.06f)
                                        cloud.d(4.09f, 5.41f, 2.0f, 7.74f, 2.0f, 10.5f)
                                        cloud.d(2.0f, 13.53f, 4.47f, 16.0f, 7.5f, 16.0f)
                                        cloud.g(10.0f)
                                        cloud.e(2.48f, 0.0f, 4.5f, -2.02f, 4.5f, -4.5f)
                                        cloud.d(22.0f, 9.16f, 20.21f, 7.23f, 17.92f, 7.02f)
                                        cloud.c()
                                        cloud.j(17.5f, 14.0f)
                                        cloud.g(-10.0f)
                                        cloud.d(5.57f, 14.0f, 4.0f, 12.43f, 4.0f, 10.5f)
                                        cloud.e(0.0f, -1.74f, 1.31f, -3.23f, 3.04f, -3.46f)
                                        cloud.i(0.99f, -0.13f)
                                        cloud.i(0.49f, -0.87f)
                                        cloud.d(9.23f, 4.78f, 10.56f, 4.0f, 12.0f, 4.0f)
                                        cloud.e(1.94f, 0.0f, 3.63f, 1.44f, 3.95f, 3.35f)
                                        cloud.i(0.25f, 1.52f)
                                        cloud.i(1.54f, 0.14f)
                                        cloud.d(19.01f, 9.13f, 20.0f, 10.22f, 20.0f, 11.5f)
                                        cloud.d(20.0f, 12.88f, 18.88f, 14.0f, 17.5f, 14.0f)
                                        cloud.c()
                                        H0.e_2.a(builder, cloud.b, cloudFill)
                                        // The two bolts use identical relative steps and differ
                                        // only in their start point, 14.8 versus 8.8 on the first
                                        // coordinate, so the left bolt is the right one shifted by
                                        // 6.0 units.
                                        val rightBoltFill = C0.T_2(black)
                                        val rightBolt = H0.g_2()
                                        rightBolt.j(14.8f, 17.0f)
                                        rightBolt.i(-2.9f, 3.32f)
                                        rightBolt.i(2.0f, 1.0f)
                                        rightBolt.i(-2.35f, 2.68f)
                                        rightBolt.i(2.65f, 0.0f)
                                        rightBolt.i(2.9f, -3.32f)
                                        rightBolt.i(-2.0f, -1.0f)
                                        rightBolt.i(2.35f, -2.68f)
                                        rightBolt.c()
                                        H0.e_2.a(builder, rightBolt.b, rightBoltFill)
                                        val leftBoltFill = C0.T_2(black)
                                        val leftBolt = H0.g_2()
                                        leftBolt.j(8.8f, 17.0f)
                                        leftBolt.i(-2.9f, 3.32f)
                                        leftBolt.i(2.0f, 1.0f)
                                        leftBolt.i(-2.35f, 2.68f)
                                        leftBolt.i(2.65f, 0.0f)
                                        leftBolt.i(2.9f, -3.32f)
                                        leftBolt.i(-2.0f, -1.0f)
                                        leftBolt.i(2.35f, -2.68f)
                                        leftBolt.c()
                                        H0.e_2.a(builder, leftBolt.b, leftBoltFill)
                                        icon = builder.b()
                                        j3.l_2.k_2 = icon
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // The weather icon is drawn at 24f and tinted with the tab's selected
                            // or unselected colour.
                            c0.O_2.b(icon, null, D0_2.i(modifier, 24f), tint, composer, 432, 0)
                            // The text is formed from a space, weather.temperature and a degree
                            // sign. It is drawn at size 15 in the tab tint and uses the heavier
                            // weight when the tab is selected.
                            V0_2.b(E.p_2.h(" ", weather.temperature, "\u00b0"), null, tint, n2.r_2.m(15),
                                    if (selected) j1.s_2.k else j1.s_2.i, 0L, null, 0L, 0, false, 1, 0, null, composer, 24576,
                                    24576, 245674)
                            // p(true) pairs with the weather row's d0 and p(false) pairs with
                            // a0(-70791004) above.
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.a0(2100837177)
                            // Without weather the item shows selectedIcon or icon, depending on
                            // selection, at 26f, slightly larger than the 24f weather icon.
                            c0.O_2.b(if (selected) item.selectedIcon else item.icon, null, D0_2.i(modifier, 26f), tint, composer, 432, 0)
                            composer.p(false)
                        }
                        val label = item.label
                        // Labels use size 12.5 and the same weight rule as the temperature:
                        // heavier when selected.
                        val labelSize = n2.r_2.l(12.5)
                        val labelWeight: FontWeight = if (selected) j1.s_2.k else j1.s_2.i
                        // The label gets 3f in the second padding slot, set apart from the icon or
                        // weather row above it.
                        V0_2.b(label, C.c_2.C(modifier, 0.0f, 3f, 0.0f, 0.0f, 13), tint, labelSize, labelWeight, 0L, null, 0L, 0, false, 1,
                                0, null, composer, 24624, 24576, 245672)
                        // Pairs with this item's column d0.
                        composer.p(true)
                    }
                    // These three calls pair, in order, with a0(-1221902179) before the loop, the
                    // card row's d0 and the outer box's d0.
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.a0(-1861544825)
                }
                // Pairs with whichever a0 started the showCards branch, -1854565609 or
                // -1861544825.
                composer.p(false)
            } else {
                composer.V()
            }
        }
        else -> {
            // Toggle-row branch: data and extra are cast back to the subtitle and callback stored
            // by the first constructor.
            val subtitle = this.data as String
            @Suppress("UNCHECKED_CAST")
            val onToggle = this.extra as () -> Unit
            val composer = p1 as f0.F_2
            // The value passed on comes from f0.f_2.G(1), not from p2.
            val changed = f0.f_2.G(1)
            // pageKey, subtitle, showCards and onToggle are passed in that order, followed by the
            // composer and the computed value.
            SettingToggleRow(this.pageKey, subtitle, this.showCards, onToggle, composer, changed)
        }
    }
    }

}
