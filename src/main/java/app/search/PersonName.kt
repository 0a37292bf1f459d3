/*
 * Identifies a person by id, with an optional name and relation and an isMe flag.
 */
package app.search

data class PersonName(val id: Long, val name: String?, val relation: String?, val isMe: Boolean) {

    /**
     * Covers the same four fields as the generated equals, so equal values hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + isMe.hashCode()
        result = 31 * result + (relation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PersonName(id=$id, name=$name, isMe=$isMe, relation=$relation)"
    }
}
