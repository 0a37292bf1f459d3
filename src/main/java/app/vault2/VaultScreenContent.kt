/*
 * Draws two shortcut cards side by side, one for the vault and one for the family screen, and each
 * card runs the action passed in when it is tapped.
 */
package app.vault2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FamilyRestroom
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import i18n.localized
import ui.theme.FamilyAccent
import ui.theme.VaultAccent

class VaultScreenContent(
    private val vaultAction: () -> Unit,
    private val registeredCount: Int,
    private val familyAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Both cards take weight 1, so they split the row width equally with an 8 dp gap between
        // them.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ShortcutCard(
                icon = a0.a_2.q(),
                title = localized("", "My Vault"),
                subtitle = localized(
                    "\uc2e0\ubd84\uc99d\u00b7\uc11c\ub958\ub97c \uc7a0\uac00\uc11c \ubcf4\uad00",
                    "Keep IDs and documents locked away"
                ),
                color = VaultAccent,
                onClick = this@VaultScreenContent.vaultAction,
                modifier = Modifier.weight(1.0F),
            )

            // registeredCount is fixed when the object is built, so the subtitle changes only when
            // a new instance is made.
            val count = this@VaultScreenContent.registeredCount;
            ShortcutCard(
                icon = Icons.Outlined.FamilyRestroom,
                title = localized("", "My Family"),
                subtitle = if (count > 0)
                    localized("$count", "$count registered")
                else
                    localized("\uc5bc\uad74\ub85c \uac00\uc871 \ucc3e\uae30", "Find family by face"),
                color = FamilyAccent,
                onClick = this@VaultScreenContent.familyAction,
                modifier = Modifier.weight(1.0F),
            )
        }
    }
}
