/*
 * Renders one cell of a lazy grid of vault items. For the item at the given index it remembers a
 * LoadMissingEntryCoroutine keyed by the item id and a click callback, then emits a layout node
 * with a top-start measure policy holding the item's thumbnail, if the thumbnails map has one, and
 * a category label aligned bottom-start. Reading the thumbnails State during composition makes the
 * cell recompose when that map changes. Every group opened here is closed in reverse order before
 * returning.
 */
package app.vault2;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.ContentScale;
import app.vault.PhotoMeta;
import app.vault.VaultItem;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.vault.Labels;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import theme.ThemeColors;
import theme.ThemeShape;

public final class ListItemLambda implements Function4<Object, Object, Object, Object, Object> {
    public final List items;
    public final VaultViewModel viewModel;
    public final Function1 onItemClick;
    public final State thumbnails;

    public ListItemLambda(List list, VaultViewModel vaultViewModel, Function1 function1, State observableState) {
        this.items = list;
        this.viewModel = vaultViewModel;
        this.onItemClick = function1;
        this.thumbnails = observableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyGridItemScope itemScope = (LazyGridItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int flags;
        // Changed-flag bookkeeping: when the caller left the itemScope bits (mask 6) empty, the
        // composer is asked and 4 or 2 is added; the index bits (mask 0x30) get 32 or 16 the same
        // way.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // Example: changedFlags 0x80 with scope and index unchanged gives 0x82, then 0x92; 0x92 &
        // 0x93 is 146, so shouldExecute gets false and the cell may be skipped. Change bits 4 or
        // 32, or bit 1, make the comparison true.
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            // index must lie within items or get() throws.
            VaultItem item = (VaultItem) items.get(index);
            composer.startReplaceGroup(335967677);
            String id = item.id;
            VaultViewModel vaultViewModel = this.viewModel;
            boolean changed = composer.changedInstance(vaultViewModel) | composer.changed(item);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Object found = null;
            // Rebuilt only on first composition or when the view model instance or the item
            // changes; otherwise the stored instance is reused, so the next call sees the same
            // object across recompositions.
            if (changed || remembered == empty) {
                remembered = new LoadMissingEntryCoroutine(vaultViewModel, item, null);
                composer.updateRememberedValue(remembered);
            }
            f0.f_2.f((Function2) remembered, composer, id);
            Modifier modifierCompanion = Modifier.Companion;
            Modifier itemModifier = w.y_2.g(z0.h_2.b(C.D0_2.b(modifierCompanion, 1.0F), ThemeShape.ITEM), ThemeColors.itemBackground, C0.A_2.b);
            Function1 function1 = this.onItemClick;
            boolean clickChanged = composer.changed(function1) | composer.changed(item);
            Object clickAction = composer.rememberedValue();
            // Same remember pattern for the click callback, keyed on onItemClick and the item.
            if (clickChanged || clickAction == empty) {
                clickAction = new InvokeWithNameCallback(function1, item, 1);
                composer.updateRememberedValue(clickAction);
            }
            Modifier clickableModifier = w.y_2.l(itemModifier, false, null, (Function0) clickAction, 15);
            MeasurePolicy measurePolicy = C.q_2.d(Alignment.Companion.getTopStart(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = v0.a_2.c(composer, clickableModifier);
            Function0 nodeFactory = U0.f_2.b;
            composer.startReusableNode();
            // A new node is created from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            f0.f_2.F(U0.f_2.f, composer, measurePolicy);
            f0.f_2.F(U0.f_2.e, composer, compositionLocalMap);
            Integer keyHashValue = keyHash;
            f0.f_2.F(U0.f_2.g, composer, keyHashValue);
            f0.f_2.B(U0.f_2.h, composer);
            f0.f_2.F(U0.f_2.d, composer, materializedModifier);
            // Looked up by item id on every run; an id missing from the map gives null and the
            // empty branch below.
            Object thumbnail = ((Map) this.thumbnails.getValue()).get(item.id);
            // Distinct group keys for the two branches keep their remembered slots apart when a
            // thumbnail appears or disappears.
            if (thumbnail == null) {
                composer.startReplaceGroup(2008658204);
            } else {
                composer.startReplaceGroup(2008658205);
                w.y_2.d(thumbnail, null, C.D0_2.c, ContentScale.Companion.getCrop(), composer, 25008, 232);
            }
            composer.endReplaceGroup();
            String category = item.category;
            if (category != null) {
                composer.startReplaceGroup(2008781647);
                PhotoMeta.COMPANION.getClass();
                // Linear scan for the first PhotoMeta whose code or display name equals the
                // category; a match is shown through Labels.localized, while an unmatched value
                // such as "misc" is shown unchanged.
                Iterator iterator = PhotoMeta.ALL.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    PhotoMeta photoMeta = (PhotoMeta) next;
                    if (photoMeta.code.equals(category) || photoMeta.displayName.equals(category)) {
                        found = next;
                        break;
                    }
                }
                PhotoMeta match = (PhotoMeta) found;
                String label = match != null ? Labels.localized(match.code, match.displayName) : category;
                long textColor = C0.t_2.c;
                long fontSize = n2.r_2.m(10);
                Alignment corner = Alignment.Companion.getBottomStart();
                Modifier alignedModifier = BoxScopeInstance.INSTANCE.align(modifierCompanion, corner);
                float padding = 4;
                c0.V0_2.b(label, C.c_2.z(w.y_2.g(C.c_2.y(alignedModifier, padding), 2566914048L << 32, ThemeShape.LABEL), padding, 1), textColor, fontSize, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
                composer.endReplaceGroup();
            } else {
                // A null category still opens and closes an empty group, under its own key, so the
                // group layout stays consistent across recompositions.
                composer.startReplaceGroup(2008781646);
                composer.endReplaceGroup();
            }
            // Closes the node, then the replace group opened at the top of the executed branch.
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            // Skipping keeps everything this cell emitted last time.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
