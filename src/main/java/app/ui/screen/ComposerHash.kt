package app.ui.screen

import androidx.compose.runtime.Composer

/**
 * The composite key hash as a Long whose Long.hashCode is the Int hash, as this package's compiled
 * layouts fold it (a newer runtime's Long key hash).
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
internal val Composer.T: Long get() = compoundKeyHash.toLong() and 0xffffffffL
