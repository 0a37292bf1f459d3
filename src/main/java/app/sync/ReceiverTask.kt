package app.sync

import android.content.BroadcastReceiver
import com.telvoto.app.MemoryApp
import java.io.File

/** After the screen goes off and the vault locks: removes the vault's decrypted copies. */
class ReceiverTask(private val receiver: BroadcastReceiver, private val app: MemoryApp) : Runnable {
    override fun run() {
        File(app.cacheDir, "vault_open").deleteRecursively()
    }
}
