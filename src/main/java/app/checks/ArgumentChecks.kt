package app.checks

/** The argument check the shared helpers (app.query.Helpers.validateAll) run on each value. */
object ArgumentChecks {
    /** A size or index handed on must not be negative. */
    @JvmStatic
    fun validate(value: Int) {
        require(value >= 0) { "negative value: $value" }
    }
}
