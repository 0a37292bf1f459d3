/*
 * Exposes CreationExtras.Empty as a Java static field named instance.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

object EmptyExtras {
    @JvmField
    val instance: CreationExtras = CreationExtras.Empty
}
