package model

/** An entry of a detail list: a title and an optional second line. */
class DetailItem(val title: String, val subtitle: String? = null)
