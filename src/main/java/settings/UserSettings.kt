package settings

/** Held by StarMapLambda's list variant, which nothing builds; no members are used. */
class UserSettings
