package com.android.launcher3

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.graphics.PathParser

/** An icon shape path from its path string (SVG path data in a 100 x 100 box, as config_icon_mask). */
fun createPath(pathData: String): Path = PathParser.createPathFromPathData(pathData)

/** An icon's background and foreground layers, clipped to a shape path of the 100 x 100 box. */
class IconShapeDrawable(
    private val background: Drawable?,
    private val foreground: Drawable?,
    private val path: Path
) : Drawable() {

    private val scaledPath = Path()
    private val matrix = Matrix()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        matrix.setScale(bounds.width() / 100f, bounds.height() / 100f)
        matrix.postTranslate(bounds.left.toFloat(), bounds.top.toFloat())
        path.transform(matrix, scaledPath)
        val saveCount = canvas.save()
        canvas.clipPath(scaledPath)
        // The layers may be shared by several shapes, so they take these bounds on each draw.
        for (layer in listOfNotNull(background, foreground)) {
            layer.bounds = bounds
            layer.draw(canvas)
        }
        canvas.restoreToCount(saveCount)
    }

    // The layers are shared and drawn as they are: alpha and filters are not applied to them.
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
