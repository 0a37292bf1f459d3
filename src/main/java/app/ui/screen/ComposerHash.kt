package app.ui.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/**
 * The composite key hash as a Long whose Long.hashCode is the Int hash, as this package's compiled
 * layouts fold it (a newer runtime's Long key hash).
 */
@OptIn(InternalComposeApi::class)
internal val Composer.T: Long get() = compoundKeyHash.toLong() and 0xffffffffL
