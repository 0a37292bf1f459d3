/*
 * Runs one of 29 numbered bodies, or a default one, each time it is invoked with two arguments,
 * chosen by kind. Kind 0 splits a grid's width into column sizes and offsets, kind 2 runs a
 * measure policy, kind 4 tracks consumed scroll, kind 9 fills a text context menu, and kind 14
 * routes a slot entry by its type. Most other kinds use the first argument as the composer and the
 * second as an Int, and pass the two captured values on. Both captured values and both arguments
 * are cast to the types the chosen body expects, so a kind must be built with matching values or a
 * ClassCastException follows. Bodies 1, 3, 5, 15, 25, 26, 27 and 28 test the low two bits of the
 * Int before emitting anything, and call V on the composer when that test fails.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui

import C.A0_2
import C.M_2
import C.x0_2

import G.J_2
import G.K_2
import G.i0_2

import S0.t0_2

import W.W_2
import W.j0_2

import android.app.RemoteAction
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.textclassifier.TextClassification

import androidx.compose.foundation.ExperimentalFoundationApi
import c0.G_2
import c0.V0_2
import c0.g0_2

import f0.B0_2
import f0.E0_2
import f0.F_2
import f0.T0_2
import f0.X
import f0.S
import f0.T
import f0.V
import f0.a0
import f0.p
import f0.d0
import f0.k
import f0.n0
import f0.l
import f0.P
import f0.k0
import f0.f
import f0.h
import f0.p0_2

import f1.O_2
import f1.P_2

import components.CommonViews
import components.LineStyle

import kotlin.jvm.internal.Ref

import locale.Lang

import model.DetailItem

import photos.Photo
import photos.estimateNote
import photos.estimatedPlace
import photos.locationSource
import photos.placeName
import photos.reviewState
import photos.PhotoEntry
import photos.PhotoViews

import screens.DetailViews
import screens.ScreenViews

import settings.SettingsContent
import settings.SettingsOption
import settings.SettingsSection

import theme.AppShapes
import theme.Palette

/**
 * Several two-argument composable and layout lambdas merged into one class; [kind] selects the body.
 */
class ComposeLambda : R3.n_2 {
    /**
     * Picks the branch in invoke: 0 through 28 each have their own body, and any other value,
     * negative ones included, runs the DetailItem body at the end.
     */
    val kind: Int
    /**
     * Set once by either constructor. Together with secondCaptured it is the only state an
     * instance holds, and its expected type depends entirely on kind.
     */
    val firstCaptured: Any?
    val secondCaptured: Any?

