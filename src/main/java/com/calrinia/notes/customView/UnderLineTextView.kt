/*
 * TextView that draws horizontal ruled lines under its text, like notebook paper. The line
 * positions start from the first line's baseline and step down by lineHeight, and the text is
 * painted afterwards so it sits on top of the rules.
 */
package com.calrinia.notes.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView

class UnderLineTextView : TextView {
    companion object {
        private val VERTICAL_OFFSET_SCALING_FACTOR = 0.2f
    }

    private var dashedLinePaint: Paint? = null

    private var reusableRect: Rect? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    fun init() {
        reusableRect = Rect()

        // default color is black
        dashedLinePaint = Paint()
        dashedLinePaint?.setARGB(200, 0, 0, 0)
        dashedLinePaint?.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas?) {
        // Shifts each rule slightly below the baseline; for example, a lineHeight of 50 gives an
        // offset of 10 pixels.
        val verticalOffset = (lineHeight * VERTICAL_OFFSET_SCALING_FACTOR).toInt()
        // number of lines to draw: the larger of the lines fitting the view height and the line height
        val maxLine = if (lineHeight > height / lineHeight) lineHeight
        else height / lineHeight

        var baseline = getLineBounds(0, reusableRect)
        for (i in 0 until maxLine) {
            canvas?.drawLine(reusableRect!!.left.toFloat(), (baseline + verticalOffset).toFloat(), reusableRect!!.right.toFloat(), (baseline + verticalOffset).toFloat(), getPaint())
            baseline += lineHeight
        }

        // Called last so the text is drawn over the lines.
        super.onDraw(canvas)
    }
}
