package Z3

/** Information a navigation-event callback carries (androidx.navigationevent's NavigationEventInfo). */
open class m_2
