package T3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.work.impl.model.WorkTypeConverters

/** WorkManager's WorkTypeConverters under the names the WorkSpec row readers use. */
object a_2 {
    /** intToState */
    @JvmStatic
    fun H(value: Int) = WorkTypeConverters.intToState(value)

    /** intToBackoffPolicy */
    @JvmStatic
    fun E(value: Int) = WorkTypeConverters.intToBackoffPolicy(value)

    /** intToOutOfQuotaPolicy */
    @JvmStatic
    fun G(value: Int) = WorkTypeConverters.intToOutOfQuotaPolicy(value)

    /** intToNetworkType */
    @JvmStatic
    fun F(value: Int) = WorkTypeConverters.intToNetworkType(value)

    /** byteArrayToSetOfTriggers */
    @JvmStatic
    fun n(bytes: ByteArray) = WorkTypeConverters.byteArrayToSetOfTriggers(bytes)

    /** toNetworkRequest, thinly: WorkManager keeps the request format internal, so none is read back. */
    @JvmStatic
    fun S(bytes: ByteArray) = M2.e_2(null)

    /** Icons.AutoMirrored.Filled.KeyboardArrowRight, the "see all" arrow */
    @JvmStatic
    fun B(): ImageVector =
        Icons.AutoMirrored.Filled.KeyboardArrowRight
}
