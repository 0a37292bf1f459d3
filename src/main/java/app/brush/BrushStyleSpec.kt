package app.brush

import C0.q_2

/** What a text foreground style gives (Compose ui-text's TextForegroundStyle): a colour, a brush, an alpha. */
interface BrushStyleSpec {
    val color: Long
    val brush: q_2?
    val alpha: Float
}
