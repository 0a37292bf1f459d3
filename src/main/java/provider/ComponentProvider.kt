/*
 * Holds either a ViewModelProvider or an ImageLoader.Builder, chosen by the constructor: get
 * serves the first, components and build serve the second. A member of the half that was not built
 * throws at its !!, since that field is null.
 */
package provider

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import coil3.ComponentRegistry
import coil3.ImageLoader
import kotlin.reflect.KClass

/**
 * Two library builders share this name in the tree: ViewModelProvider(store, factory, extras)
 * for the activity, and coil's ImageLoader.Builder(context) for MemoryApp.
 */
class ComponentProvider private constructor(
    private val provider: ViewModelProvider?,
    private val loader: ImageLoader.Builder?,
) {
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) :
        this(ViewModelProvider.create(store, factory, extras), null)

    constructor(context: Context) : this(null, ImageLoader.Builder(context))

    var components: ComponentRegistry? = null
        set(value) {
            field = value
            // The registry goes to the builder as soon as it is set, so assign it before build.
            if (value != null) loader!!.components(value)
        }

    /**
     * Keyed lookup in the store the provider was created over.
     */
    fun <T : ViewModel> get(modelClass: KClass<T>, key: String): T = provider!![key, modelClass]

    fun build(): ImageLoader = loader!!.build()
}
