package app.assistant


import android.app.Application
import app.photo.LabelCount

/** The view model's names: a memory card on the home screen and one year's count. */
typealias MemoryCard = HomePick
typealias YearCount = LabelCount

/** The recap's and search's name for the view model, which serves them. */
typealias AppServices = AssistantViewModel

/** What the recap prose is written from: the note key and the month's record. */
data class RecapInput(val apiKey: String, val record: String)

fun AssistantViewModel.application(): Application = getApplication()

/** The library totals under the name the search filter and the home screen read. */
val AssistantViewModel.libraryStats get() = photoCountStats

/** The home screen's names: metadata indexing running, and photos through face analysis. */
val AssistantViewModel.photosByTag get() = metadataIndexRunning
val AssistantViewModel.galaxyStats get() = faceDoneCount

/** A photo row and a grouped-photo row, as the photo lists of the chat and search read them. */
typealias Photo = app.photo.PhotoEntity
typealias PhotoGroup = app.photo.PhotoEntity
