package content

import android.view.ViewGroup

object ContentLayout {
    /** The layout params setContent gives a new compose view. */
    @JvmField
    val defaultParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
