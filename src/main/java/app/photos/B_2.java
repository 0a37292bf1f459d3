package app.photos;

/** Static helpers under the name the row readers use. */
public class B_2 {
    /** The send arrow icon, built once by VaultScreenContent2 case 0. */
    public static androidx.compose.ui.graphics.vector.ImageVector d;

    /** androidx.work.Data.fromByteArray */
    public static androidx.work.Data u(byte[] bytes) {
        return androidx.work.Data.fromByteArray(bytes);
    }

    /** kotlin.collections.listOf(element) */
    public static <T> java.util.List<T> K(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** kotlin.collections.listOf(element), as CollectNewUrlsJob calls it */
    public static <T> java.util.List<T> M(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** kotlin.collections.listOf(elements) */
    public static <T> java.util.List<T> L(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /**
     * LazyRow(modifier, state, contentPadding, horizontalArrangement, verticalAlignment,
     * flingBehavior, userScrollEnabled, overscroll, content) in its compiled call form; the
     * arguments other than modifier, spacing and content stay at their defaults.
     */
    public static void d(androidx.compose.ui.Modifier modifier, Object state, Object contentPadding,
            androidx.compose.foundation.layout.Arrangement.Horizontal arrangement, Object verticalAlignment,
            Object flingBehavior, boolean userScrollEnabled, Object overscroll, kotlin.jvm.functions.Function1 content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        LazyRowsKt.lazyRow(modifier, arrangement, content, composer);
    }
}
