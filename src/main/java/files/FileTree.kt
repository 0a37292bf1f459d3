package files

import java.io.File

// kotlin.io's deleteRecursively under the name the callers use.
object FileTree {
    @JvmStatic
    fun deleteAll(file: File): Boolean = file.deleteRecursively()
}
