/*
 * Looks up the SystemIdInfo row for a work spec id and generation by running a type-0 DbQuery,
 * returning null when none matches.
 */
package app.db.query

import app.photo.AppLocale
import app.photos.Dispatcher

class SystemIdInfoDao(public val __db: Dispatcher) {
    public val __statementCacheMap: SqlBlockFactory = SqlBlockFactory(2)

    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        return AppLocale.execute(__db, true, false, DbQuery(
                id.workSpecId, id.generation,
                0)) as SystemIdInfo?
    }
}
