/*
 * Tests BmiActivity's calculate and reset on an activity whose creation throws
 * StringIndexOutOfBoundsException partway. startedBmi expects that exception and returns the
 * instance, whose binding is already set up. calculate takes age, height in centimetres and weight
 * in kilograms as strings. It fills the BMI text and the progress of two rulers.
 */
package com.pelvivel.superpower.ui.organ

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BmiActivityTest {

    /** onCreate stops at the hidden status bar colour; what it set up before that is used here. */
    private fun startedBmi(): BmiActivity {
        val controller = Robolectric.buildActivity(BmiActivity::class.java)
        assertThrows(StringIndexOutOfBoundsException::class.java) { controller.create() }
        return controller.get()
    }

    @Test
    fun calculateShowsBmiAndMovesRulers() {
        val activity = startedBmi()
        activity.calculate("30", "170", "65")
        val bmi = activity.binding.bmiValueText.text.toString().toFloat()
        // 65 / 1.7² ≈ 22.49, and the tolerance of 1 absorbs rounding in the shown text.
        assertEquals(65f / (1.7f * 1.7f), bmi, 1f)
        // The BMI ruler's progress is bmi / 23.9 * 0.5, so 22.49 gives about 0.47.
        assertEquals(bmi / 23.9f * 0.5f, activity.binding.bmiRuler.progress, 0.01f)
        assertTrue(activity.binding.bodyFatRuler.progress > 0f)
    }

    @Test
    fun veryHighBmiStopsBelowTheRulerEnd() {
        val activity = startedBmi()
        // 500 kg at 100 cm gives a BMI of 500, and the ruler stops at 0.99 instead of its end.
        activity.calculate("40", "100", "500")
        assertEquals(0.99f, activity.binding.bmiRuler.progress, 0.001f)
    }

    @Test
    fun resetClearsInputsAndRulers() {
        val activity = startedBmi()
        activity.binding.ageInput.setText("30")
        activity.calculate("30", "170", "65")
        // Reset empties the inputs, sets the ruler back to 0 and selects female.
        activity.reset()
        assertEquals("", activity.binding.ageInput.text.toString())
        assertEquals(0f, activity.binding.bmiRuler.progress)
        assertTrue(activity.binding.femaleSelectText.isSelected)
    }

    @Test
    fun calculateWorksWhereTheDecimalSeparatorIsAComma() {
        val locale = java.util.Locale.getDefault()
        // Germany writes decimals with a comma. toFloat accepts only a dot, so this passes only if
        // the shown BMI text uses a dot.
        java.util.Locale.setDefault(java.util.Locale.GERMANY)
        try {
            val activity = startedBmi()
            activity.calculate("30", "170", "65")
            assertEquals(65f / (1.7f * 1.7f), activity.binding.bmiValueText.text.toString().toFloat(), 1f)
        } finally {
            // The default locale is restored even if the test fails, so later tests format numbers
            // as before.
            java.util.Locale.setDefault(locale)
        }
    }
}
