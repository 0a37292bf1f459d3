package n1

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat

/** Sets [loaded] to true once EmojiCompat has loaded. */
class g_2(private val loaded: MutableState<Any?>, private val owner: Any?) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        loaded.value = true
    }
}