    // The first argument is not used.
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) { this.kind = kind; this.firstCaptured = first; this.secondCaptured = second }
    /**
     * Takes the same three values as the other constructor in a different order, with kind last,
     * so both build identical instances.
     */
    constructor(first: Any?, second: Any?, kind: Int) { this.kind = kind; this.firstCaptured = first; this.secondCaptured = second }

    /**
     * Both arguments are typed Any?, and each branch casts them itself. For kinds 0 and 2 the
     * result is whatever the layout calls return, and for every other kind it is unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Only kinds 25 and 26 read this shared base modifier. Kind 27 reads the same value again
        // into its own local.
        val modifier = v0.l_2.b
        // Remembered slots are compared to this sentinel by identity (===). A slot that still
        // holds it has never been written, so a fresh value is created and stored with k0.
        val empty = f0.k.a
        // Returned by every composable, menu and slot branch. Those bodies exist for their side
        // effects on the composer, the menu builder or the scroll state.
        val unit = C3.x_2.a
        return when (kind) {
            0 -> {
                // Kind 0 works out fixed-count grid columns. The first invoke argument is the
                // density and the second holds the parent constraints.
                val gridCells = firstCaptured as F.a_2
                val arrangement = secondCaptured as C.f_2
                val density = first as r1.c_2
                val constraints = second as r1.a_2
                // An unbounded width cannot be split into a fixed number of columns. In that case
                // the call to B.b_2.a is made with the grid error message before any division
                // happens.
                if (r1.a_2.h(constraints.a) == Int.MAX_VALUE) {
                    B.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = r1.a_2.h(constraints.a)
                // Spacing between columns is converted to whole pixels through density.P, so the
                // arithmetic below stays in Int.
                val spacing = density.P(arrangement.a())
                val count = gridCells.a
                // Subtracts the gaps between columns: count columns have count - 1 gaps. For
                // example, width 1000, count 3 and spacing 10 give available = 1000 - 2*10 = 980.
                val available = width - (count - 1) * spacing
                // Continuing the example, 980 / 3 = 326 with a remainder of 2, so the sizes become
                // 327, 327, 326 and add back up to exactly 980.
                val baseSize = available / count
                val remainder = available % count
                val sizes = ArrayList<Int>(count)
                for (index in 0 until count) {
                    // The first `remainder` columns take one extra pixel.
                    sizes.add((if (index < remainder) 1 else 0) + baseSize)
                }
                // The per-column sizes are turned into an array of the same length, which is then
                // handed to the arrangement.
                val sizeArray = D3.r_2.X0(sizes)
                val positions = IntArray(sizeArray.size)
                // The arrangement fills positions in place, one offset per column, using the full
                // width and a fixed Ltr direction.
                arrangement.b(density, width, sizeArray, r1.m_2.Ltr, positions)
                // Sizes and positions are paired into the value that this branch returns.
                F.t_2(sizeArray, positions)
            }
            1 -> {
                // Kind 1 emits one lazy item, identified by its key, through the composer.
                val itemProvider = firstCaptured as G.D_2
                val item = secondCaptured as G.C_2
                val composer = first as F_2
                val changed = second as Int
                // Bit 0 of changed is passed as the first argument, and (changed and 3) != 2 as
                // the second. For example, changed = 2 gives (0, false), while changed = 3 gives
                // (1, true).
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val provider = itemProvider.b.invoke() as G.F_2
                    // item.c holds the last known index of this key. It is trusted only while it
                    // is in range and the provider still reports the same key at that position.
                    var index = item.c
                    val key = item.a
                    // Re-resolve the index by key when the cached one is stale.
                    if (index >= provider.a() || !provider.b(index).equals(key)) {
                        // provider.d looks the key up afresh. A result of -1 leaves item.c
                        // unchanged and makes the branch below skip the item content.
                        index = provider.d(key)
                        if (index != -1) {
                            item.c = index
                        }
                    }
                    // Both paths open a group with a distinct integer and close it with p(false).
                    // The group structure therefore stays balanced whether or not the item is
                    // emitted.
                    if (index != -1) {
                        composer.a0(-1664741271)
                        G.q_2.d(provider, itemProvider.a, index, item.a, composer, 0)
                        composer.p(false)
                    } else {
                        composer.a0(-1664505826)
                        composer.p(false)
                    }
                    // The value passed to f0.f_2.c is rebuilt whenever the composer reports item
                    // as changed, or when the slot still holds the sentinel.
                    val itemChanged = composer.h(item)
                    var remembered = composer.P()
                    if (itemChanged || remembered === empty) {
                        remembered = M_2(item, 7)
                        composer.k0(remembered)
                    }
                    // Receives the item key and the remembered M_2 built from item. Because of
                    // this, it runs after the item content on every recomposition that passes the
                    // bit check.
                    f0.f_2.c(key, remembered as R3.k, composer)
                } else {
                    // Reached when the bit check fails. Nothing for this item is emitted.
                    composer.V()
                }
                unit
            }
            2 -> {
                val itemProvider = firstCaptured as G.D_2
                val measurePolicy = secondCaptured as J_2
                val scope = first as t0_2
                val constraints = second as r1.a_2
                // Kind 2 wraps the item provider and the measure scope in K_2, then measures with
                // the raw packed constraints value, constraints.a.
                measurePolicy.a(K_2(itemProvider, scope), constraints.a)
            }
            3 -> {
                val content = firstCaptured as p0.d_2
                val scope = secondCaptured as i0_2
                val composer = first as F_2
                val changed = second as Int
                // Kind 3 forwards to the captured content with the captured scope, but only when
                // the same bit check as kind 1 passes.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    content.invoke(scope, composer, 0)
                } else {
                    composer.V()
                }
                unit
            }
            4 -> {
                val consumed = firstCaptured as Ref.FloatRef
                val scrollState = secondCaptured as E.w_2
                val value = first as Float
                second as Float
                // The Float argument is treated as a running total. Only the part not yet consumed
                // is offered to the scroll state.
                val delta = value - consumed.element
                val used = scrollState.b.a(delta)
                // Adds back only what the scroll state reports as used. For example, consumed = 0,
                // value = 30 and used = 20 give consumed = 20, and a next value of 50 then offers
                // a delta of 30.
                consumed.element += used
                unit
            }
            5 -> {
                val menuState = firstCaptured as S.f_2
                val menuScope = secondCaptured as O.g_2
                val composer = first as F_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The menu data reader is rebuilt only when menuState changes or the slot is
                    // unset. The f0.f_2.q result is kept, so later recompositions read its current
                    // value.
                    val stateChanged = composer.f(menuState)
                    var remembered = composer.P()
                    if (stateChanged || remembered === empty) {
                        remembered = f0.f_2.q(A0.i_2(0, menuState, S.f_2::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                1))
                        composer.k0(remembered)
                    }
                    // Reads value from the remembered state on each pass and casts it to O.c_2
                    // before it is drawn with menuScope.
                    Q.m_2.a(menuScope, (remembered as T0_2).value as O.c_2, composer, 0)
                } else {
                    composer.V()
                }
                unit
            }
            6 -> {
                val menuScope = firstCaptured as O.g_2
                val menuData = secondCaptured as O.c_2
                val composer = first as F_2
                second as Int
                // Kinds 6, 7, 8, 10, 11, 13 and 16 through 24, together with the default branch,
                // cast the second argument to Int and call their target with a fixed f0.f_2.G
                // value. Kind 13 passes painter and content on to Lang.LocalizedContent.
                Q.m_2.a(menuScope, menuData, composer, f0.f_2.G(1))
                unit
            }
            7 -> {
                val item = firstCaptured as Q.r_2
                val drawable = secondCaptured as Drawable
                val composer = first as F_2
                second as Int
                item.a(drawable, composer, f0.f_2.G(49))
                unit
            }
            8 -> {
                val boxModifier = firstCaptured as v0.o_2
                val content = secondCaptured as p0.d_2
                val composer = first as F_2
                second as Int
                E2.C_2.d(boxModifier, content, composer, f0.f_2.G(49))
                unit
            }
            9 -> {
                val selectionManager = firstCaptured as j0_2
                val coroutineScope = secondCaptured as b4.v_2
                val menuBuilder = first as N.a_2
                val context = second as Context
                // Kind 9 builds a context menu for the current selection. The first argument is
                // the menu builder and the second is the Android Context.
                val editable = selectionManager.j()
                val selectedText = selectionManager.m()
                // A null selection leaves text null. That sends the code to the fallback path
                // below, which adds only the default items.
                val text: String? = selectedText?.e
                val wordRange = selectionManager.w
                val transformedRange: O_2?
                if (wordRange != null) {
                    // The range packs its start in the upper 32 bits and its end in the lower 32
                    // bits. For example, (3 shl 32) or 7 unpacks to 3 and 7.
                    val packed = wordRange.a
                    val offsetMapping = selectionManager.b
                    // The start and end are mapped separately through offsetMapping.p, then
                    // recombined with f1.F_2.b and wrapped in O_2.
                    val mapped = f1.F_2.b(offsetMapping.p((packed shr 32).toInt()), offsetMapping.p((packed and 0xffffffffL).toInt()))
                    transformedRange = O_2(mapped)
                } else {
                    transformedRange = null
                }
                val classifier = selectionManager.j
                // Built for every menu: the default entries made from the selection manager, the
                // coroutine scope and the context.
                val defaultItems = L.i_2(selectionManager, coroutineScope, context, 9)
                val classificationLocal = W.w_2.a
                // The classifier path needs all three of text, the mapped range and a classifier.
                // Missing any one of them drops to the else branch.
                if (text != null && transformedRange != null && classifier != null) {
                    val range = transformedRange.a
                    val handle = classifier.h
                    val pending = classifier.e
                    var classification: TextClassification? = null
                    // The cached classification is read only when pending.f() is true. Afterwards
                    // it is cleared with pending.b(null), so the same cached entry is not
                    // consulted twice.
                    if (pending.f()) {
                        // Reuse the cached classification only when it matches the current text and range.
                        val cached = classifier.g.value as W_2?
                        classification = if (cached != null && O_2.b(range, cached.b)
                                && text == cached.a) cached.c else null
                        pending.b(null)
                    }
                    // Without a usable classification, the menu holds only the defaults before the
                    // final M.b_2.a call.
                    if (classification == null) {
                        defaultItems.invoke(menuBuilder)
                    } else {
                        // When actions exist, action 0 is placed before the defaults. When there
                        // are none, a single entry with index -1 is added, but only if the
                        // classification has an icon or label and also an intent or click
                        // listener.
                        if (!classification.actions.isEmpty()) {
                            menuBuilder.a.a(O.h_2(handle, classification, 0))
                        } else if ((classification.icon != null
                                || !TextUtils.isEmpty(classification.label)) && (classification.intent
                                != null || classification.onClickListener != null)) {
                            // Index -1 selects the classification's own icon, label and intent
                            // rather than one of its actions.
                            menuBuilder.a.a(O.h_2(handle, classification, -1))
                        }
                        // The defaults sit between the primary entry and the remaining actions in
                        // the final menu order.
                        defaultItems.invoke(menuBuilder)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        // Starts at index 0 but adds entries only for i > 0, because action 0 was
                        // already added above the defaults. Three actions therefore add indices 1
                        // and 2 here.
                        for (i in 0 until size) {
                            val action = actions[i]
                            if (i > 0) {
                                menuBuilder.a.a(O.h_2(handle, classification, i))
                            }
                        }
                    }
                    // Called after the classification entries in this path, with the editable
                    // flag, the text and the mapped range.
                    M.b_2.a(menuBuilder, context, editable, text, transformedRange.a)
                } else {
                    // Without a classifier, the defaults go first, and M.b_2.a is still called
                    // whenever text and range are both present.
                    defaultItems.invoke(menuBuilder)
                    if (text != null && transformedRange != null) {
                        M.b_2.a(menuBuilder, context, editable, text, transformedRange.a)
                    }
                }
                unit
            }
            10 -> {
                val component = firstCaptured as G_2
                val content = secondCaptured as J2.h_2
                val composer = first as F_2
                second as Int
                component.a(content, composer, f0.f_2.G(1))
                unit
            }
            11 -> {
                val textStyle = firstCaptured as P_2
                val content = secondCaptured as p0.d_2
                val composer = first as F_2
                second as Int
                V0_2.a(textStyle, content, composer, f0.f_2.G(1))
                unit
            }
            12 -> {
                val list = firstCaptured as List<*>
                val collection = secondCaptured as Collection<*>
                val composer = first as F_2
                second as Int
                PhotoViews.PhotoList(list, collection, composer, f0.f_2.G(1))
                unit
            }
            13 -> {
                val painter = firstCaptured as s0.c_2
                val content = secondCaptured as p0.d_2
                val composer = first as F_2
                second as Int
                Lang.LocalizedContent(painter, content, composer, f0.f_2.G(1))
                unit
            }
            14 -> {
                val applier = firstCaptured as p0.j_2
                val slots = secondCaptured as i0.k
                val index = first as Int
                // Kind 14 dispatches on the runtime type of the second argument. An f0.g_2 goes to
                // applier.f.b, and E0_2 values are skipped.
                if (second is f0.g_2) {
                    applier.f.b(second)
                } else if (second !is E0_2) {
                    // B0_2 and p0_2 entries both go through f0.f_2.E with the slots and the index
                    // first. After that, a B0_2 is handed to applier.e while a p0_2 gets its own
                    // d().
                    if (second is B0_2) {
                        f0.f_2.E(slots, index, second)
                        applier.e(second)
                    } else if (second is p0_2) {
                        f0.f_2.E(slots, index, second)
                        second.d()
                    }
                }
                unit
            }
            15 -> {
                val preferences = firstCaptured as SharedPreferences
                val state = secondCaptured as X
                val composer = first as F_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val preferencesChanged = composer.h(preferences)
                    var remembered = composer.P()
                    if (preferencesChanged || remembered === empty) {
                        // The ComposeCallback of kind 26 is rebuilt only when the composer reports
                        // the preferences as changed or the slot is unset, so it keeps capturing
                        // the current preferences.
                        remembered = ComposeCallback(preferences, state, 26)
                        composer.k0(remembered)
                    }
                    // The remembered callback becomes the first argument, and the button body
                    // comes from SettingsContent.buttonContent.
                    c0.t0_2.f(remembered as R3.a_2, null, false, null, null, null, SettingsContent.buttonContent, composer, 805306368, 510)
                } else {
                    composer.V()
                }
                unit
            }
            16 -> {
                val title = firstCaptured as String
                val content = secondCaptured as p0.d_2
                val composer = first as F_2
                second as Int
                CommonViews.Section(title, content, composer, f0.f_2.G(49))
                unit
            }
            17 -> {
                val firstAction = firstCaptured as R3.a_2
                val secondAction = secondCaptured as R3.a_2
                val composer = first as F_2
                second as Int
                CommonViews.ButtonRow(firstAction, secondAction, composer, f0.f_2.G(1))
                unit
            }
            18 -> {
                val component = firstCaptured as x.d_2
                val content = secondCaptured as x.c_2
                val composer = first as F_2
                second as Int
                component.a(content, composer, f0.f_2.G(1))
                unit
            }
            19 -> {
                val label = firstCaptured as String
                val value = secondCaptured as String
                val composer = first as F_2
                second as Int
                ScreenViews.LabeledValue(label, value, composer, f0.f_2.G(1))
                unit
            }
            20 -> {
                val list = firstCaptured as List<*>
                val onSelect = secondCaptured as R3.k
                val composer = first as F_2
                second as Int
                ScreenViews.SelectableList(list, onSelect, composer, f0.f_2.G(1))
                unit
            }
            21 -> {
                val title = firstCaptured as String
                val titleModifier = secondCaptured as v0.o_2
                val composer = first as F_2
                second as Int
                ScreenViews.Title(title, titleModifier, composer, f0.f_2.G(1))
                unit
            }
            22 -> {
                val entry = firstCaptured as PhotoEntry
                val onClick = secondCaptured as R3.a_2
                val composer = first as F_2
                second as Int
                ScreenViews.EntryRow(entry, onClick, composer, f0.f_2.G(1))
                unit
            }
            23 -> {
                val section = firstCaptured as SettingsSection
                val onClick = secondCaptured as R3.a_2
                val composer = first as F_2
                second as Int
                ScreenViews.SectionRow(section, onClick, composer, f0.f_2.G(9))
                unit
            }
            24 -> {
                val onClick = firstCaptured as R3.a_2
                val option = secondCaptured as SettingsOption
                val composer = first as F_2
                second as Int
                ScreenViews.OptionRow(onClick, option, composer, f0.f_2.G(1))
                unit
            }
            25 -> {
                val onOpenSettings = firstCaptured as R3.a_2
                val faceRecognitionEnabled = secondCaptured as T0_2
                val composer = first as F_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Kinds 25, 26 and 27 open a node with d0, pick k(factory) or n0 from the
                    // composer's S field, set five properties through F and B, emit children, and
                    // end with p(true).
                    val columnPolicy = C.v_2.a(C.i_2.g(8), v0.b_2.p, composer, 6)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = v0.a_2.c(composer, modifier)
                    val factory = U0.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, columnPolicy)
                    f0.f_2.F(U0.f_2.e, composer, localMap)
                    f0.f_2.F(U0.f_2.g, composer, compositeKey)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, materialized)
                    val koreanTitle: String
                    val englishTitle: String
                    // The title depends on the captured state. A false value picks the first pair
                    // of strings, and true picks the second.
                    if (!(faceRecognitionEnabled.value as Boolean)) {
                        koreanTitle = "\uc5bc\uad74 \uc778\uc2dd\uc774 \uaebc\uc838 \uc788\uc5b4\uc694"
                        englishTitle = "Face recognition is off"
                    } else {
                        koreanTitle = "\uc544\uc9c1 \ucc3e\uc740 \uc5bc\uad74\uc774 \uc5c6\uc5b4\uc694"
                        englishTitle = "No faces found yet"
                    }
                    // Each visible string goes through Lang.pick, which receives both variants and
                    // chooses one.
                    V0_2.b(Lang.pick(koreanTitle, englishTitle), null, Palette.primaryText, 0L, j1.s_2.k, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            1572864, 0, 262074)
                    // The body line uses a smaller font and the secondary text color, with
                    // n2.r_2.m(13) passed as the size.
                    V0_2.b(Lang.pick("\uc124\uc815\uc5d0\uc11c \uc5bc\uad74 \uc778\uc2dd\uc744 \ucf1c\uba74 \uc5ec\uae30\uc5d0 \uc0ac\ub78c\ub4e4\uc774 \ubaa8\uc5ec\uc694.",
                            "Turn on face recognition in Settings and people will show up here."), null, Palette.secondaryText,
                            n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                    // Passes onOpenSettings and the shared button shape to c0.t0_2.e, with
                    // ScreenViews.openSettingsContent as its body.
                    c0.t0_2.e(onOpenSettings, null, false, AppShapes.button, null, null, null, ScreenViews.openSettingsContent, composer, 805306368, 502)
                    // Closes the node opened by d0 above, after all three children have been
                    // emitted.
                    composer.p(true)
                } else {
                    composer.V()
                }
                unit
            }
            26 -> {
                val firstField = firstCaptured as X
                val secondField = secondCaptured as X
                val composer = first as F_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Kind 26 lays two text fields side by side using x0_2.a, each given
                    // A0_2.a(1.0f).
                    val rowPolicy = x0_2.a(C.i_2.g(8), v0.b_2.m, composer, 6)
                    val compositeKey = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = v0.a_2.c(composer, modifier)
                    val factory = U0.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, rowPolicy)
                    f0.f_2.F(U0.f_2.e, composer, localMap)
                    f0.f_2.F(U0.f_2.g, composer, compositeKey)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, materialized)
                    val firstValue = firstField.value as String
                    val firstModifier = A0_2.a(1.0f)
                    // Unlike kind 15, this lookup checks only for the unset sentinel. The L.l_2
                    // callback is created once and keeps the firstField captured on the first
                    // composition.
                    var firstOnChange = composer.P()
                    if (firstOnChange === empty) {
                        firstOnChange = L.l_2(firstField, 14)
                        composer.k0(firstOnChange)
                    }
                    // The displayed text is re-read from firstField.value on each pass, so edits
                    // routed through the callback show up on the next recomposition.
                    g0_2.a(firstValue, firstOnChange as R3.k, firstModifier, false, null, ScreenViews.firstFieldLabel, null, null, null, true, 0, 0, null, null,
                            composer, 1572912, 12582912, 8257464)
                    val secondValue = secondField.value as String
                    val secondModifier = A0_2.a(1.0f)
                    var secondOnChange = composer.P()
                    if (secondOnChange === empty) {
                        // Same create-once rule as the first field. Here L.l_2 receives
                        // secondField and the number 15.
                        secondOnChange = L.l_2(secondField, 15)
                        composer.k0(secondOnChange)
                    }
                    g0_2.a(secondValue, secondOnChange as R3.k, secondModifier, false, null, ScreenViews.secondFieldLabel, null, null, null, true, 0, 0, null, null,
                            composer, 1572912, 12582912, 8257464)
                    // Closes the row node opened by d0, after both fields have been emitted.
                    composer.p(true)
                } else {
                    composer.V()
                }
                unit
            }
            27 -> {
                val photo = firstCaptured as Photo
                val latitude = photo.latitude
                val onReview = secondCaptured as R3.a_2
                val composer = first as F_2
                val changed = second as Int
                val alignment = v0.b_2.p
                // Computed before the check, so that every branch below shares the same alignment,
                // bit values and base modifier.
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val applier = composer.a
                // Kind 27 shows where a photo was taken. The cases are tried in order: GPS
                // coordinates, then a user-set place name, then an estimated place, then none.
                if (composer.S(forceBit, shouldCompose)) {
                    val placeName = photo.placeName
                    val longitude = photo.longitude
                    val estimatedPlace = photo.estimatedPlace
                    val baseModifier = v0.l_2.b
                    // Both coordinates must be present. With only one of them the photo falls
                    // through to the later cases, even if the other is known.
                    if (latitude != null && longitude != null) {
                        composer.a0(-1635855681)
                        val columnPolicy = C.v_2.a(C.i_2.c, alignment, composer, 0)
                        val compositeKey = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = v0.a_2.c(composer, baseModifier)
                        val factory = U0.f_2.b
                        composer.d0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.n0()
                        }
                        f0.f_2.F(U0.f_2.f, composer, columnPolicy)
                        f0.f_2.F(U0.f_2.e, composer, localMap)
                        f0.f_2.F(U0.f_2.g, composer, compositeKey)
                        f0.f_2.B(U0.f_2.h, composer)
                        f0.f_2.F(U0.f_2.d, composer, materialized)
                        CommonViews.LocationLine(placeName ?: Lang.pick("\uc9c0\uba85 \ucc3e\ub294 \uc911", "Finding place name"),
                                Palette.locationText, null, null, false, composer, 48, 28)
                        // Four decimals per coordinate. For example, 37.56651 and 126.978 become
                        // "GPS 37.5665, 126.9780".
                        val coordinates = String.format("GPS %.4f, %.4f", latitude, longitude)
                        val color = Palette.secondaryText
                        val fontSize = n2.r_2.m(11)
                        V0_2.b(coordinates, C.c_2.C(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13), color, fontSize, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 25008, 0, 262120)
                        // p(true) closes the column, then p(false) closes the group opened by a0.
                        // Swapping these two calls would break the group nesting.
                        composer.p(true)
                        composer.p(false)
                    } else if (photo.locationSource == "user" && placeName != null) {
                        composer.a0(-1635354132)
                        val columnPolicy = C.v_2.a(C.i_2.c, alignment, composer, 0)
                        val compositeKey = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = v0.a_2.c(composer, baseModifier)
                        val factory = U0.f_2.b
                        composer.d0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.n0()
                        }
                        f0.f_2.F(U0.f_2.f, composer, columnPolicy)
                        f0.f_2.F(U0.f_2.e, composer, localMap)
                        f0.f_2.F(U0.f_2.g, composer, compositeKey)
                        f0.f_2.B(U0.f_2.h, composer)
                        f0.f_2.F(U0.f_2.d, composer, materialized)
                        CommonViews.LocationLine(placeName, Palette.locationText, null, null, false, composer, 48, 28)
                        val confirmed = Lang.pick("\ub0b4\uac00 \ud655\uc778\ud55c \uc704\uce58",
                                "Location you confirmed")
                        val color = Palette.secondaryText
                        val fontSize = n2.r_2.m(11)
                        V0_2.b(confirmed, C.c_2.C(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13), color, fontSize, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 25008, 0, 262120)
                        composer.p(true)
                        composer.p(false)
                    } else if (estimatedPlace != null) {
                        composer.a0(-1634994129)
                        val columnPolicy = C.v_2.a(C.i_2.c, alignment, composer, 0)
                        val compositeKey = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = v0.a_2.c(composer, baseModifier)
                        val factory = U0.f_2.b
                        composer.d0()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.n0()
                        }
                        f0.f_2.F(U0.f_2.f, composer, columnPolicy)
                        f0.f_2.F(U0.f_2.e, composer, localMap)
                        f0.f_2.F(U0.f_2.g, composer, compositeKey)
                        f0.f_2.B(U0.f_2.h, composer)
                        f0.f_2.F(U0.f_2.d, composer, materialized)
                        // A review state of 1 means the estimate still needs the user's confirmation.
                        val needsReview = photo.reviewState == 1
                        // The label is the estimated place, a middle dot, and one of two suffixes
                        // that depend on needsReview.
                        CommonViews.LocationLine(Lang.pick(estimatedPlace + " \u00b7 " + (if (needsReview) "\ud655\uc778 \ud544\uc694" else "\ucd94\uc815"),
                                estimatedPlace + " \u00b7 " + (if (needsReview) "Needs review" else "Estimated")), Palette.locationText, LineStyle.Estimated,
                                if (needsReview) w.y_2.l(baseModifier, false, null, onReview, 15) else baseModifier, needsReview, composer, 432, 0)
                        val reason = photo.estimateNote
                        // A non-null estimateNote goes through Z3.l_2.l0 with a newline character
                        // and the note itself. A null note uses the fixed fallback pair instead.
                        val detail = (if (reason != null) Z3.l_2.l0(reason, '\n', reason)
                                else Lang.pick("GPS\uac00 \uc5c6\uc5b4 \ucd94\uc815\ud588\uc5b4\uc694",
                                "Estimated because there's no GPS")) +
                                (if (needsReview) Lang.pick(" \u00b7 \ud0ed\ud574\uc11c \ud655\uc778", " \u00b7 Tap to review") else "")
                        val color = Palette.secondaryText
                        val fontSize = n2.r_2.m(11)
                        V0_2.b(detail, C.c_2.C(baseModifier, 0.0f, 4f, 0.0f, 0.0f, 13), color, fontSize, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 25008, 0, 262120)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // The final case emits a single line with no column around it, so only
                        // p(false) closes its group.
                        composer.a0(-1634134468)
                        CommonViews.LocationLine(Lang.pick("\uc704\uce58 \uc5c6\uc74c \u00b7 \ubc30\uacbd \ucd94\uc815 \uc608\uc815",
                                "No location \u00b7 Will estimate from the background"), Palette.locationText, LineStyle.Estimated,
                                null, false, composer, 432, 24)
                        composer.p(false)
                    }
                } else {
                    composer.V()
                }
                unit
            }
            28 -> {
                val onSelect = firstCaptured as R3.k
                val items: T0_2 = secondCaptured as X
                val composer = first as F_2
                val changed = second as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Kind 28 reads items.value on every pass that clears the bit check, and
                    // passes 0 to SelectableList instead of a G value.
                    ScreenViews.SelectableList(items.value as List<*>, onSelect, composer, 0)
                } else {
                    composer.V()
                }
                unit
            }
            else -> {
                // The default branch handles every kind outside 0 through 28.
                val detail = firstCaptured as DetailItem
                val onClick = secondCaptured as R3.a_2
                val composer = first as F_2
                second as Int
                DetailViews.Detail(detail, onClick, composer, f0.f_2.G(1))
                unit
            }
        }
    }
}
