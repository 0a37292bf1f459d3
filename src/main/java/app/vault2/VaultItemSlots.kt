package app.vault2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import model.VaultSession

/** The vault item's two click adapters under the names VaultItemContent uses. */
typealias ItemActionClick = ScopedLaunchAction
typealias StateSetter = SetFlagAction

/** The selection the vault list screen of VaultItemContent kind 1 was built with; nothing builds that kind. */
class ItemSelection

/** The vault item screen's button contents (VaultContentSlots) and the screens VaultItemContent restarts. */
object VaultScreens {
    @Suppress("UNCHECKED_CAST")
    @JvmField val closeButtonContent: Function3<RowScope, Composer, Int, Any?> =
        { _: RowScope, composer: Composer, _: Int -> (closeButtonIcon as (Composer, Int) -> Unit)(composer, 0) }
    @JvmField val openButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(1)
    @JvmField val cancelButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(2)
    @JvmField val confirmDeleteButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(3)
    @JvmField val deleteButtonContent: Function3<RowScope, Composer, Int, Any?> = VaultContentSlots(4)

    /** VaultItemContent kind 0's screen; nothing in the tree builds that kind, so there is nothing to draw. */
    @JvmStatic
    fun itemScreen(session: VaultSession, label: String, onAction: () -> Unit, first: Function1<*, Unit>,
        second: Function1<*, Unit>, third: Function1<*, Unit>, composer: Composer, changed: Int) = Unit
}

/** VaultItemContent kind 1's screen; nothing in the tree builds that kind, so there is nothing to draw. */
object VaultListScreen {
    @JvmStatic
    fun render(session: VaultSession, onAction: () -> Unit, first: Function1<*, Unit>, action: () -> Unit,
        second: Function1<*, Unit>, selection: ItemSelection, composer: Composer, changed: Int) = Unit
}

/** A shortcut card (My Vault, My Family): icon in its colour, title and subtitle; a tap runs [onClick]. */
@androidx.compose.runtime.Composable
fun ShortcutCard(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String,
    subtitle: String,
    color: androidx.compose.ui.graphics.Color,
    onClick: () -> Unit,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
) = StatsCardRow(icon, color, title, subtitle, onClick, modifier.itemSurface())
