package collections;

import kotlin.jvm.functions.Function1;

/** kotlin.collections helpers under the names the callers use. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static int collectionSizeOrDefault(Iterable<?> elements, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(elements, defaultSize);
    }

    /** joinToString with the unset arguments (null) at their defaults; the last argument is the compiled default mask. */
    public static <T> String joinToString(Iterable<? extends T> elements, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        return D3.r_2.z0(elements, separator, prefix, postfix, transform, defaults);
    }
}
