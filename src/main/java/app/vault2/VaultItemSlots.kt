package app.vault2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import model.VaultSession

/** The vault item's two click adapters under the names VaultItemContent uses. */
typealias ItemActionClick = ScopedLaunchAction
typealias StateSetter = SetFlagAction

/** The selection the vault list screen of VaultItemContent kind 1 was built with; nothing builds that kind. */
class ItemSelection

/** VaultItemContent kind 1's screen; nothing in the tree builds that kind, so there is nothing to draw. */
object VaultListScreen {
    @JvmStatic
    fun render(session: VaultSession, onAction: () -> Unit, first: Function1<*, Unit>, action: () -> Unit,
        second: Function1<*, Unit>, selection: ItemSelection, composer: Composer, changed: Int) = Unit
}

/** A shortcut card (My Vault, My Family): icon in its colour, title and subtitle; a tap runs [onClick]. */
@Composable
fun ShortcutCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = StatsCardRow(icon, color, title, subtitle, onClick, modifier.itemSurface())
