package app.vault2

// Members of the BurstScreensKt facade that the people screens need; the rest of the facade's
// names belong to other screens.

/** The Save content of the birthday picker's button (PageContentLambda). */
@JvmField
val actionButtonContent = PeopleSingletons.buttonContent
