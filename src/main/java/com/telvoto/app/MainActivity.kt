/*
 * Runs the app's single screen as an activity that hosts fragments. Each lifecycle callback is
 * forwarded to two places. One is fragmentLifecycle, a separate LifecycleRegistry. The other is
 * the fragment registry reached through participant.target, where most steps clear the registry's
 * saved and stopped flags before calling dispatchState with a level. The created, resumed and
 * stopped fields track this forwarding, and dump prints them. onCreate first installs system-bar
 * handling on the decor view, then runs dispatchCreate, then puts a composable MainContent into
 * the window; onStart, onResume and onStop also start background threads and toggle the shared
 * SessionTimer.
 */
package com.telvoto.app

import activity.ActivityTask
import activity.BarStyle
import activity.BaseActivity
import activity.SystemBars
import activity.SystemBarsImpl
import activity.SystemBarsImpl35
import activity.SystemBarsMarker
import activity.SystemBarsView
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.U_2
import common.Participant
import composable.ComposableBlock
import content.ContentLayout
import core.MainContent
import fragment.ContextListener
import fragment.FragmentHost
import fragment.FragmentRegistry
import fragment.HostListener
import fragment.StateProvider
import loader.LoaderStateModel
import model.BarStyleRule
import provider.ComponentProvider
import runtime.RuntimeUtils
import runtime.StateRegistry
import savedstate.SavedStateViews
import session.SessionTimer
import tasks.WindowSetupTask
import ui.ComposeHostView
import ui.DelayedTask
import viewmodel.EmptyExtras
import java.io.FileDescriptor
import java.io.PrintWriter

class MainActivity : BaseActivity() {
    /**
     * Wraps the FragmentHost that owns the fragment registry; every dispatch below reaches that
     * registry by casting participant.target back to FragmentHost.
     */
    @JvmField
    val participant: Participant = Participant(FragmentHost(this), 23)

    /**
     * Lifecycle kept apart from the activity's own and moved by hand in the callbacks, so it
     * follows create, start, resume, pause, stop and destroy in that order.
     */
    @JvmField
    val fragmentLifecycle: LifecycleRegistry = LifecycleRegistry(this)

    /**
     * Set on the first dispatchStart and never cleared, so the registry's dispatchState(4) step
     * there runs only on the first start.
     */
    @JvmField
    var created: Boolean = false

    /**
     * True from dispatchResume until onPause.
     */
    @JvmField
    var resumed: Boolean = false

    /**
     * Starts true because the activity begins stopped; dispatchStart clears it and dispatchStop
     * sets it again.
     */
    @JvmField
    var stopped: Boolean = true

    /**
     * Registers the saved-state provider and the configuration and new-intent listeners while the
     * activity is being constructed. The context listener is called at once if the context helper
     * already holds a context, and it is then added to the helper's listeners as well.
     */
    init {
        (savedStateController.registry as StateRegistry).registerProvider("android:support:lifecycle", StateProvider(this, 0))
        addConfigurationListener(HostListener(this, 0))
        val intentListener = HostListener(this, 1)
        newIntentListeners.add(intentListener)
        val contextListener = ContextListener(this, 0)
        val helper = contextHelper
        val context = helper.context
        if (context != null) {
            contextListener.onContextAvailable(context)
        }
        helper.listeners.add(contextListener)
    }

    /**
     * The fragment registry's inflater factory gets the first chance to build the view; only when
     * it returns null does the platform's default inflation run.
     */
    override fun onCreateView(view: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return (participant.target as FragmentHost).registry.inflaterFactory.onCreateView(view, name, context, attrs)
            ?: super.onCreateView(view, name, context, attrs)
    }

