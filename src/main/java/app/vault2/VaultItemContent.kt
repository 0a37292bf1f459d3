/*
 * Renders one of three vault screens from a single two-argument function object, with the
 * constructor used deciding which one. Each constructor sets kind and fills the same five slots
 * with values of different types, and invoke casts them back according to kind. Kinds 0 and 1 pass
 * their values straight on to VaultScreens.itemScreen and VaultListScreen.render. Kind 2 builds an
 * item detail layout inline: a top row with a close button and the item's date, a middle box with
 * a file card, preview image or loading text, and a bottom panel whose buttons depend on the
 * confirmDelete flag. Click callbacks are kept in the composer and rebuilt only when their inputs
 * report a change or nothing has been stored yet.
 */
package app.vault2

import actions.OpenItemAction
import android.content.Context
import androidx.compose.runtime.MutableState
import callbacks.StateCallbacks
import content.ItemComposables
import kotlinx.coroutines.CoroutineScope
import model.VaultSession
import theme.AppColors
import theme.AppShapes
import app.vault.VaultItem
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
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

// One lambda class shared by three composable bodies; kind picks the body that runs.
class VaultItemContent : Function2<Any?, Any?, Any?> {
    /**
     * Set once per constructor: 2 for the VaultItem one, 1 for the one taking an ItemSelection, 0
     * for the one taking a String label. invoke branches on it, and any value other than 0 or 1
     * runs the item detail body.
     */
    val kind: Int
    /**
     * A VaultItem (possibly null) for kind 2 and a VaultSession for kinds 0 and 1; invoke casts it
     * to match kind, so a mismatched pairing fails at the cast.
     */
    val source: Any?
    val onAction: () -> Unit
    /**
     * Its type depends on kind: a String for kind 0, a () -> Unit for kind 1 and the preview state
     * holder for kind 2. callback, uiState and vaultState likewise hold different types per kind,
     * so any new constructor must match the casts in invoke.
     */
    val label: Any?
    val callback: Any?
    val uiState: Any?
    val vaultState: Any?

    constructor(
        source: VaultItem?,
        onAction: () -> Unit,
        label: f0.X,
        callback: CoroutineScope,
        uiState: VaultViewModel,
        vaultState: f0.X,
    ) {
        // Item detail form: label holds the preview state, callback the coroutine scope, uiState
        // the view model and vaultState the delete confirmation flag, which invoke reads as
        // MutableState<Boolean>.
        kind = 2
        this.source = source
        this.onAction = onAction
        this.label = label
        this.callback = callback
        this.uiState = uiState
        this.vaultState = vaultState
    }

    /**
     * List form: label stores the extra () -> Unit and vaultState the ItemSelection, both handed
     * unchanged to VaultListScreen.render.
     */
    constructor(
        source: VaultSession,
        onAction: () -> Unit,
        callback: Function1<*, Unit>,
        label: () -> Unit,
        uiState: Function1<*, Unit>,
        vaultState: ItemSelection,
        flags: Int,
    ) {
        kind = 1
        this.source = source
        this.onAction = onAction
        this.callback = callback
        this.label = label
        this.uiState = uiState
        this.vaultState = vaultState
    }

    /**
     * Item screen form: label is the title text and the three Function1 values are passed in
     * constructor order to VaultScreens.itemScreen.
     */
    constructor(
        source: VaultSession,
        label: String,
        onAction: () -> Unit,
        callback: Function1<*, Unit>,
        uiState: Function1<*, Unit>,
        vaultState: Function1<*, Unit>,
        flags: Int,
    ) {
        kind = 0
        this.source = source
        this.label = label
        this.onAction = onAction
        this.callback = callback
        this.uiState = uiState
        this.vaultState = vaultState
    }

