package app.vault2.model

// Entries of the vault suggestion and group lists, under the names IndexedLambda uses.
typealias ItemEntry = app.vault.ConceptMatch
typealias GroupEntry = app.photo.GroupSummary
