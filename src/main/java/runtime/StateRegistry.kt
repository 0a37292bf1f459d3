package runtime

import androidx.savedstate.SavedStateRegistry

/**
 * SavedStateRegistry under the name MainActivity uses. A key that already has a provider keeps it:
 * FragmentActivity registers its own "android:support:lifecycle" provider before MainActivity's.
 */
class StateRegistry(val registry: SavedStateRegistry) {
    fun registerProvider(key: String, provider: SavedStateRegistry.SavedStateProvider) {
        if (registry.getSavedStateProvider(key) == null) registry.registerSavedStateProvider(key, provider)
    }
}
