/*
 * Mutable holder of a nullable id and state, compared by value over both fields.
 */
package app.db.query

import work.WorkInfoState

class IdAndState {
    public var id: String? = null

    public var state: WorkInfoState? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        val finalId = this.id
        if (finalId != other.id) return false
        val finalState = this.state
        if (finalState != other.state) return false
        return true
    }

    /**
     * Combines both hashes with multiplier 31, null counting as 0, matching equals; changing a
     * field after insertion into a hash set breaks lookup.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "IdAndState(id=" + id + ", state=" + state + ")"
}
