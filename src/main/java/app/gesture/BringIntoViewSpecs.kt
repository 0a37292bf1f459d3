/*
 * Holds two foundation BringIntoViewSpec values in static fields; the suppressions let it name
 * members that Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName")
@file:OptIn(ExperimentalFoundationApi::class)

package app.gesture

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec

// The two specs LocalBringIntoViewSpec picks from (ItemMapper kind 0).

object b_2 {
    /**
     * The foundation's default spec, exposed unchanged.
     */
    @JvmField val c: BringIntoViewSpec = BringIntoViewSpec.DefaultBringIntoViewSpec
}

object f_2 {
    /**
     * The pivot spec, exposed unchanged.
     */
    @JvmField val b: BringIntoViewSpec = PivotBringIntoViewSpec
}
