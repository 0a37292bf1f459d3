/*
 * Lazy grid cell content: for the given index it looks up a GridPhoto, draws its image in a box,
 * and overlays a "+N" badge when badges are shown and the photo's media id has a positive count.
 * Compose's changed bits decide whether the body runs or the group is skipped. Clicking the image
 * runs a remembered SelectionSyncAction, which is rebuilt only when the store, the selection
 * state, the click callback or the photo changes.
 */
package app.vault2;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import java.util.List;
import java.util.Map;

import app.assistant.AssistantViewModel;
import app.photo.GridPhoto;
import app.memory.SettingsScreens;
import app.theme.AppShapes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ItemRowContent implements Function4 {
    /**
     * GridPhoto list addressed by the grid index, so every index passed to invoke must be below
     * its size.
     */
    public final List items;
    public final AssistantViewModel store;
    public final State selection;
    public final Function1 onClick;
    /**
     * Maps a media id to an Integer count; a missing key means no badge.
     */
    public final Map badgeCounts;
    public final State showBadges;

    public ItemRowContent(List items, AssistantViewModel store, State selection, Function1 onClick, Map badgeCounts, State showBadges) {
        this.items = items;
        this.store = store;
        this.selection = selection;
        this.onClick = onClick;
        this.badgeCounts = badgeCounts;
        this.showBadges = showBadges;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3) {
        LazyGridItemScope itemScope = (LazyGridItemScope) arg0;
        int index = ((Number) arg1).intValue();
        Composer composer = (Composer) arg2;
        int changed = ((Number) arg3).intValue();
        int dirty;
        // When the low two bits of changed are clear, dirty records 4 if composer.changed returns true
        // for the scope, else 2. For example, changed = 0 with a true result gives dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 0x30 record the index: 32 when composer.changed reports it changed, otherwise 16,
        // unless the caller already set them. For example, changed = 0 and a new index give dirty
        // |= 32.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless dirty & 0x93 equals 0x92 (146). For example, dirty = 0x92 skips
        // drawing and goes to composer.skipToGroupEnd().
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            GridPhoto photo = (GridPhoto) this.items.get(index);
            // Box holding the thumbnail and an optional count badge
            composer.startReplaceGroup(74991966);
            MeasurePolicy measurePolicy = C.q_2.d(v0.b_2.c, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = v0.l_2.b;
            Modifier materialized = v0.a_2.c(composer, modifier);
            U0.g_2.a.getClass();
            Function0 factory = U0.f_2.b;
            composer.startReusableNode();
            // On first composition a new layout node is created from factory; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            f0.f_2.F(U0.f_2.f, composer, measurePolicy);
            f0.f_2.F(U0.f_2.e, composer, localMap);
            Integer keyHashValue = keyHash;
            f0.f_2.F(U0.f_2.g, composer, keyHashValue);
            f0.f_2.B(U0.f_2.h, composer);
            f0.f_2.F(U0.f_2.d, composer, materialized);
            String uri = photo.getUri();
            Modifier imageModifier = C.c_2.h(modifier, 1.0F);
            AssistantViewModel store = this.store;
            boolean invalid = composer.changedInstance(store);
            State selection = this.selection;
            boolean invalidSelection = invalid | composer.changed(selection);
            Function1 onClick = this.onClick;
            boolean invalidAll = invalidSelection | composer.changed(onClick) | composer.changed(photo);
            Object remembered = composer.rememberedValue();
            // The remembered action is replaced when any of its four inputs changed or the slot
            // still holds f0.k.a, so a click never uses an old photo or callback.
            if (invalidAll || remembered == f0.k.a) {
                remembered = new SelectionSyncAction(store, onClick, photo, selection);
                composer.updateRememberedValue(remembered);
            }
            Function0 onItemClick = (Function0) remembered;
            Integer badgeCount = null;
            SettingsScreens.NetworkImage(uri, w.y_2.l(imageModifier, false, null, onItemClick, 15), null, composer, 0, 4);
            // The count is looked up only while showBadges is true; otherwise badgeCount stays
            // null and no badge is drawn.
            if ((Boolean) this.showBadges.getValue()) {
                Long mediaId = photo.getMediaId();
                badgeCount = (Integer) this.badgeCounts.get(mediaId);
            }
            // A null, zero or negative count draws nothing. For example, a count of 3 gives the
            // label "+3".
            if (badgeCount != null && badgeCount.intValue() > 0) {
                composer.startReplaceGroup(1729965621);
                String label = "+" + badgeCount;
                long textColor = C0.t_2.c;
                long fontSize = n2.r_2.m(11);
                Alignment alignment = v0.b_2.f;
                c0.V0_2.b(label, C.c_2.z(w.y_2.g(C.c_2.y(C.u_2.b.e(modifier, alignment), 4), C0.A_2.d(3003121664L), AppShapes.badge), 5, 1), textColor,
                        fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
            } else {
                // Empty group with a different key from the badge branch, so the composer can tell
                // the two shapes apart when the count appears or disappears.
                composer.startReplaceGroup(1725303004);
            }
            // The three end calls close, in reverse order, the badge group, the box node and the
            // outer replace group opened above.
            composer.endReplaceGroup();
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
