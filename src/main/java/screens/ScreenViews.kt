package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.photo.PhotoEntity
import app.theme.ThemeColors
import locale.Lang
import model.DetailItem
import settings.SettingsOption
import settings.SettingsSection

private fun run(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** Screen rows in their compiled call form (args..., composer, changed). */
object ScreenViews {
    /** A label and its value on one row. */
    fun LabeledValue(label: String, value: String, composer: Composer, changed: Int) = run(composer) {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Text(label, Modifier.weight(1f), color = ThemeColors.textSecondary, fontSize = 13.sp)
            Text(value, color = ThemeColors.textPrimary, fontSize = 13.sp)
        }
    }

    /** Each entry of [items] as a row; a tap hands the entry to [onSelect]. */
    fun SelectableList(items: List<*>, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) = run(composer) {
        Column {
            for (item in items) {
                Text(item.toString(), Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(vertical = 8.dp))
            }
        }
    }

    fun Title(title: String, modifier: Modifier, composer: Composer, changed: Int) = run(composer) {
        Text(title, modifier, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    }

    /** One photo as a row: its file name and folder. */
    fun EntryRow(entry: PhotoEntity, onClick: () -> Unit, composer: Composer, changed: Int) = run(composer) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            Text(entry.displayName ?: entry.uri, fontSize = 14.sp)
            entry.bucket?.let { Text(it, color = ThemeColors.textSecondary, fontSize = 12.sp) }
        }
    }

    fun SectionRow(section: SettingsSection, onClick: () -> Unit, composer: Composer, changed: Int) = run(composer) {
        Text(section.title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), fontSize = 15.sp)
    }

    fun OptionRow(onClick: () -> Unit, option: SettingsOption, composer: Composer, changed: Int) = run(composer) {
        Text(option.label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), fontSize = 15.sp)
    }

    /** The label of the button that opens the settings. */
    val openSettingsContent: (RowScope, Composer, Int) -> Unit = { _, composer, _ ->
        run(composer) { Text(Lang.pick("설정 열기", "Open settings")) }
    }

    /** The two text fields' labels: the code gives none, so they show nothing. */
    val firstFieldLabel: (Composer, Int) -> Unit = { _, _ -> }
    val secondFieldLabel: (Composer, Int) -> Unit = { _, _ -> }
}

/** A detail entry as a tappable row. */
object DetailViews {
    fun Detail(detail: DetailItem, onClick: () -> Unit, composer: Composer, changed: Int) = run(composer) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
            Text(detail.title, fontSize = 14.sp)
            detail.subtitle?.let { Text(it, color = ThemeColors.textSecondary, fontSize = 12.sp) }
        }
    }
}
