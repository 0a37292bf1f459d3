package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.Person
import app.theme.ThemeColors

// The rows FamilyListContent and FamilyListContent2 build their lists from. The tree gives no text
// for the headers and actions, so they show counts, names, the tabs' names and the given labels only.

/** The family list's tabs. */
enum class Vault2Tab { Family, Other, Info }

/** A tab's first row: the tabs by their names, [tab] marked; a tap hands its tab to [select]. */
@Composable
fun TabHeader(tab: Vault2Tab, select: (Vault2Tab) -> Unit) {
    TabRow(selectedTabIndex = tab.ordinal, containerColor = Color.Transparent, contentColor = ThemeColors.accent) {
        for (each in Vault2Tab.entries) {
            Tab(selected = each == tab, onClick = { select(each) }, text = { Text(each.name) }, unselectedContentColor = ThemeColors.textSecondary)
        }
    }
}

/** A list's counter row: how many it holds; a tap runs [onClick]. */
object ListCounter {
    @Composable
    fun header(list: List<Person>, onClick: () -> Unit = {}) {
        Text(
            list.size.toString(), modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
            color = ThemeColors.textSecondary, fontSize = 13.sp,
        )
    }
}

/** A separator row with its label. */
@Composable
fun Modifiers(label: String) {
    if (label.isNotEmpty()) Text(label, color = ThemeColors.textSecondary, fontSize = 12.sp)
    HorizontalDivider(color = ThemeColors.outline)
}

/** An action row; a tap runs [action]. */
@Composable
fun ActionItem(action: () -> Unit) {
    HorizontalDivider(Modifier.clickable(onClick = action).padding(vertical = 8.dp), color = ThemeColors.outline)
}

/** A person's row: face and name. */
@Composable
fun Person.ItemRow() {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 4.dp)) {
        FaceAvatar(coverFaceId, 40)
        Spacer(Modifier.width(10.dp))
        Text(displayName(name, id), color = ThemeColors.textPrimary, fontSize = 14.sp)
    }
}

/** FamilyListContent's first row. */
val headerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.padding(top = 8.dp)) }

/** FamilyListContent's row above its sections. */
val sectionHeaderItem: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(color = ThemeColors.outline) }

/** A section of the list: the count of [items]'s list; a tap hands [selection]'s id, if any, to [itemsContent]. */
@Composable
fun ItemGridSection(itemsContent: (Long) -> Unit, selection: MutableState<*>, items: MutableState<*>, list: MutableState<*>) {
    val shown = (list.value as? List<*>) ?: (items.value as? List<*>).orEmpty()
    Text(
        shown.size.toString(),
        modifier = Modifier.clickable { (selection.value as? Long)?.let(itemsContent) },
        color = ThemeColors.textSecondary, fontSize = 13.sp,
    )
}

/** A line of the list for [state]'s text, shown while it holds one. */
@Composable
fun ItemRowSection(@Suppress("UNUSED_PARAMETER") itemsContent: (Long) -> Unit, state: MutableState<*>) {
    val text = state.value as? String ?: return
    Text(text, color = ThemeColors.textSecondary, fontSize = 13.sp)
}
