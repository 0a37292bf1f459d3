package lazydsl

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The lazy list builder under the name the compiled list bodies use, with the static
 * item(builder, content) form they call. [of] hands such a body the real builder.
 */
interface LazyListScope : androidx.compose.foundation.lazy.LazyListScope {
    companion object {
        fun item(builder: LazyListScope, content: @Composable LazyItemScope.() -> Unit) = builder.item(content = content)

        fun of(builder: androidx.compose.foundation.lazy.LazyListScope): LazyListScope = Builder(builder)
    }

    private class Builder(builder: androidx.compose.foundation.lazy.LazyListScope) :
        LazyListScope, androidx.compose.foundation.lazy.LazyListScope by builder
}
