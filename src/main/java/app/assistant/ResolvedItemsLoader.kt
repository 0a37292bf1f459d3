package app.assistant

import app.faces.id
import app.photo.PhotoEntity
import kotlin.coroutines.cancellation.CancellationException

/**
 * 현재 검색 쿼리를 검색 엔진으로 찾아 실제 photo 엔티티 목록으로 해석한다.
 *
 * [trigger.first]는 search 쿼리 문자열; [trigger.second]는 검색을 실행할지 여부.
 * 실패하면 오류 메시지를 알리고 빈 목록을 반환한다.
 */
class ResolvedItemsLoader(private val store: AppServices) {
    suspend fun load(trigger: Pair<String, Boolean>): List<PhotoEntity>? {
        val (query, enabled) = trigger
        // Disabled or under two characters returns null, which differs from the empty list
        // returned on failure.
        if (!enabled || query.length < 2) return null
        return try {
            // 엔진 결과 순서를 유지한 채 id로 엔티티를 매핑
            val hits = store.searchServices.searchEngine.value.search(query, null, 60)
            val byId = store.library.loadByIds(hits.map { (id, _) -> id }).associateBy { it.id }
            // Hits whose id has no loaded entity are skipped.
            hits.mapNotNull { (id, _) -> byId[id] }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            store.state.report(null, e.message ?: e.javaClass.simpleName)
            emptyList()
        }
    }
}
