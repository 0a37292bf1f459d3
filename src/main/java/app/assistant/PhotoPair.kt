/*
 * Two face crops and their similarity; toString prints it as MaybePair.
 */
package app.assistant

import android.graphics.Bitmap

data class PhotoPair(val a: Bitmap, val b: Bitmap, val similarity: Float) {
    override fun toString(): String = "MaybePair(a=$a, b=$b, similarity=$similarity)"
}
