package app.settings

/** The face-recognition setting (the stored face consent) under the name PersonTagger uses. */
typealias AppSettings = app.location.DeviceLocation
