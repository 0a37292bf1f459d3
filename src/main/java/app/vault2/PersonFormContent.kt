/*
 * Holds the composable bodies of the person screens in one function object, where kind picks which
 * body invoke runs. Kind 0 delegates to PeoplePage.DetailRow and kind 2 delegates to
 * PeoplePage.PersonEditor. Kind 1 draws a button whose click action is a PersonActionClick. Any
 * other kind draws the full person form: a column holding the "This is me" switch row, a
 * relationship label, a row of relationship chips, a birthday row with a picker button, and a hint
 * line. The untyped fields first, second and third mean different things for each kind, and invoke
 * casts them accordingly. Click handlers are kept in the composer and rebuilt only when their
 * inputs report a change.
 */
package app.vault2

import app.photo.PersonEntity
import data.PersonSwitchHandler
import i18n.Localized
import theme.AppColors
import theme.AppShapes
import app.assistant.AssistantViewModel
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

/** Composable bodies of the person screens; [kind] picks the one that runs. */
class PersonFormContent : (f0.F_2, Int) -> Unit {
    /**
     * The person constructor sets 3 and the state constructor sets 1; kinds 0 and 2 can only come
     * from the general constructor, and invoke treats any value other than 0, 1 or 2 as the form.
     */
    @JvmField val kind: Int
    /**
     * These fields are typed Any?, so a constructor call that pairs the wrong values with a kind
     * only fails at invoke, with a ClassCastException on the cast. For example, kind 0 expects an
     * H0.f_2 and two Strings.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val longValue: Long
    @JvmField val third: Any?

    constructor(person: PersonEntity?, viewModel: AssistantViewModel, personId: Long, showBirthdayPicker: f0.X) {
        kind = 3
        first = person
        second = viewModel
        longValue = personId
        third = showBirthdayPicker
    }

    /**
     * In this constructor the long value comes second, ahead of second and third, unlike in the
     * other two constructors.
     */
    constructor(first: Any?, longValue: Long, second: Any?, third: Any?, ignored: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.longValue = longValue
        this.second = second
        this.third = third
    }

    constructor(viewModel: AssistantViewModel, personId: Long, firstState: f0.X, secondState: f0.X) {
        kind = 1
        first = viewModel
        longValue = personId
        second = firstState
        third = secondState
    }

