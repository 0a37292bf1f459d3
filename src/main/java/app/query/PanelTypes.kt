package app.query

import androidx.compose.runtime.State

// The panel model TaskDispatcher mode 0 builds from a panel host, its configuration and actions.

interface AreaBounds
interface PanelConfig
interface PanelActions
interface PanelController {
    val bounds: State<*>
}
interface PanelHost {
    val controller: PanelController
}
class PanelLayout(val bounds: AreaBounds, val config: PanelConfig)
class PanelModel(val host: PanelHost, val config: PanelConfig, val actions: PanelActions, val layout: PanelLayout)
