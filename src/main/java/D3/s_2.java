package D3;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' collectionSizeOrDefault under the name the callers use. */
public final class s_2 {
    private s_2() {
    }

    public static int b0(Iterable<?> elements, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(elements, defaultSize);
    }
}
