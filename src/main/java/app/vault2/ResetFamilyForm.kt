/*
 * Returns the family form to its blank state: saving ends, the name becomes empty, and the family
 * id, face features and selected faces are cleared.
 */
package app.vault2

import androidx.compose.runtime.MutableState

class ResetFamilyForm(
    private val savingState: MutableState<Boolean>,
    private val nameState: MutableState<String>,
    private val familyIdState: MutableState<String?>,
    private val photoUriState: MutableState<FaceFeatures?>,
    private val selectedFacesState: MutableState<Set<Long>>,
) : () -> Unit {
    override fun invoke() {
        this.savingState.value = false;
        this.nameState.value = "";
        this.familyIdState.value = null;
        this.photoUriState.value = null;
        this.selectedFacesState.value = emptySet();
    }
}
