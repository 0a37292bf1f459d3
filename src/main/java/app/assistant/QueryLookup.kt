package app.assistant

/**
 * Interprets a natural-language request with the parser loaded from the view model.
 */
private class QueryLookup(val vm: AssistantViewModel) {
    /**
     * Null when loadPhotoItems returns null; parse is then never called.
     */
    suspend operator fun invoke(text: String): PhotoQuery? =
        vm.loadPhotoItems()?.parse(text)
}
