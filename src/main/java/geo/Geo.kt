package geo

/** The event builder's names for the place estimator's types. */
typealias TargetPhoto = location.PhotoInput
typealias ReferencePhoto = location.MyGpsPhoto
typealias EstimateLevel = app.geo.Participant
