package app.face.ui

import androidx.compose.runtime.Composer

/** A section of the face screens drawn under its content (StarsContentLambda 0), in the compiled call form. */
fun interface FaceSection {
    fun render(onClick: () -> Unit, composer: Composer, changed: Int)
}
