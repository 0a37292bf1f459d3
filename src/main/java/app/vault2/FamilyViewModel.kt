package app.vault2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.data.AppContainer
import com.telvoto.app.MemoryApp

class FamilyViewModel(app: Application) : AndroidViewModel(app) {
    /** The last analysed face (embedding and matches), kept for Save. */
    var lastResult: FaceFeatures? = null

    /** The add-a-face form's state (FaceIdentifyContent), which the photo analysis fills. */
    val form = FaceFormState()

    /**
     * The cast requires the Application to be MemoryApp. Any other type throws on creation.
     */
    val container: AppContainer = (app as MemoryApp).container
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    val prefs = app.getSharedPreferences("family", 0)
}
