@file:Suppress("ClassName")

package c

import androidx.activity.result.ActivityResultLauncher

/** A permission request launcher, under the compiled app's name. */
typealias n_2 = ActivityResultLauncher<String>

/** ActivityResultLauncher.launch */
fun ActivityResultLauncher<String>.G(input: String) = launch(input)
