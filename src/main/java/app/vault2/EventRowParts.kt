@file:Suppress("ClassName")

package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.photo.PhotoPerson
import app.theme.ThemeColors

// The pieces EventRow's bodies name in this package.

/**
 * The faces section's row (EventRow kind 4): each person on the photo with their face crop and
 * name; a tap hands the person's id to [onFace].
 */
class Y0_2(private val faces: State<Any?>, private val onFace: (Any?) -> Unit) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = runComposable(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        for (person in faces.value as List<PhotoPerson>) {
            Column(
                Modifier.width(64.dp).clickable { onFace(person.personId) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                FaceAvatar(person.faceId, 48)
                Text(
                    displayName(person.name, person.personId), color = ThemeColors.textPrimary, fontSize = 12.sp,
                    textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** The photo picker's confirm (EventRow kind 5): hands the selection to [onConfirm]. */
class l2_2(
    private val onConfirm: (Any?) -> Unit,
    @Suppress("unused") private val items: State<Any?>,
    private val selection: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = onConfirm(selection.value)
}

/** The picker confirm button's label; the tree gives no text for it. */
class p_2(@Suppress("unused") private val selection: MutableState<Any?>, @Suppress("unused") private val kind: Int) :
    (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = Unit
}

/** The model EventRow's default kind hands to its button's click. */
open class X2_2

/** EventRow kinds 2, 3 and the default: their dialog and button labels, of which the tree shows no body. */
object y_2 {
    @JvmField val k_2: (RowScope, Composer, Int) -> Unit = { _, _, _ -> }
    @JvmField val F0: (RowScope, Composer, Int) -> Unit = { _, _, _ -> }

    @JvmStatic
    fun c(
        viewModel: AssistantViewModel, onFirst: (Any?) -> Unit, onSecond: (Any?) -> Unit, onDismiss: () -> Unit,
        composer: Composer, changed: Int,
    ) = Unit
}
