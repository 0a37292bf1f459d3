package app.vault2

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.AssistantViewModel
import app.assistant.ChatMessage
import app.photo.BurstPhoto

// The small pieces the list items (PhotoGroupItemContent) call.

/** A tap on a burst photo: opens it by its media id. */
class PhotoClickAction(@JvmField val onOpen: (Any?) -> Any?, @JvmField val photo: BurstPhoto, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        onOpen(photo.id)
    }
}

/** The people list's view model, as the person row reads it: the preferences holding each person's role ("role_<id>"). */
class PeopleViewModel(@JvmField val prefs: SharedPreferences)

object PersonViews {
    /** A person's avatar: the crop of their cover face, in a circle of [size] dp. */
    @JvmStatic
    fun avatar(faceId: Long?, size: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        runComposable(composer, 0) { FaceAvatar(faceId, size) }

    /** A role as shown: a family relation in the app's language, anything else as it is. */
    @JvmStatic
    fun roleLabel(role: String): String = translateRelation(role)
}

/** A card's body (PhotoGroupItemContent's last kind): the entry's text. */
class ListEntryContent(
    @JvmField val entry: ChatMessage, @JvmField val viewModel: AssistantViewModel, @JvmField val expanded: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        runComposable(composer, 0) { BodyTextBlock(entry.text) }
}

@Composable
private fun BodyTextBlock(text: String) {
    Box(Modifier.padding(12.dp)) { BodyText(text) }
}
