package activity

import android.content.Context
import android.content.res.Configuration
import android.content.Intent
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import runtime.StateRegistry

/**
 * The app's activity base: androidx FragmentActivity, with the names MainActivity's copied
 * fragment code uses for ComponentActivity's saved-state, listener and context hooks. Each member
 * only forwards to the androidx one.
 */
abstract class BaseActivity : FragmentActivity() {
    val savedStateController: SavedStateControl
        get() = SavedStateControl(StateRegistry(savedStateRegistry))

    val newIntentListeners: ListenerSet<Consumer<Any?>>
        get() = ListenerSet { listener -> addOnNewIntentListener { intent: Intent -> listener.accept(intent) } }

    val contextHelper: ContextHelper
        get() = ContextHelper(peekAvailableContext(), ListenerSet { addOnContextAvailableListener(it) })

    fun addConfigurationListener(listener: Consumer<Any?>) {
        addOnConfigurationChangedListener { config: Configuration -> listener.accept(config) }
    }
}

class SavedStateControl(val registry: Any)

class ContextHelper(val context: Context?, val listeners: ListenerSet<OnContextAvailableListener>)

/** Adding a listener registers it with the activity. */
class ListenerSet<L>(private val register: (L) -> Unit) {
    fun add(listener: L): Boolean {
        register(listener)
        return true
    }
}
