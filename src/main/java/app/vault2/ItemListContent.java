/*
 * Renders one entry of a lazy list or grid, chosen by kind. Kind 0 draws a person as an avatar
 * above a name in a clickable column. Kind 1 hands a group to BurstScreensKt.GroupCard. Any other
 * kind draws a larger person avatar with a title and a photo count in a grid cell. Every branch
 * takes the entry from items at the index the lazy layout passes, and taps reach onSelect. The
 * view model is passed on to FaceAvatar or GroupCard.
 */
package app.vault2;

import Z3.Labels;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.photo.GroupSummary;
import app.photo.PersonSummary;
import java.util.List;
import app.assistant.AssistantViewModel;
import z3.ThemeColors;

public final class ItemListContent implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Holds 0, 1 or any other value. The three-argument constructor always sets 1, and the
     * four-argument constructor takes kind from the caller.
     */
    public final int kind;
    /**
     * Read with items.get(index) and cast per kind: PersonSummary for kind 0 and the default
     * branch, GroupSummary for kind 1. An index outside the list throws IndexOutOfBoundsException.
     */
    public final List items;
    public final Function1 onSelect;
    public final AssistantViewModel viewModel;

    public ItemListContent(List items, Function1 onSelect, AssistantViewModel viewModel, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.viewModel = viewModel;
    }

    /**
     * Builds the group variant (kind 1). Its argument order differs from the other constructor:
     * viewModel comes before onSelect.
     */
    public ItemListContent(List items, AssistantViewModel viewModel, Function1 onSelect) {
        this.kind = 1;
        this.items = items;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        kotlin.Unit unit;
        switch (this.kind) {
            case 0:
                // Kind 0 expects a LazyItemScope, while the default branch expects a
                // LazyGridItemScope. Passing a list scope to a grid-kind instance therefore fails
                // the cast.
                LazyItemScope layoutScope = (LazyItemScope) scope;
                int intValue = ((Number) index).intValue();
                Composer composer = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                int intValue3 = intValue2;
                // Bits from changedArg are recomputed only for slots the caller left at zero. Mask
                // 6 covers the scope and gets 4 or 2 from composer.changed; mask 48 covers the index
                // and gets 32 or 16 from composer.changed(int).
                if ((intValue2 & 6) == 0) {
                    intValue3 = intValue2 | (composer.changed(layoutScope) ? 4 : 2);
                }
                // Example: changedArg 0 with an unchanged scope and a changed index gives 0 | 2 |
                // 32 = 34.
                if ((intValue2 & 48) == 0) {
                    intValue3 |= composer.changed(intValue) ? 32 : 16;
                }
                Modifier companion = v0.l_2.b;
                // The body runs only when composer.shouldExecute returns true; otherwise
                // composer.skipToGroupEnd() is called. Worked example: with flags 146 or 150, the
                // masked value equals 146, so the first argument is false.
                if (composer.shouldExecute((intValue3 & 147) != 146, intValue3 & 1)) {
                    // The person is looked up only inside the shouldExecute branch, so a skipped
                    // pass does not read the list.
                    PersonSummary person = (PersonSummary) this.items.get(intValue);
                    // Each case opens its group with its own fixed key (-1329094106, 550595388,
                    // 1624745826), so the three layouts use distinct keys.
                    composer.startReplaceGroup(-1329094106);
                    boolean changed = composer.changed(this.onSelect) | composer.changed(person);
                    Object remembered = composer.rememberedValue();
                    // A new LongCallbackAction is made only when onSelect or person changed, or
                    // when rememberedValue() returned Empty. The new action is passed to updateRememberedValue so later passes can
                    // reuse it.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new LongCallbackAction(this.onSelect, person, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // Tapping the column calls the remembered LongCallbackAction, which passes
                    // person.getId() to onSelect.
                    Modifier clickableModifier = w.y_2.l(companion, false, null, (Function0) remembered, 15);
                    MeasurePolicy column = C.v_2.a(C.i_2.c, v0.b_2.q, composer, 48);
                    int hashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = v0.a_2.c(composer, clickableModifier);
                    Function0 nodeFactory = U0.f_2.b;
                    composer.startReusableNode();
                    // Each open call here (startReplaceGroup, startReusableNode) is followed by its close (endReplaceGroup, endNode)
                    // before the branch ends. Keep the pairs together when editing.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // Each value gathered before startReusableNode is applied here, after the node
                    // has been created or reused.
                    f0.f_2.F(U0.f_2.f, composer, column);
                    f0.f_2.F(U0.f_2.e, composer, localMap);
                    f0.f_2.F(U0.f_2.g, composer, Integer.valueOf(hashCode));
                    f0.f_2.B(U0.f_2.h, composer);
                    f0.f_2.F(U0.f_2.d, composer, materializedModifier);
                    // The avatar size is 56 in this list layout; the grid layout below uses 88.
                    EventPartsKt.FaceAvatar(this.viewModel, person.getCoverFaceId(), 56, null, composer, 384);
                    // The label comes from VaultScreensKt.displayName, given the person's name and
                    // id, and is drawn in ThemeColors.textSecondary at n2.r_2.m(12).
                    c0.V0_2.b(VaultScreensKt.displayName(person.getName(), person.getId()), C.c_2.C(companion, 0.0f, 4, 0.0f, 0.0f, 13), ThemeColors.textSecondary, n2.r_2.m(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                unit = C3.x_2.a;
                break;
            case 1:
                LazyItemScope layoutScope2 = (LazyItemScope) scope;
                int intValue4 = ((Number) index).intValue();
                Composer composer2 = (Composer) composerArg;
                int intValue5 = ((Number) changedArg).intValue();
                int flags = intValue5;
                if ((intValue5 & 6) == 0) {
                    flags = intValue5 | (composer2.changed(layoutScope2) ? 4 : 2);
                }
                if ((intValue5 & 48) == 0) {
                    flags |= composer2.changed(intValue4) ? 32 : 16;
                }
                if (composer2.shouldExecute((flags & 147) != 146, flags & 1)) {
                    // A GroupSummary is read here, so items must hold groups when kind is 1.
                    GroupSummary group = (GroupSummary) this.items.get(intValue4);
                    composer2.startReplaceGroup(550595388);
                    // Group rendering is delegated. This case only resolves the item and brackets
                    // the call with startReplaceGroup and endReplaceGroup.
                    BurstScreensKt.GroupCard(this.viewModel, group, this.onSelect, composer2, 0);
                    composer2.endReplaceGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                unit = C3.x_2.a;
                break;
            default:
                LazyGridItemScope itemScope = (LazyGridItemScope) scope;
                int intValue6 = ((Number) index).intValue();
                Composer composer3 = (Composer) composerArg;
                int intValue7 = ((Number) changedArg).intValue();
                int flags2 = intValue7;
                if ((intValue7 & 6) == 0) {
                    flags2 = intValue7 | (composer3.changed(itemScope) ? 4 : 2);
                }
                if ((intValue7 & 48) == 0) {
                    flags2 |= composer3.changed(intValue6) ? 32 : 16;
                }
                Modifier companion2 = v0.l_2.b;
                if (composer3.shouldExecute((flags2 & 147) != 146, flags2 & 1)) {
                    PersonSummary person2 = (PersonSummary) this.items.get(intValue6);
                    composer3.startReplaceGroup(1624745826);
                    boolean changed2 = composer3.changed(this.onSelect) | composer3.changed(person2);
                    Object remembered2 = composer3.rememberedValue();
                    if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                        // This follows the same remember pattern as kind 0, but the action is
                        // built with kind 2. LongCallbackAction passes the id to onSelect in every
                        // kind.
                        remembered2 = new LongCallbackAction(this.onSelect, person2, 2);
                        composer3.updateRememberedValue(remembered2);
                    }
                    Modifier clickableModifier2 = w.y_2.l(companion2, false, null, (Function0) remembered2, 15);
                    MeasurePolicy column2 = C.v_2.a(C.i_2.g(6), v0.b_2.q, composer3, 54);
                    int hashCode2 = composer3.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer3.getCurrentCompositionLocalMap();
                    Modifier materializedModifier2 = v0.a_2.c(composer3, clickableModifier2);
                    Function0 nodeFactory2 = U0.f_2.b;
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(nodeFactory2);
                    } else {
                        composer3.useNode();
                    }
                    f0.f_2.F(U0.f_2.f, composer3, column2);
                    f0.f_2.F(U0.f_2.e, composer3, localMap2);
                    f0.f_2.F(U0.f_2.g, composer3, Integer.valueOf(hashCode2));
                    f0.f_2.B(U0.f_2.h, composer3);
                    f0.f_2.F(U0.f_2.d, composer3, materializedModifier2);
                    Long thumbnailId = person2.getCoverFaceId();
                    int photoCount = person2.getPhotoCount();
                    boolean isMe = person2.isMe();
                    String name = person2.getName();
                    EventPartsKt.FaceAvatar(this.viewModel, thumbnailId, 88, null, composer3, 392);
                    String title;
                    // For the current user, the title is the name with a suffix, falling back to a
                    // default label when name is null. For example, a null name gives "Me (me)" in
                    // the English variant.
                    if (isMe) {
                        title = Labels.localize((name == null ? "\ub098" : name).concat(" (\ub098)"),
                                (name == null ? "Me" : name).concat(" (me)"));
                    } else {
                        // Other people get displayName(name, id). When getRelation() is non-null,
                        // a separator and translateRelation(note) are appended; a null relation
                        // leaves an empty suffix.
                        String displayName = VaultScreensKt.displayName(name, person2.getId());
                        String note = person2.getRelation();
                        String suffix;
                        if (note == null || (suffix = " \u00b7 ".concat(FamilyHelpers.translateRelation(note))) == null) {
                            suffix = "";
                        }
                        title = displayName.concat(suffix);
                    }
                    // A person who has no name and is not the current user gets the secondary text
                    // color. Everyone else gets the primary color.
                    c0.V0_2.b(title, null, name == null && !isMe ? ThemeColors.textSecondary : ThemeColors.textPrimary, n2.r_2.m(13), j1.s_2.i, 0L, null, 0L, 0, false, 0, 0, null, composer3, 1597440, 0, 262058);
                    // The second line shows the photo count in both label variants. For example, a
                    // count of 12 gives "12 photos" in the English one.
                    c0.V0_2.b(Labels.localize(E.p_2.h("\uc0ac\uc9c4 ", photoCount, "\uc7a5"), photoCount + " photos"), null, ThemeColors.textSecondary, n2.r_2.m(11), null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 24576, 0, 262122);
                    composer3.endNode();
                    composer3.endReplaceGroup();
                } else {
                    composer3.skipToGroupEnd();
                }
                unit = C3.x_2.a;
                break;
        }
        return unit;
    }
}
