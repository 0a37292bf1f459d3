package app.common

import androidx.compose.ui.graphics.vector.ImageVector

/** The camera icon of the "Take a photo" slot, built once. */
private var cameraIcon: ImageVector? = null

var Labels.photoCameraIcon: ImageVector?
    get() = cameraIcon
    set(value) {
        cameraIcon = value
    }

/** The photo library icon of the "From photos" slot, built once. */
object LibraryIcons {
    var photoLibraryIcon: ImageVector? = null
}
