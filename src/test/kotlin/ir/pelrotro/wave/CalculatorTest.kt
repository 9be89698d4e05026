/*
 * Drives two calculators through their keys under Robolectric and checks what each hands back. The
 * Compose calculator is set into a fresh ComponentActivity with a default of 12, its keys are
 * clicked by their text, and its last reported value is captured. The dialog tests find Button
 * views by label inside the latest dialog. They then check the value written to a field or passed
 * to onResult.
 */
package ir.pelrotro.wave

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ir.pelrotro.calculatorlibe.CalculatorDialog
import ir.privolor.composecalculator.Calculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// J34: the calculators evaluate what is typed, × and ÷ before + and -
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalculatorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun composeCalculator(roundResult: Boolean, keys: String): String? {
        var result: String? = null
        // With the default of 12, every key string here continues an expression that starts as
        // "12".
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Calculator(roundResult, 12.0) { result = it } }
        keys.forEach { compose.onNodeWithText("$it").performClick() }
        compose.waitForIdle()
        return result
    }

    @Test
    fun composeCalculatorRoundsOnlyWhenAsked() {
        // 12+5÷4 is 12 + 1.25 = 13.25; with rounding on, half up gives 13, and '=' leaves 13 as
        // the expression.
        assertEquals("13", composeCalculator(true, "+5÷4=")) // 12 + 1.25
    }

    @Test
    fun composeCalculatorKeepsFractions() {
        assertEquals("13.25", composeCalculator(false, "+5÷4"))
    }

    @Test
    fun composeCalculatorRefusesMalformedInput() {
        // "×" right after "+" replaces it, "=" on "12×" is refused, a second "." in 3.5 is ignored
        assertEquals("42", composeCalculator(false, "+×=3..5"))
        // The keys leave the expression as 12×3.5, whose value 42 is the last one reported.
        compose.onNodeWithText("12×3.5").assertExists()
    }

    private fun dialogKeys(keys: String) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Depth-first search of the view tree for the first Button whose text equals the label.
        fun find(v: View, text: String): Button? = if (v is Button && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        keys.forEach { find(root, "$it")!!.performClick() }
    }

    @Test
    fun calculatorDialogWritesTheGroupedResultIntoTheField() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity).apply { setText("1,200") }
        CalculatorDialog.easyCalculate(activity, field, ",", true, true)
        dialogKeys("×3÷7✓") // 3600 ÷ 7 = 514.28…
        assertEquals("514", field.text.toString())
    }

    @Test
    fun calculatorDialogRefusesAMalformedExpression() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var result: String? = null
        object : CalculatorDialog(activity) { override fun onResult(r: String) { result = r } }.showDIalog()
        // 8÷0 has no value, so ✓ reports nothing and the dialog stays open. Deleting the 0 and
        // typing 4 gives 8÷4 = 2.
        dialogKeys("8÷0✓")
        assertEquals(null, result)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        dialogKeys("⌫4✓")
        assertEquals("2", result)
    }
}
