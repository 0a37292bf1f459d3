/*
 * Supplies the per-item composable body for lazy lists, taking the item scope, the index, the
 * Composer and the change flags from the list. The kind fixed at construction decides how items
 * are read and drawn: 0 shows chat messages as plain text or photo result cards, 1 shows clickable
 * person rows, 2 shows burst photo thumbnails with a best or sharpness badge, and any other value
 * wraps chat messages in bordered cards. Every branch uses the same change-flag test to run or
 * skip its group, and casts firstArg and secondArg to its own types.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import app.assistant.ChatMessage;
import app.photo.BurstPhoto;
import app.photo.GroupSummary;
import app.photo.PersonSummary;
import app.thumbnail.Thumbnails;
import kotlin.collections.ArraysKt;
import collections.CollectionsKt;
import composable.ComposableLambdas;
import kotlin.Unit;
import diagnostics.Preconditions;
import draw.ClipModifiers;
import graphics.painter.BackgroundModifiers;
import functions.FourArgBlock;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import graphics.ColorKt;
import graphics.Colors;
import i18n.Localized;
import icons.Icons;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import layout.Arrangement;
import layout.BoxMeasure;
import layout.BoxScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.ui.render.ColumnMeasure;
import app.ui.render.PaddingModifiers;
import layout.RowMeasure;
import layout.SizeModifiers;
import C.RowColumnKt;
import lazylayout.Texts;
import material.CardKt;
import material.IconKt;
import material.TextKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import node.NodeSetters;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import runtime.Updater;
import androidx.compose.ui.text.font.FontWeight;
import theme.ThemeColors;
import theme.ThemeShape;
import coroutines.Alignment;
import ui.ComposedModifiers;
import ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import unit.TextUnits;

public final
class PhotoGroupItemContent implements FourArgBlock {
    public final int kind;
    /**
     * Untyped so one class serves every kind: two callbacks for kind 0, the pick callback and a
     * PeopleViewModel for kind 1, the open callback and a GroupSummary for kind 2, and an
     * AssistantViewModel with a MutableState otherwise.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final List items;

    /**
     * Shorthand for the burst-photo list: kind is fixed to 2, the group supplies the best photo's
     * id and the callback is handed to a PhotoClickAction for each photo.
     */
    public PhotoGroupItemContent(List items, GroupSummary secondArg, Function1 firstArg) {
        this.kind = 2;
        this.items = items;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * The caller must pass arguments whose types match what the chosen kind casts them to, or
     * invoke fails with a ClassCastException.
     */
    public PhotoGroupItemContent(List items, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.items = items;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // Item content for a lazy list; the kind selects which list the items come from.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                LazyItemScope container = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                // Builds the dirty flags: bits 0x6 describe the item scope and bits 0x30 the
                // index. When the caller left a pair unset, the Composer is asked whether that
                // value changed, giving 4 or 32 for changed and 2 or 16 for unchanged.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(container) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // The mask 0x93 keeps the scope's unchanged bit, the index's unchanged bit, bit
                // 0x80 and the 1 bit; only when they read 146 (2 + 16 + 0x80, 1 bit clear) does
                // shouldExecute get false. Example: scope unchanged (2), index unchanged (16) and
                // caller flags with 0x80 give 146, so the Composer may keep the earlier output
                // through skipCurrentGroup.
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    ChatMessage message = (ChatMessage) this.items.get(index);
                    composer.startReplaceGroup(160064414);
                    // Each branch opens its own replace group with a distinct key, so when a
                    // message switches between user text and result card the old slots are
                    // replaced instead of being read as the other layout's.
                    if (message.getFromUser()) {
                        composer.startReplaceGroup(974995148);
                        BurstScreensKt.BodyText(message.getText(), composer, 0);
                    } else {
                        composer.startReplaceGroup(974995933);
                        BurstScreensKt.PhotoResultCard(message, (Function1) this.firstArg, (Function1) this.secondArg, composer, 8);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope container = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Function1 pickPerson = (Function1) this.firstArg;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(container) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                boolean shouldRun = (dirty & 0x93) != 146;
                int skipBit = dirty & 1;
                Applier applier = composer.getApplier();
                if (composer.shouldExecute(shouldRun, skipBit)) {
                    PersonSummary person = (PersonSummary) this.items.get(index);
                    composer.startReplaceGroup(-362445313);
                    // The full-width surface background is the base; clickable and then padding
                    // are chained after it, so the 12 padding lies inside the clickable area.
                    Modifier modifier = BackgroundModifiers.background(SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), ThemeColors.surface, ThemeShape.card);
                    // The click action is remembered and rebuilt only when the callback or the
                    // person changes, or on first composition when the slot holds the empty
                    // marker; otherwise the same LongCallbackAction instance is reused, keeping
                    // the clickable modifier stable.
                    boolean invalid = composer.changed(pickPerson) | composer.changed(person);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == ComposerEmpty.VALUE) {
                        remembered = new LongCallbackAction(pickPerson, person, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier clickable = BackgroundModifiers.clickable(modifier, false, null, (Function0) remembered, 15);
                    float padding = 12;
                    Modifier padded = PaddingModifiers.padding(clickable, padding);
                    androidx.compose.ui.Alignment.Vertical centerVertically = Alignment.centerVertically;
                    MeasurePolicy rowPolicy = RowMeasure.measurePolicy(Arrangement.start, centerVertically, composer, 48);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(composer, padded);
                    Function0 constructor = NodeSetters.constructor;
                    // Emits the row's layout node: a new node is created while the Composer is
                    // inserting, the existing one is reused on recomposition, and the Updater
                    // calls then push the measure policy, composition locals, key hash and
                    // modifier onto it. The node stays open until its endNode, so everything
                    // emitted before that becomes its child.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
                    Updater.set(setMeasurePolicy, composer, rowPolicy);
                    Function2 setLocals = NodeSetters.setLocals;
                    Updater.set(setLocals, composer, locals);
                    Integer hashValue = hash;
                    Function2 setKeyHash = NodeSetters.setKeyHash;
                    Updater.set(setKeyHash, composer, hashValue);
                    Function1 applyKeyHash = NodeSetters.applyKeyHash;
                    Updater.update(applyKeyHash, composer);
                    Function2 setModifier = NodeSetters.setModifier;
                    Updater.set(setModifier, composer, materialized);
                    Long avatarPhotoId = person.getCoverFaceId();
                    int photoCount = person.getPhotoCount();
                    // Children go into the row in this order: avatar, weighted text column,
                    // trailing icon.
                    PersonViews.avatar(avatarPhotoId, 48, composer, 48);
                    if (!(1.0F > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    // Weight 1 with fill set makes the column take the row width left over after
                    // the avatar and the icon.
                    Modifier columnModifier = PaddingModifiers.paddingSides(RowColumnKt.k0_2(1.0F, true), padding, 0.0F, 0.0F, 0.0F, 14);
                    MeasurePolicy columnPolicy = ColumnMeasure.measurePolicy(Arrangement.top, Alignment.start, composer, 0);
                    int columnHash = composer.getCompoundKeyHash();
                    CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifiers.materialize(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(setMeasurePolicy, composer, columnPolicy);
                    Updater.set(setLocals, composer, columnLocals);
                    kotlin.reflect.jvm.internal.a_2.r(columnHash, composer, setKeyHash, composer, applyKeyHash);
                    Updater.set(setModifier, composer, columnMaterialized);
                    String name = person.getName();
                    // A person without a name falls back to the localized "Family" label.
                    String title = name == null ? Localized.text("\uac00\uc871", "Family") : name;
                    FontWeight semiBold = FontWeight.Companion.getSemiBold();
                    long titleSize = TextUnits.sp(15);
                    TextKt.Text(title, null, ThemeColors.textPrimary, titleSize, semiBold, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058);
                    PeopleViewModel people = (PeopleViewModel) this.secondArg;
                    long personId = person.getId();
                    // The role is stored per person under "role_" plus the id, e.g. "role_42" for
                    // id 42; a missing key gives null.
                    String role = people.prefs.getString("role_" + personId, null);
                    // Subtitle parts are the role label and either the formatted photo count or
                    // the still-looking text; filterNotNull drops a missing role and the rest are
                    // joined with " · ". Example: no role and 1234 photos gives "1,234 photos"
                    // with the English pattern; a role and 0 photos gives the role label, the
                    // separator and the still-looking text.
                    String subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{role != null ? PersonViews.roleLabel(role) : null,
                            photoCount > 0
                            ? String.format(Localized.text("\uc0ac\uc9c4 %,d\uc7a5", "%,d photos"),
                            Arrays.copyOf(new Object[]{Integer.valueOf(photoCount)}, 1))
                            : Localized.text("\uc544\uc9c1 \uc0ac\uc9c4 \uc18d\uc5d0\uc11c \ucc3e\ub294 \uc911",
                            "Still looking in your photos")}), " \u00b7 ", null, null, null, 62);
                    long subtitleSize = TextUnits.sp(12);
                    long secondary = ThemeColors.textSecondary;
                    TextKt.Text(subtitle, null, secondary, subtitleSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                    // Closes the column, so the icon that follows is emitted as the row's last
                    // child; the second endNode then closes the row.
                    composer.endNode();
                    IconKt.Icon(Icons.trailingArrow(), null, null, secondary, composer, 3120, 4);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope container = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Function1 openPhoto = (Function1) this.firstArg;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(container) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    BurstPhoto photo = (BurstPhoto) this.items.get(index);
                    composer.startReplaceGroup(88963042);
                    int isBest;
                    // The id match alone decides both the larger tile and the best badge.
                    if (photo.id == ((GroupSummary) this.secondArg).getBestId()) {
                        isBest = 1;
                    } else {
                        isBest = 0;
                    }
                    // Best tile is 120 square, every other tile 90.
                    float size = isBest != 0 ? 120 : 90;
                    Modifier empty = EmptyModifier.INSTANCE;
                    Modifier clipped = ClipModifiers.clip(SizeModifiers.size(empty, size), ThemeShape.thumbnail);
                    boolean invalid = composer.changed(openPhoto) | composer.changed(photo);
                    Object remembered = composer.rememberedValue();
                    // Same remember rule as the person row: a new PhotoClickAction is built only
                    // when the callback or the photo changes.
                    if (invalid || remembered == ComposerEmpty.VALUE) {
                        remembered = new PhotoClickAction(openPhoto, photo, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    Modifier clickable = BackgroundModifiers.clickable(clipped, false, null, (Function0) remembered, 15);
                    androidx.compose.ui.Alignment topStart = Alignment.topStart;
                    MeasurePolicy boxPolicy = BoxMeasure.measurePolicy(topStart, false);
                    int hash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifiers.materialize(composer, clickable);
                    Function0 constructor = NodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(NodeSetters.setMeasurePolicy, composer, boxPolicy);
                    Updater.set(NodeSetters.setLocals, composer, locals);
                    Integer hashValue = hash;
                    Updater.set(NodeSetters.setKeyHash, composer, hashValue);
                    Updater.update(NodeSetters.applyKeyHash, composer);
                    Updater.set(NodeSetters.setModifier, composer, materialized);
                    // The thumbnail fills the clipped box; badges emitted after it are drawn over
                    // it, since later box children draw on top of earlier ones.
                    Thumbnails.thumbnail(photo.uri, SizeModifiers.fillMaxSize, null, composer, 48, 4);
                    BoxScopeInstance box = BoxScopeInstance.INSTANCE;
                    // Best photos get the accent badge at the top start corner; others may get a
                    // sharpness badge at the bottom start instead, never both.
                    if (isBest != 0) {
                        composer.startReplaceGroup(-993455361);
                        String label = Localized.text("\u2605 \ubca0\uc2a4\ud2b8", "\u2605 Best");
                        long onAccent = ThemeColors.onAccent;
                        long labelSize = TextUnits.sp(11);
                        FontWeight bold = FontWeight.Companion.getBold();
                        Modifier aligned = box.align(empty, topStart);
                        float badgePadding = 6;
                        TextKt.Text(label, PaddingModifiers.paddingHorizontal(BackgroundModifiers.background(PaddingModifiers.padding(aligned, badgePadding), ThemeColors.accent, ThemeShape.pill), badgePadding, 2), onAccent, labelSize, bold, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262056);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-993031994);
                        Number sharpness = photo.sharpness;
                        // Without a sharpness value an empty group with its own key is emitted and
                        // nothing is drawn, keeping this slot layout apart from the badge case.
                        if (sharpness == null) {
                            composer.startReplaceGroup(-993031995);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-993031994);
                            // The cast truncates toward zero, e.g. 87.9 shows as 87.
                            int sharpnessValue = (int) sharpness.doubleValue();
                            String label = Localized.text(Texts.concat("\uc120\uba85\ub3c4 ", sharpnessValue), "Sharpness " + sharpnessValue);
                            long white = Colors.white;
                            long labelSize = TextUnits.spFraction(10.5);
                            Modifier aligned = box.align(empty, Alignment.bottomStart);
                            float badgePadding = 4;
                            TextKt.Text(label,
                                    PaddingModifiers.paddingSymmetric(BackgroundModifiers.background(PaddingModifiers.padding(aligned, badgePadding), ColorKt.color(2566914048L), ThemeShape.pill), badgePadding, 0.0F, 2),
                                    white, labelSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262120);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    }
                    // Closes the box node opened above before leaving the item's group.
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope container = (LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(container) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                    // This branch reads items through an ArrayList cast, so the list passed in
                    // must be one.
                    ChatMessage entry = (ChatMessage) ((ArrayList) this.items).get(index);
                    composer.startReplaceGroup(783063178);
                    // The card's body is a composable lambda remembered under a fixed key and
                    // built from the entry, the AssistantViewModel and the MutableState;
                    // ListEntryContent draws inside the card.
                    CardKt.Card(null, ThemeShape.card, ThemeColors.surface, 0L, 0.0F, BackgroundModifiers.borderStroke(1, ThemeColors.outline),
                            ComposableLambdas.rememberLambda(-530745833, new ListEntryContent(entry, (AssistantViewModel) this.firstArg, (MutableState) this.secondArg), composer), composer, 14156208, 57);
                    composer.endReplaceGroup();
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
