/*
 * Supplies the bodies of many small composable slots through one SlotContent class: the
 * constructor's index picks which branch of invoke runs, with values 0 through 28 naming a branch
 * and any other value falling to a final button label. Every branch casts its three arguments to a
 * scope, the UiComposer and an Int of change flags. It then asks the composer whether it must run,
 * and either emits its content or skips to the group's end before returning UnitValue.instance.
 * Most branches draw a single text. Branch 2 emits a clickable column holding a remembered
 * PrivacyAction, and branch 8 emits a column with an icon built once and kept in
 * MessageIcons.notificationsNone. Both column branches follow a fixed order: startNode, create or
 * reuse the node, set its properties, emit the children, then endNode.
 */
@file:OptIn(InternalComposeApi::class)

package app.vault2

import android.content.Context
import androidx.compose.runtime.InternalComposeApi
import app.actions.PrivacyAction
import app.common.Labels
import app.common.MessageIcons
import app.core.UnitValue
import app.dispatch.ComposeHelpers
import graphics.painter.BackgroundModifiers
import app.functions.Action
import app.functions.SlotContent
import app.graphics.ColorTokens
import app.graphics.SolidFill
import app.material.IconButtonHelper
import app.material.TextStyles
import app.material.TextStylesLocal
import app.material.Texts
import app.memory.SettingsScreens
import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.ModifierRoot
import app.node.NodeProperties
import app.query.LayoutScope
import app.runtime.ComposerEmpty
import app.runtime.NodeUpdater
import app.runtime.UiComposer
import app.runtime.currentLocalMap
import app.runtime.endNode
import app.runtime.isInserting
import app.runtime.shouldExecute
import app.runtime.skipToGroupEnding
import app.material.titleStyle
import app.storage.SizeUnits
import app.text.FontWeights
import app.theme.ThemeColors
import app.theme.ThemeShape
import app.ui.ItemScope
import app.ui.render.Arrangements
import app.ui.render.ButtonScope
import app.ui.render.ColumnLayout
import app.ui.render.Padding
import app.ui.render.Sizing
import app.vector.PathDefaults
import app.vector.VectorBuilder
import app.vector.VectorPath

/**
 * index is a val and invoke switches on it alone, so one instance always renders the same slot;
 * showing a different slot needs a different instance.
 */
