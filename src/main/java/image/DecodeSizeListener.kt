package image

import android.graphics.ImageDecoder

/** Decodes an image scaled down so that its longer edge is at most [maxEdge] pixels. */
class DecodeSizeListener(private val maxEdge: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val w = info.size.width
        val h = info.size.height
        val longer = maxOf(w, h)
        if (longer > maxEdge) {
            decoder.setTargetSize(maxOf(1, w * maxEdge / longer), maxOf(1, h * maxEdge / longer))
        }
    }
}
