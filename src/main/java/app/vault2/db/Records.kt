package app.vault2.db

// Rows of the photo lists, under the names the key lambdas (IndexedLambda) use.
typealias PhotoRecord = app.photo.GridPhoto
typealias MediaRecord = app.photo.PhotoEntity