class OnboardingContent(@JvmField val index: Int) : SlotContent {
    /**
     * Body for index 28, kept in its own method but using the same gate as the inline branches; p1
     * must be an ItemScope or the cast throws.
     */
    private fun renderNoPhotosNotice(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as ItemScope
        val c = p2 as UiComposer
        val cc = p3 as Int
        // The second argument is false only when bit 4 of cc is set and bit 0 is clear. For cc =
        // 16, 16 and 0x11 is 16, so it is false; for cc = 17 the masked value is 17, so it is
        // true. The first argument is bit 0 on its own.
        if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
            // Labels receives the Korean text first and the English text second, as in every
            // branch; here the notice is padded with paddingSymmetric and drawn in secondary text
            // color at 13 sp.
            Texts.draw(Labels["지금은 금고에 넣을 만한 사진을 찾지 못했어요. 사진 분석이 더 진행되면 다시 찾아볼게요.", "No photos worth adding to My Vault right now. We'll look again as photo analysis continues."], Padding.paddingSymmetric(ModifierRoot.empty, 0.0f, 24, 1), ThemeColors.textSecondary, SizeUnits.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, c, 24624, 0, 262120)
        } else {
            c.skipToGroupEnding()
        }
        return UnitValue.instance
    }

    /**
     * In every branch p2 and p3 must be a UiComposer and an Int, and p1 must match the scope type
     * that branch casts to (LayoutScope, ButtonScope or ItemScope). A mismatched or null argument
     * makes the cast throw before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (index) {
        // Indexes 0 and 1 differ only in label, handing an Albums or a Cameras title in primary
        // text color to HealthCard.
        0 -> {
            val scope = p1 as LayoutScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                HealthCard(Labels["앨범", "Albums"], ThemeColors.textPrimary, c, 48)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        1 -> {
            val scope = p1 as LayoutScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                HealthCard(Labels["촬영 기기", "Cameras"], ThemeColors.textPrimary, c, 48)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Privacy-policy card: a full-width, clickable column holding a title and a one-line
        // explanation.
        2 -> {
            val scope = p1 as LayoutScope
            val c = p2 as UiComposer
            val flags = p3 as Int
            // When bits 1 and 2 of flags are both clear, the caller has not said whether scope
            // changed, so the composer is asked and 4 (changed) or 2 (unchanged) is merged in. For
            // flags = 0 and a changed scope, cc becomes 4. Otherwise flags is used as given.
            val cc = if (flags and 6 == 0) flags or (if (c.changed(scope)) 4 else 2) else flags
            // This branch masks with 0x13 because it also tracks scope. With cc = 18 (bit 4 set,
            // scope unchanged, bit 0 clear) the second argument is false, while cc = 20 gives 20
            // and 0x13 = 16 and keeps it true.
            if (c.shouldExecute(cc and 1, cc and 0x13 != 18)) {
                // The Android Context is read from ComposeHelpers.localContext so that
                // PrivacyAction can be built with it.
                val ctx = c.consume(ComposeHelpers.localContext) as Context
                val pcard = BackgroundModifiers.background(Sizing.fillWidth(ModifierRoot.empty, 1.0f), ThemeColors.surface, ThemeShape.card)
                // True when scope was reported as changed (cc and 0xe equals 4) or when the
                // context instance differs from the last composition. With cc = 2 and the same
                // context it is false, so the stored action is reused.
                val cardClick = (cc and 0xe == 4) or c.changedInstance(ctx)
                val nextVal = c.rememberedValue()
                // On the first composition rememberedValue returns ComposerEmpty.value, so a
                // PrivacyAction over scope and ctx is built and stored. Later compositions reuse
                // the stored one unless cardClick is true, which keeps the same action object
                // while its inputs stay the same. The cast to Action on the next line relies on
                // the stored value being one.
                val finalLambda = if (cardClick || nextVal === ComposerEmpty.value) PrivacyAction(scope, ctx).also { c.updateRememberedValue(it) } else nextVal
                // The click handler is chained after the full-width sizing and the card
                // background, and the 14 padding comes last.
                val rowModifier = Padding.paddingAll(BackgroundModifiers.clickable(pcard, false, null, finalLambda as Action, 15), 14)
                // Children are stacked with a spacing of 2 and aligned to the start edge.
                val policy = ColumnLayout.measurePolicy(Arrangements.spaced(2), Alignments.start, c, 6)
                // The key hash, local map and materialized modifier are read from the composer
                // before startNode, and the setters below apply them to the node.
                val keyHash = c.compoundKeyHash.hashCode()
                val localMap = c.currentLocalMap()
                val materialized = ComposedModifiers.materialize(c, rowModifier)
                val factory = NodeProperties.factory
                // Emits the column node and applies its properties
                c.startNode()
                // During insertion a fresh node is made from NodeProperties.factory. On
                // recomposition the existing node is reused and the same setters update it, so
                // both paths end with the same properties.
                if (c.isInserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                NodeUpdater.set(NodeProperties.setMeasurePolicy, c, policy)
                NodeUpdater.set(NodeProperties.setLocals, c, localMap)
                NodeUpdater.set(NodeProperties.setKeyHash, c, keyHash)
                NodeUpdater.initialize(NodeProperties.attachHook, c)
                NodeUpdater.set(NodeProperties.setModifier, c, materialized)
                // The title is drawn in accent color at 14 sp and medium weight, and the
                // explanation below it at 12 sp in secondary color. Both are emitted between
                // startNode and endNode, so they become children of the column.
                Texts.draw(Labels["개인정보처리방침", "Privacy policy"], null, ThemeColors.accent, SizeUnits.sp(14), FontWeights.medium, 0L, null, 0L, 0, false, 0, 0, null, c, 1597824, 0, 262058)
                Texts.draw(Labels["어떤 정보가 기기 밖으로 나가는지 확인할 수 있어요", "See what, if anything, leaves your phone"], null, ThemeColors.textSecondary, SizeUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, c, 24960, 0, 262122)
                // Closes the node opened by startNode above; the two calls must stay paired, with
                // the children in between.
                c.endNode(true)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Empty-review message in secondary color at 14 sp; the escaped quotes are part of the
        // visible text.
        3 -> {
            val scope = p1 as LayoutScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["확인할 사진이 없어요. 확실한 추정은 자동으로 \"추정\" 표시가 붙어요.", "No photos to review. Confident estimates are automatically marked \"Estimated\"."], null, ThemeColors.textSecondary, SizeUnits.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, c, 24960, 0, 262122)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Indexes 4, 5 and 21 draw secondary button labels in theme colors.
        4 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["다른 곳이에요", "Somewhere else"], null, ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 384, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Same Later label with the same arguments as index 21.
        5 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["나중에", "Later"], null, ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 384, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Semi-bold download label; index 18 draws a longer form of the same label with the same
        // arguments.
        6 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["모델 받기 (약 70MB)", "Download models (about 70MB)"], null, 0L, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262078)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        7 -> {
            val scope = p1 as LayoutScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                // The title style comes from TextStylesLocal.local and is passed in the style
                // position. Every other text in this class passes null there.
                val style = (c.consume(TextStylesLocal.local) as TextStyles).titleStyle
                Texts.draw(Labels["사진별 결과", "Results by photo"], Padding.paddingEdges(ModifierRoot.empty, 0.0f, 8, 0.0f, 0.0f, 13), ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, c, 432, 0, 131064)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Empty-notifications screen: a full-width padded column, centered horizontally, holding a
        // 40-size icon with a message below it.
        8 -> {
            val scope = p1 as LayoutScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                val root = ModifierRoot.empty
                // Every modifier in this branch starts from the same root, ModifierRoot.empty,
                // kept in root.
                val columnModifier = Padding.paddingEdges(Sizing.fillWidth(root, 1.0f), 0.0f, 120, 0.0f, 0.0f, 13)
                val alignment = Alignments.centerHorizontally
                val policy = ColumnLayout.measurePolicy(Arrangements.top, alignment, c, 48)
                val keyHash = c.compoundKeyHash.hashCode()
                val localMap = c.currentLocalMap()
                val materialized = ComposedModifiers.materialize(c, columnModifier)
                val factory = NodeProperties.factory
                // Emits the column node and applies its properties
                c.startNode()
                // Same create-or-reuse step as the privacy card, followed by the same property
                // setters.
                if (c.isInserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                NodeUpdater.set(NodeProperties.setMeasurePolicy, c, policy)
                NodeUpdater.set(NodeProperties.setLocals, c, localMap)
                NodeUpdater.set(NodeProperties.setKeyHash, c, keyHash)
                NodeUpdater.initialize(NodeProperties.attachHook, c)
                NodeUpdater.set(NodeProperties.setModifier, c, materialized)
                // Builds the notification icon once and caches it
                var icon = MessageIcons.notificationsNone
                // The icon is cached in MessageIcons.notificationsNone, so only a composition that
                // finds the field null builds the vector. Any later reader of that field gets the
                // built object.
                if (icon == null) {
                    val builder = VectorBuilder("Outlined.NotificationsNone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = PathDefaults.fillType
                    val fill = SolidFill(ColorTokens.black)
                    // The path is made of three subpaths, each started by moveTo and ended by
                    // close, and all three are added together as one path with a solid black fill.
                    val path = VectorPath()
                    path.moveTo(12.0f, 22.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.close()
                    path.moveTo(18.0f, 16.0f)
                    path.verticalLineToRelative(-5.0f)
                    path.curveToRelative(0.0f, -3.07f, -1.63f, -5.64f, -4.5f, -6.32f)
                    path.lineTo(13.5f, 4.0f)
                    path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                    path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                    path.verticalLineToRelative(0.68f)
                    path.curveTo(7.64f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                    path.verticalLineToRelative(5.0f)
                    path.lineToRelative(-2.0f, 2.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.verticalLineToRelative(-1.0f)
                    path.lineToRelative(-2.0f, -2.0f)
                    path.close()
                    path.moveTo(16.0f, 17.0f)
                    path.lineTo(8.0f, 17.0f)
                    path.verticalLineToRelative(-6.0f)
                    path.curveToRelative(0.0f, -2.48f, 1.51f, -4.5f, 4.0f, -4.5f)
                    path.reflectiveCurveToRelative(4.0f, 2.02f, 4.0f, 4.5f)
                    path.verticalLineToRelative(6.0f)
                    path.close()
                    // addPath takes the path's node list, so every drawing command above must run
                    // before this call.
                    VectorBuilder.addPath(builder, path.nodes, fill)
                    icon = builder.build()
                    // Storing the built icon here is what makes the null check above false on the
                    // next composition.
                    MessageIcons.notificationsNone = icon
                }
                // The same secondary color tints both the icon and the message text below it.
                val tint = ThemeColors.textSecondary
                // The icon is sized 40 from the shared root, with null in the second argument.
                IconButtonHelper.draw(icon, null, Sizing.size(root, 40), tint, c, 3504, 0)
                Texts.draw(Labels["아직 알림이 없어요", "No notifications yet"], Padding.paddingEdges(root, 0.0f, 12, 0.0f, 0.0f, 13), tint, SizeUnits.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, c, 25008, 0, 262120)
                // Closes the column after both children, pairing with the startNode above.
                c.endNode(true)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Permission-and-start button label at 16 sp, semi-bold.
        9 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["사진 접근 허용하고 시작하기", "Allow photo access and start"], null, 0L, SizeUnits.sp(16), FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 1597440, 0, 262062)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        10 -> {
            val scope = p1 as ItemScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                // Delegates the whole item to SettingsScreens.section with sectionColor and with
                // sectionBody as its content; the null first argument is passed through unchanged.
                SettingsScreens.section(null, ThemeColors.sectionColor, sectionBody, c, 384, 1)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Indexes 11, 12 and 13 label the answers to a same-person question: a semi-bold yes, a
        // plain no in primary color and a hide option in secondary color.
        11 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["네, 같은 사람", "Yes, same person"], null, 0L, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262078)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        12 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["아니에요", "No"], null, ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        13 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["사람 아님 · 숨기기", "Not a person · Hide"], null, ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Indexes 14 and 16 draw identical Save labels, and 15 and 17 draw Clear and Cancel. All
        // four pass 0L for color and size and null for weight.
        14 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["저장", "Save"], null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        15 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["지우기", "Clear"], null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        16 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["저장", "Save"], null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        17 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["취소", "Cancel"], null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Longer download label with a Wi-Fi note, otherwise drawn like index 6.
        18 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["모델 받기 (약 70MB · Wi-Fi 권장)", "Download models (about 70MB · Wi-Fi recommended)"], null, 0L, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262078)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Primary-colored label for opening the analysis settings.
        19 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["분석 설정 열기", "Open analysis settings"], null, ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Allow-access label in accent color at medium weight.
        20 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["권한 허용하기", "Allow access"], null, ThemeColors.accent, 0L, FontWeights.medium, 0L, null, 0L, 0, false, 0, 0, null, c, 1573248, 0, 262074)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        21 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["나중에", "Later"], null, ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 384, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Empty-list item padded 16 on all sides. Index 26 has the same shape with 24 padding for
        // its loading text.
        22 -> {
            val scope = p1 as ItemScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["아직 정리된 사진이 없어요.", "No organized photos yet."], Padding.paddingAll(ModifierRoot.empty, 16), ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 48, 0, 262136)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Semi-bold Watch again label.
        23 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["다시 보기", "Watch again"], null, 0L, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262078)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // View event label drawn in ColorTokens.white rather than a theme color.
        24 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["이벤트 보기", "View event"], null, ColorTokens.white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 384, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Semi-bold consent label; index 27 is the matching decline label in secondary color.
        25 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["동의하고 금고 시작하기", "Agree and start My Vault"], null, 0L, 0L, FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, c, 1572864, 0, 262078)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        26 -> {
            val scope = p1 as ItemScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["사진을 살펴보는 중…", "Looking through your photos…"], Padding.paddingAll(ModifierRoot.empty, 24), ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 48, 0, 262136)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        27 -> {
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["동의하지 않고 돌아가기", "Go back without agreeing"], null, ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
        // Only index 28 is routed to renderNoPhotosNotice; every other body is inline.
        28 -> renderNoPhotosNotice(p1, p2, p3)
        else -> {
            // Reached for any index outside 0 to 28, including negative ones. It draws a Not these
            // label in primary color.
            val scope = p1 as ButtonScope
            val c = p2 as UiComposer
            val cc = p3 as Int
            if (c.shouldExecute(cc and 1, cc and 0x11 != 16)) {
                Texts.draw(Labels["아니에요", "Not these"], null, ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262138)
            } else {
                c.skipToGroupEnding()
            }
            UnitValue.instance
        }
    }
}