    /**
     * Same as the four-argument overload, but with no parent view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return (participant.target as FragmentHost).registry.inflaterFactory.onCreateView(null, name, context, attrs)
            ?: super.onCreateView(name, context, attrs)
    }

    /**
     * Prints the base state, then the created, resumed and stopped flags and the fragment
     * registry's own dump. Some arguments end the dump right after super.dump: --autofill and
     * --contentcapture always, the dumpable options from API 33, and --translation from API 31.
     */
    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        super.dump(prefix, fd, writer, args)
        if (args != null && args.isNotEmpty()) {
            when (args[0]) {
                "--list-dumpables" -> {
                    if (Build.VERSION.SDK_INT >= 33) return
                }
                "--dump-dumpable" -> {
                    if (Build.VERSION.SDK_INT >= 33) return
                }
                "--autofill", "--contentcapture" -> {
                    return
                }
                "--translation" -> {
                    if (Build.VERSION.SDK_INT >= 31) return
                }
            }
        }
        writer.print(prefix)
        writer.print("Local FragmentActivity ")
        writer.print(Integer.toHexString(System.identityHashCode(this)))
        writer.println(" State:")
        val innerPrefix = "$prefix  "
        writer.print(innerPrefix)
        writer.print("mCreated=")
        writer.print(created)
        writer.print(" mResumed=")
        writer.print(resumed)
        writer.print(" mStopped=")
        writer.print(stopped)
        // The loader model is read from the ViewModelStore under the same default key that a
        // ViewModelProvider would use.
        if (application != null) {
            val store = viewModelStore
            val extras = EmptyExtras.instance
            val provider = ComponentProvider(store, LoaderStateModel.factory, extras)
            val modelClass = RuntimeUtils.kotlinClassOf(LoaderStateModel::class.java)
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val loaders = (provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as LoaderStateModel).loaders
            if (loaders.size() > 0) {
                writer.print(innerPrefix)
                writer.println("Loaders:")
                if (loaders.size() > 0) {
                    if (loaders.valueAt(0) != null) {
                        throw ClassCastException()
                    }
                    writer.print(innerPrefix)
                    writer.print("  #")
                    writer.print(loaders.keyAt(0))
                    writer.print(": ")
                    throw NullPointerException()
                }
            }
        }
        (participant.target as FragmentHost).registry.dump(prefix, fd, writer, args)
    }

    /**
     * Calls the base onCreate, marks fragmentLifecycle as created, and lets the registry accept
     * state changes again before moving its fragments to level 1.
     */
    fun dispatchCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val registry = (participant.target as FragmentHost).registry
        registry.stateSaved = false
        registry.stopped = false
        registry.nonConfig.stateSaved = false
        registry.dispatchState(1)
    }

    /**
     * Clears the saved-state note before the base onResume, then calls the registry's
     * executePending(true); the move to level 7 waits for onPostResume.
     */
    fun dispatchResume() {
        val fragmentController = participant
        fragmentController.noteStateNotSaved()
        super.onResume()
        resumed = true
        (fragmentController.target as FragmentHost).registry.executePending(true)
    }

    /**
     * Only the first start moves fragments to level 4; every start then executes pending work,
     * moves fragmentLifecycle to STARTED and the registry to level 5. For example, the first start
     * dispatches 4 and then 5, while a restart after onStop dispatches only 5.
     */
    fun dispatchStart() {
        val fragmentController = participant
        fragmentController.noteStateNotSaved()
        val host = fragmentController.target as FragmentHost
        super.onStart()
        stopped = false
        if (!created) {
            created = true
            val registry = host.registry
            registry.stateSaved = false
            registry.stopped = false
            registry.nonConfig.stateSaved = false
            registry.dispatchState(4)
        }
        host.registry.executePending(true)
        fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val startedRegistry = host.registry
        startedRegistry.stateSaved = false
        startedRegistry.stopped = false
        startedRegistry.nonConfig.stateSaved = false
        startedRegistry.dispatchState(5)
    }

    /**
     * The saved-state note is cleared before the base class delivers the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        participant.noteStateNotSaved()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val onBackPressedDispatcher = BarStyle(BarStyleRule(16))
        val onBackInvokedDispatcher = BarStyle(BarStyleRule(16))
        val decorView = getWindow().getDecorView()
        // The system-bars implementation is created once and cached in SystemBars.impl, with the
        // API 35 variant chosen on API 35 and later.
        var impl = SystemBars.impl
        if (impl == null) {
            impl = if (Build.VERSION.SDK_INT >= 35) SystemBarsImpl35() else SystemBarsImpl()
            SystemBars.impl = impl
        }
        val onBackAnimationCallback = WindowSetupTask(impl, onBackPressedDispatcher, onBackInvokedDispatcher, this, decorView, 2)
        val viewGroup = decorView as ViewGroup
        var i = 0
        // Add the system bars view once, unless a child already carries its marker tag.
        while (true) {
            if (i >= viewGroup.childCount) {
                val context = viewGroup.context
                val onBackAnimationHost = SystemBarsView(onBackAnimationCallback, context)
                onBackAnimationHost.setTag(impl)
                // 8 is View.GONE, so the added view takes no space, and setWillNotDraw skips its
                // drawing.
                onBackAnimationHost.setVisibility(8)
                onBackAnimationHost.setWillNotDraw(true)
                viewGroup.addView(onBackAnimationHost)
                break
            }
            // The loop bound above keeps i below the child count.
            val childAt = viewGroup.getChildAt(i) ?: throw IndexOutOfBoundsException()
            if (childAt.tag is SystemBarsMarker) break
            i++
        }
        // The setup task runs only after the view is in place, and impl.setUp then applies to the
        // window.
        onBackAnimationCallback.run()
        val window = getWindow()
        impl.setUp(window)
        // Fragment creation is dispatched after the bars are set up and before any content is set.
        dispatchCreate(savedInstanceState)
        val mainContent = MainContent(this, 0)
        val content = ComposableBlock(1639489912, mainContent, true)
        // Reuse a compose view that is already the content root.
        val existing = getWindow().getDecorView().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ComposeHostView
        // When the content root is already a ComposeHostView, only its content is replaced, and
        // the owner tags below are left untouched.
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content)
            return
        }
        val composeView = ComposeHostView(this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(content)
        val decor = getWindow().getDecorView()
        // Before setContentView, the decor view gets this activity as owner only where no owner is
        // found, so an owner that is already attached is kept.
        if (U_2.d(decor) == null) {
            U_2.h(decor, this)
        }
        if (U_2.e(decor) == null) {
            decor.setTag(2131362015, this)
        }
        if (SavedStateViews.findOwner(decor) == null) {
            decor.setTag(2131362014, this)
        }
        setContentView(composeView, ContentLayout.defaultParams)
    }

    /**
     * Fragments are destroyed after the base onDestroy, and fragmentLifecycle reports ON_DESTROY
     * last.
     */
    override fun onDestroy() {
        super.onDestroy()
        (participant.target as FragmentHost).registry.dispatchDestroy()
        fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * When the base class does not handle the item, feature id 6 (the context-menu panel) is
     * passed to the fragment registry; any other feature id returns false.
     */
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return if (super.onMenuItemSelected(featureId, item)) {
            true
        } else {
            featureId == 6 && (participant.target as FragmentHost).registry.dispatchContextItemSelected()
        }
    }

    /**
     * Pausing moves fragments back to level 5, the level dispatchStart ends at, before
     * fragmentLifecycle records ON_PAUSE.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        (participant.target as FragmentHost).registry.dispatchState(5)
        fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * fragmentLifecycle is marked resumed first, and the fragments reach level 7 only after the
     * base onPostResume has run.
     */
    override fun onPostResume() {
        super.onPostResume()
        fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val registry = (participant.target as FragmentHost).registry
        registry.stateSaved = false
        registry.stopped = false
        registry.nonConfig.stateSaved = false
        registry.dispatchState(7)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        participant.noteStateNotSaved()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A new thread running ActivityTask with code 3 is started on every resume.
     */
    override fun onResume() {
        dispatchResume()
        Thread(ActivityTask(this, 3)).start()
    }

    /**
     * SessionTimer stays enabled from here until onStop disables it; each start also launches
     * ActivityTask with code 2 on a new thread.
     */
    override fun onStart() {
        dispatchStart()
        SessionTimer.enabled = true
        Thread(ActivityTask(this, 2)).start()
    }

    override fun onStateNotSaved() {
        participant.noteStateNotSaved()
    }

    /**
     * After the fragments are stopped, the session timer is disabled. If SessionTimer.startTime is
     * later than now, DelayedTask(1) is posted on the main handler after the difference; otherwise
     * expire runs at once. For example, a startTime 3000 ms ahead posts the task after 3000 ms,
     * while a startTime in the past expires immediately.
     */
    override fun onStop() {
        dispatchStop()
        SessionTimer.enabled = false
        val millis = SessionTimer.startTime - System.currentTimeMillis()
        if (millis > 0L) {
            SessionTimer.mainHandler.postDelayed(DelayedTask(1), millis)
        } else {
            SessionTimer.expire()
        }
    }

    /**
     * markState repeats until a pass changes no fragment, so every fragment at STARTED or above
     * ends at CREATED. Only then is the registry marked stopped and moved to level 4, and
     * fragmentLifecycle gets ON_STOP last.
     */
    fun dispatchStop() {
        var fragmentController: Participant
        super.onStop()
        stopped = true
        do {
            fragmentController = participant
        } while (markState((fragmentController.target as FragmentHost).registry))
        val registry = (fragmentController.target as FragmentHost).registry
        registry.stopped = true
        registry.nonConfig.stateSaved = true
        registry.dispatchState(4)
        fragmentLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    companion object {
        /**
         * Moves every fragment that is at least started, including child fragments,
         * back to CREATED. Returns whether any fragment was changed.
         */
        @JvmStatic
        fun markState(registry: FragmentRegistry): Boolean {
            var changed = false
            val initialState = Lifecycle.State.CREATED
            for (fragment in registry.store.activeFragments()) {
                if (fragment == null) continue
                if (fragment.host?.hostObject != null) {
                    // Combining with or keeps a change found among the children even when this
                    // fragment itself does not change.
                    changed = changed or markState(fragment.childFragments())
                }
                // States are ordered DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED, so both
                // STARTED and RESUMED fragments drop to CREATED.
                if (fragment.lifecycleRegistry.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                    fragment.lifecycleRegistry.currentState = initialState
                    changed = true
                }
            }
            return changed
        }
    }
}
