/*
 * Passes a failure message unchanged to the preconditions helper.
 */
package app.ui.check

/** Compose layout's throwIllegalArgumentException. */
object Requirements {
    @JvmStatic fun fail(message: String) = diagnostics.Preconditions.throwIllegalArgument(message)
}
