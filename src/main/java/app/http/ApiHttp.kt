package app.http

import app.scan.ScanResult

/** The base of a scan callback: progress messages, then the finished result. */
abstract class ApiHttp {
    abstract fun onProgress(msg: CharSequence)

    abstract fun onFinished(result: ScanResult)
}
