package app.graphics

// The draw styles PaintStyleSpan reads, as Compose's drawscope Fill and Stroke give them, with
// join and cap as their int codes.
sealed class DrawStyle

object FillStyle : DrawStyle()

class StrokeStyle(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0,
) : DrawStyle()
