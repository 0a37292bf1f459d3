/*
 * Holds a numeric kind tag and a payload whose type depends on that kind, and most methods cast
 * payload to the one type they need, so calling a method meant for another kind fails with
 * ClassCastException. The model-directory kind prunes, sizes, checks and downloads embedding model
 * files over resumable, allowlisted HTTP with an optional SHA-256 check. The counter kind keeps
 * per-index version numbers in a MutableStateFlow that increment bumps and collect streams. Other
 * kinds forward menu, popup, database-open, statement-binding, profile-install and
 * spring-animation calls to their payload, and runAndWatch replaces its payload with a promoted
 * manager once a second observer arrives.
 */
package app.storage

import android.content.Context
import android.graphics.Region
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.Magnifier
import androidx.appcompat.widget.ActionMenuView
import androidx.collection.MutableLongList
import androidx.collection.mutableLongListOf
import androidx.profileinstaller.ProfileInstallReceiver
import app.embed.EmbeddingModel
import app.gemini.UrlAllowlist
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import text.Labels

/**
 * The single-letter interface methods a to s below each serve one kind only, because each one
 * casts payload to the type that kind's constructor stored.
 */
class TaggedHolder : h2.d_2, n.B0_2, m.x_2, m.k, u.N0_2, r2.b_2, s2.f_2 {

    /**
     * Set exactly once by each constructor; only get() reads it, to choose between the indexed and
     * the single-value payload.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because runAndWatch can replace a single-channel manager with a promoted one after
     * construction.
     */
    @JvmField
    var payload: Any?

