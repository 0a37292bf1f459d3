/*
 * Supplies the small composable bodies used by the setup and library screens, all through one
 * three-argument function class whose index chooses which body runs. invoke casts its untyped
 * arguments to a scope, the Composer and an Int of change flags, then hands them to the matching
 * private method. Every body has the same shape: it asks shouldExecute using those flags, draws
 * through ButtonHelper, Box, IconHelper or VaultScreens when allowed, and otherwise calls
 * skipToGroupEnd. Label text is given as a Korean/English pair to Labels.pick. Two icons are built
 * on first use into shared static fields, and the gallery row keeps remembered values that must be
 * read in a fixed order.
 */
@file:OptIn(InternalComposeApi::class)

package app.dao

import android.content.Context
import androidx.compose.runtime.InternalComposeApi
import app.common.Labels
import app.common.LibraryIcons
import app.common.photoCameraIcon
import app.divider.ColumnScope
import app.divider.color
import app.divider.ModifierHolder
import app.font.ButtonShape
import app.graphics.ColorFactory
import app.graphics.Colors
import app.graphics.SolidBrush
import app.material.ButtonHelper
import app.material.IconHelper
import app.permission.PermissionRequests
import app.platform.AndroidLocals
import app.query.LayoutScope
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.MutableState
import app.runtime.StateFactory
import app.runtime.shouldExecute
import app.theme.ThemeColors
import app.ui.Modifier
import app.ui.base
import app.ui.render.Box
import app.ui.render.Modifiers
import app.ui.render.PaddingModifiers
import app.ui.render.RowScope
import app.unit.SizeUnits
import app.vault2.IntroThemeKt
import app.vault2.VaultScreens
import app.vector.PathBuilder
import app.vector.PathDefaults
import app.vector.VectorIcon
import app.vector.VectorIconBuilder
import graphics.painter.BackgroundModifiers

