/*
 * Renders one item of a lazy list or grid, with caseIndex choosing which of six item layouts to
 * build from the element at the given index. Each case first folds the caller's changed flags and
 * composer.changed checks on the scope and the index into a dirty mask. It then either composes
 * the item inside a replace group with its own key or skips to the group end. Cases 0 to 4 treat
 * payload as a click callback, wrapped in an action remembered per item, while the default case
 * treats payload as a Set of ids. items must hold an element at every index the list asks for, or
 * get throws.
 */
package app.vault2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.island.NotificationEntry;
import app.memory.SettingsScreens;
import app.photo.EventCard;
import app.photo.PhotoEntity;
import app.strings.LifecycleStrings;
import app.theme.Colors;
import app.theme.ThemeShape;
import app.vault.VaultItem;
import java.util.List;
import java.util.Set;

public final class BuildGraphContinuation implements Function4 {
    /**
     * Selects the layout: 0 is an event card row, 1 a photo grid cell with an optional location
     * badge, 2 an event item, 3 a plain photo thumbnail and 4 a vault file; any other value,
     * negative ones included, renders a notification entry.
     */
    public final int caseIndex;
    /**
     * Elements are cast per case, so the element type must match caseIndex: EventCard for 0 and 2,
     * PhotoEntity for 1 and 3, VaultItem for 4 and NotificationEntry otherwise.
     */
    public final List items;
    /**
     * Holds a Function1 for cases 0 to 4 and a Set otherwise; the wrong type fails with
     * ClassCastException at the cast inside invoke.
     */
    public final Object payload;

