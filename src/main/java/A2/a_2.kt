package A2

/** androidx.window's Bounds (not among the libraries here): a rectangle's four edges as ints. */
data class a_2(val a: Int, val b: Int, val c: Int, val d: Int)
