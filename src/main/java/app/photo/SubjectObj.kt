/*
 * Holds a subject and obj string pair with value equality.
 */
package app.photo

data class SubjectObj(val subject: String, val obj: String)
