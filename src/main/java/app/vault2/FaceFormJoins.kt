package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.assistant.rename
import app.assistant.setRelation
import app.dao.SetupScreenLambda
import app.theme.ThemeColors
import com.telvoto.app.data.db.PersonDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The add-a-face form's joins (FaceIdentifyContent): its match result is FaceMatchTask's
// FaceFeatures, its save and close are SaveFamilyAction and ResetFamilyForm, its callbacks the
// family view model, and its button labels the family slots of SetupScreenLambda.

typealias MatchResult = FaceFeatures
typealias Detection = FaceFeatures
typealias FaceCallbacks = FamilyViewModel
typealias SaveFaceAction = SaveFamilyAction
typealias ResetFaceForm = ResetFamilyForm

/** The note shown over the form (no face, models missing, unreadable photo). */
val FaceFeatures.message: String? get() = label

/** The new face's embedding; null when no face was found. */
val FaceFeatures.face: FloatArray? get() = values

/** The known people the face resembles, best first. */
val FaceFeatures.candidates: List<PersonMatch> get() = faces

/** The add-a-face form's state, kept on the family view model so the photo analysis can fill it. */
class FaceFormState {
    val registeredName = mutableStateOf<String?>(null)
    val looking = mutableStateOf(false)
    val match = mutableStateOf<FaceFeatures?>(null)
    val selected = mutableStateOf<Set<Long>>(emptySet())
    val saving = mutableStateOf(false)
}

@Suppress("UNCHECKED_CAST")
internal object FaceIdentifyLabels {
    val addFace = SetupScreenLambda(14) as @Composable RowScope.() -> Unit
    val takePhoto = SetupScreenLambda(15) as @Composable RowScope.() -> Unit
    val pickPhoto = SetupScreenLambda(16) as @Composable RowScope.() -> Unit
    val close = SetupScreenLambda(17) as @Composable RowScope.() -> Unit
    val save = SetupScreenLambda(11) as @Composable RowScope.() -> Unit
    val namePlaceholder: (@Composable () -> Unit)? = null
}

/** Runs a composable body through the composer a compiled caller hands over. */
internal fun runComposable(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** Step 1's suggestions: the family relations; a tap picks one (or clears it). */
internal fun LazyListScope.nameSuggestions(registeredName: MutableState<String?>) {
    items(relations) { (key, _) ->
        val chosen = registeredName.value == key
        FilterChip(selected = chosen, onClick = { registeredName.value = if (chosen) null else key }, label = { Text(translateRelation(key)) })
    }
}

/** Step 3's candidates: each matched person with face and name; a tap toggles its selection. */
internal fun LazyListScope.faceCandidates(result: FaceFeatures, selected: MutableState<Set<Long>>) {
    items(result.candidates, key = { it.id }) { match ->
        val chosen = match.id in selected.value
        Column(
            Modifier.clickable { SelectionToggleAction(chosen, match, selected).invoke() },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FaceAvatar(match.coverFaceId, 56)
            Text(
                (if (chosen) "\u2713 " else "") + displayName(match.name, match.id),
                color = if (chosen) ThemeColors.textPrimary else ThemeColors.textSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

/** The save button's label. */
@Composable
internal fun RowScope.SaveFaceLabel(@Suppress("UNUSED_PARAMETER") selected: MutableState<Set<Long>>) = FaceIdentifyLabels.save(this)

/**
 * Saves the analysed face under [name] with the family relation: the chosen candidates are merged
 * into the first of them, else the face's embedding becomes a new person. Then the form is cleared
 * and closed.
 */
internal class SaveFamilyTask(
    private val familyViewModel: FamilyViewModel,
    private val name: String,
    private val family: FaceFeatures,
    private val dao: PersonDao,
    private val selected: MutableState<Set<Long>>,
    private val nameInput: MutableState<String>,
    private val nameOverride: MutableState<String?>,
    private val open: MutableState<Boolean>,
    private val familyState: MutableState<FaceFeatures?>,
    private val savingState: MutableState<Boolean>,
) {
    suspend fun run() {
        val chosen = selected.value.toList()
        val embedding = family.values
        withContext(Dispatchers.IO) {
            val id = if (chosen.isNotEmpty()) {
                chosen.drop(1).forEach { dao.mergeInto(chosen.first(), it) }
                chosen.first()
            } else if (embedding != null) {
                FaceEmbeddingSaver(familyViewModel, name, embedding).invoke(this)
            } else {
                null
            }
            if (id != null) {
                dao.rename(name, id)
                dao.setRelation(id, "\uac00\uc871")
            }
        }
        ResetFamilyForm(open, nameInput, nameOverride, familyState, selected).invoke()
        savingState.value = false
    }
}
