/*
 * Groups photos into near-duplicate and burst sets from their stored embeddings and saves the
 * result. groupPhotos reads photo rows in takenAt order and packs each normalized embedding into a
 * shared signed-byte matrix, one row per sample. It finds candidate pairs two ways: a sliding time
 * window and random-hyperplane hash buckets. Each pair goes through unionIfSimilar, which updates
 * two union-find arrays, one for near-duplicates and one for near-duplicates plus bursts. Each
 * combined set of two or more photos becomes a group with a best member chosen by a weighted
 * score.
 */
package app.photo.similar

import app.photo.PhotoGroupEntity
import app.vector.ByteMatrix
import com.telvoto.app.data.db.MemoryDatabase
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.random.Random

object PhotoGrouper {

    /**
     * One empty array is shared by every sample, because the vectors are kept in the byte matrix
     * instead.
     */
    val EMPTY_FLOATS = FloatArray(0)

    // Union-find root lookup with path halving.
    fun find(parent: IntArray, startIndex: Int): Int {
        var current = startIndex
        while (true) {
            val parentValue = parent[current]
            if (parentValue == current) {
                return current
            }
            // Each visited node is pointed at its grandparent before stepping there, so later
            // lookups take shorter paths.
            parent[current] = parent[parentValue]
            current = parent[current]
        }
    }

    // Near-duplicates are joined in both sets, burst shots only in the combined one.
    fun unionIfSimilar(

        matrix: ByteMatrix,

        parent: IntArray,

        samples: ArrayList<PhotoSample>,

        jobs: IntArray,

        first: Int,

        second: Int,

    ) {

        var left = first

        var right = second

        // Every near-duplicate join also joins the pair in the combined set, so a pair already
        // sharing a near-duplicate root would change neither set.
        if (find(parent, left) == find(parent, right)) {

            return

        }

        val width = matrix.width
        // Row i starts at i * width, so a sample's index must equal its row in the matrix.
        val firstOffset = left * width
        val secondOffset = right * width

        var dot = 0

        for (i in 0 until width) {

            val bytes = matrix.bytes as ByteArray

            // Byte times Byte is computed as Int, so each product lies within -16129..16129.
            dot += bytes[firstOffset + i] * bytes[secondOffset + i]

        }

        // Vectors are quantized to 127, so 127 * 127 is a cosine of 1.
        val cosine = dot / 16129f

        // Near-duplicate means dot >= 0.985 * 16129, about 15887.
        if (cosine >= 0.985f) {

            // This is an inline path-halving find on the combined set (jobs), giving the root of
            // left.
            var l = left

            while (l != jobs[l]) {

                jobs[l] = jobs[jobs[l]]

                l = jobs[l]

            }

            var r = right

            while (r != jobs[r]) {

                jobs[r] = jobs[jobs[r]]

                r = jobs[r]

            }

            if (l != r) {

                // The smaller root becomes the parent, so every root is the smallest index in its
                // set, which is the earliest photo in takenAt order.
                jobs[max(l, r)] = min(l, r)

            }

            val rootLeft = find(parent, left)

            val rootRight = find(parent, right)

            if (rootLeft != rootRight) {

                // The near-duplicate set uses the same smallest-index-wins rule.
                parent[max(rootLeft, rootRight)] = min(rootLeft, rootRight)

            }

        } else if (

            cosine >= 0.93f &&

            abs(samples[right].takenAt - samples[left].takenAt) <= 120000L &&

            samples[left].modified && samples[right].modified

        ) {

            // Burst pairs need a cosine from 0.93 up to 0.985, takenAt values at most 120000
            // apart, and both samples flagged modified. Only the combined set is joined, so these
            // photos share a group but stay in separate near-duplicate sets.
            var l = left

            while (l != jobs[l]) {

                jobs[l] = jobs[jobs[l]]

                l = jobs[l]

            }

            var r2 = right

            while (r2 != jobs[r2]) {

                jobs[r2] = jobs[jobs[r2]]

                r2 = jobs[r2]

            }

            if (l != r2) {

                jobs[max(l, r2)] = min(l, r2)

            }

        }

    }