    /**
     * p1 is always cast to the composer; p2 is read only in the item detail branch, where it is
     * the changed bit mask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val session = source as VaultSession
                val text = label as String
                val first = callback as Function1<*, Unit>
                val second = uiState as Function1<*, Unit>
                val third = vaultState as Function1<*, Unit>
                val composer = p1 as f0.F_2
                // p2 is not used here; a value computed from f0.f_2.G(9) is passed instead.
                val changed = f0.f_2.G(9)
                VaultScreens.itemScreen(session, text, onAction, first, second, third, composer, changed)
                return Unit
            }
            1 -> {
                val session = source as VaultSession
                val first = callback as Function1<*, Unit>
                val action = label as () -> Unit
                val second = uiState as Function1<*, Unit>
                val selection = vaultState as ItemSelection
                val composer = p1 as f0.F_2
                val changed = f0.f_2.G(9)
                VaultListScreen.render(session, onAction, first, action, second, selection, composer, changed)
                return Unit
            }
            else -> {
                // A null item still gets the top row and the middle box, but no date and no bottom
                // panel.
                val item = source as VaultItem?
                val previewState: f0.T0_2 = label as f0.X
                val scope = callback as CoroutineScope
                val viewModel = uiState as VaultViewModel
                val confirmDelete = vaultState as MutableState<Boolean>
                val composer = p1 as f0.F_2
                val changed = p2 as Int
                val rowAlignment = v0.b_2.m
                // Only the low two bits of changed matter here. For example, changed = 2 gives
                // skippable false, changed = 3 gives true with force 1, and changed = 0 gives true
                // with force 0.
                val skippable = (changed and 3) != 2
                val force = changed and 1
                // The whole layout is built only when this check returns true; otherwise the else
                // branch at the end runs instead.
                if (composer.S(force, skippable)) {
                    // Shared by the root modifier and by the preview image further down.
                    val fillSize = C.D0_2.c
                    val background = C0.t_2.b
                    val rectangle = C0.A_2.b
                    val rootModifier = C.c_2.D(w.y_2.g(fillSize, background, rectangle))
                    val topArrangement = C.i_2.c
                    val startHorizontal = v0.b_2.p
                    val rootPolicy = C.v_2.a(topArrangement, startHorizontal, composer, 0)
                    val rootHash = composer.T.hashCode()
                    val rootLocals = composer.l()
                    val rootMaterialized = v0.a_2.c(composer, rootModifier)
                    // Every layout block below repeats the same sequence: read the hash and
                    // locals, call d0, choose between k(constructor) and n0, then apply the
                    // setters. A matching p(true) follows the block's children.
                    val constructor = U0.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = U0.f_2.f
                    f0.f_2.F(setMeasurePolicy, composer, rootPolicy)
                    val setLocals = U0.f_2.e
                    f0.f_2.F(setLocals, composer, rootLocals)
                    // The hash is stored in a local before it is given to the setter.
                    val rootHashBoxed: Int = rootHash
                    val setHash = U0.f_2.g
                    f0.f_2.F(setHash, composer, rootHashBoxed)
                    val setCompositeKey = U0.f_2.h
                    f0.f_2.B(setCompositeKey, composer)
                    val setModifier = U0.f_2.d
                    f0.f_2.F(setModifier, composer, rootMaterialized)

                    // Top bar: close button, spacer and the item's date.
                    val modifierCompanion = v0.l_2.b
                    val fullWidth = C.D0_2.b(modifierCompanion, 1.0f)
                    val spacing = 8f
                    val rowModifier = C.c_2.y(fullWidth, spacing)
                    val centerVertical = v0.b_2.n
                    val rowPolicy = C.x0_2.a(C.i_2.a, centerVertical, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = v0.a_2.c(composer, rowModifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, rowPolicy)
                    f0.f_2.F(setLocals, composer, rowLocals)
                    // Child blocks pass the hash and both setters to this one call, whereas the
                    // root block hands them over in separate F and B calls.
                    kotlin.reflect.jvm.internal.a_2.r(rowHash, composer, setHash, composer, setCompositeKey)
                    f0.f_2.F(setModifier, composer, rowMaterialized)
                    val closeContent = VaultScreens.closeButtonContent
                    val onClose = onAction
                    // onAction serves as the close handler, and the delete callbacks below also
                    // take it as onClose.
                    c0.t0_2.f(onClose, null, false, null, null, null, closeContent, composer, 805306368, 510)
                    C.c_2.f(composer, C.A0_2.a(1.0f))
                    // With no item, the row holds only the close button and the spacer.
                    if (item == null) {
                        composer.a0(281400595)
                        composer.p(false)
                    } else {
                        composer.a0(281400596)
                        // The timestamp is read as epoch milliseconds and converted to a calendar
                        // date in the device's default zone, then printed as year-month-day, so
                        // the same item can show a different day in another zone.
                        val date = Instant.ofEpochMilli(item.timestamp).atZone(ZoneId.systemDefault()).toLocalDate()
                            .toString()
                        val dateColor = C0.t_2.b(0.7f, C0.t_2.c)
                        val dateSize = n2.r_2.m(13)
                        c0.V0_2.b(date, C.c_2.C(modifierCompanion, 0.0f, 0.0f, 12f, 0.0f, 11), dateColor, dateSize, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120)
                        composer.p(false)
                    }
                    composer.p(true)

                    // Middle area: file card, preview image or loading text.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // This box sits between the top row and the bottom panel and holds whichever
                    // of the three middle contents applies.
                    val boxModifier = C.D0_2.b(C.k0_2(1.0f, true), 1.0f)
                    val boxPolicy = C.q_2.d(v0.b_2.h, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = v0.a_2.c(composer, boxModifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, boxPolicy)
                    f0.f_2.F(setLocals, composer, boxLocals)
                    kotlin.reflect.jvm.internal.a_2.r(boxHash, composer, setHash, composer, setCompositeKey)
                    f0.f_2.F(setModifier, composer, boxMaterialized)
                    // The Android Context is looked up once here and captured by the open
                    // callback.
                    val context = composer.j(V0.K_2.b) as Context
                    // Sentinel compared by identity with the values read back from composer.P(); a
                    // match means no callback has been stored yet, so one is built and given to
                    // composer.k0.
                    val empty = f0.k.a
                    // The file card appears only for a non-null file item whose preview is still
                    // null. A null item, a non-file item, or any item with a loaded preview goes
                    // to the else branch.
                    if (item != null && item.isFile && previewState.value == null) {
                        composer.a0(102007269)
                        val centerHorizontal = v0.b_2.q
                        val infoPolicy = C.v_2.a(C.i_2.g(spacing), centerHorizontal, composer, 54)
                        val infoHash = composer.T.hashCode()
                        val infoLocals = composer.l()
                        val infoMaterialized = v0.a_2.c(composer, modifierCompanion)
                        composer.d0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.n0()
                        }
                        f0.f_2.F(setMeasurePolicy, composer, infoPolicy)
                        f0.f_2.F(setLocals, composer, infoLocals)
                        kotlin.reflect.jvm.internal.a_2.r(infoHash, composer, setHash, composer, setCompositeKey)
                        f0.f_2.F(setModifier, composer, infoMaterialized)
                        // The text after the last dot is taken, with "FILE" when there is no dot,
                        // and upper-cased with Locale.ROOT so the result does not depend on the
                        // device language. For example, "notes.tar.gz" gives "GZ" and "README"
                        // gives "FILE".
                        val extension = item.name.substringAfterLast('.', "FILE").uppercase(Locale.ROOT)
                        c0.V0_2.b(extension, null, AppColors.accent, n2.r_2.m(28), j1.s_2.k, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 1597440, 0, 262058)
                        val fileName = item.name
                        val white = C0.t_2.c
                        val nameSize = n2.r_2.m(15)
                        c0.V0_2.b(fileName, C.c_2.A(modifierCompanion, 24f, 0.0f, 2), white, nameSize, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 25008, 0, 262120)
                        // The size is formatted by FileSizes.format and shown under the name.
                        c0.V0_2.b(FileSizes.format(item.size), null, C0.t_2.b(0.6f, white), n2.r_2.m(13), null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 24960, 0, 262122)
                        // Kotlin's or on Booleans does not short-circuit, so all four checks run
                        // on every pass even after one of them returns true.
                        val openChanged = composer.h(scope) or composer.h(viewModel) or composer.f(item) or
                            composer.h(context)
                        var onOpen = composer.P()
                        if (openChanged || onOpen === empty) {
                            // The new open callback captures the scope, the context, the view
                            // model and the item; it is replaced only when one of them reports a
                            // change.
                            onOpen = OpenItemAction(scope, context, viewModel, item)
                            composer.k0(onOpen)
                        }
                        c0.t0_2.e(onOpen as () -> Unit, null, false, AppShapes.button, null, null, null,
                            VaultScreens.openButtonContent, composer, 805306368, 502)
                        c0.V0_2.b(Z3.a_2.a("여는 동안에만 임시 파일을 만들고, 앱을 다시 열 때 지워요",
                            "A temporary file is made only while it's open and removed the next time you open the app"),
                            null, C0.t_2.b(0.5f, white), n2.r_2.m(11), null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 24960, 0, 262122)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.a0(103643108)
                        // shown records whether an image was drawn, so the loading text below
                        // appears exactly when preview is null.
                        val preview = previewState.value
                        val shown: Unit?
                        if (preview == null) {
                            composer.a0(103648191)
                            composer.p(false)
                            shown = null
                        } else {
                            composer.a0(103648192)
                            // The loaded preview is drawn with the same fillSize modifier the root
                            // uses.
                            w.y_2.d(preview, null, fillSize, S0.h_2.b, composer, 25008, 232)
                            composer.p(false)
                            shown = Unit
                        }
                        if (shown == null) {
                            composer.a0(3346147)
                            // Shown whenever no preview exists in this branch, including for a
                            // null item and for a non-file item.
                            c0.V0_2.b(Z3.a_2.a("여는 중…", "Opening…"), null, C0.t_2.c, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 262138)
                        } else {
                            composer.a0(3343326)
                        }
                        composer.p(false)
                        composer.p(false)
                    }
                    composer.p(true)

                    // Bottom panel: delete button and second action, or the delete confirmation.
                    if (item != null) {
                        // The bottom panel is built only for a non-null item; for a null item the
                        // else branch adds nothing.
                        composer.a0(-197664159)
                        val panelModifier = C.c_2.y(C.c_2.t(w.y_2.g(C.D0_2.b(modifierCompanion, 1.0f),
                            C0.A_2.d(4279572251L), rectangle)), 12f)
                        val panelPolicy = C.v_2.a(C.i_2.g(spacing), startHorizontal, composer, 6)
                        val panelHash = composer.T.hashCode()
                        val panelLocals = composer.l()
                        val panelMaterialized = v0.a_2.c(composer, panelModifier)
                        composer.d0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.n0()
                        }
                        f0.f_2.F(setMeasurePolicy, composer, panelPolicy)
                        f0.f_2.F(setLocals, composer, panelLocals)
                        kotlin.reflect.jvm.internal.a_2.r(panelHash, composer, setHash, composer, setCompositeKey)
                        f0.f_2.F(setModifier, composer, panelMaterialized)
                        // Reading confirmDelete.value chooses between the two panel states: true
                        // shows the warning with cancel and confirm buttons, false shows the
                        // delete button and the second action.
                        if (confirmDelete.value) {
                            composer.a0(-887186650)
                            val warning = Z3.a_2.a("금고에서 영구히 지울까요? 다른 곳에 남아 있지 않으면 되살릴 수 없어요.",
                                "Delete from My Vault permanently? If it isn't saved anywhere else, it can't be recovered.")
                            val white = C0.t_2.c
                            c0.V0_2.b(warning, null, white, n2.r_2.m(13), null, 0L, null, 0L, 0, false, 0, 0, null,
                                composer, 24960, 0, 262122)
                            val buttonsPolicy = C.x0_2.a(C.i_2.g(spacing), rowAlignment, composer, 6)
                            val buttonsHash = composer.T.hashCode()
                            val buttonsLocals = composer.l()
                            val buttonsMaterialized = v0.a_2.c(composer, modifierCompanion)
                            composer.d0()
                            if (composer.S) {
                                composer.k(constructor)
                            } else {
                                composer.n0()
                            }
                            f0.f_2.F(setMeasurePolicy, composer, buttonsPolicy)
                            f0.f_2.F(setLocals, composer, buttonsLocals)
                            kotlin.reflect.jvm.internal.a_2.r(buttonsHash, composer, setHash, composer, setCompositeKey)
                            f0.f_2.F(setModifier, composer, buttonsMaterialized)
                            val shape = AppShapes.button
                            val cancelModifier = C.A0_2.a(1.0f)
                            var onCancel = composer.P()
                            // Unlike the other callbacks, this one has no change check; it is
                            // built once, when nothing is stored yet, and reused after that.
                            if (onCancel === empty) {
                                onCancel = StateCallbacks(confirmDelete, 29)
                                composer.k0(onCancel)
                            }
                            c0.t0_2.e(onCancel as () -> Unit, cancelModifier, false, shape, null, null, null,
                                VaultScreens.cancelButtonContent, composer, 805306374, 500)
                            val confirmModifier = C.A0_2.a(1.0f)
                            // The confirm button uses AppColors.danger, while the cancel button
                            // keeps the default colors.
                            val colors = c0.k.a(AppColors.danger, white, composer)
                            val deleteChanged = composer.h(scope) or composer.h(viewModel) or composer.f(item) or
                                composer.f(onClose)
                            var onDelete = composer.P()
                            if (deleteChanged || onDelete === empty) {
                                // The confirm callback receives onClose along with the scope, view
                                // model and item, and is rebuilt when any of those four checks
                                // reports a change.
                                onDelete = ItemActionClick(scope, viewModel, item, onClose)
                                composer.k0(onDelete)
                            }
                            c0.t0_2.b(onDelete as () -> Unit, confirmModifier, false, shape, colors, null, null, null,
                                VaultScreens.confirmDeleteButtonContent, composer, 805306368, 484)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.a0(248522339)
                            val buttonsPolicy = C.x0_2.a(C.i_2.g(spacing), rowAlignment, composer, 6)
                            val buttonsHash = composer.T.hashCode()
                            val buttonsLocals = composer.l()
                            val buttonsMaterialized = v0.a_2.c(composer, modifierCompanion)
                            composer.d0()
                            if (composer.S) {
                                composer.k(constructor)
                            } else {
                                composer.n0()
                            }
                            f0.f_2.F(setMeasurePolicy, composer, buttonsPolicy)
                            f0.f_2.F(setLocals, composer, buttonsLocals)
                            kotlin.reflect.jvm.internal.a_2.r(buttonsHash, composer, setHash, composer, setCompositeKey)
                            f0.f_2.F(setModifier, composer, buttonsMaterialized)
                            val shape = AppShapes.button
                            val deleteWeight = C.A0_2.a(1.0f)
                            val buttonHeight = 48f
                            // The delete button has a fixed height of 48 and is given 1.0, where
                            // the second action button next to it is given 2.0.
                            val deleteModifier = C.D0_2.d(deleteWeight, buttonHeight)
                            var onDelete = composer.P()
                            if (onDelete === empty) {
                                // This callback is built only from confirmDelete and, like the
                                // cancel callback, is created just once.
                                onDelete = StateSetter(confirmDelete, 0)
                                composer.k0(onDelete)
                            }
                            c0.t0_2.e(onDelete as () -> Unit, deleteModifier, false, shape, null, null, null,
                                VaultScreens.deleteButtonContent, composer, 805306374, 500)
                            val actionModifier = C.D0_2.d(C.A0_2.a(2.0f), buttonHeight)
                            val colors = c0.k.a(AppColors.primary, AppColors.onPrimary, composer)
                            val actionChanged = composer.h(scope) or composer.h(viewModel) or composer.f(item) or
                                composer.f(onClose)
                            var onItemAction = composer.P()
                            if (actionChanged || onItemAction === empty) {
                                // The second action is built from the same four inputs as the
                                // confirm delete callback, and the same change check decides when
                                // it is rebuilt.
                                onItemAction = ItemActionClick(scope, viewModel, onClose, item)
                                composer.k0(onItemAction)
                            }
                            c0.t0_2.b(onItemAction as () -> Unit, actionModifier, false, shape, colors, null, null, null,
                                p0.i_2.d(20098133, ItemComposables(item, 9), composer), composer, 805306368, 484)
                            composer.p(true)
                            composer.p(false)
                        }
                        composer.p(true)
                    } else {
                        composer.a0(-1884489994)
                    }
                    // These closing calls end the middle box and the root column that the blocks
                    // above opened.
                    composer.p(false)
                    composer.p(true)
                } else {
                    // Reached when the check at the top returns false; none of the detail layout
                    // is built on this pass.
                    composer.V()
                }
                return Unit
            }
        }
    }
}