    constructor(kind: Int, marker: Char) {
        // The Char parameter is not read; it only gives this overload a signature distinct from
        // the (kind, Byte) constructor, and payload stays null.
        this.kind = kind
        payload = null
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    constructor(names: Array<String>) {
        kind = 20
        // Maps each name to its position, with capacity at twice the count so the map avoids
        // rehashing. A duplicate name keeps its last index, e.g. ["a","b","a"] gives a=2, b=1.
        val map = HashMap<String, Int>(names.size * 2)
        var index = 0
        for (name in names) {
            map[name] = index
            index++
        }
        payload = map
    }

    constructor(density: r1.c_2) {
        kind = 17
        payload = t.X(t.i0_2.a, density)
    }

    constructor(openHelper: s2.d_2) {
        kind = 27
        payload = openHelper
    }

    constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) {
        kind = 22
        // One row per interval between consecutive times, so times needs at least one entry and
        // values needs times.size rows.
        val count = times.size - 1
        val arcs = arrayOfNulls<Array<u.s_2>>(count)
        // lastMode remembers the most recent 1 or 2 so that mode 3 can alternate from it. For
        // modes [3,3,0,1] the rows get 2, 1, 3, 1; any value outside 0..5 keeps the previous mode.
        var lastMode = 1
        var mode = 1
        for (i in 0 until count) {
            // Mode 3 flips between the two start orientations (1 and 2).
            when (modes[i]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[i]
            val end = values[i + 1]
            val startTime = times[i]
            val endTime = times[i + 1]
            // One u.s_2 per coordinate pair of the start vector, e.g. four values give two
            // entries, each pairing start and end coordinates over the same time span.
            val pairs = start.size / 2 + start.size % 2
            arcs[i] = Array(pairs) { j ->
                val k = j * 2
                u.s_2(mode, startTime, endTime, start[k], start[k + 1], end[k], end[k + 1])
            }
        }
        payload = arcs
    }

    constructor(owner: s0.c_2) {
        kind = 2
        // The WeakReference lets the owner be collected even while this holder is still reachable.
        payload = WeakReference(owner)
    }

    constructor(context: Context) {
        kind = 21
        // The models directory is created if missing and becomes payload for fileFor, download,
        // requiredSpace and availableBytes.
        val dir = File(context.filesDir, "models")
        dir.mkdirs()
        val known = EmbeddingModel.entries.map { it.fileName }.toSet()
        val files = dir.listFiles()
        if (files != null) {
            // Removes files that are neither a known model nor a partial download.
            val stale = ArrayList<File>()
            for (file in files) {
                // Only regular files are considered, so subdirectories are left alone; ".part"
                // files are kept so a later download can resume from them.
                if (file.isFile && !known.contains(file.name)) {
                    if (!file.name.endsWith(".part")) {
                        stale.add(file)
                    }
                }
            }
            // Deletion happens after the scan finishes, and a failed delete is ignored.
            for (file in stale) {
                file.delete()
            }
        }
        payload = dir
    }

    constructor(values: LongArray?) {
        kind = 18
        // A null array gives an empty list; otherwise the list starts with the given values in
        // order.
        payload = if (values != null) mutableLongListOf(*values) else MutableLongList()
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // The caller picks the kind; kinds 1, 9 and 19 get a specific payload, and any other kind
        // gets A1.d_2(29, false).
        payload = when (kind) {
            1 -> Region()
            9 -> j1.v_2(1)
            19 -> null
            else -> A1.d_2(29, false)
        }
    }

    constructor(size: Int) {
        kind = 7
        // One counter per index, all starting at zero.
        payload = MutableStateFlow(IntArray(size))
    }

    constructor(dampingRatio: Float, stiffness: Float, vector: u.r_2?) {
        kind = 26
        u.L0_2.a
        // With a vector the child is a kind-23 holder with one element per dimension; without one
        // it is a kind-24 holder with a single element. Either way it is wrapped in J2.h_2, which
        // methods a, c, h, q and s cast to.
        val springs = if (vector != null) TaggedHolder(vector, dampingRatio, stiffness) else TaggedHolder(dampingRatio, stiffness)
        payload = J2.h_2(springs)
    }

    constructor(vector: u.r_2, dampingRatio: Float, stiffness: Float) {
        kind = 23
        val size = vector.b()
        // Each element gets the shared damping ratio and stiffness plus the vector's own value at
        // that index.
        payload = Array(size) { index -> u.C_2(dampingRatio, stiffness, vector.a(index)) }
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 24
        // A single element with a fixed 0.01f, which get() returns for every index.
        payload = u.C_2(dampingRatio, stiffness, 0.01f)
    }

    fun loadedState(): f0.T0_2 {
        val emojiCompat = O1.j_2.a()
        // When c() already reports 1 an immediate true result is returned; otherwise a state
        // starting at false is created and handed, with this holder, to a callback registered
        // through h().
        if (emojiCompat.c() == 1) {
            return n1.k(true)
        }
        val loaded = f0.f_2.y(false)
        emojiCompat.h(n1.g_2(loaded, this))
        return loaded
    }

    fun magnifierSize(): Long {
        val magnifier = payload as Magnifier
        // Packs width into the upper 32 bits and height into the lower 32; the mask keeps a
        // negative height from spilling into the width bits. Width 100 and height 50 give
        // 0x0000006400000032.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    fun increment(tableIds: Set<Int>) {
        // An empty set returns early, so collectors get no new emission.
        if (tableIds.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val versions = payload as MutableStateFlow<IntArray>
        // A new array is built rather than mutated in place, so the StateFlow sees a different
        // value and emits it; update retries if another thread changed it first. Example: [0,2,5]
        // with {1} becomes [0,3,5]; ids beyond the array size are ignored.
        versions.update { current ->
            IntArray(current.size) { index ->
                if (tableIds.contains(index)) current[index] + 1 else current[index]
            }
        }
    }

    fun isDownloaded(spec: EmbeddingModel): Boolean {
        val file = fileFor(spec)
        // A file whose length differs from sizeBytes, such as a truncated one, counts as not
        // downloaded.
        return file.exists() && file.length() == spec.sizeBytes
    }

    fun runAndWatch(observer: d4.l_2, block: () -> Any?): Any? {
        if (payload as G.M_2? == null) {
            f0.l0_2.b("Called runAndWatch on a manager that has been disposed of")
        }
        val current = payload as G.M_2?
        if (current is f0.G0_2) {
            val channel = current.f
            if (channel != null && channel != observer) {
                val promoted = f0.W_2()
                val first = current.f
                if (first == null) {
                    f0.l0_2.b("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val set = current.d
                val entries = promoted.c
                // Without a set, the single tracked element b is copied; otherwise every occupied
                // slot of the set is copied, each paired with the first channel.
                if (set == null) {
                    val single = current.b!!
                    entries.add(f0.T_2(single, first))
                } else {
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skips groups in which no slot is occupied.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Count is 8 while i is below lastIndex and 7 when i equals
                                // lastIndex, because (i - lastIndex).inv() ushr 31 is 0 for
                                // negative differences and 1 for zero; that shorter group also
                                // ends the loop.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        // The element index is group times 8 plus the slot
                                        // position, e.g. group 2, slot 3 gives 19.
                                        entries.add(f0.T_2(elements[(i shl 3) + j], first))
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // The promoted manager is set up before the old one is disposed, and payload is
                // swapped last so later calls reuse it.
                promoted.d()
                current.e()
                payload = promoted
            }
        }
        val manager = (payload as G.M_2?)!!
        val readObserver = manager.j(observer)
        // The block runs inside a snapshot that reports reads to the manager's read observer.
        val snapshot = t0.n_2.j().u(readObserver)
        manager.c(observer)
        val result = try {
            val previous = snapshot.j()
            try {
                block()
            } finally {
                // The previous snapshot is restored even if the block throws, and the outer
                // finally then disposes the new snapshot; manager.d() runs only when the block
                // returns normally.
                t0.f_2.q(previous)
            }
        } finally {
            snapshot.c()
        }
        manager.d()
        return result
    }

    fun setBounds(rect: r1.k) {
        (payload as Region).set(rect.a, rect.b, rect.c, rect.d)
    }

    override fun a(): Boolean {
        payload as J2.h_2
        return false
    }

    override fun b(menu: m.m_2?, allMenusAreClosing: Boolean) {
        if (menu is m.E_2) {
            menu.z.k().c(false)
        }
        // The presenter's callback is optional; with none set, nothing else happens after the E_2
        // handling above.
        val callback = (payload as n.j_2).h
        callback?.b(menu, allMenusAreClosing)
    }

    override fun c(initialValue: u.r_2, targetValue: u.r_2, initialVelocity: u.r_2): Long =
        (payload as J2.h_2).c(initialValue, targetValue, initialVelocity)

    override fun d(menu: m.m_2?, item: MenuItem?): Boolean {
        val listener = (payload as ActionMenuView).C
        if (listener != null) {
            @Suppress("UNCHECKED_CAST")
            for (provider in (listener as n.R0_2).c.J.c as CopyOnWriteArrayList<T1.x_2>) {
                if (provider.a.o()) {
                    return true
                }
            }
        }
        return false
    }

    override fun e(fileName: String): r2.a_2 {
        val openHelper = payload as s2.d_2
        val databaseName = openHelper.databaseName
        // A null database name accepts only ":memory:". A named database accepts an exact match or
        // the same last path segment, so "/data/x/app.db" and "app.db" both pass.
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException("This driver is configured to open an in-memory database but a file-based named '$fileName' was requested.")
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')
        ) {
            throw IllegalArgumentException("This driver is configured to open a database named '${openHelper.databaseName}' but '$fileName' was requested.")
        }
        return u2.a_2(openHelper.U())
    }

    override fun f(menu: m.m_2?, item: m.o_2?) {
        val popup = payload as m.g_2
        val handler = popup.i
        // All pending posts are cleared before the menu's position is searched by identity in
        // popup.k.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.k
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === infos[index].b) {
                break
            }
            index++
        }
        // A menu not in the list does nothing further.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < infos.size) infos[index] else null
        // The next entry, or null after the last one, is handled 200 ms later; menu is the token,
        // so p() can cancel exactly this post.
        handler.postAtTime(m.e_2(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun g(statement: s2.e_2) {
        val query = payload as u2.e_2
        val length = query.g.size
        // Parameters are 1-based, so slot 0 of each array is never bound; a kind outside 1..5
        // binds nothing.
        for (index in 1 until length) {
            // Binding kinds: 1 long, 2 double, 3 text, 4 blob, 5 null.
            when (query.g[index]) {
                1 -> statement.e(index, query.h[index])
                2 -> statement.c(index, query.i[index])
                3 -> statement.o(index, query.j[index]!!)
                4 -> statement.h(query.k[index]!!, index)
                5 -> statement.a(index)
            }
        }
    }

    override fun h(playTimeNanos: Long, initialValue: u.r_2, targetValue: u.r_2, initialVelocity: u.r_2): u.r_2 =
        (payload as J2.h_2).h(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun i(menu: m.m_2?) {
        val callback = (payload as ActionMenuView).menuCallback
        callback?.i(menu)
    }

    override fun j(menu: m.m_2?): Boolean {
        val presenter = payload as n.j_2
        // The presenter's own menu f always yields false without reaching the callback.
        if (menu === presenter.f) {
            return false
        }
        (menu as m.E_2).A.javaClass
        val callback = presenter.h
        if (callback != null) {
            return callback.j(menu)
        }
        return false
    }

    override fun k(): String = (payload as u2.e_2).e

    override fun l() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun n(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log at error level with data as the Throwable; every other code,
        // including unlisted ones that map to an empty message, logs at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(code)
    }

    override fun p(menu: m.m_2?, item: MenuItem?) {
        (payload as m.g_2).i.removeCallbacksAndMessages(menu)
    }

    override fun q(playTimeNanos: Long, initialValue: u.r_2, targetValue: u.r_2, initialVelocity: u.r_2): u.r_2 =
        (payload as J2.h_2).q(playTimeNanos, initialValue, targetValue, initialVelocity)

    /**
     * Always true, whatever the kind.
     */
    override fun r(): Boolean = true

    override fun s(initialValue: u.r_2, targetValue: u.r_2, initialVelocity: u.r_2): u.r_2 =
        (payload as J2.h_2).s(initialValue, targetValue, initialVelocity)

    // Bytes still to download plus 1 GiB of headroom.
    fun requiredSpace(spec: EmbeddingModel): Long {
        // Example: 500 MiB total with 200 MiB already in the ".part" file needs 300 MiB plus 1
        // GiB; a partial larger than the total counts as zero remaining.
        val total = spec.sizeBytes
        val partial = File(payload as File, spec.fileName + ".part")
        val remaining = total - (if (partial.exists()) partial.length() else 0L)
        return (if (remaining >= 0L) remaining else 0L) + 1073741824L
    }

    suspend fun collect(collector: L.H_2): Nothing {
        // Collecting a StateFlow never completes normally, hence the Nothing return type.
        @Suppress("UNCHECKED_CAST")
        (payload as MutableStateFlow<IntArray>).collect(collector)
    }

    fun verifyPayload() {
        payload as f0.n_2
    }

    fun download(spec: EmbeddingModel, onProgress: (Float) -> Unit) {
        if (isDownloaded(spec)) {
            onProgress(1.0f)
            return
        }
        val url = spec.url
        val target = fileFor(spec)
        val expectedSha256 = spec.sha256
        val partial = File(target.parentFile, target.name + ".part")
        target.parentFile?.mkdirs()
        // Resumes from the existing ".part" length, or 0 when there is none.
        var downloaded = if (partial.exists()) partial.length() else 0L
        var current = url
        var redirects = 0
        // Every URL, including each redirect target, must pass the allowlist; once one fails, the
        // loop exits and the IllegalArgumentException below is thrown.
        while (UrlAllowlist.isAllowed(current)) {
            val connection = URL(current).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Redirects are followed by hand so each hop is rechecked against the allowlist.
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.setRequestProperty("User-Agent", "TelvoTo-Android")
            if (downloaded > 0L) {
                connection.setRequestProperty("Range", "bytes=$downloaded-")
            }
            val responseCode = connection.responseCode
            if (responseCode in 300..399) {
                val location = connection.getHeaderField("Location")
                    ?: throw IOException(Labels.pick("\ube48 \ub9ac\ub2e4\uc774\ub809\ud2b8", "Empty redirect"))
                connection.disconnect()
                // Relative Location values are resolved against the current URL; the sixth
                // redirect throws.
                current = URI(current).resolve(location).toString()
                if (++redirects > 5) {
                    throw IOException(Labels.pick("\ub9ac\ub2e4\uc774\ub809\ud2b8\uac00 \ub108\ubb34 \ub9ce\uc74c", "Too many redirects"))
                }
                continue
            }
            if (responseCode == 416) {
                // The partial file may already be complete; keep it if its hash matches.
                connection.disconnect()
                // Without an expected hash the partial file cannot be verified, so it is deleted
                // and the download restarts from the original URL at offset zero.
                if (expectedSha256 != null) {
                    val digest = MessageDigest.getInstance("SHA-256")
                    FileInputStream(partial).use { stream ->
                        val buffer = ByteArray(1048576)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read < 0) break
                            digest.update(buffer, 0, read)
                        }
                    }
                    val actual = digest.digest().joinToString("") { "%02x".format(it) }
                    if (actual.equals(expectedSha256, ignoreCase = true) && partial.renameTo(target)) {
                        return
                    }
                }
                partial.delete()
                current = url
                downloaded = 0L
                redirects = 0
                continue
            }
            if (responseCode == 200) {
                // A 200 means the server sent the whole file, so the offset resets and the file is
                // overwritten, because append is true only when downloaded is above 0.
                downloaded = 0L
            } else if (responseCode != 206) {
                connection.disconnect()
                throw IOException("HTTP $responseCode: $current")
            }
            val contentLength = connection.contentLengthLong
            try {
                // Example: resuming at 40 MB with a 60 MB body gives an expected total of 100 MB,
                // so progress starts near 0.4; sizeBytes is the fallback divisor only when that
                // total is not positive.
                val expectedTotal = downloaded + contentLength
                connection.inputStream.use { input ->
                    FileOutputStream(partial, downloaded > 0L).use { output ->
                        val buffer = ByteArray(262144)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloaded += read.toLong()
                            val progress = if (expectedTotal > 0L) {
                                downloaded.toFloat() / expectedTotal
                            } else {
                                downloaded.toFloat() / spec.sizeBytes
                            }
                            onProgress(progress)
                        }
                        // Syncing forces the bytes to storage before the hash check and rename
                        // read or move the file.
                        output.fd.sync()
                    }
                }
            } finally {
                connection.disconnect()
            }
            // The hash covers the whole partial file, resumed bytes included; on a mismatch the
            // file is deleted so the next call starts from zero.
            if (expectedSha256 != null) {
                val digest = MessageDigest.getInstance("SHA-256")
                FileInputStream(partial).use { stream ->
                    val buffer = ByteArray(1048576)
                    while (true) {
                        val read = stream.read(buffer)
                        if (read < 0) break
                        digest.update(buffer, 0, read)
                    }
                }
                val actual = digest.digest().joinToString("") { "%02x".format(it) }
                if (!actual.equals(expectedSha256, ignoreCase = true)) {
                    partial.delete()
                    throw IOException(
                        Labels.pick(
                            "SHA-256 \ubd88\uc77c\uce58: \uae30\ub300 $expectedSha256, \uc2e4\uc81c $actual",
                            "SHA-256 mismatch: expected $expectedSha256, got $actual"
                        )
                    )
                }
            }
            // A failed rename deletes the partial file and throws, so isDownloaded never sees a
            // half-moved file.
            if (!partial.renameTo(target)) {
                partial.delete()
                throw IOException(
                    Labels.pick("\ud30c\uc77c\uc744 \uc62e\uae38 \uc218 \uc5c6\uc74c: $target", "Couldn't move file: $target")
                )
            }
            return
        }
        throw IllegalArgumentException(
            Labels.pick("\ud5c8\uc6a9\ub418\uc9c0 \uc54a\uc740 \uc8fc\uc18c: $current", "Address not allowed: $current")
        )
    }

    fun fileFor(spec: EmbeddingModel): File = File(payload as File, spec.fileName)

    /**
     * Reports free bytes on the filesystem that holds the models directory, for comparison with
     * requiredSpace.
     */
    fun availableBytes(): Long = StatFs((payload as File).absolutePath).availableBytes

    /**
     * Kind 23 indexes its array, kind 24 returns its single element for any index, and every other
     * kind casts payload directly.
     */
    fun get(index: Int): u.B_2 = when (kind) {
        23 -> (payload as Array<u.C_2>)[index]
        24 -> payload as u.C_2
        else -> payload as u.B_2
    }
}
