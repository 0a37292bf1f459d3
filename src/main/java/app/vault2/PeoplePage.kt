package app.vault2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.assistant.AssistantViewModel
import app.assistant.loadLibrarySize
import app.assistant.setRelation
import app.photo.PersonEntity
import i18n.Localized
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppColors

/** The person form's relation, as it reads it. */
val PersonEntity.relationship: String? get() = relation

/** The person screens' smaller pieces, called from PersonFormContent in compiled form. */
object PeoplePage {
    /** The label of a relation option (가족, 친구, 동료, 기타). */
    @JvmStatic
    fun relationshipLabel(option: String): String = when (option) {
        "\uac00\uc871" -> Localized.text(option, "Family")
        "\uce5c\uad6c" -> Localized.text(option, "Friend")
        "\ub3d9\ub8cc" -> Localized.text(option, "Coworker")
        "\uae30\ud0c0" -> Localized.text(option, "Other")
        else -> option
    }

    /** An icon, a label and its value in one row. */
    @JvmStatic
    fun DetailRow(icon: ImageVector, value: Long, label: String, text: String, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, tint = AppColors.textSecondary)
                Spacer(Modifier.width(10.dp))
                Text(label, color = AppColors.textSecondary, fontSize = 12.sp, modifier = Modifier.weight(1f))
                Text(text, color = AppColors.textPrimary, fontSize = 14.sp)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The name editor: a text field over the person's name; Save hands the typed text to [onSave]. */
    @JvmStatic
    fun PersonEditor(viewModel: AssistantViewModel, personId: Long, onDismiss: Function0<*>, onSave: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val save = onSave as (String) -> Any?
        val body: @Composable () -> Unit = {
            // The stored name is looked up into state (FaceNameLoader); the field starts from it once loaded.
            val stored = remember(personId) { mutableStateOf<String?>(null) }
            val loading = remember(personId) { mutableStateOf(true) }
            LaunchedEffect(personId) { FaceNameLoader(viewModel.personDao, personId, stored, loading)(this) }
            var name by remember(personId, loading.value) { mutableStateOf(stored.value.orEmpty()) }
            AlertDialog(
                onDismissRequest = { onDismiss() },
                confirmButton = { TextButton(onClick = { save(name) }) { Text(Localized.text("\uc800\uc7a5", "Save")) } },
                dismissButton = { TextButton(onClick = { onDismiss() }) { Text(Localized.text("\ucde8\uc18c", "Cancel")) } },
                text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
            )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The content of the person form's action button: Save. */
object PeopleSingletons {
    /** The people grid's item when there are no groups, and its bottom item: the code gives them no content. */
    @JvmField
    val emptyGroupsContent: Function3<Any?, Composer, Int, Any?> = { _: Any?, _: Composer, _: Int -> Unit }

    @JvmField
    val bottomContent: Function3<Any?, Composer, Int, Any?> = { _: Any?, _: Composer, _: Int -> Unit }

    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Any?> = { _: RowScope, c: Composer, _: Int ->
        c0.V0_2.b(Localized.text("\uc800\uc7a5", "Save"), null, AppColors.accent, 14.sp, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 0)
    }
}

/**
 * The person form's action button (kind 1): saves the name typed in [nameState] through
 * ViewModelPostAction (a blank name clears it, so the relation shows instead) and closes the
 * editor ([editorVisible]).
 */
class PersonActionClick(
    private val viewModel: AssistantViewModel,
    private val personId: Long,
    private val editorVisible: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val name = (nameState.value as String?)?.trim().orEmpty()
        ViewModelPostAction(viewModel, personId, name.isEmpty(), name).invoke()
        editorVisible.value = false
    }
}

/** A relation chip: picks [option] for the person, or clears the relation when it is already [selected]. */
class RelationshipChipClick(
    private val viewModel: AssistantViewModel,
    private val personId: Long,
    private val selected: Boolean,
    private val option: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.personDao.setRelation(personId, if (selected) null else option)
            viewModel.loadLibrarySize()
        }
    }
}

/** The birthday button's text: the saved "MM-DD", or Set when there is none. */
class BirthdayButtonLabel(private val person: PersonEntity?, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        c0.V0_2.b(person?.birthday ?: Localized.text("\uc124\uc815", "Set"), null, AppColors.accent, 13.sp, null, 0L, null, 0L,
            0, false, 0, 0, null, composer, 0, 0, 0)
    }
}
