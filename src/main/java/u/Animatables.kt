package u

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** A float Animatable, under the name the galaxy's tap hit test reads its rotation by. */
typealias c_2 = Animatable<Float, AnimationVector1D>
