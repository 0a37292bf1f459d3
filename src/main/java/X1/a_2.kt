package X1

import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras.Empty under its compiled name. */
object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
