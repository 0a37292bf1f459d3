package app.vault2;

import Z3.Labels;
import app.photo.GroupSummary;
import app.photo.PersonSummary;
import java.util.List;
import app.assistant.AssistantViewModel;
import z3.ThemeColors;

/**
 * Item content for lists, selected by kind. Kind 0 draws a compact person tile, kind 1 a group
 * card, and any other value a larger person tile with a title and a count line. items must hold
 * PersonSummary for kind 0 and for other values, and GroupSummary for kind 1, or the cast fails.
 */
public final class ItemListContent implements R3.p_2 {
    public final int kind;
    public final List items;
    public final R3.k onSelect;
    public final AssistantViewModel viewModel;

    public ItemListContent(List items, R3.k onSelect, AssistantViewModel viewModel, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.viewModel = viewModel;
    }

    /**
     * This constructor always sets kind 1, the group-card case.
     */
    public ItemListContent(List items, AssistantViewModel viewModel, R3.k onSelect) {
        this.kind = 1;
        this.items = items;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        C3.x_2 unit;
        switch (this.kind) {
            case 0:
                E.c_2 layoutScope = (E.c_2) scope;
                int intValue = ((Number) index).intValue();
                f0.F_2 composer = (f0.F_2) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                int intValue3 = intValue2;
                // Bits from changedArg are recomputed only for slots the caller left at zero. Mask
                // 6 covers the scope and gets 4 or 2 from composer.f; mask 48 covers the index and
                // gets 32 or 16 from composer.d.
                if ((intValue2 & 6) == 0) {
                    intValue3 = intValue2 | (composer.f(layoutScope) ? 4 : 2);
                }
                if ((intValue2 & 48) == 0) {
                    intValue3 |= composer.d(intValue) ? 32 : 16;
                }
                v0.l_2 companion = v0.l_2.b;
                // The body runs only when composer.S returns true; otherwise composer.V() is
                // called. Worked example: with flags 146 or 150, the masked value equals 146, so
                // the second argument is false.
                if (composer.S(intValue3 & 1, (intValue3 & 147) != 146)) {
                    PersonSummary person = (PersonSummary) this.items.get(intValue);
                    composer.a0(-1329094106);
                    boolean changed = composer.f(this.onSelect) | composer.f(person);
                    Object remembered = composer.P();
                    // A new LongCallbackAction is made only when onSelect or person changed, or
                    // when P() returned f0.k.a. The new action is passed to k0 so later passes can
                    // reuse it.
                    if (changed || remembered == f0.k.a) {
                        remembered = new LongCallbackAction(this.onSelect, person, 0);
                        composer.k0(remembered);
                    }
                    v0.o_2 clickableModifier = w.y_2.l(companion, false, null, (R3.a_2) remembered, 15);
                    C.w_2 column = C.v_2.a(C.i_2.c, v0.b_2.q, composer, 48);
                    int hashCode = Long.hashCode(composer.T);
                    f0.k0_2 localMap = composer.l();
                    v0.o_2 materializedModifier = v0.a_2.c(composer, clickableModifier);
                    U0.g_2.a.getClass();
                    U0.e_2 nodeFactory = U0.f_2.b;
                    composer.d0();
                    // Each open call here (a0, d0) is followed by its close (p(false), p(true))
                    // before the branch ends. Keep the pairs together when editing.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.n0();
                    }
                    f0.f_2.F(U0.f_2.f, composer, column);
                    f0.f_2.F(U0.f_2.e, composer, localMap);
                    f0.f_2.F(U0.f_2.g, composer, Integer.valueOf(hashCode));
                    f0.f_2.B(U0.f_2.h, composer);
                    f0.f_2.F(U0.f_2.d, composer, materializedModifier);
                    // Avatar size is 56 in this tile, against 88 in the larger tile below.
                    VaultScreensKt.PersonAvatar(this.viewModel, person.thumbnailId, 56, null, composer, 384);
                    // Caption text comes from displayName(name, id), with top padding 4 and size
                    // 12.
                    c0.V0_2.b(VaultScreensKt.displayName(person.name, person.id), C.c_2.C(companion, 0.0f, 4, 0.0f, 0.0f, 13), ThemeColors.textSecondary, n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.V();
                }
                unit = C3.x_2.a;
                break;
            case 1:
                E.c_2 layoutScope2 = (E.c_2) scope;
                int intValue4 = ((Number) index).intValue();
                f0.F_2 composer2 = (f0.F_2) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                int flags = intValue5;
                if ((intValue5 & 6) == 0) {
                    flags = intValue5 | (composer2.f(layoutScope2) ? 4 : 2);
                }
                if ((intValue5 & 48) == 0) {
                    flags |= composer2.d(intValue4) ? 32 : 16;
                }
                if (composer2.S(flags & 1, (flags & 147) != 146)) {
                    GroupSummary group = (GroupSummary) this.items.get(intValue4);
                    composer2.a0(550595388);
                    // Group rendering is delegated. This case only resolves the item and brackets
                    // the call with a0 and p(false).
                    BurstScreensKt.GroupCard(this.viewModel, group, this.onSelect, composer2, 0);
                    composer2.p(false);
                } else {
                    composer2.V();
                }
                unit = C3.x_2.a;
                break;
            default:
                F.m_2 itemScope = (F.m_2) scope;
                int intValue6 = ((Number) index).intValue();
                f0.F_2 composer3 = (f0.F_2) composerArg;
                int intValue7 = ((Number) changedArg).intValue();
                int flags2 = intValue7;
                if ((intValue7 & 6) == 0) {
                    flags2 = intValue7 | (composer3.f(itemScope) ? 4 : 2);
                }
                if ((intValue7 & 48) == 0) {
                    flags2 |= composer3.d(intValue6) ? 32 : 16;
                }
                v0.l_2 companion2 = v0.l_2.b;
                if (composer3.S(flags2 & 1, (flags2 & 147) != 146)) {
                    PersonSummary person2 = (PersonSummary) this.items.get(intValue6);
                    composer3.a0(1624745826);
                    boolean changed2 = composer3.f(this.onSelect) | composer3.f(person2);
                    Object remembered2 = composer3.P();
                    if (changed2 || remembered2 == f0.k.a) {
                        remembered2 = new LongCallbackAction(this.onSelect, person2, 2);
                        composer3.k0(remembered2);
                    }
                    v0.o_2 clickableModifier2 = w.y_2.l(companion2, false, null, (R3.a_2) remembered2, 15);
                    C.w_2 column2 = C.v_2.a(C.i_2.g(6), v0.b_2.q, composer3, 54);
                    int hashCode2 = Long.hashCode(composer3.T);
                    f0.k0_2 localMap2 = composer3.l();
                    v0.o_2 materializedModifier2 = v0.a_2.c(composer3, clickableModifier2);
                    U0.g_2.a.getClass();
                    U0.e_2 nodeFactory2 = U0.f_2.b;
                    composer3.d0();
                    if (composer3.S) {
                        composer3.k(nodeFactory2);
                    } else {
                        composer3.n0();
                    }
                    f0.f_2.F(U0.f_2.f, composer3, column2);
                    f0.f_2.F(U0.f_2.e, composer3, localMap2);
                    f0.f_2.F(U0.f_2.g, composer3, Integer.valueOf(hashCode2));
                    f0.f_2.B(U0.f_2.h, composer3);
                    f0.f_2.F(U0.f_2.d, composer3, materializedModifier2);
                    Long thumbnailId = person2.thumbnailId;
                    int photoCount = person2.photoCount;
                    boolean isMe = person2.isMe;
                    String name = person2.name;
                    VaultScreensKt.PersonAvatar(this.viewModel, thumbnailId, 88, null, composer3, 392);
                    String title;
                    // For the user's own entry, a null name falls back to a fixed label in each
                    // language. A parenthesized marker is appended in both languages.
                    if (isMe) {
                        title = Labels.localize((name == null ? "\ub098" : name).concat(" (\ub098)"),
                                (name == null ? "Me" : name).concat(" (me)"));
                    } else {
                        String displayName = VaultScreensKt.displayName(name, person2.id);
                        String note = person2.note;
                        String suffix;
                        // The suffix is built only when note is non-null, as a middle-dot
                        // separator plus formatNote(note). Without a note, the title is just the
                        // display name.
                        if (note == null || (suffix = " \u00b7 ".concat(VaultScreensKt.formatNote(note))) == null) {
                            suffix = "";
                        }
                        title = displayName.concat(suffix);
                    }
                    // The secondary colour is used only for people with no name who are not the
                    // user. Named people and the user get the primary colour.
                    c0.V0_2.b(title, null, name == null && !isMe ? ThemeColors.textSecondary : ThemeColors.textPrimary, n2.r_2.m(13), j1.s_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer3, 1597440, 0, 262058);
                    // The count text is built from photoCount in two language variants.
                    c0.V0_2.b(kotlin.reflect.jvm.internal.a_2.g(" photos", photoCount, E.p_2.h("\uc0ac\uc9c4 ", photoCount, "\uc7a5")), null, ThemeColors.textSecondary, n2.r_2.m(11), null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 24576, 0, 262122);
                    composer3.p(true);
                    composer3.p(false);
                } else {
                    composer3.V();
                }
                unit = C3.x_2.a;
                break;
        }
        return unit;
    }
}
