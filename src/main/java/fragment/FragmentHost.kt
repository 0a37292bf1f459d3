package fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import com.telvoto.app.MainActivity
import java.io.FileDescriptor
import java.io.PrintWriter

// The fragment host and registry MainActivity's copied FragmentActivity code drives. The
// activity's real fragments live in androidx FragmentActivity, which MainActivity extends, so
// these hold only the flags the copied code sets and have no fragments of their own.

class FragmentHost(val activity: MainActivity) {
    @JvmField
    val registry = FragmentRegistry()
}

class FragmentRegistry {
    @JvmField var stateSaved = false
    @JvmField var stopped = false
    @JvmField val nonConfig = NonConfig()
    @JvmField val store = FragmentStore()
    @JvmField val inflaterFactory = InflaterFactory()
    @JvmField var state = 0

    fun dispatchState(state: Int) {
        this.state = state
    }

    fun executePending(allowStateLoss: Boolean): Boolean = false

    fun dispatchDestroy() {
        dispatchState(0)
    }

    fun dispatchContextItemSelected(): Boolean = false

    fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {}
}

class NonConfig {
    @JvmField var stateSaved = false
}

class FragmentStore {
    fun activeFragments(): List<FragmentRecord?> = emptyList()
}

class FragmentRecord(val host: FragmentHostRef?, val lifecycleRegistry: LifecycleRegistry) {
    fun childFragments(): FragmentRegistry = FragmentRegistry()
}

class FragmentHostRef(val hostObject: Any?)

class InflaterFactory {
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? = null
}

/** Saves state for "android:support:lifecycle": fragments back to CREATED, then ON_STOP. */
class StateProvider(val activity: MainActivity, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        while (MainActivity.markState(activity.participant.host.registry)) {
        }
        activity.fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        return Bundle()
    }
}

/** Configuration change (0) or new intent (1): the fragment state counts as not saved. */
class HostListener(val activity: MainActivity, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        activity.participant.noteStateNotSaved()
    }
}

/** Context available: FragmentActivity attaches its own fragment host. */
class ContextListener(val activity: MainActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.participant.noteStateNotSaved()
    }
}
