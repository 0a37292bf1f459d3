/*
 * Lets coil load ImageData held in memory. Each request gets a fetcher that copies the bytes into
 * an okio buffer and reports the result as coming from memory.
 */
package decoding

import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import imaging.ImageData
import okio.Buffer
import okio.FileSystem

/** The app's coil fetcher: decodes ImageData bytes from memory. */
class DataFactory(val kind: Int) : Fetcher.Factory<ImageData> {
    override fun create(data: ImageData, options: Options, imageLoader: ImageLoader): Fetcher = Fetcher {
        // A null mimeType leaves it to the decoder to work out the format.
        SourceFetchResult(ImageSource(Buffer().write(data.bytes), FileSystem.SYSTEM), data.mimeType, DataSource.MEMORY)
    }
}
