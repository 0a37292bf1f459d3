package content

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.vault.Labels
import app.vault.VaultItem

/**
 * The label of the vault item's export button: a file goes to Downloads, a photo back to the
 * gallery. Called as a composable lambda (scope, composer, changed).
 */
class ItemComposables(private val item: VaultItem, @Suppress("unused") private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        val label = if (item.isFile) Labels.localized("\ub0b4\ubcf4\ub0b4\uae30 \u00b7 \ub2e4\uc6b4\ub85c\ub4dc \ud3f4\ub354\ub85c", "Export \u00b7 To Downloads")
            else Labels.localized("\ub0b4\ubcf4\ub0b4\uae30 \u00b7 \uc0ac\uc9c4\ucca9\uc73c\ub85c \ub418\ub3cc\ub9ac\uae30", "Export \u00b7 Restore to gallery")
        c0.V0_2.b(label, null, Color.Unspecified, TextUnit.Unspecified, j1.s_2.k, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 0, 0, 0)
    }
}