    /**
     * Kinds 0 and 2 pass straight through to PeoplePage, while kinds 1 and the form branch check
     * composer.S before emitting anything.
     */
    override fun invoke(composer: f0.F_2, changed: Int) {
        when (kind) {
            0 -> {
                val leading = first as H0.f_2
                val label = second as String
                val value = third as String
                val changedFlags = f0.f_2.G(49)
                PeoplePage.DetailRow(leading, longValue, label, value, composer, changedFlags)
            }
            1 -> {
                val viewModel = first as AssistantViewModel
                val firstState = second as f0.X
                val secondState = third as f0.X
                // The body runs only when composer.S returns true for the lowest bit of changed
                // and for whether the low two bits differ from 2; otherwise composer.V() is called
                // instead. For example, changed = 2 passes 0 and false.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val viewModelChanged = composer.h(viewModel)
                    val personId = longValue
                    // The non-short-circuit or makes composer.e run even when composer.h already
                    // reported a change, so both calls happen on every pass; switching to || would
                    // skip the second call whenever the first is true.
                    val invalid = composer.e(personId) or viewModelChanged
                    var onClick = composer.P()
                    // The stored action is reused unless the view model or the id changed, or
                    // nothing but f0.k.a is stored yet, which the form branch keeps as empty.
                    if (invalid || onClick == f0.k.a) {
                        val action = PersonActionClick(viewModel, personId, firstState, secondState)
                        composer.k0(action)
                        onClick = action
                    }
                    c0.t0_2.f(onClick as Function0<*>, null, false, null, null, null, PeopleSingletons.buttonContent,
                        composer, 805306368, 510)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val viewModel = first as AssistantViewModel
                val onDismiss = second as Function0<*>
                val onSave = third as Function1<*, *>
                val changedFlags = f0.f_2.G(9)
                PeoplePage.PersonEditor(viewModel, longValue, onDismiss, onSave, composer, changedFlags)
            }
            else -> {
                // Person may be null; then the switch starts unchecked and no chip is marked
                // selected.
                val person = first as PersonEntity?
                val viewModel = second as AssistantViewModel
                val showBirthdayPicker = third as f0.X
                val centerVertically = v0.b_2.n
                val parametersChanged = (changed and 3) != 2
                val force = changed and 1
                val applier = composer.a
                if (composer.S(force, parametersChanged)) {
                    // Column holding the whole form
                    val columnPolicy = C.v_2.a(C.i_2.g(10), v0.b_2.p, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val modifier = v0.l_2.b
                    val columnModifier = v0.a_2.c(composer, modifier)
                    val nodeFactory = U0.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = U0.f_2.f
                    f0.f_2.F(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = U0.f_2.e
                    f0.f_2.F(setLocals, composer, columnLocals)
                    val setKeyHash: Int = columnHash
                    val setHash = U0.f_2.g
                    f0.f_2.F(setHash, composer, setKeyHash)
                    val updateHash = U0.f_2.h
                    f0.f_2.B(updateHash, composer)
                    val setModifier = U0.f_2.d
                    f0.f_2.F(setModifier, composer, columnModifier)

                    // "This is me" row with its switch
                    val meRowPolicy = C.x0_2.a(C.i_2.a, centerVertically, composer, 48)
                    val meRowHash = composer.T.hashCode()
                    val meRowLocals = composer.l()
                    val meRowModifier = v0.a_2.c(composer, modifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, meRowPolicy)
                    f0.f_2.F(setLocals, composer, meRowLocals)
                    // In this row and the chip row, the hash is applied through a_2.r using the
                    // same setHash and updateHash values that the column applies directly.
                    kotlin.reflect.jvm.internal.a_2.r(meRowHash, composer, setHash, composer, updateHash)
                    f0.f_2.F(setModifier, composer, meRowModifier)
                    val meLabel = Localized.text("\uc774 \uc0ac\ub78c\uc774 \ub098\uc608\uc694", "This is me")
                    val meColor = AppColors.textPrimary
                    val meSize = n2.r_2.m(14)
                    val weight: Double = 1.0
                    if (!(weight > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.V0_2.b(meLabel, C.k0_2(1.0F, true), meColor, meSize, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 262120)
                    // isMe is true only when a person exists and its isMe flag is set.
                    val isMe = person != null && person.isMe
                    val viewModelChanged = composer.h(viewModel)
                    val personId = longValue
                    // The same both-sides or check as in kind 1 decides whether the stored switch
                    // handler is still usable.
                    val idChanged = composer.e(personId) or viewModelChanged
                    var onCheckedChange = composer.P()
                    val empty = f0.k.a
                    if (idChanged || onCheckedChange == empty) {
                        // The handler is built from the view model and the person id, so a new id
                        // always yields a new PersonSwitchHandler.
                        onCheckedChange = PersonSwitchHandler(viewModel, personId, 1)
                        composer.k0(onCheckedChange)
                    }
                    val onChecked = onCheckedChange as Function1<*, *>
                    val trackColor = AppColors.accent
                    c0.O0_2.a(isMe, onChecked, null, false, c0.t0_2.g(AppColors.surface, trackColor, composer), composer, 0)
                    // This closes the me row, so the relationship label that follows belongs to
                    // the column.
                    composer.p(true)
                    c0.V0_2.b(Localized.text("\uad00\uacc4", "Relationship"), null, AppColors.textSecondary,
                        n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)

                    // Relationship chips
                    val chipsPolicy = C.x0_2.a(C.i_2.g(8), v0.b_2.m, composer, 6)
                    val chipsHash = composer.T.hashCode()
                    val chipsLocals = composer.l()
                    val chipsModifier = v0.a_2.c(composer, modifier)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(setMeasurePolicy, composer, chipsPolicy)
                    f0.f_2.F(setLocals, composer, chipsLocals)
                    kotlin.reflect.jvm.internal.a_2.r(chipsHash, composer, setHash, composer, updateHash)
                    f0.f_2.F(setModifier, composer, chipsModifier)
                    // The a0 key opened before the loop is matched by the p(false) right after it,
                    // which brackets every chip emitted by the loop.
                    composer.a0(-1442387282)
                    for (option in app.photos.B_2.L(arrayOf("\uac00\uc871", "\uce5c\uad6c", "\ub3d9\ub8cc",
                            "\uae30\ud0c0")) as List<String>) {
                        // A chip counts as selected when it equals the person's relationship; only
                        // an exact match selects a chip, so at most one option is highlighted.
                        val selected = (person?.relationship) == option
                        val chipLabel = PeoplePage.relationshipLabel(option)
                        val chipTextColor = if (selected) AppColors.surface else AppColors.textPrimary
                        val chipTextSize = n2.r_2.m(13)
                        val chipBackground = w.y_2.g(z0.h_2.b(modifier, AppShapes.chip),
                            if (selected) AppColors.primary else AppColors.surface, C0.A_2.b)
                        // The selected flag and the option are part of the change check because
                        // RelationshipChipClick receives both, so a handler kept from before the
                        // selection flipped would carry a stale value.
                        val chipChanged = composer.h(viewModel) or composer.e(personId) or composer.g(selected) or
                            composer.f(option)
                        var onChipClick = composer.P()
                        if (chipChanged || onChipClick == empty) {
                            val action = RelationshipChipClick(viewModel, personId, selected, option)
                            composer.k0(action)
                            onChipClick = action
                        }
                        // The chip label is drawn as text on a clickable, shaped background with
                        // padding applied, and its colors swap between primary and surface
                        // depending on selection.
                        c0.V0_2.b(chipLabel, C.c_2.z(w.y_2.l(chipBackground, false, null, onChipClick as () -> Unit, 15),
                            14, 7), chipTextColor, chipTextSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            24576, 0, 262120)
                    }
                    composer.p(false)
                    // This p(true) closes the chip row, and the birthday row that follows opens
                    // back at column level.
                    composer.p(true)

                    // Birthday row with its picker button
                    val birthdayPolicy = C.x0_2.a(C.i_2.a, centerVertically, composer, 48)
                    val birthdayHash = composer.T.hashCode()
                    val birthdayLocals = composer.l()
                    val birthdayModifier = v0.a_2.c(composer, modifier)
                    val birthdayFactory = U0.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(birthdayFactory)
                    } else {
                        composer.n0()
                    }
                    f0.f_2.F(U0.f_2.f, composer, birthdayPolicy)
                    f0.f_2.F(U0.f_2.e, composer, birthdayLocals)
                    val birthdayKeyHash: Int = birthdayHash
                    f0.f_2.F(U0.f_2.g, composer, birthdayKeyHash)
                    f0.f_2.B(U0.f_2.h, composer)
                    f0.f_2.F(U0.f_2.d, composer, birthdayModifier)
                    val birthdayLabel = Localized.text("\uc0dd\uc77c", "Birthday")
                    val secondaryColor = AppColors.textSecondary
                    val birthdaySize = n2.r_2.m(12)
                    if (!(weight > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    c0.V0_2.b(birthdayLabel, C.k0_2(1.0F, true), secondaryColor, birthdaySize, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 24576, 0, 262120)
                    // This handler checks no inputs: it is built from showBirthdayPicker only
                    // while nothing but empty is stored, and reused afterward.
                    var openPicker = composer.P()
                    if (openPicker == empty) {
                        openPicker = E.l_2(showBirthdayPicker, 15)
                        composer.k0(openPicker)
                    }
                    c0.t0_2.f(openPicker as Function0<*>, null, false, null, null, null,
                        p0.i_2.d(811898593, BirthdayButtonLabel(person, 0), composer), composer, 805306374, 510)
                    composer.p(true)
                    // The hint line follows the birthday row inside the column and uses the same
                    // secondary color as the birthday label.
                    c0.V0_2.b(Localized.text("\uc0dd\uc77c\uc744 \uc54c\ub824\uc8fc\uba74 \ucf00\uc774\ud06c \uc0ac\uc9c4\uc774 \uc788\ub294 \ub0a0\uc744 \"\u25cb\u25cb \uc0dd\uc77c\"\ub85c \uc815\ub9ac\ud574\uc694.",
                        "Add a birthday and days with cake photos become \"[Name]'s birthday\"."), null, secondaryColor,
                        n2.r_2.m(11), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122)
                    // This closes the column opened at the top of the form, so every earlier d0
                    // now has its matching p(true).
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
