package e4

// kotlinx.coroutines.flow types under the names the callers use.
typealias j0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
typealias i_2 = kotlinx.coroutines.flow.Flow<Any?>
