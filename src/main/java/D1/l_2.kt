// androidx.core's FontInfo under the name MaintenanceHelper uses, with its renamed members.
package D1

import android.net.Uri
import androidx.core.provider.FontsContractCompat

typealias l_2 = FontsContractCompat.FontInfo

val FontsContractCompat.FontInfo.a: Uri get() = uri
val FontsContractCompat.FontInfo.b: Int get() = ttcIndex
val FontsContractCompat.FontInfo.c: Int get() = weight
val FontsContractCompat.FontInfo.d: Boolean get() = isItalic

/** FontInfo carries no variation settings here, so there are none to apply. */
val FontsContractCompat.FontInfo.e: String? get() = null
