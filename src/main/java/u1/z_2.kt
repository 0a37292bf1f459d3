package u1

import androidx.sqlite.SQLiteStatement

/** Static helpers under the name the callers use. */
object z_2 {
    /** androidx.room.util.getColumnIndexOrThrow */
    @JvmStatic
    fun o(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)

    /** The element a merged saveable-list kind appends (app.photos.PhotoSessionHelper). */
    @JvmStatic
    fun c(state: Any?, integer: Int?, index: Int, element: Any?): Any? = element

    /** The saved-state bundle under [key]. */
    @JvmStatic
    fun q(key: String, bundle: android.os.Bundle): android.os.Bundle = bundle.getBundle(key) ?: android.os.Bundle()

    /** ContextCompat.checkSelfPermission */
    @JvmStatic
    fun d(context: android.content.Context, permission: String): Int = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
}
