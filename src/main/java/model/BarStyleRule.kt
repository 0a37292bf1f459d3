package model

import android.content.res.Configuration
import android.content.res.Resources

/** SystemBarStyle's dark-mode rule: the night UI mode is on. */
class BarStyleRule(val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
