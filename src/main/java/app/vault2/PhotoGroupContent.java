/*
 * Renders one row of a Compose lazy list, choosing one of ten branches by the kind fixed at
 * construction and reading the row's data from the shared items list at the index the list passes
 * in. Each call receives the item scope, the index, the Composer and the caller's changed bits. It
 * first records whether scope and index changed, then either draws the item inside a replace group
 * or skips to the group's end. Branches that build a row or column open layout nodes by hand, and
 * each of them closes every node it opens before closing its group.
 */
package app.vault2;

import android.graphics.Bitmap;

import app.assistant.FaceCluster;
import app.assistant.PhotoPair;
import app.assistant.PhotoResult;
import app.dao.ClusterItems;
import app.i18n.Labels;
import app.memory.SettingsScreens;
import app.photo.NamedCount;
import app.photo.ReviewPhoto;
import app.photos.LazyRows;
import app.query.Helpers;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.runtime.RuntimeSupport;
import app.runtime.Sentinel;
import theme.ThemeColors;
import app.theme.ThemeShape;
import app.ui.check.Requirements;
import app.ui.draw.ClipModifiers;
import app.ui.graphics.ImageBitmapWrapper;
import app.ui.graphics.Shapes;
import app.ui.lambda.ComposableLambdas;
import coroutines.Alignment_Companion;
import coroutines.ModifierCompanion;
import app.ui.layout.ModifierSupport;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.node.LayoutNodeKeys;
import androidx.compose.runtime.Applier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.node.UiNode;
import app.ui.render.Arrangements;
import app.ui.render.Column;
import androidx.compose.foundation.layout.Arrangement;
import app.ui.render.Modifiers;
import app.ui.render.Row;
import androidx.compose.ui.graphics.Shape;
import app.ui.render.SizeModifiers;
import C.RowColumnKt;
import app.ui.shape.RoundedShapes;
import app.ui.stars.ResultContent;
import app.ui.text.FontWeights;
import app.ui.unit.SizeUnits;
import app.ui.widgets.Texts;
import graphics.painter.BackgroundModifiers;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.jvm.internal.ComposeHelpers;

import java.util.Arrays;
import java.util.List;

/** Draws one item of a list; {@code kind} selects the item layout. */
public final class PhotoGroupContent implements Function4 {
    /**
     * Selects the branch in invoke. 0 to 3 each show a NamedCount, 4 a three-line card from a
     * Triple of strings, 5 a ReviewPhoto thumbnail, 6 a round face bitmap, 7 a PhotoPair with its
     * similarity, 8 a PhotoResult card, and any other value a FaceCluster row.
     */
    public final int kind;

