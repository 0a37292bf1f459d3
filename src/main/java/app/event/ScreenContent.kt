/*
 * Dispatches on id to one of thirty small bodies behind a single (Any?, Any?) -> Any? function.
 * The bodies are a weekday working-hours test, a pass that copies saved entry states into a map, a
 * pass-through of the second argument, a position read, and many UI content blocks. Most content
 * blocks cast the first argument to a Composer and the second to an Int of change flags, then
 * either emit a label, icon button or nested section, or call skipToGroupEnd. Three icon bodies
 * build a vector image once and cache it in a shared static field, so later calls reuse it. Any id
 * outside 0 to 28 runs the final else body.
 */
package app.event

import app.assistant.ModelDownloadSection
import app.assistant.NotificationPermission
import app.buttons.Button
import app.buttons.IconButtonHelper
import app.compose.Composer
import app.compose.shouldExecute
import app.compose.updateChangedFlags
import app.labels.Labels
import app.photo.AppLocale
import app.result.micIcon
import app.scope.ScopeEntry
import app.scope.ScopeState
import app.shape.ButtonShape
import app.size.SizeUnits
import app.state.ComposeStateHelper
import app.state.CompositionAccess
import app.theme.ThemeColors
import app.ui.render.PaddingModifiers
import app.vault2.LoadingDots
import app.vault2.titleColor
import app.widget.PositionHolder
import coroutines.ModifierCompanion
import graphics.brush.BrushDefaults
import graphics.brush.SolidColor
import graphics.vector.ImageVectorBuilder
import graphics.vector.PathBuilder
import graphics.vector.addPath
import graphics.vector.build
import graphics.vector.VectorDefaults
import java.time.DayOfWeek

