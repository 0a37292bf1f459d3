package runtime

import android.app.Application
import androidx.startup.StartupRunner
import kotlin.reflect.KClass

object RuntimeUtils {
    /** Starts the process lifecycle owner, as the startup provider would. */
    @JvmStatic
    fun initialize(app: Application) {
        StartupRunner.run(app)
    }

    @JvmStatic
    fun <T : Any> kotlinClassOf(type: Class<T>): KClass<T> = type.kotlin
}