    /**
     * Keeps the list reference itself. invoke reads it by index on every call, so each index the
     * lazy list passes must be inside its bounds, and the element there must have the type the
     * kind casts it to.
     */
    public PhotoGroupContent(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    public final List items;

    /**
     * Arguments arrive as Object: obj is the LazyItemScope, obj2 the row index, obj3 the Composer
     * and obj4 the caller's changed bits. A value of another type throws ClassCastException at its
     * cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // The scope's slot is bits 1-2. When the caller left both clear, the Composer is
                // asked, and 4 is recorded if the scope differs from last time or 2 if it is the
                // same. The index does the same in bits 4-5 with 32 or 16.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // Drawing is skipped only when the masked bits equal 146: bit 0 clear, the "same"
                // bits 2 and 16 set, and bit 128 set. For example, changed = 2|16|128 = 146 skips,
                // but a new index records 32 instead of 16, giving 130, so the row is drawn.
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // get throws IndexOutOfBoundsException for an index outside the list, and the
                    // cast fails if the element there is not a NamedCount.
                    NamedCount namedCount = (NamedCount) this.items.get(index);
                    // This group must be closed by endReplaceGroup before returning; the skip
                    // branch opens no group and calls skipToGroupEnd instead.
                    composer.startReplaceGroup(-1728329637);
                    // Name and count go straight to showPhotoCount with 0 as its changed flags.
                    BurstScreensKt.showPhotoCount(namedCount.name, namedCount.count, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    // Leaves the row's previously composed content in place without running any
                    // drawing call.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps and layout as case 0 under its own replace-group key. Every branch of
            // this switch uses a different key.
            case 1: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    NamedCount namedCount = (NamedCount) this.items.get(index);
                    composer.startReplaceGroup(1252431470);
                    BurstScreensKt.showPhotoCount(namedCount.name, namedCount.count, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same as case 0, with its own group key.
            case 2: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    NamedCount namedCount = (NamedCount) this.items.get(index);
                    composer.startReplaceGroup(-1738172938);
                    BurstScreensKt.showPhotoCount(namedCount.name, namedCount.count, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same as case 0, with its own group key.
            case 3: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    NamedCount namedCount = (NamedCount) this.items.get(index);
                    composer.startReplaceGroup(1763443629);
                    BurstScreensKt.showPhotoCount(namedCount.name, namedCount.count, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // The Triple's first, second and third elements become the top, middle and
                    // bottom lines of the card.
                    Triple triple = (Triple) this.items.get(index);
                    composer.startReplaceGroup(-1479398814);
                    String line1 = (String) triple.getFirst();
                    String line2 = (String) triple.getSecond();
                    String line3 = (String) triple.getThird();
                    // The card modifier is built from full width, the surface color in the card
                    // shape, and a padding of 14.
                    Modifier then = Modifiers.padding(BackgroundModifiers.background(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), ThemeColors.surface, ThemeShape.card), 14);
                    // Column policy with 2 between children and start alignment, made before the
                    // node opens so it can be set on it.
                    MeasurePolicy column = Column.measurePolicy(Arrangements.spacedBy(2), Alignment_Companion.start, composer, 6);
                    // Key hash, local map and materialized modifier are read from the Composer at
                    // this point, before the node opens, and are written to it by the setters
                    // below.
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ModifierSupport.materialize(composer, then);
                    UiNode.COMPANION.getClass();
                    Function0 factory = LayoutNodeKeys.factory;
                    // Opens the column node that endNode closes below; the three texts
                    // emitted in between become its children.
                    composer.startReusableNode();
                    // getInserting is true when this row is composed for the first time, so a new
                    // node is built from the factory. On later passes useNode takes up the node
                    // already in that slot.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 measurePolicySetter = LayoutNodeKeys.setMeasurePolicy;
                    // Each property reaches the current node through RuntimeSupport with its
                    // LayoutNodeKeys setter. The initializer runs after the key hash and before
                    // the modifier.
                    RuntimeSupport.set(measurePolicySetter, composer, column);
                    Function2 localMapSetter = LayoutNodeKeys.setLocalMap;
                    RuntimeSupport.set(localMapSetter, composer, localsMap);
                    Integer keyHash = Integer.valueOf(compositeKeyHash);
                    Function2 keyHashSetter = LayoutNodeKeys.setKeyHash;
                    RuntimeSupport.set(keyHashSetter, composer, keyHash);
                    Function1 nodeInitializer = LayoutNodeKeys.initNode;
                    RuntimeSupport.initialize(nodeInitializer, composer);
                    Function2 modifierSetter = LayoutNodeKeys.setModifier;
                    RuntimeSupport.set(modifierSetter, composer, modifier);
                    long secondaryColor = ThemeColors.textSecondary;
                    // The outer lines share the secondary color at 12 sp. The middle line uses the
                    // primary color at 14 sp with the strong font weight.
                    Texts.text(line1, null, secondaryColor, SizeUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    Texts.text(line2, null, ThemeColors.textPrimary, SizeUnits.sp(14), FontWeights.strong, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                    Texts.text(line3, null, secondaryColor, SizeUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    // Closes the column node first; the endReplaceGroup after it closes the
                    // replace group, so the two calls must stay in this order.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // The cast fails if the element at index is not a ReviewPhoto.
                    ReviewPhoto photo = (ReviewPhoto) this.items.get(index);
                    composer.startReplaceGroup(1004532724);
                    // A 72 square clipped to the thumbnail shape, with the image loaded by
                    // NetworkImage from the photo's URI.
                    SettingsScreens.NetworkImage(photo.getUri(), ClipModifiers.clip(SizeModifiers.size(ModifierCompanion.INSTANCE, 72), ThemeShape.thumbnail), null, composer, 48, 4);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // The element must be an android Bitmap, which is wrapped for drawing.
                    Bitmap bitmap = (Bitmap) this.items.get(index);
                    composer.startReplaceGroup(1388319758);
                    // A 56 square clipped to a circle. Labels.pick receives a Korean and an
                    // English label for the image.
                    BackgroundModifiers.image(new ImageBitmapWrapper(bitmap), Labels.pick("얼굴", "Face"), ClipModifiers.clip(SizeModifiers.size(ModifierCompanion.INSTANCE, 56), RoundedShapes.circle), null, composer, 0, 248);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // A PhotoPair supplies two face bitmaps and their similarity value.
                    PhotoPair pair = (PhotoPair) this.items.get(index);
                    composer.startReplaceGroup(692005410);
                    Alignment.Vertical alignment = Alignment_Companion.centerVertically;
                    // Row with 8 between children, centered vertically, holding both faces and
                    // then the caption.
                    MeasurePolicy row = Row.measurePolicy(Arrangements.spacedBy(8), alignment, composer, 54);
                    int hashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // The row itself has no modifier beyond the empty companion, materialized for
                    // this position.
                    Modifier modifier = ModifierSupport.materialize(composer, companion);
                    UiNode.COMPANION.getClass();
                    Function0 factory = LayoutNodeKeys.factory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 measurePolicySetter = LayoutNodeKeys.setMeasurePolicy;
                    RuntimeSupport.set(measurePolicySetter, composer, row);
                    Function2 localMapSetter = LayoutNodeKeys.setLocalMap;
                    RuntimeSupport.set(localMapSetter, composer, localsMap);
                    Integer keyHash = Integer.valueOf(hashCode);
                    Function2 keyHashSetter = LayoutNodeKeys.setKeyHash;
                    RuntimeSupport.set(keyHashSetter, composer, keyHash);
                    Function1 nodeInitializer = LayoutNodeKeys.initNode;
                    RuntimeSupport.initialize(nodeInitializer, composer);
                    Function2 modifierSetter = LayoutNodeKeys.setModifier;
                    RuntimeSupport.set(modifierSetter, composer, modifier);
                    Bitmap first = pair.getA();
                    ImageBitmapWrapper firstImage = new ImageBitmapWrapper(first);
                    String firstLabel = Labels.pick("얼굴 A", "Face A");
                    // Both faces share this 48 size and the circle clip: A comes from getA and B
                    // from getB.
                    float imageSize = 48;
                    Modifier firstModifier = SizeModifiers.size(companion, imageSize);
                    Shape circle = RoundedShapes.circle;
                    BackgroundModifiers.image(firstImage, firstLabel, ClipModifiers.clip(firstModifier, circle), null, composer, 0, 248);
                    Bitmap second = pair.getB();
                    BackgroundModifiers.image(new ImageBitmapWrapper(second), Labels.pick("얼굴 B", "Face B"), ClipModifiers.clip(SizeModifiers.size(companion, imageSize), circle), null, composer, 0, 248);
                    long captionColor = ThemeColors.textSecondary;
                    // %.2f rounds the similarity to two decimals, so 0.8765 becomes 0.88.
                    // String.format uses the default locale, so the decimal separator follows that
                    // locale.
                    String format = String.format(Labels.pick("닮은 정도 %.2f · 자동으로 묶지 않고 사용자에게 물어요", "Similarity %.2f · Not merged automatically; the user is asked"), Arrays.copyOf(new Object[]{Float.valueOf(pair.getSimilarity())}, 1));
                    Texts.text(format, null, captionColor, SizeUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    // One endNode closes the row, and the replace group closes after it.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // Same skip test as the other branches, computed into locals before shouldExecute.
                boolean shouldDraw = (changed & 147) != 146;
                int forced = changed & 1;
                Applier applier = composer.getApplier();
                if (composer.shouldExecute(shouldDraw, forced)) {
                    // The cast fails if the element is not a PhotoResult.
                    PhotoResult result = (PhotoResult) this.items.get(index);
                    composer.startReplaceGroup(-1020994962);
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    // Card: full width clipped to the card shape, the surface color on a rectangle
                    // inside that clip, then a padding of 10. The same 10 also spaces the row's
                    // children.
                    Modifier cardModifier = BackgroundModifiers.background(ClipModifiers.clip(SizeModifiers.fillMaxWidth(companion, 1.0f), ThemeShape.card), ThemeColors.surface, Shapes.rectangle);
                    float padding = 10.0f;
                    Modifier paddedModifier = Modifiers.padding(cardModifier, padding);
                    MeasurePolicy row = Row.measurePolicy(Arrangements.spacedBy(padding), Alignment_Companion.centerVertically, composer, 54);
                    int hashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ModifierSupport.materialize(composer, paddedModifier);
                    UiNode.COMPANION.getClass();
                    Function0 factory = LayoutNodeKeys.factory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 measurePolicySetter = LayoutNodeKeys.setMeasurePolicy;
                    RuntimeSupport.set(measurePolicySetter, composer, row);
                    Function2 localMapSetter = LayoutNodeKeys.setLocalMap;
                    RuntimeSupport.set(localMapSetter, composer, localsMap);
                    Integer keyHash = Integer.valueOf(hashCode);
                    Function2 keyHashSetter = LayoutNodeKeys.setKeyHash;
                    RuntimeSupport.set(keyHashSetter, composer, keyHash);
                    Function1 nodeInitializer = LayoutNodeKeys.initNode;
                    RuntimeSupport.initialize(nodeInitializer, composer);
                    Function2 modifierSetter = LayoutNodeKeys.setModifier;
                    RuntimeSupport.set(modifierSetter, composer, modifier);
                    // uri and faces are read once. faces drives both the label text and its color
                    // below.
                    String uri = result.getUri();
                    int faces = result.getFaces();
                    // A 64 thumbnail at the start of the row, clipped to the thumbnail shape.
                    SettingsScreens.NetworkImage(uri, ClipModifiers.clip(SizeModifiers.size(companion, 64), ThemeShape.thumbnail), null, composer, 48, 4);
                    float spacing = 6.0f;
                    // The inner column, spaced 6, holds the face label above the flow row. It
                    // reuses the outer row's factory and setters.
                    MeasurePolicy column = Column.measurePolicy(Arrangements.spacedBy(spacing), Alignment_Companion.start, composer, 6);
                    int columnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ModifierSupport.materialize(composer, companion);
                    // Column node nested inside the row; the first endNode below closes it,
                    // the second closes the row, then endReplaceGroup closes the group.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    RuntimeSupport.set(measurePolicySetter, composer, column);
                    RuntimeSupport.set(localMapSetter, composer, columnLocals);
                    // updateKeyHash receives the column's key hash together with the key-hash
                    // setter and the node initializer, in place of the separate set and initialize
                    // calls used for the outer row.
                    ComposeHelpers.updateKeyHash(columnHash, composer, keyHashSetter, composer, nodeInitializer);
                    RuntimeSupport.set(modifierSetter, composer, columnModifier);
                    // For faces = 3, countLabel gets the suffix " faces", the count 3 and a Korean
                    // string built around 3. For faces of 0 or less, the Labels.pick pair for no
                    // faces is used.
                    String facesLabel = faces > 0 ? ComposeHelpers.countLabel(" faces", faces, Helpers.concatStringIntString("얼굴 ", faces, "개")) : Labels.pick("얼굴 없음", "No faces");
                    // The accent color marks results with at least one face. Otherwise the
                    // secondary text color is used.
                    long facesColor = faces > 0 ? ThemeColors.accent : ThemeColors.textSecondary;
                    Texts.text(facesLabel, null, facesColor, SizeUnits.sp(13), FontWeights.medium, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                    // Flow row spaced 6 both horizontally and vertically. Its content is a
                    // ResultContent for this result, passed through ComposableLambdas.remember
                    // under its own key.
                    Modifiers.flowRow(null, Arrangements.spacedBy(spacing), Arrangements.spacedBy(spacing), null, 0, 0, ComposableLambdas.remember(1495112407, new ResultContent(result, 5), composer), composer, 1573296, 57);
                    // The first endNode closes the column.
                    composer.endNode();
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope layoutScope = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(layoutScope) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    // The cast fails if the element is not a FaceCluster.
                    FaceCluster cluster = (FaceCluster) this.items.get(index);
                    composer.startReplaceGroup(1371161844);
                    Alignment.Vertical alignment = Alignment_Companion.centerVertically;
                    // Row spaced 8, centered vertically, with no modifier beyond the companion. It
                    // holds the lazy row of photos and the count text.
                    MeasurePolicy row = Row.measurePolicy(Arrangements.spacedBy(8), alignment, composer, 54);
                    int hashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap localsMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ModifierSupport.materialize(composer, ModifierCompanion.INSTANCE);
                    UiNode.COMPANION.getClass();
                    Function0 factory = LayoutNodeKeys.factory;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 measurePolicySetter = LayoutNodeKeys.setMeasurePolicy;
                    RuntimeSupport.set(measurePolicySetter, composer, row);
                    Function2 localMapSetter = LayoutNodeKeys.setLocalMap;
                    RuntimeSupport.set(localMapSetter, composer, localsMap);
                    Integer keyHash = Integer.valueOf(hashCode);
                    Function2 keyHashSetter = LayoutNodeKeys.setKeyHash;
                    RuntimeSupport.set(keyHashSetter, composer, keyHash);
                    Function1 nodeInitializer = LayoutNodeKeys.initNode;
                    RuntimeSupport.initialize(nodeInitializer, composer);
                    Function2 modifierSetter = LayoutNodeKeys.setModifier;
                    RuntimeSupport.set(modifierSetter, composer, modifier);
                    // Spacing of 6 between the cluster's items in the lazy row.
                    Arrangement.HorizontalOrVertical space = Arrangements.spacedBy(6);
                    float weight = 1.0f;
                    // The row weight must be greater than zero, and this is checked before the
                    // weight modifier is built.
                    if (!(weight > 0.0d)) {
                        Requirements.fail("invalid weight; must be greater than zero");
                    }
                    Modifier weightModifier = RowColumnKt.k0_2(weight, true);
                    // Keeps one content builder per row slot. A new ClusterItems is made only when
                    // the Composer reports a different cluster instance or nothing has been
                    // remembered in this slot yet. Otherwise the stored one is reused across
                    // recompositions.
                    boolean clusterChanged = composer.changedInstance(cluster);
                    Object content = composer.rememberedValue();
                    if (clusterChanged || content == Sentinel.EMPTY) {
                        content = new ClusterItems(cluster, 5);
                        composer.updateRememberedValue(content);
                    }
                    // lazyRow gets the weight modifier, the spacing of 6 and the remembered
                    // content builder, cast to Function1.
                    LazyRows.lazyRow(weightModifier, null, null, space, null, null, false, null, (Function1) content, composer, 24576, 494);
                    // Count text built from cluster.getPhotos() and passed to countLabel with the "
                    // photos" suffix.
                    String photosLabel = Helpers.concatStringIntString("사진 ", cluster.getPhotos(), "장");
                    Texts.text(ComposeHelpers.countLabel(" photos", cluster.getPhotos(), photosLabel), null, ThemeColors.textSecondary, SizeUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    // Closes the row node, then the replace group.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
