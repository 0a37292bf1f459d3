package app.vault

import android.graphics.ImageDecoder

/** Decodes vault and picked images into software bitmaps, which Compose can draw and scale. */
class ThumbnailHeaderListener(private val mode: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
