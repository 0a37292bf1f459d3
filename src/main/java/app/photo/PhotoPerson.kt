/*
 * Value pairing a possibly unnamed person with one face id.
 */
package app.photo

data class PhotoPerson(val personId: Long, val name: String?, val faceId: Long)
