package imaging

/** Image bytes the app holds itself (not a file or content uri), for the app's image loader. */
class ImageData(val bytes: ByteArray, val mimeType: String? = null)
