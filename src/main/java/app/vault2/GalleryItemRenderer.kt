/*
 * Renders one item of the vault screens' lists. The kind field picks the item, and three untyped
 * slots hold its inputs, which invoke casts back according to kind. invoke takes a composer as its
 * second argument and an Int of changed flags as its third, and every branch returns Unit. Each
 * branch passes the flags to composer.S, and when that returns false it only calls composer.V().
 * Otherwise it opens nodes with d0, then k or n0, writes them through the f0.f_2 setters, and
 * emits children. Callbacks for child items are reused from composer.P() and stored with
 * composer.k0.
 */
package app.vault2

import androidx.activity.result.ActivityResultLauncher
import app.actions.StateAction
import app.base.Labels
import app.cards.CardContent
import app.data.CardData
import app.data.EventItem
import app.files.FileEntry
import app.files.FileGroup
import app.theme.ThemeColors
import app.theme.ThemeShapes
import app.vault.ViewModelAction
import app.viewmodel.VaultViewModel
import c0.c
import f0.P
import f0.a
import f0.S
import f0.T
import f0.V
import f0.a0
import f0.d0
import f0.e
import f0.f
import f0.g
import f0.h
import f0.k
import f0.k0
import f0.l
import f0.n0
import f0.p
import f0.c
import f0.d
import f0.t
import f0.b0
import f0.j

/**
 * Content of the list items on the vault screens.
 * [kind] selects the item: 0 recent events, 1 card, 2 photos header, 3 vault summary,
 * 4 action cards, 5 selection bar, any other a file group header.
 */
