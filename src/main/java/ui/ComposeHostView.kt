package ui

typealias ComposeHostView = androidx.compose.ui.platform.ComposeView
