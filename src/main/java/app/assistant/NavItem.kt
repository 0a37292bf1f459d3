package app.assistant

/** A bottom tab as HomeScreen and the bottom bar name it. */
typealias NavItem = Tab