    /**
     * The argument order is items, payload, caseIndex, which differs from the order the fields are
     * declared in.
     */
    public BuildGraphContinuation(List items, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (caseIndex) {
            case 0:
                {
                    LazyItemScope itemScope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Function1 onClick = (Function1) payload;
                    // When the caller passed no state for itemScope (bits 0x6 clear), bit 4 or 2
                    // is set from composer.changed. Bits 32 or 16 are set the same way for index. For
                    // example, changed = 0 with both checks false gives dirty = 2 | 16 = 18.
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    // The item can be skipped only when bits 0x93 of the mask equal 146: the
                    // caller set bit 128, bits 2 and 16 mark scope and index as unchanged, and bit
                    // 1 is clear. For example, changed = 128 with both checks false gives dirty =
                    // 146, so shouldCompose is false. changed = 0 gives 18, which passes true.
                    boolean shouldCompose = (dirty & 0x93) != 146;
                    // Bit 1 goes to shouldExecute as a separate flags argument next to the change
                    // result.
                    int forceBit = dirty & 1;
                    if (composer.shouldExecute(shouldCompose, forceBit)) {
                        // The element is read only after the skip check, so a skipped item never
                        // touches items.
                        EventCard event = (EventCard) items.get(index);
                        // Each case opens its group with a distinct key, so the composer keeps the
                        // slots of the different layouts apart.
                        composer.startReplaceGroup(-1238743640);
                        Modifier modifier = v0.l_2.b;
                        Modifier cardModifier = w.y_2.g(z0.h_2.b(C.D0_2.m(modifier, Float.NaN, 240), K.e_2.a(14)),
                                Colors.cardBackground, C0.A_2.b);
                        // Non-short-circuit | makes composer.changed run for both inputs on every pass.
                        // With || the second call would be skipped whenever the first returns
                        // true.
                        boolean inputsChanged = composer.changed(onClick) | composer.changed(event);
                        Object clickAction = composer.rememberedValue();
                        // A new InvokeStringAction is built only when onClick or the event
                        // changed, or when the slot holds f0.k.a. Otherwise the stored instance is
                        // reused, so the modifier gets the same action object on every pass for
                        // the same inputs.
                        if (inputsChanged || clickAction == f0.k.a) {
                            clickAction = new InvokeStringAction(onClick, event, 0);
                            composer.updateRememberedValue(clickAction);
                        }
                        Modifier rowModifier = C.c_2.y(w.y_2.l(cardModifier, false, null, (Function0) clickAction, 15), 6);
                        Alignment.Vertical verticalAlignment = v0.b_2.n;
                        MeasurePolicy rowPolicy = C.x0_2.a(C.i_2.a, verticalAlignment, composer, 48);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = v0.a_2.c(composer, rowModifier);
                        Function0 nodeFactory = U0.f_2.b;
                        // startReusableNode is followed by createNode while inserting and by
                        // useNode otherwise, so the row node is created only on the pass that
                        // first inserts it and is reused afterwards.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = U0.f_2.f;
                        // The node's measure policy, composition locals, key hash and modifier are
                        // written through the U0.f_2 setters after the node is created or reused
                        // and before any child is emitted.
                        f0.f_2.F(setMeasurePolicy, composer, rowPolicy);
                        Function2 setLocals = U0.f_2.e;
                        f0.f_2.F(setLocals, composer, rowLocals);
                        Integer rowHash = rowKeyHash;
                        Function2 setKeyHash = U0.f_2.g;
                        f0.f_2.F(setKeyHash, composer, rowHash);
                        Function1 applyKeyHash = U0.f_2.h;
                        f0.f_2.B(applyKeyHash, composer);
                        Function2 setModifier = U0.f_2.d;
                        f0.f_2.F(setModifier, composer, rowMaterialized);
                        String cover = event.getCoverUri();
                        int photoCount = event.getPhotoCount();
                        // Both branches open a group with their own key and close it with
                        // endReplaceGroup. The call sequence therefore stays balanced whether or not a
                        // cover exists, and with no cover the row starts directly with the column.
                        if (cover == null) {
                            composer.startReplaceGroup(239637812);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(239637813);
                            SettingsScreens.Thumbnail(cover, z0.h_2.b(C.D0_2.i(modifier, 40), K.e_2.a(10)), null,
                                    composer, 0, 4);
                            composer.endReplaceGroup();
                        }
                        // A second node is opened inside the row for the two texts and goes
                        // through the same create-or-reuse and setter sequence as the row.
                        Modifier columnModifier = C.c_2.A(modifier, 8, 0.0F, 2);
                        MeasurePolicy columnPolicy = C.v_2.a(C.i_2.c, v0.b_2.p, composer, 0);
                        int columnKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                        Modifier columnMaterialized = v0.a_2.c(composer, columnModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(setMeasurePolicy, composer, columnPolicy);
                        f0.f_2.F(setLocals, composer, columnLocals);
                        // Here a single helper performs the key-hash write and apply, taking the
                        // same two setters the row used separately.
                        kotlin.reflect.jvm.internal.a_2.r(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        f0.f_2.F(setModifier, composer, columnMaterialized);
                        String customTitle = event.getUserTitle();
                        // A user title wins over the event title: userTitle "Trip" shows "Trip",
                        // and a null userTitle falls back to getTitle().
                        String titleText = customTitle == null ? event.getTitle() : customTitle;
                        long titleSize = n2.r_2.m(13);
                        FontWeight fontWeight = j1.s_2.j;
                        c0.V0_2.b(titleText, null, Colors.textPrimary, titleSize, fontWeight, 0L, null, 0L, 2, false, 1, 0,
                                null, composer, 1597824, 24960, 241578);
                        // The count text is built from photoCount and two string forms, one of
                        // them " photos"; the helper decides which form appears.
                        String countText = kotlin.reflect.jvm.internal.a_2.g(" photos", photoCount,
                                E.p_2.h("\uc0ac\uc9c4 ", photoCount, "\uc7a5"));
                        long countSize = n2.r_2.m(12);
                        c0.V0_2.b(countText, null, Colors.textSecondary, countSize, null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 24960, 0, 262122);
                        // The two endNode calls close the column and then the row, in reverse
                        // order of opening. The final endReplaceGroup closes the group opened at
                        // the top of the item.
                        composer.endNode();
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // On a skip the slots stored for this item are kept as they are, so no
                        // node or text is rebuilt.
                        composer.skipToGroupEnd();
                    }
                    return C3.x_2.a;
                }
            case 1:
                {
                    // A grid cell for a PhotoEntity: a box node holds the thumbnail and, for some
                    // photos, a badge text, and every node and group opened here is closed before
                    // the case returns.
                    LazyGridItemScope itemScope = (LazyGridItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Function1 onClick = (Function1) payload;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        PhotoEntity photo = (PhotoEntity) items.get(index);
                        composer.startReplaceGroup(-1822076186);
                        MeasurePolicy boxPolicy = C.q_2.d(v0.b_2.c, false);
                        int boxKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                        Modifier modifier = v0.l_2.b;
                        Modifier boxMaterialized = v0.a_2.c(composer, modifier);
                        Function0 nodeFactory = U0.f_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        f0.f_2.F(U0.f_2.f, composer, boxPolicy);
                        f0.f_2.F(U0.f_2.e, composer, boxLocals);
                        Integer boxHash = boxKeyHash;
                        f0.f_2.F(U0.f_2.g, composer, boxHash);
                        f0.f_2.B(U0.f_2.h, composer);
                        f0.f_2.F(U0.f_2.d, composer, boxMaterialized);
                        String uri = photo.getUri();
                        Modifier fillModifier = C.c_2.h(modifier, 1.0F);
                        boolean inputsChanged = composer.changed(onClick) | composer.changed(photo);
                        Object clickAction = composer.rememberedValue();
                        if (inputsChanged || clickAction == f0.k.a) {
                            // This builds variant 0 of InvokeLongAction, while case 3 passes 2 to
                            // the same class with the same onClick and photo.
                            clickAction = new InvokeLongAction(onClick, photo, 0);
                            composer.updateRememberedValue(clickAction);
                        }
                        SettingsScreens.Thumbnail(uri, w.y_2.l(fillModifier, false, null, (Function0) clickAction, 15), null,
                                composer, 0, 4);
                        // Only photos without a real location but with an estimate get the badge.
                        if (photo.getLatitude() == null && photo.getEstPlaceLabel() != null) {
                            // Each branch opens a group with a different key. The single endReplaceGroup
                            // below closes whichever one was opened.
                            composer.startReplaceGroup(-1736744995);
                            // pick chooses between the two label strings, one of them "Estimated
                            // location".
                            String label = LifecycleStrings.pick("\uc704\uce58 \ucd94\uc815", "Estimated location");
                            long labelColor = C0.t_2.c;
                            long labelSize = n2.r_2.l(10.5);
                            Alignment alignment = v0.b_2.j;
                            c0.V0_2.b(label,
                                    C.c_2.z(w.y_2.g(C.c_2.y(C.u_2.b.e(modifier, alignment), 6), C0.A_2.d(2566914048L),
                                            ThemeShape.small), 5, 1),
                                    labelColor, labelSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0,
                                    262120);
                        } else {
                            composer.startReplaceGroup(-1748643384);
                        }
                        composer.endReplaceGroup();
                        // endNode closes the box node and endReplaceGroup the item group, in that
                        // order.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return C3.x_2.a;
                }
            case 2:
                {
                    // The event item is drawn entirely by BurstScreensKt.showEventItem; this case
                    // only remembers its click action, variant 1 of InvokeStringAction, and wraps
                    // the call in a group.
                    LazyItemScope itemScope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Function1 onClick = (Function1) payload;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        EventCard event = (EventCard) items.get(index);
                        composer.startReplaceGroup(1389528641);
                        boolean inputsChanged = composer.changed(onClick) | composer.changed(event);
                        Object clickAction = composer.rememberedValue();
                        if (inputsChanged || clickAction == f0.k.a) {
                            clickAction = new InvokeStringAction(onClick, event, 1);
                            composer.updateRememberedValue(clickAction);
                        }
                        BurstScreensKt.showEventItem(event, (Function0) clickAction, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return C3.x_2.a;
                }
            case 3:
                {
                    // A photo cell with only a thumbnail and its remembered click action, variant
                    // 2. It opens no box node and never adds a badge, so it emits less than case
                    // 1.
                    LazyGridItemScope itemScope = (LazyGridItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Function1 onClick = (Function1) payload;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        PhotoEntity photo = (PhotoEntity) items.get(index);
                        composer.startReplaceGroup(-1989669516);
                        String uri = photo.getUri();
                        Modifier fillModifier = C.c_2.h(v0.l_2.b, 1.0F);
                        boolean inputsChanged = composer.changed(onClick) | composer.changed(photo);
                        Object clickAction = composer.rememberedValue();
                        if (inputsChanged || clickAction == f0.k.a) {
                            clickAction = new InvokeLongAction(onClick, photo, 2);
                            composer.updateRememberedValue(clickAction);
                        }
                        SettingsScreens.Thumbnail(uri, w.y_2.l(fillModifier, false, null, (Function0) clickAction, 15), null,
                                composer, 0, 4);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return C3.x_2.a;
                }
            case 4:
                {
                    // A vault file row: VaultScreensKt.FileItem draws the VaultItem and gets an
                    // InvokeWithNameCallback remembered against onClick and the file.
                    LazyGridItemScope itemScope = (LazyGridItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    Function1 onClick = (Function1) payload;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        VaultItem file = (VaultItem) items.get(index);
                        composer.startReplaceGroup(1005833992);
                        boolean inputsChanged = composer.changed(onClick) | composer.changed(file);
                        Object clickAction = composer.rememberedValue();
                        if (inputsChanged || clickAction == f0.k.a) {
                            clickAction = new InvokeWithNameCallback(onClick, file, 0);
                            composer.updateRememberedValue(clickAction);
                        }
                        VaultScreensKt.FileItem(file, (Function0) clickAction, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return C3.x_2.a;
                }
            default:
                {
                    // Any caseIndex other than 0 to 4 lands here. No click action is remembered;
                    // payload is used only as a Set for a membership test.
                    LazyItemScope itemScope = (LazyItemScope) scopeArg;
                    int index = ((Number) indexArg).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        NotificationEntry entry = (NotificationEntry) items.get(index);
                        composer.startReplaceGroup(-386983197);
                        // PostItem receives true when the Set contains ItemKeysKt.getId of the
                        // entry: a Set holding that id gives true and an empty Set gives false.
                        // The Set is read while composing, not remembered.
                        BurstScreensKt.PostItem(entry, ((Set) payload).contains(ItemKeysKt.getId(entry)), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return C3.x_2.a;
                }
        }
    }
}
