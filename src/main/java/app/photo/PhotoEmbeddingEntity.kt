/*
 * Maps one media id to an optional vector held as a ByteArray.
 */
package app.photo

data class PhotoEmbeddingEntity(val mediaId: Long, val vector: ByteArray?)
