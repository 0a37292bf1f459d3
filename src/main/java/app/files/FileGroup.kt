package app.files

import app.vault.VaultItem

/** A group of vault files under one title. */
class FileGroup(@JvmField val koreanTitle: String, @JvmField val englishTitle: String)

/** A vault file as a group lists it. */
class FileEntry(@JvmField val record: VaultItem)
