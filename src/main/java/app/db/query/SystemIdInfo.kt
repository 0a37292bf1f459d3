/*
 * Holds a workSpecId, generation and systemId as an immutable value whose equality, hash and text
 * form use all three fields.
 */
package app.db.query

class SystemIdInfo(@JvmField val workSpecId: String, @JvmField val generation: Int, @JvmField val systemId: Int) {
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (`object` !is SystemIdInfo) return false
        if (!workSpecId.equals(`object`.workSpecId)) return false
        return if (generation != `object`.generation) false else systemId == `object`.systemId
    }

    override fun hashCode(): Int {
        var result = workSpecId.hashCode()
        // Mixes fields with multiplier 31: id hash h, generation 1, systemId 2 gives 961h + 33,
        // wrapping on overflow.
        result = 31 * result + generation
        result = 31 * result + systemId
        return result
    }

    override fun toString(): String {
        return "SystemIdInfo(workSpecId=$workSpecId, generation=$generation, systemId=$systemId)"
    }
}
