package app.functions

/** A click action. */
typealias Action = () -> Unit

/** A slot body: (scope, composer, changed flags). */
interface SlotContent : (Any?, Any?, Any?) -> Any
