/*
 * One photo group: its key, kind, member media ids and best photo.
 */
package app.photo.similar

data class PhotoGroup(

    val key: String,

    val kind: GroupKind,

    val members: ArrayList<Long>,

    val best: Long,

)
