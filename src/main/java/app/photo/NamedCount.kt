/*
 * Name and count pair; @JvmField exposes both as plain Java fields.
 */
package app.photo

data class NamedCount(@JvmField val name: String, @JvmField val count: Int)
