/*
 * Starts saving a family detection by building a relation name and handing it, with the shared
 * form states, to a SaveFamilyTask launched in the given coroutine scope.
 */
package app.vault2

import androidx.compose.runtime.MutableState
import i18n.localized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.LibraryViewModel

class SaveFamilyAction(
    private val scope: CoroutineScope,
    private val familyState: MutableState<Detection?>,
    private val savingState: MutableState<Boolean>,
    private val nameInput: MutableState<String>,
    private val nameOverride: MutableState<String?>,
    private val familyViewModel: FamilyViewModel,
    private val libraryViewModel: LibraryViewModel,
    private val photoState: MutableState<Set<Long>>,
    private val ownerState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val family = familyState.value;
        // Setting savingState before launching makes repeated calls do nothing until something
        // sets it back to false. With no family, nothing happens.
        if (family != null && !savingState.value) {
            savingState.value = true;
            var relation = nameInput.value.trim();
            // A blank trimmed name falls back to the translated override key, or to "Family" when
            // there is no key or the key has no translation.
            if (relation.isBlank()) {
                val key = nameOverride.value;
                relation = if (key != null) {
                    FamilyHelpers.translateRelation(key) ?: localized("", "Family")
                } else {
                    localized("", "Family")
                };
            }

            val task = SaveFamilyTask(
                this.familyViewModel,
                relation,
                family,
                this.libraryViewModel,
                this.photoState,
                this.nameInput,
                this.nameOverride,
                this.ownerState,
                this.familyState,
                this.savingState
            );
            this.scope.launch { task.run() };
        }
    }
}