class GalleryItemRenderer : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke and so how the three value slots are cast, given here as
     * valueA, valueB, valueC. 0: events state, see-all callback, event callback. 1: state, view
     * model, CardData. 2: grouping state, view model, photos state. 3: photo list, open callback,
     * file list. 4: add-photos callback, suggestions callback, file launcher. 5: selection, action
     * state, busy state. Any other value: FileGroup, file list, selected-id state. A value put in
     * a slot that its branch casts differently throws ClassCastException when invoke runs.
     */
    @JvmField
    val kind: Int
    /**
     * valueB and the two fields below have no fixed type; only the branch chosen by kind gives
     * them one. Each constructor must therefore place every value in the slot that branch casts.
     */
    @JvmField
    val valueB: Any?
    @JvmField
    val valueA: Any?
    @JvmField
    val valueC: Any?

    constructor(kind: Int, valueB: Any?, valueA: Any?, valueC: Any?, marker: Boolean) {
        // This form takes kind first and then valueB before valueA. The four-argument form below
        // takes valueA, valueB, valueC and then kind, so arguments that are right for one form
        // land in the wrong slots in the other.
        this.kind = kind
        this.valueB = valueB
        this.valueA = valueA
        this.valueC = valueC
    }

    /**
     * Takes valueA, valueB, valueC in order with kind last.
     */
    constructor(valueA: Any?, valueB: Any?, valueC: Any?, kind: Int) {
        this.kind = kind
        this.valueA = valueA
        this.valueB = valueB
        this.valueC = valueC
    }

    /**
     * Fixes kind 3. The photos and files lists are read only for their sizes, and onOpenVault goes
     * straight to VaultHeader.
     */
    constructor(photos: List<*>, files: List<*>, onOpenVault: () -> Unit) {
        kind = 3
        valueA = photos
        valueC = files
        valueB = onOpenVault
    }

    /**
     * Fixes kind 1. The state goes into valueA and is later handed to CardContent together with
     * the view model and data.
     */
    constructor(viewModel: VaultViewModel, data: CardData, state: f0.T0_2) {
        kind = 1
        valueB = viewModel
        valueC = data
        valueA = state
    }

    /**
     * p2 must be the composer and p3 an Int, or the casts at the start of each branch throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = v0.l_2.b
        // invoke compares this sentinel by identity with what composer.P() returns. A match means
        // no callback is stored yet, so a new one is built and passed to composer.k0.
        val empty = f0.k.a
        when (kind) {
            0 -> {
                val events = valueA as f0.T0_2
                val onSeeAll = valueB as () -> Unit
                val onOpenEvent = valueC as (EventItem) -> Unit
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                // Keeps only the bits 0x11 of changed. changed = 16 gives 16 and so false. changed
                // = 17 gives 17 and changed = 0 gives 0, both true. The result goes to composer.S
                // together with changed and 1.
                val defaultsInvalid = changed and 0x11 != 16
                val applier = composer.a
                if (composer.S(changed and 1, defaultsInvalid)) {
                    // At most the first five events are listed. With eight events, shown holds
                    // five and rows stop at index 4. With none, the column still gets its header
                    // row but no event rows.
                    val shown = (events.value as List<*>).take(5)
                    // The card takes full width through C.D0_2.b(modifier, 1.0f) and
                    // EventComponents.cardStyle. Paddings of 16, 14, 12 and small (4) are then
                    // added before the modifier is materialized.
                    val cardModifier = EventComponents.cardStyle(C.D0_2.b(modifier, 1.0f))
                    val small = 4f
                    val paddedModifier = C.c_2.B(cardModifier, 16f, 14f, 12f, small)
                    val columnPolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0)
                    // The hash, locals and materialized modifier are read before the node is
                    // opened. They are then written through the setters in the same order for
                    // every node in this file: measure policy, locals, hash, modifier.
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v0.a_2.c(composer, paddedModifier)
                    val nodeFactory = U0.f_2.b
                    // emit the column node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = U0.f_2.f
                    f0.f_2.F(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = U0.f_2.e
                    f0.f_2.F(setLocals, composer, locals)
                    val setHash = U0.f_2.g
                    f0.f_2.F(setHash, composer, hash)
                    val applyHash = U0.f_2.h
                    f0.f_2.B(applyHash, composer)
                    val setModifier = U0.f_2.d
                    f0.f_2.F(setModifier, composer, materialized)
                    val centerVertically = v0.b_2.n
                    val start = C.i_2.a
                    // Header row aligned to start and centered vertically. The same call with 48
                    // builds the see-all row's policy further down.
                    val rowPolicy = C.x0_2.a(start, centerVertically, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = v0.a_2.c(composer, modifier)
                    // emit the header row node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, rowPolicy)
                    f0.f_2.F(setLocals, composer, rowLocals)
                    // Writes rowHash through setHash and applyHash in one call, where the column
                    // used two separate setter calls.
                    kotlin.reflect.jvm.internal.a_2.r(rowHash, composer, setHash, composer, applyHash)
                    f0.f_2.F(setModifier, composer, rowModifier)
                    // Labels.localized gets the escaped string and its English text. The title is
                    // size 18, weight j1.s_2.k, SectionColors.title, letter spacing -0.3.
                    val title = Labels.localized("\ucd5c\uadfc \uc774\ubca4\ud2b8", "Recent events")
                    val titleSize = n2.r_2.m(18)
                    val titleWeight = j1.s_2.k
                    val titleColor = SectionColors.title
                    val titleSpacing = n2.r_2.l(-0.3)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.V0_2.b(
                        title, C.k0_2(1.0f, true), titleColor, titleSize, titleWeight, titleSpacing, null, 0L, 0,
                        false, 0, 0, null, composer, 1597824, 0, 261800,
                    )
                    // The see-all row's modifier takes onSeeAll through w.y_2.l, clipped to
                    // ThemeShapes.linkShape. It is then padded with 8, small, 0 and small. Its
                    // text and the arrow from T3.a_2.B() share linkColor.
                    val seeAllModifier = C.c_2.C(
                        w.y_2.l(z0.h_2.b(modifier, ThemeShapes.linkShape), false, null, onSeeAll, 15),
                        8f, small, 0.0f, small, 4,
                    )
                    val linkPolicy = C.x0_2.a(start, centerVertically, composer, 48)
                    val linkHash = composer.T.hashCode()
                    val linkLocals = composer.l()
                    val linkModifier = v0.a_2.c(composer, seeAllModifier)
                    // emit the "see all" row node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, linkPolicy)
                    f0.f_2.F(setLocals, composer, linkLocals)
                    kotlin.reflect.jvm.internal.a_2.r(linkHash, composer, setHash, composer, applyHash)
                    f0.f_2.F(setModifier, composer, linkModifier)
                    val seeAll = Labels.localized("\uc804\uccb4 \ubcf4\uae30", "See all")
                    val linkColor = ThemeColors.link
                    c0.V0_2.b(
                        seeAll, null, linkColor, n2.r_2.m(13), j1.s_2.j, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597824, 0, 262058,
                    )
                    c0.O_2.b(T3.a_2.B(), null, C.D0_2.i(modifier, 18f), linkColor, composer, 3504, 0)
                    // Each composer.d0() in this branch has one matching composer.p(true). These
                    // two follow the see-all row and the header row, and the last one, after the
                    // event loop, follows the column. The a0 group around the loop is matched by
                    // p(false).
                    composer.p(true)
                    composer.p(true)
                    composer.a0(-1182193546)
                    shown.forEachIndexed { index, item ->
                        val event = item as EventItem
                        // isLast is true only for the final shown item, e.g. index 4 when five
                        // events are shown.
                        val isLast = index == shown.lastIndex
                        // The callback is rebuilt when composer.f returns true for onOpenEvent or
                        // for this event, or when P returns the sentinel. The new CallbackAction
                        // holds onOpenEvent, the event and 3, and is stored with k0.
                        val invalid = composer.f(onOpenEvent) or composer.f(event)
                        var onClick = composer.P()
                        if (invalid || onClick === empty) {
                            onClick = CallbackAction(onOpenEvent, event, 3)
                            composer.k0(onClick)
                        }
                        EventComponents.EventRow(event, isLast, onClick as () -> Unit, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    // When composer.S returns false, nothing is emitted and only composer.V()
                    // runs. The same holds in every branch.
                    composer.V()
                }
                return Unit
            }

            1 -> {
                val viewModel = valueB as VaultViewModel
                val data = valueC as CardData
                val state = valueA as f0.T0_2
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                // Same changed test as the event list: bits 0x11 equal to 16 make the second
                // argument false.
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // Card surface with cardShape, cardBackground and a 1f border built from
                    // outline and 0.5f. Its content is the CardContent made from viewModel, data,
                    // state and 12, passed through p0.i_2.d.
                    c0.L0_2.a(
                        null, ThemeShapes.cardShape, ThemeColors.cardBackground, 0L, 0.0f,
                        w.y_2.a(1f, C0.t_2.b(0.5f, ThemeColors.outline)),
                        p0.i_2.d(-539628431, CardContent(viewModel, data, state, 12), composer),
                        composer, 12582912, 57,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            2 -> {
                val viewModel = valueB as VaultViewModel
                val grouped = valueA as f0.T0_2
                // Both grouped and photos are read through value: grouped as a Boolean, photos as
                // a List.
                val photos: f0.T0_2 = valueC as f0.X
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // Row padded by 16 and centered vertically, holding the title and, when there
                    // are photos, the grouping chip.
                    val rowModifier = C.c_2.y(modifier, 16f)
                    val centerVertically = v0.b_2.n
                    val rowPolicy = C.x0_2.a(C.i_2.a, centerVertically, composer, 48)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v0.a_2.c(composer, rowModifier)
                    val nodeFactory = U0.f_2.b
                    // emit the row node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, rowPolicy)
                    f0.f_2.F(U0.f_2.e, composer, locals)
                    f0.f_2.F(U0.f_2.g, composer, hash)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, materialized)
                    val title = Labels.localized("\uc0ac\uc9c4", "Photos")
                    // The title style is read from composer.j(c0.c1_2.a), cast to c0.b1_2, and its
                    // c field is taken.
                    val titleStyle = (composer.j(c0.c1_2.a) as c0.b1_2).c
                    var textColor = ThemeColors.textPrimary
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.V0_2.b(
                        title, C.k0_2(1.0f, true), textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 0, 0, 131064,
                    )
                    // The grouping chip appears only when there is at least one photo. Both
                    // branches open an a0 group with different keys, so the p(false) after them
                    // always has one to match.
                    if (!(photos.value as List<*>).isEmpty()) {
                        composer.a0(-490633329)
                        val korean: String
                        val english: String
                        // grouped is read three times: for the label pair, for the text color
                        // (accent when on, otherwise textPrimary is kept) and for the chip
                        // background (accentContainer when on, cardBackground when off).
                        if (grouped.value as Boolean) {
                            korean = "\ube44\uc2b7\ud55c \uc0ac\uc9c4 \ubb36\uc74c \u00b7 \ucf2c"
                            english = "Group similar photos \u00b7 On"
                        } else {
                            korean = "\ube44\uc2b7\ud55c \uc0ac\uc9c4 \ubb36\uc74c \u00b7 \ub054"
                            english = "Group similar photos \u00b7 Off"
                        }
                        val label = Labels.localized(korean, english)
                        if (grouped.value as Boolean) {
                            textColor = ThemeColors.accent
                        }
                        val labelSize = n2.r_2.m(13)
                        val chipModifier = w.y_2.g(
                            z0.h_2.b(modifier, ThemeShapes.cardShape),
                            if (grouped.value as Boolean) ThemeColors.accentContainer else ThemeColors.cardBackground,
                            C0.A_2.b,
                        )
                        // The toggle is rebuilt when composer.h returns true for the view model,
                        // composer.f for grouped, or P returns the sentinel. ViewModelAction is
                        // given viewModel, grouped and 10.
                        val invalid = composer.h(viewModel) or composer.f(grouped)
                        var onToggle = composer.P()
                        if (invalid || onToggle === empty) {
                            onToggle = ViewModelAction(viewModel, grouped, 10)
                            composer.k0(onToggle)
                        }
                        c0.V0_2.b(
                            label,
                            C.c_2.z(w.y_2.l(chipModifier, false, null, onToggle as () -> Unit, 15), 12f, 7f),
                            textColor, labelSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120,
                        )
                    } else {
                        composer.a0(-493104401)
                    }
                    composer.p(false)
                    // Matches the single d0 of this branch's row.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            3 -> {
                // Only the list sizes are used. The escaped string splices in the raw counts,
                // while the English text calls VaultComponents.photoCountLabel and fileCountLabel.
                // With 3 photos and 2 files, it joins photoCountLabel(3), fileCountLabel(2) and
                // the on-device note with middle dots.
                val photos = valueA as List<*>
                val files = valueC as List<*>
                val onOpenVault = valueB as () -> Unit
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                if (composer.S(1 and changed, changed and 0x11 != 16)) {
                    // No callback caching in this branch; onOpenVault is passed to VaultHeader as
                    // it is.
                    VaultComponents.VaultHeader(
                        Labels.localized("\ub098\uc758 \uae08\uace0", "My Vault"),
                        Labels.localized(
                            "\uc0ac\uc9c4 " + photos.size + "\uc7a5 \u00b7 \ud30c\uc77c " + files.size + "\uac1c \u00b7 \uc554\ud638\ud654\ud574\uc11c \uc774 \uae30\uae30\uc5d0\ub9cc \ubcf4\uad00\ud574\uc694",
                            VaultComponents.photoCountLabel(photos.size) + " \u00b7 " + VaultComponents.fileCountLabel(files.size) + " \u00b7 Encrypted and kept only on this device",
                        ),
                        onOpenVault,
                        composer,
                        0,
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            4 -> {
                // Cast order differs from the field order: valueB is the suggestions callback and
                // valueA the add-photos callback.
                val onSuggestions = valueB as () -> Unit
                val onAddPhotos = valueA as () -> Unit
                val fileLauncher = valueC as ActivityResultLauncher<*>
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                val defaultsInvalid = changed and 0x11 != 16
                val applier = composer.a
                if (composer.S(changed and 1, defaultsInvalid)) {
                    val gap = 8f
                    // The column uses gap 8 both in its modifier and in its arrangement
                    // C.i_2.g(gap). It holds the full-width suggestions card and then a row with
                    // the two add cards.
                    val columnModifier = C.c_2.A(modifier, 0.0f, gap, 1)
                    val columnPolicy = C.v_2.a(C.i_2.g(gap), v0.b_2.p, composer, 6)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v0.a_2.c(composer, columnModifier)
                    val nodeFactory = U0.f_2.b
                    // emit the column node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = U0.f_2.f
                    f0.f_2.F(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = U0.f_2.e
                    f0.f_2.F(setLocals, composer, locals)
                    val setHash = U0.f_2.g
                    f0.f_2.F(setHash, composer, hash)
                    val applyHash = U0.f_2.h
                    f0.f_2.B(applyHash, composer)
                    val setModifier = U0.f_2.d
                    f0.f_2.F(setModifier, composer, materialized)
                    val suggestionsIcon = Z3.m_2.l()
                    val suggestionsTitle = Labels.localized("AI \ucd94\ucc9c", "AI suggestions")
                    val suggestionsSubtitle = Labels.localized(
                        "\uc2e0\ubd84\uc99d\u00b7\uce74\ub4dc\u00b7\uc11c\ub958 \ub4f1 \ubcf4\uc548\uc774 \ud544\uc694\ud55c \uc0ac\uc9c4 \ucc3e\uae30",
                        "Find photos that need protecting, like IDs, cards, and documents",
                    )
                    // Only the suggestions card passes 24576 and C.D0_2.b(modifier, 1.0f); the two
                    // add cards pass 0 and C.A0_2.a(1.0f). onSuggestions is passed directly with
                    // no caching.
                    VaultComponents.ActionCard(
                        24576, ThemeColors.suggestionAccent, suggestionsIcon, onSuggestions, composer,
                        suggestionsTitle, suggestionsSubtitle, C.D0_2.b(modifier, 1.0f),
                    )
                    // The row uses the same gap of 8 and alignment v0.b_2.m, where the other rows
                    // in this file use v0.b_2.n.
                    val rowPolicy = C.x0_2.a(C.i_2.g(gap), v0.b_2.m, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = v0.a_2.c(composer, modifier)
                    // emit the row node holding the two add cards
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, rowPolicy)
                    f0.f_2.F(setLocals, composer, rowLocals)
                    kotlin.reflect.jvm.internal.a_2.r(rowHash, composer, setHash, composer, applyHash)
                    f0.f_2.F(setModifier, composer, rowModifier)
                    // build the icon once and cache it
                    var addPhotoIcon = Labels.addPhotoAlternateIcon
                    // The vector is built only while Labels.addPhotoAlternateIcon is null and is
                    // then stored there. Later invocations reuse that object and skip the path
                    // building.
                    if (addPhotoIcon == null) {
                        val builder = H0.e_2("Outlined.AddPhotoAlternate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = H0.I_2.a
                        val fill = C0.T_2(C0.t_2.b)
                        val pathBuilder = H0.g_2()
                        pathBuilder.j(18.0f, 20.0f)
                        pathBuilder.h(4.0f, 20.0f)
                        pathBuilder.h(4.0f, 6.0f)
                        pathBuilder.g(9.0f)
                        pathBuilder.h(13.0f, 4.0f)
                        pathBuilder.h(4.0f, 4.0f)
                        pathBuilder.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        pathBuilder.o(14.0f)
                        pathBuilder.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.g(14.0f)
                        pathBuilder.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.o(-9.0f)
                        pathBuilder.g(-2.0f)
                        pathBuilder.o(9.0f)
                        pathBuilder.c()
                        pathBuilder.j(10.21f, 16.83f)
                        pathBuilder.i(-1.96f, -2.36f)
                        pathBuilder.h(5.5f, 18.0f)
                        pathBuilder.g(11.0f)
                        pathBuilder.i(-3.54f, -4.71f)
                        pathBuilder.c()
                        pathBuilder.j(20.0f, 4.0f)
                        pathBuilder.h(20.0f, 1.0f)
                        pathBuilder.g(-2.0f)
                        pathBuilder.o(3.0f)
                        pathBuilder.g(-3.0f)
                        pathBuilder.e(0.01f, 0.01f, 0.0f, 2.0f, 0.0f, 2.0f)
                        pathBuilder.g(3.0f)
                        pathBuilder.o(2.99f)
                        pathBuilder.e(0.01f, 0.01f, 2.0f, 0.0f, 2.0f, 0.0f)
                        pathBuilder.h(20.0f, 6.0f)
                        pathBuilder.g(3.0f)
                        pathBuilder.h(23.0f, 4.0f)
                        pathBuilder.g(-3.0f)
                        pathBuilder.c()
                        H0.e_2.a(builder, pathBuilder.b, fill)
                        addPhotoIcon = builder.b()
                        Labels.addPhotoAlternateIcon = addPhotoIcon
                    }
                    val addPhotosTitle = Labels.localized("\uc0ac\uc9c4 \ub123\uae30", "Add photos")
                    val addPhotosSubtitle = Labels.localized("\uc0ac\uc9c4\ucca9\uc5d0\uc11c \uc62e\uae30\uae30", "Move from gallery")
                    // onAddPhotos is passed as it is, unlike the add-files callback, which wraps
                    // the launcher.
                    VaultComponents.ActionCard(
                        0, ThemeColors.accentContainer, addPhotoIcon, onAddPhotos, composer,
                        addPhotosTitle, addPhotosSubtitle, C.A0_2.a(1.0f),
                    )
                    // build the icon once and cache it
                    var uploadIcon = a0.a_2.k_2
                    // Same build-once pattern as the photo icon, with the cache held in
                    // a0.a_2.k_2.
                    if (uploadIcon == null) {
                        val builder = H0.e_2("Outlined.UploadFile", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = H0.I_2.a
                        val fill = C0.T_2(C0.t_2.b)
                        val pathBuilder = H0.g_2()
                        pathBuilder.j(14.0f, 2.0f)
                        pathBuilder.f(6.0f)
                        pathBuilder.d(4.9f, 2.0f, 4.01f, 2.9f, 4.01f, 4.0f)
                        pathBuilder.h(4.0f, 20.0f)
                        pathBuilder.e(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                        pathBuilder.f(18.0f)
                        pathBuilder.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        pathBuilder.n(8.0f)
                        pathBuilder.h(14.0f, 2.0f)
                        pathBuilder.c()
                        pathBuilder.j(18.0f, 20.0f)
                        pathBuilder.f(6.0f)
                        pathBuilder.n(4.0f)
                        pathBuilder.g(7.0f)
                        pathBuilder.o(5.0f)
                        pathBuilder.g(5.0f)
                        pathBuilder.n(20.0f)
                        pathBuilder.c()
                        pathBuilder.j(8.0f, 15.01f)
                        pathBuilder.i(1.41f, 1.41f)
                        pathBuilder.h(11.0f, 14.84f)
                        pathBuilder.n(19.0f)
                        pathBuilder.g(2.0f)
                        pathBuilder.o(-4.16f)
                        pathBuilder.i(1.59f, 1.59f)
                        pathBuilder.h(16.0f, 15.01f)
                        pathBuilder.h(12.01f, 11.0f)
                        pathBuilder.h(8.0f, 15.01f)
                        pathBuilder.c()
                        H0.e_2.a(builder, pathBuilder.b, fill)
                        uploadIcon = builder.b()
                        a0.a_2.k_2 = uploadIcon
                    }
                    val addFilesTitle = Labels.localized("\ud30c\uc77c \ub123\uae30", "Add files")
                    val addFilesSubtitle = Labels.localized("\ubb38\uc11c\u00b7PDF \ub4f1", "Documents, PDFs, and more")
                    val filesAccent = ThemeColors.filesAccent
                    val cardModifier = C.A0_2.a(1.0f)
                    // A LauncherAction wrapping fileLauncher and 2 is built when composer.h
                    // returns true for the launcher or P returns the sentinel, then stored with
                    // k0.
                    val invalid = composer.h(fileLauncher)
                    var onAddFiles = composer.P()
                    if (invalid || onAddFiles === empty) {
                        onAddFiles = LauncherAction(fileLauncher, 2)
                        composer.k0(onAddFiles)
                    }
                    VaultComponents.ActionCard(
                        0, filesAccent, uploadIcon, onAddFiles as () -> Unit, composer,
                        addFilesTitle, addFilesSubtitle, cardModifier,
                    )
                    // These two p(true) calls match this branch's two d0 calls: the row first,
                    // then the column.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            5 -> {
                // All three are cast to f0.X. selection is read as a List and busy as a Boolean.
                val selection: f0.T0_2 = valueA as f0.X
                val actionState = valueB as f0.X
                val busy: f0.T0_2 = valueC as f0.X
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    // The box modifier passes 8f as the last padding value and 0 for the other
                    // three, with mask 7.
                    val boxModifier = C.c_2.C(v0.l_2.b, 0.0f, 0.0f, 0.0f, 8f, 7)
                    val boxPolicy = C.q_2.d(v0.b_2.c, false)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v0.a_2.c(composer, boxModifier)
                    val nodeFactory = U0.f_2.b
                    // emit the box node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, boxPolicy)
                    f0.f_2.F(U0.f_2.e, composer, locals)
                    f0.f_2.F(U0.f_2.g, composer, hash)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, materialized)
                    // The bar gets the size of the selection list; an empty selection gives 0.
                    val count = (selection.value as List<*>).size
                    // This callback has no change check, unlike the others in this file. It is
                    // built from actionState and 24 only when P returns the sentinel and is then
                    // kept, even if a later invoke carries another actionState.
                    var onAction = composer.P()
                    if (onAction === empty) {
                        onAction = StateAction(actionState, 24)
                        composer.k0(onAction)
                    }
                    // busy.value must hold a Boolean or this cast throws.
                    VaultComponents.SelectionBar(count, 48, onAction as () -> Unit, composer, busy.value as Boolean)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                // group supplies the two title strings, files the entries counted and checked, and
                // selectedIds a state whose value is a Set of record ids.
                val group = valueA as FileGroup
                val files = valueB as List<*>
                val selectedIds: f0.T0_2 = valueC as f0.X
                val composer = p2 as f0.F_2
                val changed = p3 as Int
                if (composer.S(changed and 1, changed and 0x11 != 16)) {
                    val gap = 4f
                    val base = v0.l_2.b
                    val rowModifier = C.c_2.C(base, 0.0f, 12f, 0.0f, gap, 5)
                    val centerVertically = v0.b_2.n
                    val rowPolicy = C.x0_2.a(C.i_2.a, centerVertically, composer, 48)
                    val hash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = v0.a_2.c(composer, rowModifier)
                    val nodeFactory = U0.f_2.b
                    // emit the row node
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, rowPolicy)
                    f0.f_2.F(U0.f_2.e, composer, locals)
                    f0.f_2.F(U0.f_2.g, composer, hash)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, materialized)
                    // The file count follows a space: with four files, the English form is
                    // englishTitle, a space, then 4.
                    val title = Labels.localized(group.koreanTitle, group.englishTitle) + " " + files.size
                    val titleSize = n2.r_2.m(15)
                    val titleWeight = j1.s_2.k
                    val titleColor = ThemeColors.textPrimary
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.V0_2.b(
                        title, C.k0_2(1.0f, true), titleColor, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 1597440, 0, 262056,
                    )
                    // True only when every file's record.id is in the selected set. For an empty
                    // files list, all returns true, so the toggle then reads Deselect all.
                    val allSelected = files.all {
                        (selectedIds.value as Set<*>).contains((it as FileEntry).record.id)
                    }
                    val korean: String
                    val english: String
                    if (allSelected) {
                        korean = "\uc120\ud0dd \ud574\uc81c"
                        english = "Deselect all"
                    } else {
                        korean = "\ubaa8\ub450 \uc120\ud0dd"
                        english = "Select all"
                    }
                    val toggleLabel = Labels.localized(korean, english)
                    val linkColor = ThemeColors.link
                    val toggleSize = n2.r_2.m(12)
                    // The toggle is rebuilt when composer.g returns true for allSelected,
                    // composer.h for files, or P returns the sentinel. SelectionAction receives 1,
                    // files, selectedIds and the current allSelected.
                    val invalid = composer.g(allSelected) or composer.h(files)
                    var onToggle = composer.P()
                    if (invalid || onToggle === empty) {
                        onToggle = SelectionAction(1, files, selectedIds, allSelected)
                        composer.k0(onToggle)
                    }
                    // The toggle text takes the callback through w.y_2.l on base and padding gap
                    // (4) through C.c_2.y. It uses the link color and size 12.
                    c0.V0_2.b(
                        toggleLabel, C.c_2.y(w.y_2.l(base, false, null, onToggle as () -> Unit, 15), gap),
                        linkColor, toggleSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120,
                    )
                    // Matches this branch's single d0 for the row node.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
