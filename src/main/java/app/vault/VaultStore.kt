package app.vault

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import app.photo.PhotoEntity
import app.util.Labels
import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.UUID

/**
 * 미디어 금고(보호 사진) 저장소. 모든 항목은 암호화해 vault 디렉터리에 보관하고,
 * 목록은 암호화된 index.bin 에 저장한다.
 *  - moveToVault: 암호화·저장·검증에 성공한 항목만 목록에 추가하고 그에 해당하는
 *    MediaStore 원본만 삭제 요청 대상으로 돌려준다.
 *    실패한 항목은 원본을 지우지 않는다.
 */
class VaultStore(val app: Application) {
    @JvmField val vaultDir = File(app.filesDir, "vault").apply { mkdirs() }
    private val indexFile = File(vaultDir, "index.bin")

    init { VaultCrypto.open(app) }

    // loadIndex 가 초기화 중에 값을 정하므로 _items 보다 먼저 선언한다.
    @Volatile private var indexCorrupted = false

    /**
     * loadIndex runs inside the constructor, so building a VaultStore decrypts the index and may
     * scan the vault directory for orphans on the calling thread.
     */
    private val _items = MutableStateFlow(loadIndex())
    val itemsView: StateFlow<List<VaultItem>> = _items
    @JvmField val items: MutableStateFlow<List<VaultItem>> = _items

    /** 한 장을 금고 저장소로. 성공 시 메타 파일, 목록 파일, 메모리 상태를 함께 갱신한다. */
    @Synchronized
    fun importPhoto(photo: PhotoEntity, category: String?): VaultItem? {
        val bytes = readUriBytes(Uri.parse(photo.uri)) ?: return null
        val sha = sha256Hex(bytes)
        // The id is the base name shared by the .bin, .t and .m files.
        val id = UUID.randomUUID().toString()
        // 1) 암호문을 복호화해 sha256 대조 후 저장, 저장본도 다시 대조 — 어느 단계든
        //    실패하면 null 을 돌려준다(호출부가 원본을 삭제하지 않는다).
        val sealed = encrypt(bytes)
        // The decrypt round trip runs before anything touches disk.
        if (!sha256Hex(decrypt(sealed)).equals(sha)) return null
        if (!writeAtomic(File(vaultDir, "$id.bin"), sealed)) return null
        // On mismatch the stored .bin is removed as well. Otherwise recoverOrphans would list the
        // bad copy on the next load.
        if (!sha256Hex(readVaultBytes(id)).equals(sha)) { File(vaultDir, "$id.bin").delete(); return null }
        // 2) 즉석 JPEG 생성은 실패해도 항목 생성을 막지 않는다.
        compressToJpeg(bytes)?.let { jpeg ->
            File(vaultDir, "$id.t").writeBytes(encrypt(jpeg))
        }
        val item = VaultItem(
            id = id, name = photo.displayName ?: "photo_$id.jpg",
            relativePath = photo.relativePath, mime = photo.mimeType ?: "image/jpeg",
            takenAt = photo.takenAt, size = bytes.size.toLong(), sha256 = sha,
            addedAt = System.currentTimeMillis(), category = category, kind = "photo")
        // 3) 항목 메타 저장 + 목록 갱신은 마지막 단계. 목록 저장에 실패해 .bin 만
        //    남으면 다음 로드의 고아 복구가 처리한다.
        writeMeta(item)
        // The .m is written before the index. If this save throws, recoverOrphans restores the
        // item with its full metadata instead of a generic recovered entry.
        saveIndex(_items.value + item)
        return item
    }

