package r

import androidx.collection.MutableScatterMap

// androidx.collection's MutableScatterMap under the name its copy uses: c = values, a = metadata,
// a() = clear().
typealias K_2<K, V> = MutableScatterMap<K, V>

val K_2<*, *>.c: Array<Any?>
    get() = ScatterMapFields.values(this)

val K_2<*, *>.a: LongArray
    get() = ScatterMapFields.metadata(this)

fun K_2<*, *>.a() = clear()
