package app.ui.actions

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Compose's Android ImageBitmap under the name the callers use. */
typealias ImageBitmapWrapper = ImageBitmap

fun ImageBitmapWrapper(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()
