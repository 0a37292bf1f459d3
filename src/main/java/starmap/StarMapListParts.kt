package starmap

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The parts of StarMapLambda's list variant (0). Nothing in the tree builds that variant and
// their bodies are not in it: each has only the shape its caller needs.

class StarListState

class SectionHeaderLambda(val items: List<*>, val action: Function1<*, *>, val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}

class ItemContentTypeLambda(val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

class StarRowLambda(val items: List<*>, val action: Function1<*, *>, val listState: StarListState, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? = Unit
}

class FooterLambda(vararg val captures: Any?) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = Unit
}

object StarMapSingletons {
    val trailingItem: @Composable LazyItemScope.() -> Unit = {}
}
