/*
 * One benchmarked photo: its media id, uri, face count and tags.
 */
package app.assistant

data class PhotoResult(
    val mediaId: Long,
    val uri: String,
    val faces: Int,
    val tags: ArrayList<String>,
)
