/*
 * Wraps a DrawStyle as a text span that switches the paint between fill and stroke when its text
 * is drawn, writing straight into the paint it is given.
 */
package app.text

import app.graphics.DrawStyle
import app.graphics.FillStyle
import app.graphics.StrokeStyle
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(
    val style: DrawStyle
) : CharacterStyle(),
    UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint == null) return
        when (style) {
            FillStyle -> {
                textPaint.style = Paint.Style.FILL
            }
            is StrokeStyle -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.width
                textPaint.strokeMiter = style.miter
                // Unknown join and cap values fall back to the Paint defaults
                textPaint.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Cap codes map 0 to BUTT, 1 to ROUND and 2 to SQUARE, so a cap of 1 gives rounded
                // line ends.
                textPaint.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect already on the paint so it does not reach this stroke.
                textPaint.pathEffect = null
            }
            else -> {
                // Any style other than FillStyle or a StrokeStyle ends here.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
