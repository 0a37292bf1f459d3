package inspection

typealias InspectorBlock = androidx.compose.ui.platform.InspectorInfo.() -> Unit
