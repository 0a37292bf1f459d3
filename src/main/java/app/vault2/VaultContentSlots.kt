/*
 * Supplies the text content for the vault screen's buttons and two explanatory list items as one
 * callable, where the index fixed at construction picks a single branch. Each call casts its
 * untyped scope and composer arguments, asks the composer from the changed bits whether the group
 * must be drawn, and then either emits one Button.text call with a Korean/English label from
 * Labels.localized or skips the group. Indices 0 to 15 expect a ButtonScope, and 16 and every
 * other index expect an ItemScope, so passing the other scope type throws ClassCastException.
 */
package app.vault2

import app.dispatch.Button
import app.ui.ItemScope
import app.ui.render.ButtonScope
import app.ui.render.Paddings
import app.ui.runtime.UiComposer

/** Text content for the vault screen's buttons and list items, chosen by [index]. */
class VaultContentSlots(val index: Int) : (Any, Any, Int) -> Unit {
    // Each branch renders only when the composer asks for it and skips its group otherwise.
    override fun invoke(scope: Any, rawComposer: Any, changed: Int) {
        // The index never changes after construction, so an instance always renders the same
        // branch, and any index outside 0 to 16, negative ones included, lands in the final footer
        // branch.
        when (index) {
            0 -> {
                // The receiver is never read, but the cast still requires that the caller passes a
                // ButtonScope.
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                // This value is passed through unchanged as a Button.text argument right after the
                // composer, and it differs between branches that supply a shape or color and those
                // that don't.
                val flags = 384
                // The first argument is bit 0 of changed, and the second is false only when bits
                // 0x11 equal exactly 16, for example changed=16 gives (0, false), changed=17 gives
                // (1, true) and changed=0 gives (0, true).
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // The final argument moves together with which optional positions are filled:
                    // 0x3FFFA when only a color is given, 0x3FFBA with a color and a shape,
                    // 0x3FFBE with only a shape and 0x3FFFE with neither.
                    Button.text(app.vault.Labels.localized("‹ 금고", "‹ Vault"), null, app.ui.actions.BrushDefaults.contentColor, 0, null,
                0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    // Each branch takes exactly one of the two paths, drawing its text or skipping
                    // its group, and never both.
                    composer.skipGroup()
                }
            }
            // The "Open in another app" label uses the same content color, flags and mask as the
            // back and cancel buttons of branches 0 and 2.
            1 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 384
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("다른 앱으로 열기", "Open in another app"), null, app.ui.actions.BrushDefaults.contentColor, 0,
                    null, 0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            // The same "Cancel" text also appears in branches 9, 11 and 12, but only this one uses
            // BrushDefaults.contentColor instead of ThemeColors.muted.
            2 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 384
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("취소", "Cancel"), null, app.ui.actions.BrushDefaults.contentColor, 0, null, 0,
                    null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            3 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                // Zero flags go with passing 0 for the color, so this is the only branch with
                // neither a color nor a shape.
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("영구 삭제", "Delete permanently"), null, 0, 0, null, 0, null, 0,
                    0, false, 0, 0, null, composer, flags, 0, 0x3FFFE)
                } else {
                    composer.skipGroup()
                }
            }
            4 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 384
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("삭제", "Delete"), null, app.ui.actions.BrushDefaults.contentColor, 0, null, 0,
                    null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            5 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0x180000
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // "Unlock" gets the strong shape but passes 0 in the color position, which
                    // matches its 0x3FFBE mask.
                    Button.text(app.vault.Labels.localized("잠금 해제", "Unlock"), null, 0, 0, app.ui.tokens.ButtonShape.strong, 0,
                    null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFBE)
                } else {
                    composer.skipGroup()
                }
            }
            // Branches 6, 8 and 10 are confirm-style actions that share the accent color, the
            // strong shape, 0x180000 flags and the 0x3FFBA mask.
            6 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0x180000
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("확인했어요, 넣기", "Got it, add"), null, app.ui.theme.ThemeColors.accent, 0,
                    app.ui.tokens.ButtonShape.strong, 0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFBA)
                } else {
                    composer.skipGroup()
                }
            }
            // "Go back" and the muted "Cancel" branches pair with the accent branches before them
            // as the secondary choice.
            7 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("돌아가기", "Go back"), null, app.ui.theme.ThemeColors.muted, 0, null, 0,
                    null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            8 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0x180000
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("확인했어요, 옮기기", "Got it, move"), null, app.ui.theme.ThemeColors.accent, 0,
                    app.ui.tokens.ButtonShape.strong, 0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFBA)
                } else {
                    composer.skipGroup()
                }
            }
            9 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("취소", "Cancel"), null, app.ui.theme.ThemeColors.muted, 0, null, 0, null,
                    0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            10 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0x180000
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("모두 내보내기", "Export all"), null, app.ui.theme.ThemeColors.accent, 0,
                    app.ui.tokens.ButtonShape.strong, 0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFBA)
                } else {
                    composer.skipGroup()
                }
            }
            11 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("취소", "Cancel"), null, app.ui.theme.ThemeColors.muted, 0, null, 0, null,
                    0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            12 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("취소", "Cancel"), null, app.ui.theme.ThemeColors.muted, 0, null, 0, null,
                    0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            13 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0x180180
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // This branch alone takes its color from a fixed ARGB long through
                    // ColorFactory rather than a theme color, and its flags 0x180180 combine the
                    // 0x180 and 0x180000 values used elsewhere.
                    Button.text(app.vault.Labels.localized("원본 지우기", "Delete originals"), null, app.ui.actions.ColorFactory.fromArgb(4292423717L), 0,
                    app.ui.tokens.ButtonShape.strong, 0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFBA)
                } else {
                    composer.skipGroup()
                }
            }
            14 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("원본 남겨두기", "Keep originals"), null, app.ui.theme.ThemeColors.muted, 0, null,
                    0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            // "Try again" is the only label drawn in ThemeColors.primary, and it uses no shape.
            15 -> {
                val receiver = scope as ButtonScope
                val composer = rawComposer as UiComposer
                val flags = 0
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    Button.text(app.vault.Labels.localized("다시 읽기", "Try again"), null, app.ui.theme.ThemeColors.primary, 0, null,
                    0, null, 0, 0, false, 0, 0, null, composer, flags, 0, 0x3FFFA)
                } else {
                    composer.skipGroup()
                }
            }
            // The empty-state text runs in an ItemScope rather than a ButtonScope, so the owning
            // list must pass its item scope here.
            16 -> {
                val receiver = scope as ItemScope
                val composer = rawComposer as UiComposer
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Padding is built on ModifierComposer.base through Paddings.axes, and the
                    // modifier is then passed in the second Button.text position instead of null.
                    val modifier = Paddings.axes(app.ui.ModifierComposer.base, 0f, 24, 1)
                    val label = app.vault.Labels.localized("아직 비어 있어요. 신분증·카드·서류 사진을 넣어 두면 지문이나 화면 잠금으로만 볼 수 있어요.", "Nothing here yet. Add photos of IDs, cards, and documents, and they can only be viewed with your fingerprint or screen lock.")
                    val color = app.ui.theme.ThemeColors.muted
                    val fontSize = app.ui.SizeUnits.sp(13)
                    // Supplying a modifier and a font size as well as the color changes the
                    // trailing arguments to 0x6030 and 0x3FFE8, which are shared with the footer
                    // branch.
                    Button.text(label, modifier, color, fontSize, null, 0, null, 0, 0, false, 0, 0, null, composer, 0x6030, 0, 0x3FFE8)
                } else {
                    composer.skipGroup()
                }
            }
            else -> {
                // Reached for every index other than 0 to 16, so a mistyped index silently shows
                // this note instead of failing.
                val receiver = scope as ItemScope
                val composer = rawComposer as UiComposer
                if (composer.shouldRender(changed and 1, (changed and 0x11) != 16)) {
                    // Padding here comes from Paddings.edges with 8 in its third argument, unlike
                    // the axes-based padding of the empty-state item.
                    val modifier = Paddings.edges(app.ui.ModifierComposer.base, 0f, 8, 0f, 0f, 13)
                    val label = app.vault.Labels.localized("금고 사진은 이 앱 안에만 있어서, 앱을 지우면 함께 지워져요.", "Vault photos exist only in this app, so deleting the app deletes them too.")
                    val color = app.ui.theme.ThemeColors.muted
                    // At 12 sp this note is one step smaller than the 13 sp empty-state text.
                    val fontSize = app.ui.SizeUnits.sp(12)
                    Button.text(label, modifier, color, fontSize, null, 0, null, 0, 0, false, 0, 0, null, composer, 0x6030, 0, 0x3FFE8)
                } else {
                    // Skipping leaves the modifier, label, color and size unbuilt, because they
                    // are created only inside the render path.
                    composer.skipGroup()
                }
            }
        }
    }
}
