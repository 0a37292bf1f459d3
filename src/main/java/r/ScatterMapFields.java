package r;

import androidx.collection.ScatterMap;

/** Reads ScatterMap's published fields, which Kotlin code outside the library may not name. */
final class ScatterMapFields {
    private ScatterMapFields() {
    }

    static Object[] values(ScatterMap<?, ?> map) {
        return map.values;
    }

    static long[] metadata(ScatterMap<?, ?> map) {
        return map.metadata;
    }
}
