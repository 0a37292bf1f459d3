package app.vault

import app.photo.PhotoEntity

/** A gallery photo suggested for the vault, with the kind it looks like. */
class ConceptMatch(@JvmField val item: PhotoEntity, @JvmField val kind: PhotoMeta = PhotoMeta.DOCUMENT) {
    val category: PhotoMeta get() = kind
}
