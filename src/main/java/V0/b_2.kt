package V0

import androidx.activity.BackEventCompat

/**
 * A back handler's entry: its platform callback [a], its navigation-event callback [b], and the
 * four steps the navigation-event callback hands on (m with the back event).
 */
abstract class b_2 {
    @JvmField
    var a: Any? = null

    @JvmField
    var b: Any? = null

    abstract fun k()

    abstract fun l()

    abstract fun m(event: BackEventCompat)

    abstract fun n()
}
