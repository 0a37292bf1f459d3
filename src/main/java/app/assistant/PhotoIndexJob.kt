/*
 * Indexes up to 60 photos from the database on-device, reporting progress through the view model's
 * state after each photo. Each photo is decoded, then its faces are detected, filtered by quality
 * and embedded, and its top three scene concepts are labelled, with per-stage timings kept. After
 * the loop the models are closed, and the face vectors are greedily clustered by cosine similarity
 * against centroids. Cluster pairs whose centroids are still close become the view model's pending
 * pairs. The final state update publishes clusters, pairs, timing stats and the low-quality count,
 * and clears running.
 */
package app.assistant

import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import androidx.room.coroutines.createFlow
import app.embed.ConceptMatcher
import app.embed.EmbeddingModel
import app.embed.FaceDetector
import app.embed.FaceEmbedder
import app.i18n.localized
import app.i18n.localizedLabel
import app.query.DatabaseQuery
import app.faces.id
import app.photo.PhotoEntity
import app.storage.getSpecFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlin.math.sqrt

internal class PhotoIndexJob(private val viewModel: LabViewModel) {
    suspend fun run() {
        val repo = viewModel.repository
        val models = viewModel.modelManager
        val state = viewModel.mutableState
        // 앞쪽 60장만 색인한다.
        val photos = createFlow(repo.database, false, arrayOf("photo"), DatabaseQuery(60, 2)).first() as List<PhotoEntity>
        // The total comes from the number of rows loaded, so it can be below 60.
        state.update { it.copy(total = photos.size) }

        // 색인 전 모델 준비.
        val tModel = SystemClock.elapsedRealtime()
        val yunet = FaceDetector(models.getSpecFile(EmbeddingModel.YUNET))
        val sface = FaceEmbedder(models.getSpecFile(EmbeddingModel.SFACE))
        val siglip = ConceptMatcher(models.getSpecFile(EmbeddingModel.SIGLIP), viewModel.getApplication())
        // Model load is timed once, separately from the per-photo stages.
        val modelLoadMs = (SystemClock.elapsedRealtime() - tModel).toDouble()

        // 단계별 평균을 위해 사진마다 stage별 소요 시간(ms)을 모은다.
        val decodeMs = ArrayList<Double>()
        val faceDetMs = ArrayList<Double>()
        val faceRecMs = ArrayList<Double>()
        val sceneMs = ArrayList<Double>()

        val results = ArrayList<PhotoResult>()
        // 얼굴별 임베딩(벡터+썸네일)을 모아 두고, 색인이 끝난 뒤 한 번에 묶는다.
        val faces = ArrayList<Triple<FloatArray, Bitmap, Long>>()
        var lowQualityFaces = 0  // 품질 기준에서 제외된 저품질 얼굴 수
        val photoStart = SystemClock.elapsedRealtime()

        try {
        for ((index0, photo) in photos.withIndex()) {
            val t0 = nowMillis()
            // A photo that fails to decode is skipped with no result, and no decode time is
            // recorded for it.
            val bmp = repo.bitmapLoader.loadBitmap(Uri.parse(photo.uri), maxEdge = 1280) ?: continue
            decodeMs += nowMillis() - t0

            // 얼굴: 검출 → 품질 필터(신뢰도<0.75 또는 가장 짧은 변<40px 제외) → 임베딩.
            val dt = nowMillis()
            val faceDets = yunet.detect(bmp)
            faceDetMs += nowMillis() - dt
            if (faceDets.isNotEmpty()) {
                // The pixels are copied once per photo and shared by every face embedded from it.
                val argb = IntArray(bmp.width * bmp.height)
                bmp.getPixels(argb, 0, bmp.width, 0, 0, bmp.width, bmp.height)
                // 사진당 최대 8개 얼굴만 처리한다.
                for (det in faceDets.take(8)) {
                    if (det.score < 0.75f || minOf(det.width, det.height) < 40f) {
                        lowQualityFaces++
                        continue
                    }
                    val rt = nowMillis()
                    val (crop112, vec) = sface.embed(argb, bmp.width, bmp.height, det)
                    faceRecMs += nowMillis() - rt
                    faces += Triple(vec, Bitmap.createBitmap(crop112, 112, 112, Bitmap.Config.ARGB_8888), photo.id)
                }
            }

            // 장면: SigLIP 이미지 임베딩에서 상위 3개 concept.
            val st = nowMillis()
            val scene = siglip.topConcepts(siglip.encodeImage(bmp), 3)
                .map { (concept, score) -> localizedLabel(concept.en, concept.ko) to score }
            sceneMs += nowMillis() - st

            // The faces count includes every detection, even those dropped by the quality filter
            // or beyond the first eight.
            results += PhotoResult(
                mediaId = photo.id,
                uri = photo.uri,
                faces = faceDets.size,
                tags = ArrayList(scene.map { it.first }),
            )
            // done follows the loop index, so skipped photos are still counted once a later photo
            // finishes. results is copied so the state never shares the growing list.
            state.update { it.copy(done = index0 + 1, results = results.toList()) }
        }
        } catch (e: Throwable) {
            yunet.close()
            sface.close()
            siglip.close()
            state.update { it.copy(running = false) }
            throw e
        }
        val indexWallMs = SystemClock.elapsedRealtime() - photoStart
        // 사진당 벽시계 시간(디코드+얼굴+장면 포함).
        val wallMsPerPhoto = indexWallMs.toDouble() / maxOf(1, photos.size)

        // 자원 정리.
        yunet.close()
        sface.close()
        siglip.close()

        // 얼굴 클러스터링: 가장 가까운 군집의 평균 벡터(centroid)와 코사인 ≥ 0.50이면 합치고,
        // 아니면 새 군집을 만든다.
        val clusters = ArrayList<Cluster>()
        // The clustering is greedy, so the result depends on the order in which faces were
        // collected.
        for (f in faces) {
            var best: Cluster? = null
            var bestSim = -1f
            for (c in clusters) {
                val s = cosine(c.center, f.first)
                if (s > bestSim) {
                    bestSim = s
                    best = c
                }
            }
            if (best != null && bestSim >= 0.50f) {
                best.members += f
                // centroid 갱신: 멤버 벡터의 평균.
                val dim = best.center.size
                // The centroid is recomputed from all members on every merge. For example, member
                // vectors [1,0] and [0,1] give a centre of [0.5,0.5].
                for (i in 0 until dim) {
                    var sum = 0.0
                    var count = 0
                    for (m in best.members) {
                        sum += m.first[i]
                        count++
                    }
                    best.center[i] = (sum / count).toFloat()
                }
            } else {
                // The vector is copied so that later centroid updates do not overwrite the face's
                // own embedding.
                clusters += Cluster(f.first.copyOf(), arrayListOf(f))
            }
        }
        // 애매 페어: centroid 코사인 ≥ 0.363인 군집 쌍.
        val ambiguous = ArrayList<PhotoPair>()
        for (i in clusters.indices) {
            for (j in i + 1 until clusters.size) {
                val s = cosine(clusters[i].center, clusters[j].center)
                if (s >= 0.363f) {
                    // Each pair is shown by the first member crop of each cluster.
                    ambiguous += PhotoPair(clusters[i].members[0].second, clusters[j].members[0].second, s)
                }
            }
        }
        // Pairs are ordered from most to least similar.
        viewModel.pending = ambiguous.sortedByDescending { it.similarity }

        // Larger clusters come first. photos counts distinct photo ids, so two faces from one
        // photo count once.
        val finalClusters = clusters.sortedByDescending { it.members.size }.map { c ->
            FaceCluster(
                crops = c.members.map { it.second }.take(6), // 얼굴 썸네일 최대 6장
                photos = c.members.map { it.third }.toSet().size, // 이 사람이 찍힌 사진 장수
            )
        }

        // 단계별 소요 시간 통계.
        val stages = listOf(
            StageStat(localized("모델 불러오기(1회)", "Model load (once)"), listOf(modelLoadMs)),
            StageStat(localized("사진 디코딩", "Photo decoding"), decodeMs),
            StageStat(localized("얼굴 검출", "Face detection"), faceDetMs),
            StageStat(localized("얼굴 인식 (얼굴당)", "Face recognition (per face)"), faceRecMs),
            StageStat(localized("장면 인식", "Scene recognition"), sceneMs),
        )
        state.update {
            it.copy(
                running = false,
                stats = stages,
                wallMsPerPhoto = wallMsPerPhoto,
                clusters = finalClusters,
                maybe = viewModel.pending,
                lowQualityFaces = lowQualityFaces,
            )
        }
    }

    private companion object {
        /**
         * nanoTime is converted to fractional milliseconds for the stage timings.
         */
        fun nowMillis(): Double = System.nanoTime() / 1e6

        // 코사인 유사도(분모에 1e-9를 더해 0으로 나누기를 피한다).
        fun cosine(a: FloatArray, b: FloatArray): Float {
            var dot = 0f
            var normA = 0f
            var normB = 0f
            for (i in a.indices) {
                val x = a[i]
                val y = b[i]
                dot += x * y
                normA += x * x
                normB += y * y
            }
            // For example, [1,0] with [1,0] gives about 1, [1,0] with [0,1] gives 0, and a zero
            // vector gives 0 rather than NaN.
            return dot / (sqrt(normA) * sqrt(normB) + 1e-9f)
        }
    }
}