// One class holds several composable slot lambdas of the setup screens; index picks which one runs.
class SetupScreenLambda(val index: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * Needed because the casts to a function type cannot be checked at runtime beyond the
     * function's arity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (index) {
        // Only index 0 takes a content lambda as its first argument; every other index takes a
        // layout scope there.
        0 -> slotContent(p1 as (Composer, Int) -> Unit, p2 as Composer, p3 as Int)
        1 -> downloadNowLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        2 -> wifiOnlyLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        3 -> allowAllPhotosHighlightLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        4 -> continueAsIsLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        5 -> dividerLine(p1 as ColumnScope, p2 as Composer, p3 as Int)
        6 -> smallSpacer(p1 as LayoutScope, p2 as Composer, p3 as Int)
        7 -> deleteModelLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        8 -> mobileDataDownloadLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        9 -> removeKeyLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        10 -> freeKeyLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        11 -> saveLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        12 -> cancelLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        13 -> faceSettingsLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        14 -> addFamilyLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        15 -> takePhotoContent(p1 as RowScope, p2 as Composer, p3 as Int)
        16 -> fromPhotosContent(p1 as RowScope, p2 as Composer, p3 as Int)
        17 -> cancelSecondaryLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        18 -> familyHint(p1 as LayoutScope, p2 as Composer, p3 as Int)
        19 -> backToStartLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        20 -> openLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        21 -> allowAllPhotosLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        22 -> selectMorePhotosLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        23 -> allowAllInSettingsLabel(p1 as RowScope, p2 as Composer, p3 as Int)
        24 -> sectionSpacer(p1 as LayoutScope, p2 as Composer, p3 as Int)
        25 -> libraryTitle(p1 as LayoutScope, p2 as Composer, p3 as Int)
        26 -> menuHeader(p1 as LayoutScope, p2 as Composer, p3 as Int)
        27 -> syncGalleryRow(p1 as LayoutScope, p2 as Composer, p3 as Int)
        // Index 28 is the last explicit case; 29 and every other value, negative ones included,
        // fall through to placesHeader below.
        28 -> thingsHeader(p1 as LayoutScope, p2 as Composer, p3 as Int)
        else -> placesHeader(p1 as LayoutScope, p2 as Composer, p3 as Int)
    }


    /**
     * Runs the given content lambda inside the slot, or skips the group when the flags allow
     * skipping.
     */
    private fun slotContent(content: (Composer, Int) -> Unit, f: Composer, changed: Int) {
        // A local copy is needed because Kotlin parameters are read-only, and the flags may gain
        // bits below.
        var flags = changed
        // Record whether the content lambda changed when the caller left it undecided.
        if ((flags and 6) == 0) {
            // Worked numbers: with changed = 0 and a new content instance, flags becomes 4; with
            // the same instance, it becomes 2. If bit 4 or bit 2 is already set, the caller's
            // answer is kept and changedInstance is never called.
            flags = flags or if (f.changedInstance(content)) 4 else 2
        }
        // The second argument is false only when the masked bits equal exactly 18. Example:
        // changed = 16 with an unchanged lambda gives flags 18, 18 and 19 = 18, so skipping is
        // allowed; changed = 16 with a new lambda gives 20, which forces execution.
        if (f.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            // Only bits 2, 4 and 8 are passed on; for flags 18 the lambda receives 18 and 14 = 2.
            content.invoke(f, flags and 0xe)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Same gate as the other label bodies: the condition is false only when bit 16 is set and bit
     * 1 is clear. For changed = 16 it is false; for 0 or 17 it is true.
     */
    private fun downloadNowLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Colored with the link color and bold shape, which sets this label apart from the
            // secondary-colored wifiOnlyLabel next to it.
            ButtonHelper.text(Labels.pick("지금 받기", "Download now"), null, ThemeColors.link, 0L, ButtonShape.bold,
                0L, null, 0L, 0, false, 0, 0, null, f, 1573248, 0, 262074)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Draws the secondary-colored alternative to downloadNowLabel.
     */
    private fun wifiOnlyLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("Wi-Fi에서 받기", "Wi-Fi only"), null, ThemeColors.textSecondary, 0L, null,
                0L, null, 0L, 0, false, 0, 0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Uses the highlight color with semiBold, whereas allowAllPhotosLabel shows the same text bold
     * with no color given.
     */
    private fun allowAllPhotosHighlightLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("모든 사진 허용하기", "Allow all photos"),
                null, ThemeColors.highlight, 0L, ButtonShape.semiBold, 0L, null, 0L, 0, false, 0, 0, null, f, 1572864, 0,
                262074)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Same secondary-colored style as wifiOnlyLabel, with no shape given.
     */
    private fun continueAsIsLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("이대로 시작", "Continue as is"), null, ThemeColors.textSecondary, 0L,
                null, 0L, null, 0L, 0, false, 0, 0, null, f, 0, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Draws a horizontal rule whose color comes from the column scope it is placed in.
     */
    private fun dividerLine(content: ColumnScope, f: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            // Uses changed rather than changedInstance, because the scope is compared as a value
            // and not by identity.
            flags = flags or if (f.changed(content)) 4 else 2
        }
        if (f.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
            // The modifiers nest inside-out: vertical padding is applied to Modifier.base first,
            // then full width at fraction 1.0, then the thickness as height, then the background
            // in the scope's color with the rectangle shape.
            Box.spacer(
                BackgroundModifiers.background(
                    Modifiers.height(
                        Modifiers.fillWidth(
                            PaddingModifiers.symmetricPadding(Modifier.base, 0f, ModifierHolder.verticalPadding, 1),
                            1.0f),
                        ModifierHolder.thickness),
                    content.color, ColorFactory.rectangle),
                f, 0)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Adds a fixed square gap of 8 on both axes, unlike sectionSpacer, which sets height only.
     */
    private fun smallSpacer(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Box.spacer(Modifiers.size(Modifier.base, 8f), f, 6)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun deleteModelLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // This label and the next two share a smaller sp(12) text size and the secondary
            // color.
            ButtonHelper.text(Labels.pick("모델 삭제 (2.4GB 확보)", "Delete model (frees 2.4GB)"),
                null, ThemeColors.textSecondary, SizeUnits.sp(12), null, 0L, null, 0L, 0,
                false, 0, 0, null, f, 24960, 0, 262122)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun mobileDataDownloadLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("모바일 데이터로 지금 받기 (약 2.4GB 사용)",
                "Download now on mobile data (uses about 2.4GB)"), null, ThemeColors.textSecondary, SizeUnits.sp(12), null,
                0L, null, 0L, 0, false, 0, 0, null, f, 24960, 0, 262122)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun removeKeyLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Shares its style with deleteModelLabel, so a style change there should be mirrored
            // here.
            ButtonHelper.text(Labels.pick("키 지우기", "Remove key"), null, ThemeColors.textSecondary, SizeUnits.sp(12),
                null, 0L, null, 0L, 0, false, 0, 0, null, f, 24960, 0, 262122)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun freeKeyLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Primary-colored with no shape, like faceSettingsLabel and selectMorePhotosLabel.
            ButtonHelper.text(Labels.pick("AI Studio에서 무료 키 받기", "Get a free key from AI Studio"),
                null, ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0,
                0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun saveLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Passes 0L for color, so whatever the button provides is used; cancelLabel is built
            // the same way.
            ButtonHelper.text(Labels.pick("저장", "Save"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, f, 0, 0, 262142)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun cancelLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Identical in style to saveLabel; cancelSecondaryLabel is the secondary-colored
            // variant of this text.
            ButtonHelper.text(Labels.pick("취소", "Cancel"), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, f, 0, 0, 262142)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun faceSettingsLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("얼굴 인식 설정 열기", "Open face recognition settings"),
                null, ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0,
                0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Bold text with no color given, built the same way as allowAllPhotosLabel.
     */
    private fun addFamilyLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("가족 추가", "Add family member"), null, 0L, 0L, ButtonShape.bold,
                0L, null, 0L, 0, false, 0, 0, null, f, 1572864, 0, 262078)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Draws an 18-unit camera icon followed by its label in one row, both using the same tint.
     */
    private fun takePhotoContent(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // The cache lives on Labels, so every SetupScreenLambda instance and every composition
            // shares one built icon.
            var icon: VectorIcon? = Labels.photoCameraIcon
            // The camera icon is built once and cached for later compositions.
            if (icon == null) {
                // The path coordinates below are in a 24 by 24 viewport.
                val builder = VectorIconBuilder("Outlined.PhotoCamera", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = PathDefaults.fillType
                val fill = SolidBrush(Colors.black)
                val path = PathBuilder()
                // This first subpath traces the inner outline of the camera body, from 4 to 20
                // across and 6 to 18 down, with the top notch from x 8.05 to 14.12.
                path.moveTo(14.12f, 4.0f)
                path.lineToRelative(1.83f, 2.0f)
                path.lineTo(20.0f, 6.0f)
                path.verticalLineToRelative(12.0f)
                path.lineTo(4.0f, 18.0f)
                path.lineTo(4.0f, 6.0f)
                path.horizontalLineToRelative(4.05f)
                path.lineToRelative(1.83f, -2.0f)
                path.horizontalLineToRelative(4.24f)
                // This outer outline spans x 2 to 22 and y 2 to 20, with its corners rounded by
                // relative curves of radius 2.
                path.moveTo(15.0f, 2.0f)
                path.lineTo(9.0f, 2.0f)
                path.lineTo(7.17f, 4.0f)
                path.lineTo(4.0f, 4.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(12.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(16.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(22.0f, 6.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.horizontalLineToRelative(-3.17f)
                path.lineTo(15.0f, 2.0f)
                path.close()
                // Draws the lens as a circle of radius 3 centered at (12, 12); the relative move
                // to (12, 7) then starts a second circle of radius 5 around the same center.
                path.moveTo(12.0f, 9.0f)
                path.curveToRelative(1.65f, 0.0f, 3.0f, 1.35f, 3.0f, 3.0f)
                path.reflectiveCurveToRelative(-1.35f, 3.0f, -3.0f, 3.0f)
                path.reflectiveCurveToRelative(-3.0f, -1.35f, -3.0f, -3.0f)
                path.reflectiveCurveToRelative(1.35f, -3.0f, 3.0f, -3.0f)
                path.moveToRelative(0.0f, -2.0f)
                path.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                path.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
                path.reflectiveCurveToRelative(5.0f, -2.24f, 5.0f, -5.0f)
                path.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
                path.close()
                // Collects both the body and the lens subpaths into one path filled with solid
                // black, which the tint applied when drawing then recolors.
                VectorIconBuilder.addPath(builder, path.nodes, fill)
                icon = builder.build()
                // Writing the cache here is what keeps later compositions from rebuilding the
                // path.
                Labels.photoCameraIcon = icon
            }
            val tint = ThemeColors.textPrimary
            IconHelper.icon(icon, null, Modifiers.size(Modifier.base, 18f), tint, f, 3504, 0)
            // The label starts with a space, so the text sits apart from the icon without a
            // spacer.
            ButtonHelper.text(Labels.pick(" 지금 찍기", " Take a photo"), null, tint, 0L, null, 0L, null,
                0L, 0, false, 0, 0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Mirrors takePhotoContent, but with a photo-library icon cached on LibraryIcons instead.
     */
    private fun fromPhotosContent(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            var icon: VectorIcon? = LibraryIcons.photoLibraryIcon
            // The photo library icon is built once and cached for later compositions.
            if (icon == null) {
                val builder = VectorIconBuilder("Outlined.PhotoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                    96)
                val fillType = PathDefaults.fillType
                val fill = SolidBrush(Colors.black)
                val path = PathBuilder()
                // The inner frame runs from x 8 to 20 and y 4 to 16; the relative move then lands
                // on (20, 2) to start the outer frame from x 6 to 22 and y 2 to 18.
                path.moveTo(20.0f, 4.0f)
                path.verticalLineToRelative(12.0f)
                path.lineTo(8.0f, 16.0f)
                path.lineTo(8.0f, 4.0f)
                path.horizontalLineToRelative(12.0f)
                path.moveToRelative(0.0f, -2.0f)
                path.lineTo(8.0f, 2.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(12.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(12.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(22.0f, 4.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                // The triangles outline the picture inside the frame, with bases along y 15
                // between x 9 and 19.
                path.moveTo(11.5f, 11.67f)
                path.lineToRelative(1.69f, 2.26f)
                path.lineToRelative(2.48f, -3.1f)
                path.lineTo(19.0f, 15.0f)
                path.lineTo(9.0f, 15.0f)
                path.close()
                // The L-shaped strip along the left and bottom, from x 2 to 18 and y 6 to 22,
                // forms the second picture stacked behind the first.
                path.moveTo(2.0f, 6.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(4.0f, 20.0f)
                path.lineTo(4.0f, 6.0f)
                path.lineTo(2.0f, 6.0f)
                path.close()
                VectorIconBuilder.addPath(builder, path.nodes, fill)
                icon = builder.build()
                LibraryIcons.photoLibraryIcon = icon
            }
            val tint = ThemeColors.textPrimary
            IconHelper.icon(icon, null, Modifiers.size(Modifier.base, 18f), tint, f, 3504, 0)
            // Like the camera label, the text carries a leading space to separate it from the
            // icon.
            ButtonHelper.text(Labels.pick(" 사진에서", " From photos"), null, tint, 0L, null, 0L, null,
                0L, 0, false, 0, 0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun cancelSecondaryLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("취소", "Cancel"), null, ThemeColors.textSecondary, 0L, null, 0L, null, 0L, 0,
                false, 0, 0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Draws an explanatory paragraph in the secondary color at sp(12), padded with the values 0,
     * 8, 0, 0.
     */
    private fun familyHint(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val text = Labels.pick("가족으로 등록하면 대화에서 ‘가족 사진’, ‘엄마랑 바다’처럼 찾을 수 있고, 가족 모임 이벤트도 자동으로 묶여요.",
                "Once registered, you can search in chat with things like ‘family photos’ or ‘Mom at the beach’, and family gatherings are grouped into events automatically.")
            val color = ThemeColors.textSecondary
            val size = SizeUnits.sp(12)
            ButtonHelper.text(text, PaddingModifiers.padding(Modifier.base, 0f, 8f, 0f, 0f, 13), color, size, null,
                0L, null, 0L, 0, false, 0, 0, null, f, 25008, 0, 262120)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun backToStartLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Colored with IntroThemeKt.accent rather than a ThemeColors value, as is openLabel.
            ButtonHelper.text(Labels.pick("처음으로", "Back to start"), null, IntroThemeKt.accent, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun openLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Same accent color as backToStartLabel, with a bold shape added.
            ButtonHelper.text(Labels.pick("열기", "Open"), null, IntroThemeKt.accent, 0L, ButtonShape.bold, 0L, null,
                0L, 0, false, 0, 0, null, f, 1573248, 0, 262074)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun allowAllPhotosLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Same text as allowAllPhotosHighlightLabel, but bold and with no color given.
            ButtonHelper.text(Labels.pick("모든 사진 허용하기", "Allow all photos"),
                null, 0L, 0L, ButtonShape.bold, 0L, null, 0L, 0, false, 0, 0, null, f, 1572864, 0, 262078)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun selectMorePhotosLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            ButtonHelper.text(Labels.pick("사진 더 고르기", "Select more photos"), null,
                ThemeColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun allowAllInSettingsLabel(it: RowScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Uses the link color like downloadNowLabel, but with no shape given.
            ButtonHelper.text(Labels.pick("설정에서 전체 허용", "Allow all in Settings"),
                null, ThemeColors.link, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                f, 384, 0, 262138)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Sets only the height (24), so the width stays whatever the parent gives.
     */
    private fun sectionSpacer(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Box.spacer(Modifiers.height(Modifier.base, 24f), f, 6)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Draws the large screen title at sp(28), bold, with letter spacing of -0.6, padded with the
     * values 0, 2, 0, 6.
     */
    private fun libraryTitle(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val text = Labels.pick("보관함", "Library")
            val size = SizeUnits.sp(28)
            val weight = ButtonShape.bold
            val color = ThemeColors.textPrimary
            val spacing = SizeUnits.spDecimal(-0.6)
            ButtonHelper.text(text, PaddingModifiers.padding(Modifier.base, 0f, 2f, 0f, 6f, 5), color, size, weight,
                spacing, null, 0L, 0, false, 0, 0, null, f, 1597872, 0, 261800)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * A smaller sp(13) medium-weight header in the secondary color.
     */
    private fun menuHeader(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val text = Labels.pick("메뉴", "Menu")
            val size = SizeUnits.sp(13)
            val color = ThemeColors.textSecondary
            val weight = ButtonShape.medium
            ButtonHelper.text(text, PaddingModifiers.padding(Modifier.base, 0f, 10f, 0f, 0f, 13), color, size, weight,
                0L, null, 0L, 0, false, 0, 0, null, f, 1597872, 0, 262056)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * Builds the settings row that requests full photo access, with a subtitle that depends on
     * whether access is currently limited.
     */
    private fun syncGalleryRow(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Reads the Android Context from the composition locals; it is needed only for the
            // first access check.
            val context = f.consume(AndroidLocals.localContext) as Context
            // The remembered slots are read in a fixed order, first the state and then the
            // callback. Reordering or adding reads would hand each slot the other's stored value.
            var remembered = f.rememberedValue()
            val empty = ComposerDefaults.empty
            // Whether photo access is limited is read once and kept as state.
            if (remembered === empty) {
                // The initial check runs only when the slot still holds the empty marker, so a
                // later change in permission shows only through what is written to this state.
                remembered = StateFactory.mutableStateOf(VaultScreens.hasLimitedPhotoAccess(context))
                f.updateRememberedValue(remembered)
            }
            val limitedAccess = remembered as MutableState<*>
            var callback = f.rememberedValue()
            if (callback === empty) {
                // The callback receives the same state object that the subtitle reads, so whatever
                // it stores there picks the subtitle on the next composition.
                callback = StateCallbackLambda(limitedAccess, 8)
                f.updateRememberedValue(callback)
            }
            // The returned launcher becomes the row's action, so tapping the row starts the
            // permission request.
            val launch = PermissionRequests.rememberRequest(callback as Function1<*, *>, f)
            val title = Labels.pick("사진첩 모든 사진 동기화", "Sync all gallery photos")
            // Limited access shows the tap-to-allow subtitle; full access shows the subtitle
            // saying the whole gallery is rechecked.
            VaultScreens.settingsRow(
                title,
                if (limitedAccess.value as Boolean) Labels.pick("지금은 고른 사진만 정리해요 · 눌러서 전체 허용하고 동기화", "Only the photos you selected are organized now · Tap to allow all and sync") else Labels.pick("사진첩 전체를 다시 확인해요 · 새 사진은 자동으로 정리돼요", "Rechecks your whole gallery · New photos are organized automatically"),
                launch, f, 0)
        } else {
            f.skipToGroupEnd()
        }
    }


    /**
     * The section label is tinted with thingsTint; placesHeader differs only in its text and uses
     * placesTint.
     */
    private fun thingsHeader(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            VaultScreens.sectionLabel(Labels.pick("사물·장면", "Things & scenes"), ThemeColors.thingsTint, f, 48)
        } else {
            f.skipToGroupEnd()
        }
    }


    private fun placesHeader(it: LayoutScope, f: Composer, changed: Int) {
        if (f.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Last dispatch target, reached through the else branch of invoke.
            VaultScreens.sectionLabel(Labels.pick("장소", "Places"), ThemeColors.placesTint, f, 48)
        } else {
            f.skipToGroupEnd()
        }
    }
}
