/*
 * Holds the Lab screen's snapshot: per-model download state, run progress as done of total, stage
 * timings, photo results and face groupings.
 */
package app.assistant

import app.embed.EmbeddingModel

data class LabState(
    val models: Map<EmbeddingModel, ModelState>,
    val running: Boolean,
    val done: Int,
    val total: Int,
    val stats: List<StageStat>,
    val wallMsPerPhoto: Double,
    val results: List<PhotoResult>,
    val clusters: List<FaceCluster>,
    val maybe: List<PhotoPair>,
    val lowQualityFaces: Int,
    val message: String?,
)
