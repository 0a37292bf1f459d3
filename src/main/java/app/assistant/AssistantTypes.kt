package app.assistant


import app.photo.LabelCount

/** The view model's names: a memory card on the home screen and one year's count. */
typealias MemoryCard = HomePick
typealias YearCount = LabelCount
