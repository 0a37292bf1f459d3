package app.photo

/** The photo's place label, shown as its tag chip. */
val PhotoEntity.label: String? get() = placeLabel
