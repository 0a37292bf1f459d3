package coroutines

typealias n_2 = androidx.compose.ui.Modifier.Node
