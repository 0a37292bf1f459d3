/*
 * Forwards ApiHttp scan progress as strings to onMessage and signals completion through
 * onComplete, discarding the ScanResult.
 */
package app.vault2

import app.http.ApiHttp
import app.scan.ScanResult

class ScanCallback(
    private val onComplete: () -> Unit,
    private val onMessage: (String) -> Unit,
) : ApiHttp() {
    override fun onProgress(msg: CharSequence) {
        onMessage(msg.toString())
    }

    override fun onFinished(result: ScanResult) {
        onComplete()
    }
}
