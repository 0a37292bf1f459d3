/*
 * Holds one name with an optional, nullable value.
 */
package app.db.query

class NameValuePair(
    public val name: String,
    public val `value`: String?
)
