package J2;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class h_2 {
    /** As the app's ActionMode wrapper: the callback, the context and the menu wrappers by menu. */
    public Object e;
    public Object c;
    public Object g;

    /** As a navigation-event dispatcher: the callbacks added to it (see d). */
    public final java.util.ArrayList<Object> callbacks = new java.util.ArrayList<>();

    public h_2(Object springs) {
    }

    /** As a ViewModelProvider over the store, factory and extras. */
    private androidx.lifecycle.ViewModelProvider provider;

    public h_2(androidx.lifecycle.ViewModelStore store, androidx.lifecycle.ViewModelProvider.Factory factory,
            androidx.lifecycle.viewmodel.CreationExtras extras) {
        provider = androidx.lifecycle.ViewModelProvider.create(store, factory, extras);
    }

    /** ViewModelProvider.get(key, modelClass). */
    public androidx.lifecycle.ViewModel y(kotlin.reflect.KClass<? extends androidx.lifecycle.ViewModel> modelClass, String key) {
        return provider.get(key, modelClass);
    }

    /** Adds a callback to a navigation-event dispatcher. */
    public static void d(h_2 dispatcher, Object callback) {
        dispatcher.callbacks.add(callback);
        if (callback instanceof f2.d_2) {
            ((f2.d_2) callback).setDispatcher(dispatcher);
        }
    }

    public long c(u.r_2 initialValue, u.r_2 targetValue, u.r_2 initialVelocity) {
        return 0L;
    }

    public u.r_2 h(long playTimeNanos, u.r_2 initialValue, u.r_2 targetValue, u.r_2 initialVelocity) {
        return targetValue;
    }

    public u.r_2 q(long playTimeNanos, u.r_2 initialValue, u.r_2 targetValue, u.r_2 initialVelocity) {
        return initialVelocity;
    }

    public u.r_2 s(u.r_2 initialValue, u.r_2 targetValue, u.r_2 initialVelocity) {
        return initialVelocity;
    }

    public android.view.ActionMode p(l.a_2 mode) {
        return null;
    }
}
