/*
 * Renders one lazy-list item for identifying a face, as a composable function object. When
 * collapsed it shows a single entry button. When expanded it shows a numbered form: name the
 * person, supply a face photo, then confirm matching faces and save. Every piece of state is a
 * MutableState or State passed in by the caller, so the item keeps nothing of its own. The form
 * body only reads isLookingForFace and matchResult, while saving and closing are handed to
 * SaveFaceAction and ResetFaceForm, which get the same holders.
 */
package app.vault2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.vault2.data.PhotoRepository
import app.vault2.i18n.localized
import app.vault2.ui.theme.AppColors
import app.vault2.ui.theme.AppShapes
import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor value is a state holder, launcher or service owned by the caller, so an
 * instance can be rebuilt freely as long as the same holders are passed in again.
 */
class FaceIdentifyContent(
    val isSearching: MutableState<Boolean>,
    val isRegistered: State<Boolean>,
    val registeredName: MutableState<String?>,
    val nameText: MutableState<String>,
    val onPhotoClick: ManagedActivityResultLauncher<Uri, Boolean>,
    val facePhotoUri: Uri,
    val onAddClick: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    val isLookingForFace: MutableState<Boolean>,
    val matchResult: MutableState<MatchResult?>,
    val scope: CoroutineScope,
    val repository: PhotoRepository,
    val callbacks: FaceCallbacks,
    val selectedPerson: MutableState<Set<Long>>,
    val isSaving: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {

    /**
     * Which branch below is shown depends only on isSearching, so any write to that holder
     * switches between the collapsed and expanded layouts on the next recomposition.
     */
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) = runComposable(composer, changed) {
        // The entry button stays disabled until isRegistered becomes true, and tapping it only
        // sets isSearching to true.
        if (!isSearching.value) {
            // Collapsed: a single button that opens the form
            Button(
                onClick = { isSearching.value = true },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = isRegistered.value,
                shape = AppShapes.rounded,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent),
                content = FaceIdentifyLabels.addFace
            )
        } else {
            // The expanded form is one column of numbered steps, and the third step appears only
            // once matchResult holds a result with a face.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(AppColors.panel, AppShapes.rounded)
                    .border(1.dp, AppColors.panelBorder, AppShapes.rounded)
                    .padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = localized("1. \ub204\uad6c\uc778\uac00\uc694?", "1. Who is this?"),
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // nameSuggestions is given registeredName, the same holder the save check below
                // reads as the picked name.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    nameSuggestions(registeredName)
                }
                // The typed name is held apart from registeredName, and either one is enough to
                // enable saving.
                OutlinedTextField(
                    value = nameText.value,
                    onValueChange = { nameText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = FaceIdentifyLabels.namePlaceholder,
                    singleLine = true
                )
                Text(
                    text = localized("2. \uc5bc\uad74 \uc0ac\uc9c4", "2. Face photo"),
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Camera capture writes to the fixed facePhotoUri supplied by the caller, and
                    // the launcher's Boolean result is handled where the launcher was registered.
                    OutlinedButton(
                        onClick = { onPhotoClick.launch(facePhotoUri) },
                        modifier = Modifier.weight(1f),
                        shape = AppShapes.rounded,
                        content = FaceIdentifyLabels.takePhoto
                    )
                    // The gallery picker is limited to images, and its Uri? result likewise goes
                    // to the caller's launcher callback.
                    OutlinedButton(
                        onClick = { onAddClick.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                        modifier = Modifier.weight(1f),
                        shape = AppShapes.rounded,
                        content = FaceIdentifyLabels.pickPhoto
                    )
                }
                // This text shows while isLookingForFace is true, and nothing in this item resets
                // the flag.
                if (isLookingForFace.value) {
                    Text(
                        text = localized("\uc5bc\uad74\uc744 \ucc3e\ub294 \uc911\u2026", "Looking for a face\u2026"),
                        color = AppColors.textSecondary,
                        fontSize = 13.sp
                    )
                }
                // Reading the value once into a local lets the null check smart-cast and keeps
                // every branch below on the same result.
                val result = matchResult.value
                if (result != null) {
                    val message = result.message
                    // A message is shown even when the result has no face, in which case the
                    // confirm step below is skipped.
                    if (message != null) {
                        Text(text = message, color = AppColors.notice, fontSize = 13.sp)
                    }
                    // The confirm-and-save step appears only when a face was detected in the
                    // supplied photo.
                    if (result.face != null) {
                        Text(
                            text = localized(
                                "3. \uc0ac\uc9c4 \uc18d \uc774 \uc0ac\ub78c\uc774 \ub9de\ub098\uc694?",
                                "3. Is this the person in your photos?"
                            ),
                            color = AppColors.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        // With no candidates the user can still save, as the text explains, only
                        // without picking anyone.
                        if (result.candidates.isEmpty()) {
                            Text(
                                text = localized(
                                    "\uc544\uc9c1 \uc0ac\uc9c4 \uc18d\uc5d0\uc11c \ucc3e\uc9c0 \ubabb\ud588\uc5b4\uc694. \uc0c8\ub85c \ub4f1\ub85d\ud574 \ub450\uba74 \uc55e\uc73c\ub85c \ubd84\uc11d\ub418\ub294 \uc0ac\uc9c4\uc5d0\uc11c \ucc3e\uc544 \uc904\uac8c\uc694.",
                                    "Not found in your photos yet. Register them now and we'll find them in photos analyzed from here on."
                                ),
                                color = AppColors.textSecondary,
                                fontSize = 12.sp
                            )
                        } else {
                            Text(
                                text = localized(
                                    "\uac19\uc740 \uc0ac\ub78c\uc744 \ubaa8\ub450 \uace8\ub77c \uc8fc\uc138\uc694 (\uc5ec\ub7ec \uac1c\uba74 \ud558\ub098\ub85c \ud569\uccd0\uc694)",
                                    "Select everyone who is the same person (multiple picks are merged into one)"
                                ),
                                color = AppColors.textSecondary,
                                fontSize = 12.sp
                            )
                            // faceCandidates draws the result's candidates with selectedPerson as
                            // the shared selection set, which SaveFaceAction also receives.
                            LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                                faceCandidates(result, selectedPerson)
                            }
                        }
                        // Saving needs either a picked name or a typed one
                        val canSave = !isSaving.value && (registeredName.value != null || !nameText.value.isBlank())
                        Button(
                            onClick = remember(scope, repository, callbacks) {
                                SaveFaceAction(
                                    scope, matchResult, isSaving, nameText, registeredName, callbacks, repository,
                                    selectedPerson, isSearching
                                )
                            },
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            enabled = canSave,
                            shape = AppShapes.rounded,
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = AppColors.onAccent)
                        ) {
                            // SaveFaceLabel reads selectedPerson, so the label can change as
                            // candidates are picked.
                            SaveFaceLabel(selectedPerson)
                        }
                    }
                }
                // remember has no keys here, so ResetFaceForm is built once and keeps the holders
                // present at first composition, including isSearching.
                TextButton(
                    onClick = remember { ResetFaceForm(isSearching, nameText, registeredName, matchResult, selectedPerson) },
                    content = FaceIdentifyLabels.close
                )
            }
        }
    }
}
