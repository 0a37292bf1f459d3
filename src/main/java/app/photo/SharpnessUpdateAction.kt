/*
 * Writes one photo's sharpness and brightness by mediaId; a mediaId that matches no row changes
 * nothing, and the statement is closed even if binding or stepping throws.
 */
package app.photo

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class SharpnessUpdateAction(val sharpness: Double, val brightness: Double, val mediaId: Long) : Function1<SQLiteConnection, Any?> {
    override fun invoke(p0: SQLiteConnection): Any? {
        val stmt: SQLiteStatement = p0.prepare("UPDATE photo SET sharpness = ?, brightness = ? WHERE mediaId = ?")
        try {
            stmt.bindDouble(1, sharpness)
            stmt.bindDouble(2, brightness)
            stmt.bindLong(3, mediaId)
            stmt.step()
        } finally {
            stmt.close()
        }
        return Unit
    }
}
