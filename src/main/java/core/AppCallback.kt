package core

import android.app.Application

/** MemoryApp's startup callback holder; the app never reads it. */
class AppCallback(val app: Application, val kind: Int)
