/*
 * Computes a BMI and an estimated body-fat figure from typed age, height and weight plus a gender
 * toggle, and shows both as text and as markers on two RulerView bars. The calculate button
 * alternates between computing and resetting. calculate stores its results in fields that
 * updateRulers pushes into the rulers, and reset zeroes those fields and redraws. The rulers are
 * drawn once on create from the initial zeroed fields.
 */
package com.pelvivel.superpower.ui.organ

import android.graphics.Color
import android.os.Bundle
import app.misc.StringDecoder
import misc.showToast
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityBmiBinding
import com.pelvivel.superpower.view.RulerView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.min
import kotlin.math.pow

@BindStatusBar
class BmiActivity : BaseActivity() {

    private val bindingLazy = lazy {
        ActivityBmiBinding.inflate(layoutInflater)
    }

    val binding: ActivityBmiBinding
        get() = bindingLazy.value

    /**
     * True while a result is displayed, so the next click on the calculate button resets instead
     * of calculating.
     */
    private var resultShown: Boolean = false
    /**
     * 0 while the female option is selected and 1 for male; it is used as a multiplier in the
     * body-fat formula.
     */
    private var gender: Int = 0
    /**
     * These three are only used by reset, to clear the inputs.
     */
    private var ageText: String = ""
    private var heightText: String = ""
    private var weightText: String = ""
    private var bmiText: String = StringDecoder.decode("")
    private var fatText: String = StringDecoder.decode("")
    /**
     * Marker fractions passed to setProgress, kept between calculate and updateRulers; both stay 0
     * until a result exists.
     */
    private var bmiRulerValue: Float = 0f
    private var fatRulerValue: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor = Color.parseColor(StringDecoder.decode(""))

        binding.femaleSelectText.apply {
            // Female starts selected, which matches gender's initial 0.
            isSelected = true
            setOnClickListener {
                onFemaleSelected()
            }
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.maleSelectText.setOnClickListener {
            onMaleSelected()
        }

        binding.calculateButton.setOnClickListener {
            onCalculateClicked()
        }

        updateRulers()
    }

    private fun onMaleSelected() {
        binding.maleSelectText.isSelected = true
        binding.femaleSelectText.isSelected = false
        gender = 1
    }

    private fun onFemaleSelected() {
        binding.maleSelectText.isSelected = false
        binding.femaleSelectText.isSelected = true
        gender = 0
    }

    private fun onCalculateClicked() {
        if (resultShown) {
            reset()
        } else {
            val age = binding.ageInput.text
            val height = binding.heightInput.text
            val weight = binding.weightInput.text
            // An empty field shows a toast and returns before resultShown flips, so the button
            // stays in calculate mode.
            if (age.isNullOrEmpty() || height.isNullOrEmpty() || weight.isNullOrEmpty()) {
                showToast(StringDecoder.decode(""))
                return
            }
            binding.calculateButton.text = StringDecoder.decode("")
            calculate(age.toString(), height.toString(), weight.toString())
        }
        // Flipped after either branch, so a successful calculation makes the next click reset and
        // a reset makes the next click calculate; the button's selected state mirrors this.
        resultShown = !resultShown
        binding.calculateButton.isSelected = resultShown
    }

