package app.vault2;

import app.ui.ItemScope;
import app.ui.render.Box;
import app.ui.render.Modifiers;
import app.ui.render.PaddingModifiers;
import app.ui.render.RowScope;
import app.vault.PhotoMeta;
import app.vault.VaultItem;
import coroutines.AlignmentValue;
import coroutines.Alignment_Companion;
import coroutines.Modifier;
import coroutines.ModifierCompanion;
import coroutines.ModifierMaterializer;
import drawing.OffsetModifiers;
import functions.FourArgBlock;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import graphics.color.BrushDefaults;
import graphics.color.ColorFactory;
import graphics.color.Thumbnail;
import graphics.painter.BackgroundModifiers;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import labels.Labels;
import layout.ContentScales;
import layout.MeasurePolicy;
import material.Button;
import nodes.ComposeNodeFactory;
import nodes.LayoutNodeKeys;
import nodes.PredicateHolder;
import results.VoidResult;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import runtime.ObservableState;
import theme.ThemeColors;
import theme.ThemeShape;
import units.SizeUnits;

/**
 * Renders one vault list row. It loads the item's missing entry, shows a thumbnail when one is
 * cached, and overlays a category label.
 */
public final class ListItemLambda implements FourArgBlock {
    public final List items;
    public final VaultViewModel viewModel;
    public final Function1 onItemClick;
    public final ObservableState thumbnails;

    public ListItemLambda(List list, VaultViewModel vaultViewModel, Function1 function1, ObservableState observableState) {
        this.items = list;
        this.viewModel = vaultViewModel;
        this.onItemClick = function1;
        this.thumbnails = observableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ItemScope itemScope = (ItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int flags;
        // When bits 0x06 of the caller's flags are zero, the item scope is compared here: 4 marks
        // it changed and 2 unchanged.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // The index is handled the same way in bits 0x30: 32 marks it changed and 16 unchanged.
        if ((changedFlags & 0x30) == 0) {
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        // (flags & 0x93) != 146 is false only when both arguments report unchanged, bit 0x80 is
        // set and bit 1 is clear.
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            // index must lie within items, or List.get throws IndexOutOfBoundsException.
            VaultItem item = (VaultItem) items.get(index);
            composer.startReplaceGroup(335967677);
            String id = item.id;
            VaultViewModel vaultViewModel = this.viewModel;
            boolean changed = composer.changedInstance(vaultViewModel) | composer.changed(item);
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.VALUE;
            Object found = null;
            // The loader is rebuilt on first composition or when the view model instance or the
            // item changes.
            if (changed || remembered == empty) {
                remembered = new LoadMissingEntryCoroutine(vaultViewModel, item, null);
                composer.updateRememberedValue(remembered);
            }
            ComposerKt.launchedEffect((Function2) remembered, composer, id);
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier itemModifier = BackgroundModifiers.background(OffsetModifiers.clip(Modifiers.fillMaxWidth(modifierCompanion, 1.0F), ThemeShape.ITEM), ThemeColors.itemBackground, ColorFactory.plainShape);
            Function1 function1 = this.onItemClick;
            boolean clickChanged = composer.changed(function1) | composer.changed(item);
            Object clickAction = composer.rememberedValue();
            // The click handler is remembered per onItemClick and item, so recompositions reuse
            // the same object.
            if (clickChanged || clickAction == empty) {
                clickAction = new InvokeWithNameCallback(function1, item, 1);
                composer.updateRememberedValue(clickAction);
            }
            Modifier clickableModifier = BackgroundModifiers.clickable(itemModifier, false, null, (Function0) clickAction, 15);
            MeasurePolicy measurePolicy = Box.rememberMeasurePolicy(Alignment_Companion.topStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap compositionLocalMap = composer.currentCompositionLocalMap();
            Modifier materializedModifier = ModifierMaterializer.materialize(composer, clickableModifier);
            PredicateHolder.COMPANION.getClass();
            ComposeNodeFactory nodeFactory = LayoutNodeKeys.CONSTRUCTOR;
            // Order matters here. Start the reusable node, create it when inserting or reuse it
            // otherwise, then set measure policy, locals, key hash and modifier.
            // composer.end(true) below closes this node.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setNodeProperty(LayoutNodeKeys.SET_MEASURE_POLICY, composer, measurePolicy);
            ComposerKt.setNodeProperty(LayoutNodeKeys.SET_LOCALS, composer, compositionLocalMap);
            Integer keyHashValue = keyHash;
            ComposerKt.setNodeProperty(LayoutNodeKeys.SET_KEY_HASH, composer, keyHashValue);
            ComposerKt.applyUpdate(LayoutNodeKeys.APPLY_KEY_HASH, composer);
            ComposerKt.setNodeProperty(LayoutNodeKeys.SET_MODIFIER, composer, materializedModifier);
            // Thumbnails are looked up by item.id. A missing entry leaves the image out of the
            // row.
            Thumbnail thumbnail = (Thumbnail) ((Map) this.thumbnails.getValue()).get(item.id);
            // The two branches use different group keys, so the composer keeps their slots apart
            // when a thumbnail appears or disappears.
            if (thumbnail == null) {
                composer.startReplaceGroup(2008658204);
            } else {
                composer.startReplaceGroup(2008658205);
                BackgroundModifiers.image(thumbnail, null, PaddingModifiers.FILL, ContentScales.DEFAULT, composer, 25008, 232);
            }
            composer.end(false);
            String category = item.category;
            // The label uses the same keying: a null category produces an empty group.
            if (category != null) {
                composer.startReplaceGroup(2008781647);
                PhotoMeta.COMPANION.getClass();
                // The first PhotoMeta whose code or displayName equals the category is used. found
                // stays null when none matches.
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
                // Without a match, the raw category text is shown.
                String label = match != null ? Labels.format(match.code, match.displayName) : category;
                long textColor = BrushDefaults.LABEL_TEXT;
                long fontSize = SizeUnits.sp(10);
                AlignmentValue corner = Alignment_Companion.labelCorner;
                Modifier alignedModifier = RowScope.INSTANCE.align(modifierCompanion, corner);
                float padding = 4;
                Button.label(label, Modifiers.paddingSymmetric(BackgroundModifiers.background(Modifiers.padding(alignedModifier, padding), ColorFactory.fromArgb(2566914048L), ThemeShape.LABEL), padding, 1), textColor, fontSize, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
                composer.end(false);
            } else {
                composer.startReplaceGroup(2008781646);
                composer.end(false);
            }
            // Closes the reusable node. The next end closes the group opened with 335967677.
            composer.end(true);
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }
}
