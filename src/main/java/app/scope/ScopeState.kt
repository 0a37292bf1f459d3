package app.scope

/**
 * Library internal, thinly: a saveable state holder as its save step reads it: the saved states by
 * key and the live entries, a hash table of keys and values whose metadata words mark the occupied
 * slots (one byte a slot, high bit clear when occupied).
 */
class ScopeState(
    @JvmField val savedStates: MutableMap<Any?, Map<String, List<Any?>>>,
    @JvmField val entries: Entries,
) {
    class Entries(@JvmField val keys: Array<Any?>, @JvmField val values: Array<Any?>, @JvmField val metadata: LongArray)
}

/** One live entry: what it saves. */
fun interface ScopeEntry {
    fun save(): Map<String, List<Any?>>
}
