/*
 * A TextView that shows a number through a DecimalFormat and, when the value changes, counts to it
 * over one second with a ValueAnimator that steps through BigDecimal values. The pattern comes
 * from the first styled attribute or from setPattern. setValue and setValueFrom pick a start value
 * and hand both ends to animateFromTo. animateFromTo shows small or unparseable targets at once
 * and otherwise starts the animator, whose listener formats each frame.
 */
package com.pelvivel.superpower.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import misc.BigDecimalEvaluator
import app.misc.StringDecoder
import com.pelvivel.superpower.R
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.jvm.JvmOverloads

class RunningTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var format = DecimalFormat(StringDecoder.decode(""))
    /**
     * Animation length in milliseconds, converted to Long when set on the animator.
     */
    private val duration = 1000

    /**
     * Last value accepted by setValue, which skips a repeat of the same string; setValueFrom never
     * reads or updates it.
     */
    private var currentText: String? = null
    /**
     * Compared as a float against the target, so a target of "0.005" is formatted once and no
     * animator starts.
     */
    private val threshold = 0.01f

    init {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RunningTextView)
            val pattern = typeArray.getString(0)
            // An empty or missing attribute keeps the format built in the field initialiser.
            if (!TextUtils.isEmpty(pattern)) {
                format = DecimalFormat(pattern)
            }
            typeArray.recycle()
        }
    }

    /** Shows the text in the font family [family] (the default font when it names none). */
    fun setFontFamily(family: String) {
        typeface = android.graphics.Typeface.create(family, android.graphics.Typeface.NORMAL)
    }

    fun setPattern(pattern: String) {
        if (!TextUtils.isEmpty(pattern)) {
            format = DecimalFormat(pattern)
        }
    }

    fun setValue(value: String) {
        if (TextUtils.isEmpty(value)) {
            return
        }
        // Only a changed string starts a new count, so repeated calls with the same value do not
        // restart the animation.
        if (!TextUtils.equals(currentText, value)) {
            animateFromTo(StringDecoder.decode(""), value)
            currentText = value
        }
    }

    fun setNumberText(value: String) = setValue(value)

    /** Counts the cash shown from [from] up to [to]. */
    fun updateCash(from: String, to: String) = setValueFrom(from, to)

    fun setValueFrom(from: String, to: String) {
        if (TextUtils.isEmpty(to)) {
            return
        }
        // Equal strings return without touching the text, so the view keeps what it last showed.
        if (TextUtils.equals(from, to)) {
            return
        }
        if (TextUtils.isEmpty(from)) {
            animateFromTo(StringDecoder.decode(""), to)
        } else {
            animateFromTo(from, to)
        }
    }

    private fun animateFromTo(from: String, to: String) {
        try {
            // Both ends are parsed before anything is shown, so a non-numeric start or end throws
            // into the catch below.
            val startValue = BigDecimal(from)
            val endValue = BigDecimal(to)
            // Values below the threshold are shown directly, without animation
            if (endValue.toFloat() < threshold) {
                setText(format.format(to.toDouble()))
                return
            }
            val objectAnimator = ValueAnimator.ofObject(BigDecimalEvaluator(), startValue, endValue)
            objectAnimator.duration = duration.toLong()
            objectAnimator.addUpdateListener {
                applyAnimatedValue(this@RunningTextView, it)
            }
            objectAnimator.start()
        } catch (e: Exception) {
            // First fallback formats the target as a double; if that parse also fails, the raw
            // string is shown unchanged.
            try {
                setText(format.format(to.toDouble()))
            } catch (ex: Exception) {
                setText(to)
            }
        }
    }

    companion object {
        private fun applyAnimatedValue(view: RunningTextView, animation: ValueAnimator) {
            val animatedValue = animation.animatedValue as BigDecimal
            // Each frame goes through the BigDecimal's string form to a double, so the pattern
            // alone decides how the displayed number is rounded.
            view.setText(view.format.format(animatedValue.toString().toDouble()))
        }
    }
}
