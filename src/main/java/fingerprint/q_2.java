package fingerprint;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The view model FingerprintFragment shares with its activity (androidx.biometric's
 * BiometricViewModel, thinly): the prompt texts d, the dialog state r, the help message s, the
 * cancel flag p.
 */
public class q_2 extends ViewModel {
    /** The prompt's title (c), description (d) and subtitle (e). */
    public static final class Info {
        public CharSequence c;
        public CharSequence d;
        public CharSequence e;
    }

    public Info d;
    public int q;
    public MutableLiveData<Object> r;
    public MutableLiveData<Object> s;
    public MutableLiveData<Object> p;

    /** Sets the dialog state. */
    public void g(int state) {
        if (r == null) {
            r = new MutableLiveData<>();
        }
        i(r, state);
    }

    /** Sets the help message. */
    public void f(CharSequence message) {
        if (s == null) {
            s = new MutableLiveData<>();
        }
        i(s, message);
    }

    /** Sets the value on the main thread, posts it from any other. */
    public static void i(MutableLiveData<Object> liveData, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