    /** 저장 공간 접근 틀로 직접 고른 파일(모든 형식·최대 50MB)을 보관. */
    @Synchronized
    fun importFile(uri: Uri): VaultItem? {
        val resolver = app.contentResolver
        var name = "file"; var declaredSize = -1L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            null, null, null)?.use { if (it.moveToFirst()) {
            name = it.getString(0) ?: name
            if (!it.isNull(1)) declaredSize = it.getLong(1) } }
        // 52_428_800 = 50 × 1024 × 1024. An unknown size stays -1 and passes, so the read below
        // enforces the limit.
        if (declaredSize > 52_428_800L) return null
        val bytes = resolver.openInputStream(uri)?.use { input ->
            val buf = java.io.ByteArrayOutputStream(); val chunk = ByteArray(64 * 1024)
            // The loop can read one chunk past the limit, at most 52,428,800 + 65,536 bytes,
            // before the size check rejects the file.
            while (buf.size() <= 52_428_800L) {
                val n = input.read(chunk); if (n < 0) break; buf.write(chunk, 0, n) }
            buf.toByteArray()
        } ?: return null
        // The declared size may be missing or wrong, so the count of bytes actually read decides.
        if (bytes.size > 52_428_800L) return null
        val sha = sha256Hex(bytes)
        val id = UUID.randomUUID().toString()
        val sealed = encrypt(bytes)
        if (!sha256Hex(decrypt(sealed)).equals(sha)) return null
        if (!writeAtomic(File(vaultDir, "$id.bin"), sealed)) return null
        if (!sha256Hex(readVaultBytes(id)).equals(sha)) { File(vaultDir, "$id.bin").delete(); return null }
        // 이미지면 보기용 즉석 미리보기도 함께 암호 저장(실패해도 항목 생성 유지)
        val mime = resolver.getType(uri) ?: "application/octet-stream"
        // Only image MIME types get a preview. A type the resolver doesn't know is stored as
        // application/octet-stream.
        if (mime.startsWith("image/")) compressToJpeg(bytes)?.let {
            File(vaultDir, "$id.t").writeBytes(encrypt(it)) }
        val now = System.currentTimeMillis()
        val item = VaultItem(id = id, name = name, relativePath = null, mime = mime,
            takenAt = now, size = bytes.size.toLong(), sha256 = sha,
            addedAt = now, category = null, kind = "file")
        writeMeta(item)
        saveIndex(_items.value + item)
        return item
    }

    /** 금고 항목 + 디스크 파일 삭제(목록을 먼저 저장한 뒤 파일을 지운다) */
    @Synchronized
    fun deleteItem(id: String) {
        // The index is saved before any file is removed. If saveIndex throws, the item stays
        // listed and intact. A .bin left behind after this point is picked up again by
        // recoverOrphans on the next load.
        saveIndex(_items.value.filterNot { it.id == id })
        File(vaultDir, "$id.bin").delete(); File(vaultDir, "$id.t").delete(); File(vaultDir, "$id.m").delete()
    }

    /** 파일 항목은 원본 파일명으로 '다운로드/나의우주/' 에 복원, 사진 항목은 사진첩으로
     *  반환. 어느 쪽이든 성공 검증 뒤에만 금고 항목을 삭제한다. 성공하면 저장된
     *  콘텐츠 Uri 를 돌려준다. */
    @Synchronized
    fun exportItem(item: VaultItem): Uri {
        // The lookup uses the live list, not the passed object. A second export of the same item
        // fails here, before another MediaStore row is created.
        _items.value.firstOrNull { it.id == item.id } ?: error(Labels.pick(
            "\uc774\ubbf8 \ub0b4\ubcf4\ub0b8 \ud56d\ubaa9\uc774\uc5d0\uc694", "This item was already exported"))
        if (item.isFile) return exportToDownloads(item)
        val data = readVaultBytes(item.id)
        check(sha256Hex(data).equals(item.sha256)) { Labels.pick(
            "\uae08\uace0 \uc0ac\uc9c4\uc774 \uc190\uc0c1\ub410\uc5b4\uc694", "The vault photo is damaged") }
        val resolver = app.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, item.name)
            put(MediaStore.Images.Media.MIME_TYPE, item.mime)
            // Only DCIM or Pictures prefixes are reused, because MediaStore image rows must live
            // under those top-level folders. Any other path falls back to the default folder.
            val rel = item.relativePath?.takeIf { it.startsWith("DCIM") || it.startsWith("Pictures") }
                ?: "Pictures/\ub098\uc758\uc6b0\uc8fc/"
            put(MediaStore.Images.Media.RELATIVE_PATH, rel)
            put(MediaStore.Images.Media.DATE_TAKEN, item.takenAt)
            // The row stays pending until the bytes are written and verified. The update inside
            // the try block clears the flag.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
            ?: error(Labels.pick("\uc0ac\uc9c4\ucca9\uc5d0 \uc0c8 \uc0ac\uc9c4\uc744 \ub9cc\ub4e4 \uc218 \uc5c6\uc5b4\uc694",
                "Couldn't create a new photo in the gallery"))
        try {
            // 쓴 뒤 다시 읽어 sha256 을 대조한다.
            writeToUri(uri, data)
            val verifiedBytes = resolver.openInputStream(uri).use { inp ->
                checkNotNull(inp) { Labels.pick("\ub418\ub3cc\ub9b0 \uc0ac\uc9c4\uc744 \ud655\uc778\ud560 \uc218 \uc5c6\uc5b4\uc694", "Couldn't verify the restored photo") }
                inp.readBytes()
            }
            check(sha256Hex(verifiedBytes).equals(item.sha256)) { Labels.pick(
                "\ub418\ub3cc\ub9b0 \uc0ac\uc9c4\uc774 \uc6d0\ubcf8\uacfc \ub2ec\ub77c\uc694",
                "The restored photo doesn't match the original") }
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        } catch (e: Exception) { resolver.delete(uri, null, null); throw e }
        deleteItem(item.id)   // 미디어 저장 + 검증 성공 확정 후 금고 항목 삭제
        return uri
    }

    /** 커밋되지 않은 이동 결과의 금고 항목을 지운다 */
    fun discardStaged(staged: MoveResult, committed: Boolean) {
        if (committed) return
        // Each delete is isolated so that one failure does not keep the remaining staged items.
        staged.moved.forEach { (_, item) -> runCatching { deleteItem(item.id) } }
    }

    /** 파일 항목을 다운로드의 /나의우주/ 폴더로 복원하고, 검증 뒤 금고 항목을 지운다. */
    private fun exportToDownloads(item: VaultItem): Uri {
        val data = readVaultBytes(item.id)
        check(sha256Hex(data).equals(item.sha256)) { Labels.pick(
            "\uae08\uace0 \ud30c\uc77c\uc774 \uc190\uc0c1\ub410\uc5b4\uc694", "The vault file is damaged") }
        val resolver = app.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, item.name)
            put(MediaStore.Downloads.MIME_TYPE, item.mime)
            put(MediaStore.Downloads.RELATIVE_PATH, "Download/\ub098\uc758\uc6b0\uc8fc/")
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
            ?: error(Labels.pick("\ub2e4\uc6b4\ub85c\ub4dc \ud3f4\ub354\uc5d0 \ud30c\uc77c\uc744 \ub9cc\ub4e4 \uc218 \uc5c6\uc5b4\uc694", "Couldn't create a file in Downloads"))
        try {
            writeToUri(uri, data)
            val verifiedBytes = resolver.openInputStream(uri).use { inp ->
                checkNotNull(inp) { Labels.pick("\ub418\ub3cc\ub9b0 \ud30c\uc77c\uc744 \ud655\uc778\ud560 \uc218 \uc5c6\uc5b4\uc694", "Couldn't verify the restored file") }
                inp.readBytes()
            }
            check(sha256Hex(verifiedBytes).equals(item.sha256)) { Labels.pick(
                "\ub418\ub3cc\ub9b0 \ud30c\uc77c\uc774 \uc6d0\ubcf8\uacfc \ub2ec\ub77c\uc694", "The restored file doesn't match the original") }
            resolver.update(uri, ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }, null, null)
        } catch (e: Exception) { resolver.delete(uri, null, null); throw e }
        deleteItem(item.id)
        return uri
    }

    /**
     * A null path or category is stored as "" and read back as null through ifBlank.
     */
    private fun itemToJson(it: VaultItem) = JSONObject()
        .put("id", it.id).put("name", it.name).put("rel", it.relativePath ?: "")
        .put("mime", it.mime).put("taken", it.takenAt).put("size", it.size)
        .put("sha", it.sha256).put("added", it.addedAt)
        .put("cat", it.category ?: "").put("kind", it.kind)

    /**
     * Entries without a "kind" field load as "photo".
     */
    private fun itemFromJson(o: JSONObject) = VaultItem(
        id = o.getString("id"), name = o.getString("name"),
        relativePath = o.optString("rel").ifBlank { null },
        mime = o.getString("mime"), takenAt = o.getLong("taken"), size = o.getLong("size"),
        sha256 = o.getString("sha"), addedAt = o.getLong("added"),
        category = o.optString("cat").ifBlank { null }, kind = o.optString("kind").ifBlank { "photo" })

    /** ImageDecoder 로 디코드해 품질 82 의 JPEG 로 다시 인코딩한다. 실패하면 null. */
    private fun compressToJpeg(bytes: ByteArray): ByteArray? = runCatching {
        val bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(bytes))) { decoder, _, _ ->
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 82, out)
        out.toByteArray()
    }.getOrNull()

    private fun writeMeta(item: VaultItem) {
        writeAtomic(File(vaultDir, "${item.id}.m"), encrypt(itemToJson(item).toString().toByteArray(Charsets.UTF_8)))
    }

    private fun readIndex(file: File): List<VaultItem> {
        val arr = JSONArray(String(decrypt(file.readBytes()), Charsets.UTF_8))
        return (0 until arr.length()).map { itemFromJson(arr.getJSONObject(it)) }
    }

    fun loadIndex(): List<VaultItem> {
        // Neither file existing means an empty vault, not corruption, so writes stay allowed.
        if (!indexFile.exists() && !File(vaultDir, "index.bak").exists()) {
            indexCorrupted = false
            return emptyList()
        }
        // 인덱스 손상 복구: 정본 → .bak 순서로 시도, 읽힌 목록에 없는 .bin 은 고아 복구로 더한다
        for (f in listOf(indexFile, File(vaultDir, "index.bak"))) {
            if (!f.exists()) continue
            // An unreadable file falls through to the next candidate.
            val items = runCatching { readIndex(f) }.getOrNull() ?: continue
            indexCorrupted = false
            // If the orphan scan throws, the list as read is still used.
            return runCatching { recoverOrphans(items) }.getOrDefault(items)
        }
        // 두 인덱스가 모두 읽히지 않음 — 빈 목록을 정상으로 보고하지 않고
        // 쓰기를 막아 진짜 보관 항목을 덮어쓰지 않는다.
        indexCorrupted = true
        return emptyList()
    }

    /** .bin 은 있지만 인덱스에 없는 항목을 복구한다. 우선 .m 메타를 시도하고,
     *  .m 마저 없거나 깨진 항목은 .bin 을 직접 읽어 sha256·임시 이름으로 재구성한다. */
    private fun recoverOrphans(items: List<VaultItem>): List<VaultItem> {
        val known = items.map { it.id }.toHashSet()
        val orphans = mutableListOf<VaultItem>()
        vaultDir.listFiles { f -> f.name.endsWith(".bin") && f != indexFile }?.forEach { f ->
            val id = f.name.removeSuffix(".bin")
            if (id in known) return@forEach
            val meta = runCatching {
                val json = JSONObject(String(decrypt(File(vaultDir, "$id.m").readBytes()), Charsets.UTF_8))
                itemFromJson(json)
            }.getOrNull()
            // A .bin that doesn't decrypt is skipped and left on disk.
            val recovered = meta ?: runCatching {
                val data = decrypt(f.readBytes())
                // .bin 단독 복구: 원본 이름과 종류를 알 수 없어 일반 파일("application/octet-stream", "file")로 둔다.
                VaultItem(id = id, name = Labels.pick("복구된 항목 ${id.take(6)}", "Recovered item ${id.take(6)}"),
                    relativePath = null, mime = "application/octet-stream", takenAt = f.lastModified(),
                    size = data.size.toLong(), sha256 = sha256Hex(data),
                    addedAt = f.lastModified(), category = null, kind = "file")
            }.getOrNull() ?: return@forEach
            orphans += recovered
        }
        // Recovered items go first and exist only in memory until the next saveIndex writes them.
        return if (orphans.isEmpty()) items else orphans + items
    }

    /** 원자적 저장: 같은 볼륨 temp→fsync→ .bak 보존 → rename. 어떤 단계에서 멈춰도
     *  이전 인덱스(index.bin 또는 index.bak)가 남아 로드 가능하다. */
    @Synchronized
    private fun saveIndex(list: List<VaultItem>) {
        // When neither index file could be read, the in-memory list is empty. Every import, delete
        // and export stops here, so that empty list never replaces the real index on disk.
        if (indexCorrupted)
            error(Labels.pick("\uae08\uace0 \ubaa9\ub85d\uc744 \uc77d\uc9c0 \ubabb\ud55c \uc0c1\ud0dc\uc608\uc694. \uc571\uc744 \ub2e4\uc2dc \uc5f4\uc5b4 \uc8fc\uc138\uc694", "The vault list couldn't be read. Please reopen the app"))
        val arr = JSONArray().apply { list.forEach { put(itemToJson(it)) } }
        val tmp = File(vaultDir, "index.tmp")
        FileOutputStream(tmp).use { it.write(encrypt(arr.toString().toByteArray(Charsets.UTF_8))); it.fd.sync() }
        // The current index is copied to .bak only after the new list is synced to index.tmp. If
        // the rename fails, loadIndex can still fall back to .bak.
        if (indexFile.exists()) indexFile.copyTo(File(vaultDir, "index.bak"), overwrite = true)
        check(tmp.renameTo(indexFile)) { Labels.pick("\uae08\uace0 \ubaa9\ub85d\uc744 \uc800\uc7a5\ud558\uc9c0 \ubabb\ud588\uc5b4\uc694", "Couldn't save the vault list") }
        // The in-memory list changes only after the rename succeeded, so a failed save leaves
        // itemsView unchanged.
        _items.value = list
    }

    /**
     * 각 사진을 금고로 가져오고, 성공한 항목의 MediaStore 원본만 삭제 요청 대상으로
     * 돌려준다. 실패한 항목은 개수만 센다. 삭제가 이뤄지지 않으면 호출부가
     * [discardStaged] 로 가져온 항목을 지운다.
     */
    fun moveToVault(items: List<Pair<PhotoEntity, String?>>): MoveResult {
        val moved = mutableListOf<Pair<Long, VaultItem>>(); val requested = mutableListOf<Uri>()
        var failed = 0
        for ((photo, category) in items) {
            // Any exception, including a blocked saveIndex, counts as a failure. That photo's
            // original is then not requested for deletion.
            val item = runCatching { importPhoto(photo, category) }.getOrNull()
            if (item == null) { failed++; continue }
            moved += photo.mediaId to item; requested += Uri.parse(photo.uri)
        }
        // No delete request is built when nothing was imported. If createDeleteRequest fails, the
        // intent is null while moved is still filled.
        val intent = if (requested.isEmpty()) null else runCatching {
            MediaStore.createDeleteRequest(app.contentResolver, requested).intentSender }.getOrNull()
        return MoveResult(moved, failed, intent)
    }

    /** 금고 항목을 평문 바이트로 복호화 */
    fun readVaultBytes(id: String): ByteArray = decrypt(File(vaultDir, "$id.bin").readBytes())

    /**
     * 항목을 캐시의 vault_open 아래 고유 하위 디렉터리에 평문으로 복호화해 그 파일을
     * 돌려준다. 파일명은 원래 이름에서 파일명에 쓸 수 없는 문자만 '_' 로 바꾼다.
     */
    fun cacheTempOpen(item: VaultItem): File {
        val dir = File(File(app.cacheDir, "vault_open"), UUID.randomUUID().toString()).apply { mkdirs() }
        // Each of \ / : * ? " < > | becomes '_', e.g. "a/b:c.pdf" → "a_b_c.pdf". The UUID
        // directory keeps two opens of the same name apart.
        val safeName = item.name.replace(Regex("[\\\\/:*?\"<>|]"), "_")
        val tmp = File(dir, safeName)
        tmp.writeBytes(readVaultBytes(item.id))
        return tmp
    }

    private fun readUriBytes(uri: Uri): ByteArray? {
        // 가능하면 위치 정보가 남은 원본을 요청하고, 안 되면 받은 Uri 그대로 읽는다
        val original = runCatching { MediaStore.setRequireOriginal(uri) }.getOrDefault(uri)
        return runCatching { app.contentResolver.openInputStream(original)?.use { it.readBytes() } }.getOrNull()
            ?: runCatching { app.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
    }

    /** 같은 디렉터리의 .part 파일에 쓰고 fsync 한 뒤 rename. 실패하면 .part 를 지우고 false. */
    private fun writeAtomic(file: File, data: ByteArray): Boolean {
        // The .part file always sits in vaultDir so that renameTo stays on one volume. This holds
        // only for targets inside vaultDir.
        val part = File(vaultDir, file.name + ".part")
        // The data is synced before the rename, so the final name never points at unflushed bytes.
        FileOutputStream(part).use { it.write(data); it.fd.sync() }
        if (!part.renameTo(file)) {
            part.delete()
            return false
        }
        return true
    }

    /** Uri 에 쓰고 fsync 한다. 스트림을 열 수 없거나 sync 할 수 없으면 예외. */
    private fun writeToUri(uri: Uri, data: ByteArray) {
        // The result is non-null only when the stream opened and is a FileOutputStream, because
        // the sync expression yields null for any other stream type. Other stream types fail the
        // check below even after the bytes were written.
        val synced = app.contentResolver.openOutputStream(uri)?.use { out ->
            out.write(data)
            out.flush()
            (out as? FileOutputStream)?.fd?.sync()
        }
        check(synced != null) { Labels.pick("\ud30c\uc77c\uc744 \uc4f8 \uc218 \uc5c6\uc5b4\uc694", "Couldn't write the file") }
    }

}
