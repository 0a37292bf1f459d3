/*
 * Builds a person's editing controls and the same-person suggestions list. PersonEditorSection
 * keeps two flags in state, one for the name editor dialog and one for the birthday picker. Each
 * dialog gets its flag, or a callback that clears it, to close itself. BirthdayPicker keeps the
 * month and day text in state and checks it on every recomposition before Save. PersonSuggestions
 * draws one row per suggested pair and redraws whenever the view model's suggestions change.
 * Writes go through the action objects the click handlers build.
 */
package app.vault2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.assistant.AssistantViewModel
import app.photo.PersonEntity
import i18n.Localized
import java.io.File
import theme.AppColors

/** A person's title: the name, else the relation, else "Person <id>". */
fun personTitle(person: PersonEntity?, personId: Long): String =
    person?.name?.takeIf { it.isNotBlank() }
        ?: person?.relation?.let { PeoplePage.relationshipLabel(it) }
        ?: displayName(null, personId)

/**
 * The person editor above a person's photos: Edit name (PersonFormContent kind 2), the person form
 * (kind 3: This is me, relation, birthday), the birthday picker and Not a person · Hide.
 */
@Composable
fun PersonEditorSection(viewModel: AssistantViewModel, person: PersonEntity?, personId: Long, onHidden: () -> Unit) {
    // Typed Any? because BirthdayPicker, ClickAction and PageContentLambda share it as
    // MutableState<Any?>, so the test below compares it with true.
    @Suppress("UNCHECKED_CAST")
    val showBirthdayPicker = remember { mutableStateOf<Any?>(false) }
    val showNameEditor = remember { mutableStateOf(false) }
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row {
            TextButton(onClick = { showNameEditor.value = true }) {
                Text(Localized.text("\uc774\ub984", "Name"), color = AppColors.accent)
            }
            Spacer(Modifier.width(8.dp))
            // ClickAction kind 1 gets onHidden. Kind 0 is the birthday Clear further down, and it
            // gets the picker flag instead.
            TextButton(onClick = { ClickAction(viewModel, personId, onHidden, 1).invoke() }) {
                Text(Localized.text("\uc0ac\ub78c \uc544\ub2d8 \u00b7 \uc228\uae30\uae30", "Not a person \u00b7 Hide"), color = AppColors.textSecondary)
            }
        }
        // The form gets the picker flag. Nothing else in this function sets it to true, so the
        // form is where the picker opens from.
        PersonFormContent(person, viewModel, personId, showBirthdayPicker).invoke(currentComposer, 0)
    }
    if (showNameEditor.value) {
        val onDismiss = { showNameEditor.value = false }
        // The name is trimmed and the blank test goes in the third argument, the same call shape
        // as PersonActionClick. For example, "  Ann " saves "Ann", while "   " passes true with
        // "".
        val onSave = { name: String ->
            ViewModelPostAction(viewModel, personId, name.isBlank(), name.trim()).invoke()
            showNameEditor.value = false
        }
        // Composed only while the flag is true, so closing the editor drops it and its remembered
        // state; the next open starts from the stored name again.
        PersonFormContent(viewModel, personId, onDismiss, onSave, 0, 2).invoke(currentComposer, 0)
    }
    // A comparison with true because the flag is Any?.
    if (showBirthdayPicker.value == true) {
        @Suppress("UNCHECKED_CAST")
        BirthdayPicker(viewModel, person, personId, showBirthdayPicker)
    }
}

/** Month and day fields; Save (PageContentLambda → SaveDateAction) stores "MM-DD", Clear removes it. */
@Composable
private fun BirthdayPicker(viewModel: AssistantViewModel, person: PersonEntity?, personId: Long, visible: MutableState<Any?>) {
    // A stored "03-14" splits into "03" and "14". A missing birthday or a missing part becomes "".
    val parts = person?.birthday?.split('-')
    // remember has no key, so the birthday is read once per showing. The picker leaves composition
    // when closed, so each new showing reads it again.
    val month = remember { mutableStateOf<Any?>(parts?.getOrNull(0).orEmpty()) }
    val day = remember { mutableStateOf<Any?>(parts?.getOrNull(1).orEmpty()) }
    // Checked on every recomposition. "13" or "" makes the input invalid. The day is only held to
    // 1..31 with no check per month, so month "02" with day "31" passes.
    val monthValue = (month.value as String).toIntOrNull()
    val dayValue = (day.value as String).toIntOrNull()
    val valid = monthValue != null && monthValue in 1..12 && dayValue != null && dayValue in 1..31
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text(Localized.text("\uc0dd\uc77c", "Birthday")) },
        text = {
            Row {
                // take(2) caps each field at two characters. The number keyboard is only a hint,
                // and other characters fail toIntOrNull and so fail the check.
                OutlinedTextField(month.value as String, { month.value = it.take(2) }, Modifier.weight(1f), singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
                Spacer(Modifier.width(8.dp))
                OutlinedTextField(day.value as String, { day.value = it.take(2) }, Modifier.weight(1f), singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            }
        },
        confirmButton = { PageContentLambda(viewModel, personId, valid, month, day, visible).invoke(currentComposer, 0) },
        dismissButton = {
            TextButton(onClick = { ClickAction(viewModel, personId, visible, 0).invoke() }) {
                // Clear goes through ClickAction kind 0 with the picker flag.
                Text(Localized.text("\uc9c0\uc6b0\uae30", "Clear"))
            }
        },
    )
}

/**
 * Same-person suggestions on the people screen: two faces side by side; Yes, same person merges
 * them (RangeAction 0), No marks the pair rejected (RangeAction 1).
 */
@Composable
fun PersonSuggestions(viewModel: AssistantViewModel) {
    // collectAsState recomposes this list whenever the view model's suggestions value changes.
    val pairs = viewModel.suggestions.collectAsState()
    Column(Modifier.padding(vertical = 8.dp)) {
        // Rows are drawn in a plain loop with no keys, one per pair in the order the list gives.
        for (pair in pairs.value) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 6.dp)) {
                FaceThumb(pair.coverA)
                Spacer(Modifier.width(8.dp))
                FaceThumb(pair.coverB)
                Spacer(Modifier.width(8.dp))
                // Both buttons build RangeAction on the same pair and differ only by kind, 0 for
                // Yes and 1 for No.
                TextButton(onClick = { RangeAction(viewModel, pair, 0).invoke() }) {
                    Text(Localized.text("\ub124, \uac19\uc740 \uc0ac\ub78c", "Yes, same person"), color = AppColors.accent)
                }
                TextButton(onClick = { RangeAction(viewModel, pair, 1).invoke() }) {
                    Text(Localized.text("\uc544\ub2c8\uc5d0\uc694", "No"), color = AppColors.textSecondary)
                }
            }
        }
    }
}

/**
 * A null faceId gives a null model, so only the circular chip background shows. Otherwise the
 * image is loaded from faces/<id>.jpg under the app's files directory.
 */
@Composable
private fun FaceThumb(faceId: Long?) {
    coil3.compose.AsyncImage(
        model = faceId?.let { File(LocalContext.current.filesDir, "faces/$it.jpg") },
        contentDescription = null,
        modifier = Modifier.size(48.dp).clip(CircleShape).background(app.theme.ThemeColors.chipColor),
        contentScale = ContentScale.Crop,
    )
}
