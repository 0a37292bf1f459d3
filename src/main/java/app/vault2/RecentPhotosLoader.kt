/*
 * Loads at most 600 photos, newest takenAt first, through a raw SQL query and publishes the list
 * into the owner's state.
 */
package app.vault2

import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.CoroutineScope

class RecentPhotosLoader(val owner: FileStore) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.state.value = owner.container.database.photoDao()
            .rawQuery(SimpleSQLiteQuery("SELECT * FROM photo ORDER BY takenAt DESC LIMIT 600"))
    }
}