    fun calculate(age: String, height: String, weight: String) {
        // toInt and toFloat throw NumberFormatException on text that does not parse, and height
        // must be non-zero for the division below.
        val ageValue = age.toInt()
        val heightValue = height.toFloat()
        val weightValue = if (weight.startsWith(StringDecoder.decode(""))) {
            StringDecoder.decode("") + weight
        } else {
            weight
        }.toFloat()

        // Height is entered in centimetres
        val bmi = weightValue / (heightValue / 100.0).pow(2.0)
        // The BMI is kilograms over metres squared, so 70 and 175 give 70 / 1.75² ≈ 22.86. The
        // pattern formats it and the text is parsed back as a Float, with Locale.US symbols
        // keeping a dot separator that toFloat can read.
        val bmiRounded = DecimalFormat(StringDecoder.decode(""), DecimalFormatSymbols(Locale.US)).format(bmi).toFloat()
        // Body fat estimate from BMI, age and gender
        val bodyFat = DecimalFormat(StringDecoder.decode(""), DecimalFormatSymbols(Locale.US))
            .format(bmiRounded * 1.2 + ageValue * 0.23 - 5.4 - gender * 10.8).toFloat()

        binding.bmiValueText.text = bmiRounded.toString()

        // Closed ranges choose the body-state text by bracket, and anything above 27.9 falls to
        // else.
        when (bmiRounded) {
            in 0f..18.4f -> {
                binding.bodyStateText.text = StringDecoder.decode("")
            }
            in 18.5f..23.9f -> {
                binding.bodyStateText.text = StringDecoder.decode("")
            }
            in 24f..27.9f -> {
                binding.bodyStateText.text = StringDecoder.decode("")
            }
            else -> {
                binding.bodyStateText.text = StringDecoder.decode("")
            }
        }

        // bmiText and fatText feed setValueText in updateRulers. The fractions below scale each
        // value within its bracket, so a BMI of 22.86 maps to 22.86 / 23.9 × 0.5 ≈ 0.48. Past 28
        // the marker moves 0.25 per 50 points, so 33 gives 0.775, and it is capped at 0.99 from 76
        // up.
        bmiText = bmiRounded.toString()
        fatText = bodyFat.toString()

        // Marker positions on the rulers, as a fraction of their width
        bmiRulerValue = when (bmiRounded) {
            in 0f..18.4f -> bmiRounded / 18.4f * 0.25f
            in 18.5f..23.9f -> bmiRounded / 23.9f * 0.5f
            in 24f..27.9f -> bmiRounded / 27.9f * 0.75f
            else -> min(0.99f, 0.75f + ((bmiRounded - 28) / 50) * 0.25f)
        }

        // Body fat is 1.2 × BMI + 0.23 × age − 5.4 − 10.8 × gender. A BMI of 22.86 at age 30 gives
        // about 28.93 for gender 0 (about 18.13 for 1), and 28.93 maps to 28.93 / 34.9 × 0.8 ≈
        // 0.66. The five brackets step by 0.2, and the else branch caps at 0.99 from 82.5 up.
        fatRulerValue = when (bodyFat) {
            in 0f..18.4f -> bodyFat / 18.4f * 0.2f
            in 18.5f..23.9f -> bodyFat / 23.9f * 0.4f
            in 24f..27.9f -> bodyFat / 27.9f * 0.6f
            in 28f..34.9f -> bodyFat / 34.9f * 0.8f
            else -> min(0.99f, 0.8f + ((bodyFat - 35) / 50) * 0.2f)
        }

        updateRulers()
    }

    /**
     * Pushes the stored fractions and texts into both RulerViews and rebuilds the label and scale
     * arrays on every call, with refresh called after all the setters.
     */
    fun updateRulers() {
        binding.bmiRuler.apply {
            setProgress(bmiRulerValue)
            setValueText(bmiText)
            // Four labels, one per BMI bracket used in calculate; the scale texts below start with
            // an empty entry.
            setLabels(arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            setScaleTexts(arrayOf(
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            refresh()
        }

        binding.bodyFatRuler.apply {
            setProgress(fatRulerValue)
            setValueText(fatText)
            // Five labels, one per body-fat bracket used in calculate.
            setLabels(arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            setScaleTexts(arrayOf(
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
            refresh()
        }
    }

    /**
     * Restores the start state: female selected, empty inputs, cleared result texts and zeroed
     * rulers. It leaves resultShown alone because onCalculateClicked flips it after calling here.
     */
    fun reset() {
        gender = 0
        ageText = ""
        heightText = ""
        weightText = ""
        binding.calculateButton.text = StringDecoder.decode("")

        binding.maleSelectText.isSelected = false
        binding.femaleSelectText.isSelected = true
        binding.ageInput.setText(ageText)
        binding.heightInput.setText(heightText)
        binding.weightInput.setText(weightText)
        binding.bmiValueText.text = StringDecoder.decode("")
        binding.bodyStateText.text = StringDecoder.decode("")

        bmiRulerValue = 0f
        bmiText = StringDecoder.decode("")
        fatRulerValue = 0f
        fatText = StringDecoder.decode("")

        updateRulers()
    }
}
