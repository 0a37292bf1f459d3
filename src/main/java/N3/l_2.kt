package N3

import java.io.File

// kotlin.io's File.readBytes under the name the callers use.
object l_2 {
    @JvmStatic
    fun Y(file: File): ByteArray = file.readBytes()
}
