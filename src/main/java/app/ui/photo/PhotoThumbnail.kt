package app.ui.photo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** A photo by its content uri, cropped to fill [modifier]'s bounds. */
@Composable
fun PhotoThumbnail(uri: String, modifier: Modifier = Modifier) {
    AsyncImage(model = uri, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
