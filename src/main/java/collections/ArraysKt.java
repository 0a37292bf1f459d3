package collections;

import java.util.List;

/** kotlin.collections' array helpers under the names the callers use. */
public final class ArraysKt {
    private ArraysKt() {
    }

    public static <T> List<T> filterNotNull(T[] elements) {
        return kotlin.collections.ArraysKt.filterNotNull(elements);
    }
}
