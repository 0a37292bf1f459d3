/*
 * Builds and holds the app's shared services from one MemoryApp. The Room database, media query,
 * location, permissions, settings and weather cache are created eagerly in declaration order,
 * while landmark, place, vault and search data load lazily on first access. Several properties are
 * aliases that return the same object under another name.
 */
package app.data

import android.provider.MediaStore
import androidx.room.Room
import androidx.room.RoomDatabase
import app.gemini.WeatherCache
import app.geo.GraphEdge
import app.keys.GeminiKeyStore
import app.geo.Landmark
import app.location.DeviceLocation
import app.media.LandmarkMatcher
import app.media.MediaQuery
import app.migration.MemoryMigration
import app.permissions.MediaPermissions
import app.search.SearchEngine
import app.photos.PhotoSessionHelper
import app.vault.VaultStore
import com.telvoto.app.MemoryApp
import com.telvoto.app.data.db.MemoryDatabase

class AppContainer internal constructor(app: MemoryApp) {

    val database: MemoryDatabase = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db").setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).addMigrations(MemoryMigration).build()

    val mediaQuery: MediaQuery = MediaQuery(app.contentResolver, MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL))

    val deviceLocation = DeviceLocation(app)

    val mediaPermissions = MediaPermissions(app)

    /**
     * AppState reads deviceLocation.state, so deviceLocation must stay declared above this line;
     * initializers run top to bottom, and moving it below would hand AppState an uninitialized
     * field.
     */
    val state = AppState(app, deviceLocation.state)

    /** The settings (AppState) under the name the view model uses. */
    val settings: AppState get() = state

    val aiSettings: AiSettings get() = state.aiSettings

    val preferences: AppState get() = state

    val weatherCache = WeatherCache(app, database)

    /**
     * LandmarkLoader reads placeIndex back through this container, so the first access to
     * landmarks also forces the place index to load.
     */
    val landmarks: List<Landmark> by lazy { LandmarkLoader(app, this).load() }

    val places: VaultStore by lazy { VaultStore(app) }

    val placeIndex: GraphEdge by lazy { PlaceLoader(app).load() }

    val landmarkStore: SearchEngine by lazy { SearchEngine(app, database) }

    /** Decodes photos scaled down for the on-device model (PhotoSessionHelper.loadBitmap). */
    val imageLoader = PhotoSessionHelper(app.contentResolver, null)

    /** The Gemini key, model and switch. */
    val geminiKeys by lazy { GeminiKeyStore(app) }

    /** The text-to-photo search (landmarkStore) under the name the view model uses. */
    val embedder: SearchEngine get() = landmarkStore

    /**
     * Each call builds a new matcher. places is passed as a lambda, so this call does not itself
     * create the lazy VaultStore.
     */
    fun landmarkMatcher(): LandmarkMatcher = LandmarkMatcher({ places }, landmarks)
}