/** Several small two-argument callbacks share this class; [id] picks the body that runs. */
class ScreenContent(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Secondary constructor drops its first argument and keeps only id, so ScreenContent(x, 5)
     * behaves exactly like ScreenContent(5).
     */
    constructor(ignored: Int, id: Int) : this(id)

    /**
     * Each branch casts first and second to the types it expects; a null or mismatched argument
     * throws at the cast rather than falling through to another branch.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> {
                val hour = first as Int
                val dow = second as DayOfWeek
                // True only Monday to Friday with hour in the half-open range 10 to 17: hour 10 on
                // a Tuesday gives true, hour 18 on a Tuesday gives false, and hour 12 on a
                // Saturday gives false.
                dow != DayOfWeek.SATURDAY && dow != DayOfWeek.SUNDAY && 10 <= hour && hour < 18
            }
            1 -> {
                // first is unused here; second supplies both the output map savedStates and the
                // entry table that is scanned.
                val holder = second as ScopeState
                val savedStates = holder.savedStates
                val entries = holder.entries
                val keys = entries.keys
                val values = entries.values
                val metadata = entries.metadata
                // Walks the occupied slots of the entry table, one group of 8 slots at a time.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        // Each Long holds eight one-byte slot markers, lowest byte first, so slot
                        // i of the group is read from bits 8i to 8i+7.
                        var slots = metadata[group]
                        // The mask keeps the top bit of each byte whose top bit is set and whose
                        // bit 6 is clear; only when all eight bytes match is the group skipped, so
                        // a group with any other marker byte is scanned slot by slot.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Evaluates to 8 for every group before lastGroup, because group -
                            // lastGroup is negative and its inverse has a clear sign bit, and to 7
                            // for lastGroup itself: with group = lastGroup = 3 the difference is
                            // 0, its inverse is -1, and -1 ushr 31 is 1.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A marker byte below 128, top bit clear, marks a slot whose key
                                // and value are read; bytes at 128 or above are passed over.
                                if ((slots and 0xffL) < 128L) {
                                    // Slot index is group * 8 + slot, so slot 2 of group 3 reads
                                    // keys[26] and values[26].
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    // Each occupied value is cast to ScopeEntry and saved; an
                                    // empty result removes the key from savedStates, so an entry
                                    // with nothing to keep leaves no stale record behind.
                                    val saved = (values[index] as ScopeEntry).save()
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                // Shifts the next marker byte into the low eight bits for the
                                // following slot.
                                slots = slots shr 8
                            }
                            // A short count means lastGroup was just scanned, so the loop ends
                            // here; skipped groups reach the group == lastGroup check below
                            // instead.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Returns null instead of an empty map, so a caller sees either at least one saved
                // entry or nothing.
                if (savedStates.isEmpty()) null else savedStates
            }
            // Hands back the second argument unchanged and ignores the first.
            2 -> second
            3 -> {
                // These section bodies ignore second and pass updateChangedFlags(1) as their own
                // flags, together with the composer they were given.
                val composer = first as Composer
                ModelDownloadSection(updateChangedFlags(1), composer)
                Unit
            }
            4 -> {
                val composer = first as Composer
                NotificationPermission(updateChangedFlags(1), composer)
                Unit
            }
            5 -> {
                val composer = first as Composer
                NotificationPermission(updateChangedFlags(1), composer)
                Unit
            }
            6 -> {
                val composer = first as Composer
                ModelDownloadSection(updateChangedFlags(1), composer)
                Unit
            }
            7 -> {
                val composer = first as Composer
                val changed = second as Int
                // Both arguments come from the low two bits of changed: changed = 2 gives 0 and
                // false, changed = 3 gives 1 and true, changed = 0 gives 0 and true. When
                // shouldExecute returns false, skipToGroupEnd runs in place of emitting the label.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("분석 모델을 받을까요?", "Download the analysis models?"), null, 0L, 0L,
                        ButtonShape.emphasis, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    // The skipping path emits nothing itself and leaves the group to
                    // skipToGroupEnd; the same pairing repeats in every branch that reads change
                    // flags.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Reads the current value of the holder's state; first is not used.
            8 -> (second as PositionHolder).state.read()
            9 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("일부 사진만 허용했어요", "Only some photos are allowed"), null, 0L, 0L,
                        ButtonShape.emphasis, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This hint passes ThemeColors.secondaryText as the third label argument,
                    // where the plainer labels pass 0L.
                    Button.label(Labels.pick("고른 사진만 정리돼요. 여행·인물·이벤트를 제대로 묶으려면 모든 사진을 허용해 주세요. 다음 창에서 '모두 허용'을 누르면 돼요. 원본은 읽기만 해요.",
                        "Only the photos you picked will be organized. To group trips, people and events properly, allow all photos. Just tap 'Allow all' in the next window. Originals are only read."),
                        null, ThemeColors.secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val composer = first as Composer
                // Same shape as the section bodies above: second is ignored and
                // updateChangedFlags(1) goes along with the composer.
                LoadingDots(updateChangedFlags(1), composer)
                Unit
            }
            12 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The icon is built only while AppLocale.addCommentIcon is null, and the
                    // result is stored back into it, so later calls from this or any other
                    // instance reuse the same image.
                    var icon = AppLocale.addCommentIcon
                    if (icon == null) {
                        // Path coordinates below are in a 24 by 24 viewport, matching the 24.0f
                        // width and height values given here.
                        val builder = ImageVectorBuilder("Outlined.AddComment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val fill = SolidColor(BrushDefaults.fillColor)
                        val path = PathBuilder()
                        // The path holds three closed subpaths; the last one is a plus sign
                        // spanning x 7 to 17 and y 5 to 15.
                        path.moveTo(22.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.lineTo(4.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.lineToRelative(4.0f, 4.0f)
                        path.lineTo(22.0f, 4.0f)
                        path.close()
                        path.moveTo(20.0f, 17.17f)
                        path.lineTo(18.83f, 16.0f)
                        path.lineTo(4.0f, 16.0f)
                        path.lineTo(4.0f, 4.0f)
                        path.horizontalLineToRelative(16.0f)
                        path.verticalLineToRelative(13.17f)
                        path.close()
                        path.moveTo(13.0f, 5.0f)
                        path.horizontalLineToRelative(-2.0f)
                        path.verticalLineToRelative(4.0f)
                        path.lineTo(7.0f, 9.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.verticalLineToRelative(4.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-4.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(17.0f, 9.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.close()
                        // addPath attaches the collected nodes with the solid fill to the builder,
                        // and build() produces the image that is cached just after.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        AppLocale.addCommentIcon = icon
                    }
                    val label = Labels.pick("새 대화", "New chat")
                    val tint = ThemeColors.accent
                    // The icon button gets the cached image, the picked label, a size-26 modifier
                    // and the accent tint.
                    IconButtonHelper.icon(icon, label, PaddingModifiers.size(ModifierCompanion.empty, 26), tint, composer, 3456, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same build-once cache as the add-comment icon, but held in the top-level
                    // micIcon.
                    var icon = micIcon
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Filled.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val fill = SolidColor(BrushDefaults.fillColor)
                        val path = PathBuilder()
                        // Two closed subpaths: a capsule from y 2 to 14 and the curved stand below
                        // it reaching down to y 21.
                        path.moveTo(12.0f, 14.0f)
                        path.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                        path.lineTo(15.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                        path.reflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f)
                        path.verticalLineToRelative(6.0f)
                        path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                        path.close()
                        path.moveTo(17.3f, 11.0f)
                        path.curveToRelative(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
                        path.reflectiveCurveTo(6.7f, 14.0f, 6.7f, 11.0f)
                        path.lineTo(5.0f, 11.0f)
                        path.curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                        path.lineTo(11.0f, 21.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(-3.28f)
                        path.curveToRelative(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
                        path.horizontalLineToRelative(-1.7f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        micIcon = icon
                    }
                    val label = Labels.pick("말로 묻기", "Ask by voice")
                    val tint = ThemeColors.accent
                    IconButtonHelper.icon(icon, label, PaddingModifiers.size(ModifierCompanion.empty, 26), tint, composer, 3456, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Plain label: only the text and the composer are given, and every other
                    // argument is left at 0, null or false.
                    Button.label(Labels.pick("API 키", "API key"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Back button built from the shared backIcon() with no modifier and the
                    // primary text tint.
                    IconButtonHelper.icon(ComposeStateHelper.backIcon(), Labels.pick("뒤로", "Back"), null, ThemeColors.primaryText, composer, 3072, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Cached in CompositionAccess.editIcon the same way; this icon is drawn at
                    // size 20 with the secondary text tint rather than 26 with the accent.
                    var icon = CompositionAccess.editIcon
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Outlined.Edit", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = VectorDefaults.defaultFillType
                        val fill = SolidColor(BrushDefaults.fillColor)
                        val path = PathBuilder()
                        path.moveTo(14.06f, 9.02f)
                        path.lineToRelative(0.92f, 0.92f)
                        path.lineTo(5.92f, 19.0f)
                        path.lineTo(5.0f, 19.0f)
                        path.verticalLineToRelative(-0.92f)
                        path.lineToRelative(9.06f, -9.06f)
                        path.moveTo(17.66f, 3.0f)
                        path.curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
                        path.lineToRelative(-1.83f, 1.83f)
                        path.lineToRelative(3.75f, 3.75f)
                        path.lineToRelative(1.83f, -1.83f)
                        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                        path.lineToRelative(-2.34f, -2.34f)
                        path.curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
                        path.close()
                        path.moveTo(14.06f, 6.19f)
                        path.lineTo(3.0f, 17.25f)
                        path.lineTo(3.0f, 21.0f)
                        path.horizontalLineToRelative(3.75f)
                        path.lineTo(17.81f, 9.94f)
                        path.lineToRelative(-3.75f, -3.75f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        CompositionAccess.editIcon = icon
                    }
                    val label = Labels.pick("이름 바꾸기", "Rename")
                    val tint = ThemeColors.secondaryText
                    IconButtonHelper.icon(icon, label, PaddingModifiers.size(ModifierCompanion.empty, 20), tint, composer, 3456, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            17 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("이벤트 이름", "Event name"), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            18 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("이름 (비우면 관계로 불러요)", "Name (leave blank to use the relationship)"),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same back button as the other back branches, except the tint comes from
                    // titleColor.
                    IconButtonHelper.icon(ComposeStateHelper.backIcon(), Labels.pick("뒤로", "Back"), null, titleColor, composer, 3072, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            20 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconButtonHelper.icon(ComposeStateHelper.backIcon(), Labels.pick("뒤로", "Back"), null, ThemeColors.primaryText, composer, 3072, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconButtonHelper.icon(ComposeStateHelper.backIcon(), Labels.pick("뒤로", "Back"), null, ThemeColors.primaryText, composer, 3072, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            22 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    IconButtonHelper.icon(ComposeStateHelper.backIcon(), Labels.pick("뒤로", "Back"), null, ThemeColors.primaryText, composer, 3072, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same as the neighbouring back buttons, except 0 is passed where they pass
                    // 3072.
                    IconButtonHelper.icon(ComposeStateHelper.backIcon(), Labels.pick("뒤로", "Back"), null, ThemeColors.primaryText, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("내 얼굴을 알려주세요 · 나를 누르고 \"이 사람이 나예요\"를 켜면 모임·생일·검색(\"나랑\")이 더 정확해져요.",
                        "Tell us which face is yours · Tap yourself and turn on \"This is me\" to make gatherings, birthdays, and search (\"with me\") more accurate."),
                        null, ThemeColors.primaryText, SizeUnits.textSize(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                        262122)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("생일 (연도 없이)", "Birthday (no year)"), null, 0L, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Month and day get separate ids, 26 and 27, each a plain label.
                    Button.label(Labels.pick("월", "Month"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("일", "Day"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0,
                        0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("이름 붙이기", "Add a name"), null, 0L, 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any id other than 0 to 28, negative ones included, lands here and shows the
                // example-name hint.
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Button.label(Labels.pick("예: 엄마, 민지", "e.g. Mom, Emma"), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
