package entry

import coil3.fetch.Fetcher
import kotlin.reflect.KClass

/** A fetcher factory and the data type it fetches. */
class Registration(val factory: Fetcher.Factory<*>, val type: KClass<*>, val kind: Int)
