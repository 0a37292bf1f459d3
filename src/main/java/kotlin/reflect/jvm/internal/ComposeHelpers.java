package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The outlined helpers of a_2 under the names the list items (app.vault2.PhotoGroupContent) call. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** A layout node's key hash, then its init step (a_2.r). */
    public static void updateKeyHash(int hash, Object composer, Function2<?, ?, ?> setHash, Object sameComposer,
            Function1<?, ?> init) {
        a_2.r(hash, composer, setHash, sameComposer, init);
    }

    /** A count in ko/en (a_2.g): [ko] in Korean, else the count followed by [enSuffix]. */
    public static String countLabel(String enSuffix, int count, String ko) {
        return a_2.g(enSuffix, count, ko);
    }
}
