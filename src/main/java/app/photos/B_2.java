package app.photos;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.work.Data;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Static helpers under the name the row readers use. */
public class B_2 {
    /** The send arrow icon, built once by VaultScreenContent2 case 0. */
    public static ImageVector d;

    /** Data.fromByteArray */
    public static Data u(byte[] bytes) {
        return Data.fromByteArray(bytes);
    }

    /** Kotlin's listOf(element) */
    public static <T> List<T> K(T element) {
        return CollectionsKt.listOf(element);
    }

    /** Kotlin's listOf(element), as CollectNewUrlsJob calls it */
    public static <T> List<T> M(T element) {
        return CollectionsKt.listOf(element);
    }

    /** Kotlin's listOf(elements) */
    public static <T> List<T> L(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /**
     * LazyRow(modifier, state, contentPadding, horizontalArrangement, verticalAlignment,
     * flingBehavior, userScrollEnabled, overscroll, content) in its compiled call form; the
     * arguments other than modifier, spacing and content stay at their defaults.
     */
    public static void d(Modifier modifier, Object state, Object contentPadding,
            Arrangement.Horizontal arrangement, Object verticalAlignment,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, Function1 content,
            Composer composer, int changed, int defaults) {
        LazyRowsKt.lazyRow(modifier, arrangement, content, composer);
    }
}
