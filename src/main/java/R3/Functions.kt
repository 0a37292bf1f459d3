package R3

// Kotlin's function types under the names the callers use (Function0 to Function4).
typealias a_2 = () -> Unit
typealias k = (Any?) -> Unit
typealias n_2 = (Any?, Any?) -> Any?
typealias o_2 = (Any?, Any?, Any?) -> Any?
typealias p_2 = (Any?, Any?, Any?, Any?) -> Any?
