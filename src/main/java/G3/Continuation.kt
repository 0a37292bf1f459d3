package G3

typealias c_2 = kotlin.coroutines.Continuation<Any?>
