package J2;

import android.view.ActionMode;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import java.util.ArrayList;
import kotlin.reflect.KClass;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class h_2 {
    /** As the app's ActionMode wrapper: the callback, the context and the menu wrappers by menu. */
    public Object e;
    public Object c;
    public Object g;

    /** As a navigation-event dispatcher: the callbacks added to it (see d). */
    public final ArrayList<Object> callbacks = new ArrayList<>();

    public h_2(Object springs) {
    }

    /** As a ViewModelProvider over the store, factory and extras. */
    private ViewModelProvider provider;

    public h_2(ViewModelStore store, ViewModelProvider.Factory factory,
            CreationExtras extras) {
        provider = ViewModelProvider.create(store, factory, extras);
    }

    /** ViewModelProvider.get(key, modelClass). */
    public ViewModel y(KClass<? extends ViewModel> modelClass, String key) {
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

    public ActionMode p(l.a_2 mode) {
        return null;
    }
}
