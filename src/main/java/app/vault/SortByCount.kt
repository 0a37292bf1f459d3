package app.vault

/** Orders map entries (item to count) by count, highest first; kind 21 is the review card's reasons. */
class SortByCount(private val kind: Int) : Comparator<Map.Entry<*, Int>> {
    override fun compare(a: Map.Entry<*, Int>, b: Map.Entry<*, Int>): Int = b.value.compareTo(a.value)
}
