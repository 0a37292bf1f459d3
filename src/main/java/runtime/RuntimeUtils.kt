package runtime

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import kotlin.reflect.KClass

object RuntimeUtils {
    /** Starts the process lifecycle owner, as the startup provider would. */
    @JvmStatic
    fun initialize(app: Application) {
        AppInitializer.getInstance(app).initializeComponent(ProcessLifecycleInitializer::class.java)
    }

    @JvmStatic
    fun <T : Any> kotlinClassOf(type: Class<T>): KClass<T> = type.kotlin
}
