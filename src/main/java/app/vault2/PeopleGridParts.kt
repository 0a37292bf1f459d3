package app.vault2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assistant.AssistantViewModel
import app.photo.PersonSummary

// The pieces PeopleGridContent builds the people grid from (route people).

/** The people grid's controller: the view model. */
typealias PeopleController = AssistantViewModel

/** What the people grid reads of the screen's state: whether its optional item (the same-person suggestions) shows. */
class PeopleUiState(val enabled: Boolean)

class PeopleUiStates(private val viewModel: AssistantViewModel) {
    fun c() = PeopleUiState(viewModel.suggestions.value.isNotEmpty())
}

val AssistantViewModel.uiState: PeopleUiStates get() = PeopleUiStates(this)

private fun run(composer: Composer, body: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}

/** The grid's spans (a full line; kinds 19 and 21 are instead a person's key, its id). */
class GridItemLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        19, 21 -> (arg as PersonSummary).id
        else -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
    }
}

/** A pinned person's span: one cell. */
class PersonSpan(@Suppress("unused") private val kind: Int, @Suppress("unused") private val flag: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, person: Any?): Any? = GridItemSpan(1)
}

/** The content type of the grid's person rows (one type per list). */
class ContentTypeLookup(@Suppress("unused") private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}

/**
 * The grid's sections: the header (people, pinned, onHeaderClick: the people top bar with its
 * count), the action row (kind 4) and the groups section (kind 5). The code gives the action row
 * and the groups no text, so they show nothing.
 */
class SectionContent private constructor(private val people: List<*>?, private val onClick: (() -> Any?)?, private val kind: Int) :
    (Any?, Composer, Int) -> Unit {
    constructor(people: List<*>, @Suppress("UNUSED_PARAMETER") pinned: List<*>, onHeaderClick: Function0<*>) : this(people, onHeaderClick, 0)

    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, onPrimary: Function0<*>, onSecondary: Function0<*>, launcher: c.n_2, flag: Boolean) : this(null, null, kind)

    @Suppress("UNUSED_PARAMETER")
    constructor(groups: f0.X, selected: f0.X, editing: f0.X, kind: Int) : this(null, null, kind)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (kind != 0) return
        val header = ItemSectionContent({ onClick?.invoke() }, mutableStateOf(people), 6)
        run(composer) { Column { header(this) } }
    }
}

/** The title over the pinned people (0) or the people (1); the code gives it no text. */
class SectionTitle(@Suppress("unused") private val people: List<*>, @Suppress("unused") private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {}
}

/** A pinned person: face and name; a tap opens the person. */
class PinnedPersonItem(private val people: List<*>, private val onPersonClick: Function1<*, *>, @Suppress("unused") private val kind: Int) :
    (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        val person = people[index] as PersonSummary
        @Suppress("UNCHECKED_CAST")
        val open = onPersonClick as (Any?) -> Any?
        run(composer) {
            Column(Modifier.clickable { open(person.id) }.padding(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                FaceAvatar(person.coverFaceId, 72)
                Text(person.name.orEmpty(), fontSize = 13.sp)
            }
        }
    }
}

/** A person's tile (ItemListContent's people tile): face, name with "(me)" or relation, photo count. */
class PersonGridItem(
    private val people: List<*>,
    private val controller: PeopleController,
    private val onPersonClick: Function1<*, *>,
    @Suppress("unused") private val selected: f0.T0_2,
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        ItemListContent(people, onPersonClick, controller, 2).invoke(scope, index, composer, changed)
    }
}
