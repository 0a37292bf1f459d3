/*
 * Names Compose's ComposeView as ComposeHostView in package ui.
 */
package ui

import androidx.compose.ui.platform.ComposeView

typealias ComposeHostView = ComposeView