    /**
     * Rebuilds all groups from scratch: every qualifying photo is read, grouped in memory and
     * passed to replacePhotoGroups in a single call.
     */
    suspend fun groupPhotos(database: MemoryDatabase) {

        val samples = ArrayList<PhotoSample>()

        var flat = ByteArray(0)

        var dims = 0

        var count = 0

        // Screenshots and rows without sharpness are excluded. faceScore is the best face score
        // and faces the face count. The takenAt ordering is what the window scan relies on.
        database.openHelper.readableDatabase
            .query(
                """SELECT p.mediaId, p.takenAt, p.takenAtSource, p.sharpness, p.brightness, p.width * p.height AS px, e.vector,
                  (SELECT MAX(score) FROM face f WHERE f.mediaId = p.mediaId) AS faceScore,
                  (SELECT COUNT(*) FROM face f WHERE f.mediaId = p.mediaId) AS faces
           FROM photo p JOIN photo_embedding e ON e.mediaId = p.mediaId
           WHERE p.isScreenshot = 0 AND p.sharpness IS NOT NULL
           ORDER BY p.takenAt"""
            )
            .use { cursor ->

                while (cursor.moveToNext()) {

                    val blob = cursor.getBlob(6) ?: continue

                    val n = blob.size / 4

                    // The first usable blob fixes dims. Later vectors of another length are
                    // dropped, and so are empty ones.
                    if (dims == 0) {

                        dims = n

                    }

                    if (n != dims || n == 0) {

                        continue

                    }

                    // The blob is read as little-endian 32-bit floats, so n = size / 4 and any
                    // trailing bytes are ignored.
                    val fv = ByteBuffer.wrap(blob).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer()

                    var norm = 0f

                    for (i in 0 until n) {

                        val x = fv.get(i)

                        norm += x * x

                    }

                    // A zero vector cannot be normalized, so it is skipped.
                    if (norm <= 0f) {

                        continue

                    }
                    if ((count + 1) * dims > flat.size) {
                        // Capacity is counted in rows. With dims 512, the first row allocates 1024
                        // rows (524288 bytes), and count 1024 grows it to 2048 rows.
                        val capacity = max(1024, count * 2)
                        flat = flat.copyOf(capacity * dims)
                    }
                    // Normalize and quantize each vector to signed bytes.
                    val invNorm = 127f / sqrt(norm)
                    val base = count * dims
                    for (i in 0 until n) {
                        flat[base + i] = Math.round(fv.get(i) * invNorm).coerceIn(-127, 127).toByte()
                    }

                    // count and samples.size grow together, so this sample's index is its matrix
                    // row. A null brightness becomes 128, which scores as ideal. modified is true
                    // when takenAtSource is anything other than "modified".
                    samples += PhotoSample(
                        mediaId = cursor.getLong(0),
                        takenAt = cursor.getLong(1),
                        embedding = EMPTY_FLOATS,
                        sharpness = if (cursor.isNull(3)) 0.0 else cursor.getDouble(3),
                        brightness = if (cursor.isNull(4)) 128.0 else cursor.getDouble(4),
                        faceScore = if (cursor.isNull(7)) 0f else cursor.getFloat(7),
                        faces = cursor.getInt(8),
                        px = cursor.getInt(5),
                        modified = cursor.getString(2) != "modified",
                    )

                    count++

                }

            }

        val matrix = ByteMatrix()
        matrix.bytes = flat
        matrix.width = dims
        val n = samples.size

        // parent holds the near-duplicate sets.
        val parent = IntArray(n) { it }

        // rank holds the combined sets and is passed to unionIfSimilar as jobs.
        val rank = IntArray(n) { it }

        var w = 0

        for (j in 0 until n) {

            // w advances until takenAt[j] - takenAt[w] <= 120000. Rows are sorted by takenAt, so w
            // never moves backwards and never passes j.
            while (samples[j].takenAt - samples[w].takenAt > 120000L) {

                w++

            }

            // Only pairs where both samples are modified are compared inside the window.
            if (samples[j].modified) {

                for (i in w until j) {

                    if (samples[i].modified) {

                        unionIfSimilar(matrix, parent, samples, rank, i, j)

                    }

                }

            }

        }
        // Random-hyperplane hashing finds candidate pairs outside the time window.
        if (n > 0 && dims > 0) {

            // A fixed seed gives the same hyperplanes, and so the same buckets, on every run.
            val rng = Random(42)

            // Twelve sign bits give up to 4096 buckets.
            val hyperplaneCount = 12

            val perm = IntArray(n)

            val hashes = IntArray(n)

            // Six independent rounds give a similar pair that one round split across buckets
            // further chances to meet.
            repeat(6) {

                // Each component is drawn from [-0.5, 0.5).
                val hyperplanes = Array(hyperplaneCount) { FloatArray(dims) { rng.nextFloat() - 0.5f } }

                for (j in 0 until n) {

                    var h = 0

                    for (b in 0 until hyperplaneCount) {

                        val plane = hyperplanes[b]

                        var dot = 0f

                        val row = j * dims

                        for (i in 0 until dims) {

                            dot += plane[i] * (matrix.bytes as ByteArray)[row + i]

                        }

                        if (dot > 0f) {

                            h = h or (1 shl b)

                        }

                    }

                    hashes[j] = h

                }
                // Sorting by hash, then by index, makes equal hashes contiguous runs in a stable
                // order.
                val sortedIndices = (0 until n).sortedWith(compareBy<Int>({ hashes[it] }, { it }))

                for (i in 0 until n) {

                    perm[i] = sortedIndices[i]

                }

                var start = 0

                while (start < n) {

                    var end = start + 1

                    while (end < n && hashes[perm[end]] == hashes[perm[start]]) {

                        end++

                    }

                    val size = end - start

                    // Buckets of 2 to 300 compare all pairs, at most 44850. Singletons are
                    // skipped.
                    if (size in 2..300) {

                        for (i in start until end) {

                            for (j in i + 1 until end) {

                                unionIfSimilar(matrix, parent, samples, rank, perm[i], perm[j])

                            }

                        }

                    } else if (size > 300) {

                        // Large buckets only compare each photo with its next 60 neighbours.
                        for (i in start until end) {

                            // The bound i + 61 limits j to at most 60 positions past i.
                            for (j in i + 1 until min(end, i + 61)) {

                                unionIfSimilar(matrix, parent, samples, rank, perm[i], perm[j])

                            }

                        }

                    }

                    start = end

                }

            }

        }
        // Insertion order follows each set's first index, so groups come out in order of their
        // earliest photo.
        val clusters = LinkedHashMap<Int, ArrayList<Int>>()

        for (i in 0 until n) {

            // Clusters are keyed by the combined root, which merges bursts and duplicates.
            clusters.getOrPut(find(rank, i)) { ArrayList() } += i

        }

        // Singleton sets are dropped.
        val groups = clusters.values.filter { it.size >= 2 }.map { indexes ->

            val members = indexes.map { samples[it] }

            // The floor avoids dividing by zero when every sharpness is 0.
            val maxSharp = members.maxOf { it.sharpness }.coerceAtLeast(1e-6)

            val maxPx = members.maxOf { it.px }.coerceAtLeast(1)

            // A photo with maximum sharpness and pixel count, faceScore 0.9 and brightness 128
            // scores 0.5 + 0.27 + 0.15 + 0.05 = 0.97. A photo with no faces gets a neutral 0.5 for
            // the face term.
            fun score(s: PhotoSample) =

                0.5 * (s.sharpness / maxSharp) +

                        0.3 * (if (s.faces > 0) s.faceScore.toDouble() else 0.5) +

                        0.15 * (1.0 - abs(s.brightness - 128.0) / 128.0) +

                        0.05 * (s.px.toDouble() / maxPx)

            // On equal scores, maxBy keeps the earliest member.
            val best = members.maxBy { score(it) }

            // A group is Duplicate only when all of its members also share one near-duplicate
            // root.
            val kind = if (indexes.map { find(parent, it) }.distinct().size == 1) {

                GroupKind.Duplicate

            } else {

                GroupKind.Burst

            }

            // The key uses the smallest-index member, so it stays the same while that member's set
            // is unchanged.
            PhotoGroup(

                key = "${kind.name.lowercase()}:${members.first().mediaId}",

                kind = kind,

                members = ArrayList(members.map { it.mediaId }),

                best = best.mediaId,

            )

        }

        // One entity is passed per member, with isBest marking the chosen photo.
        database.eventDao().replacePhotoGroups(groups.flatMap { group ->

            group.members.map { mediaId ->

                PhotoGroupEntity(

                    mediaId = mediaId,

                    groupKey = group.key,

                    kind = group.kind.name,

                    isBest = mediaId == group.best,

                )

            }

        })

    }

}
