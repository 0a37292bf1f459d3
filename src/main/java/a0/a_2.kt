@file:Suppress("ClassName")

package a0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cloud
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** Material icons the bottom bar reads under this name. */
object a_2 {
    /** The cached Outlined.AcUnit icon the bottom bar builds once. */
    @JvmField var a_3: ImageVector? = null

    /** The cached Outlined.UploadFile icon the vault's Add files card builds once. */
    @JvmField var k_2: ImageVector? = null

    /** Icons.Outlined.Lock, the vault's sign. */
    @JvmStatic fun q(): ImageVector = Icons.Outlined.Lock

    /** Icons.Outlined.Cloud */
    @JvmStatic fun m(): ImageVector = Icons.Outlined.Cloud

    /** Room's observed query (createFlow) under the compiled app's name. */
    @JvmStatic
    fun j(db: RoomDatabase, inTransaction: Boolean, tables: Array<String>, block: Function1<Any?, Any?>): Flow<Any?> =
        createFlow(db, inTransaction, tables) { connection: SQLiteConnection -> block(connection) }
}
