package app.photos;

/** Static helpers under the name the row readers use. */
public class B_2 {
    /** androidx.work.Data.fromByteArray */
    public static androidx.work.Data u(byte[] bytes) {
        return androidx.work.Data.fromByteArray(bytes);
    }

    /** kotlin.collections.listOf(element) */
    public static <T> java.util.List<T> K(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** kotlin.collections.listOf(elements) */
    public static <T> java.util.List<T> L(T[] elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }
}
