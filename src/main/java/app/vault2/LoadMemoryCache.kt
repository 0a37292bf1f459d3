/*
 * Fills the owner's selectedInMain state with a graph built from the app database, reusing the
 * timestamp and graph pair kept in PhotoViewModel.instance while it is fresh.
 */
package app.vault2

import app.memory.graph.GraphBuilder

class LoadMemoryCache(
    private val owner: PhotoViewModel,
)  {
    suspend fun invoke() {
        val cached = PhotoViewModel.instance
        val selectedPhoto = owner.selectedInMain
        // Reuse the cached graph while it is less than ten minutes old
        if (cached != null && System.currentTimeMillis() - cached.first < 600_000L) {
            val cachedMap = cached.second
            selectedPhoto.value = cachedMap
            return
        }
        val tmp = owner.appRepository.database
        val laidOut = GraphBuilder.secondInstance.buildGraph(tmp)
        // The stored time is what the age check compares against, so a graph built at t is reused
        // until t + 600000 ms.
        PhotoViewModel.instance = System.currentTimeMillis() to laidOut
        selectedPhoto.value = laidOut
    }
}
