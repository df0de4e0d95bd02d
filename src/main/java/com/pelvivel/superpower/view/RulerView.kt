/*
 * Draws one bar split into equal coloured segments, one per label, with each label under its
 * segment. Each scale text sits above a segment's left border, and a thin black marker with the
 * value text sits at progress times the width. The setters only store values, and refresh()
 * redraws.
 */
package com.pelvivel.superpower.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ruler of coloured ranges, one a label, with the scale values at their borders and a marker
 * at [progress] (0 to 1 of its width) that shows the value text.
 */
class RulerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0f
        private set
    var valueText = ""
        private set
    var labels: Array<String> = emptyArray()
        private set
    var scaleTexts: Array<String> = emptyArray()
        private set

    private val colors = intArrayOf(0xFF4FA3F7.toInt(), 0xFF38C172.toInt(), 0xFFF6C343.toInt(), 0xFFF28B30.toInt(), 0xFFE3342F.toInt())
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.density
    }

    fun setProgress(progress: Float) {
        // Clamped, so 1.3 becomes 1 and the marker stays on the bar.
        this.progress = progress.coerceIn(0f, 1f)
    }

    fun setValueText(text: String) {
        valueText = text
    }

    fun setLabels(labels: Array<String>) {
        this.labels = labels
    }

    fun setScaleTexts(texts: Array<String>) {
        scaleTexts = texts
    }

    fun refresh() = invalidate()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Six text lines tall: at 12sp and density 2, textSize is 24 px and the view asks for 144
        // px.
        val height = (textPaint.textSize * 6).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // At least one segment, so empty labels still draw a single bar and the segment width
        // never divides by zero.
        val count = labels.size.coerceAtLeast(1)
        val w = width.toFloat()
        val line = textPaint.textSize
        // Rows are measured in text lines: the value text baseline is at 1, the bar runs from 2.5
        // to 3.5 and the labels sit at 5. With 24 px lines the bar spans 60 to 84 px.
        val barTop = line * 2.5f
        val barBottom = barTop + line
        val segment = w / count
        for (i in 0 until count) {
            // Colours repeat after five segments.
            barPaint.color = colors[i % colors.size]
            canvas.drawRect(i * segment, barTop, (i + 1) * segment, barBottom, barPaint)
            labels.getOrNull(i)?.let { canvas.drawText(it, i * segment + segment / 2, barBottom + line * 1.5f, textPaint) }
            scaleTexts.getOrNull(i)?.let { canvas.drawText(it, i * segment, barTop - line * 0.3f, textPaint) }
        }
        val x = progress * w
        barPaint.color = Color.BLACK
        canvas.drawRect(x - 2, barTop - line * 0.2f, x + 2, barBottom + line * 0.2f, barPaint)
        canvas.drawText(valueText, x.coerceIn(line, w - line), line, textPaint)
    }
}
