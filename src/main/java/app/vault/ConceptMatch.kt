package app.vault

import app.photo.PhotoEntity

/** A gallery photo suggested for the vault. */
class ConceptMatch(@JvmField val item: PhotoEntity)
