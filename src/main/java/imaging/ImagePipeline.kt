package imaging

import android.content.Context
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.fetch.Fetcher
import entry.Registration
import kotlin.reflect.KClass

// coil3's singleton image loader under the names MemoryApp uses.

typealias ImagePipeline = ImageLoader

/** SingletonImageLoader.Factory: coil asks the application for its loader through newPipeline. */
interface ImagePipelineFactory : SingletonImageLoader.Factory {
    fun newPipeline(context: Context): ImagePipeline

    override fun newImageLoader(context: PlatformContext): ImageLoader = newPipeline(context)
}

/**
 * A component registry from its five groups (interceptors, mappers, keyers, fetchers, decoders).
 * The app registers only fetchers, each as a Registration.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun Components(
    interceptors: List<Any>,
    mappers: List<Any>,
    keyers: List<Any>,
    fetchers: List<Any>,
    decoders: List<Any>,
): ComponentRegistry {
    val builder = ComponentRegistry.Builder()
    for (registration in fetchers) {
        registration as Registration
        builder.add(registration.factory as Fetcher.Factory<Any>, registration.type as KClass<Any>)
    }
    return builder.build()
}
