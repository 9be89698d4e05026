/*
 * Two composables pass a calculator value across navigation. CalculatorIcon navigates to a
 * calculator route with the default value and key, then registers a destination listener.
 * CalculatorSheet shows the calculator in a bottom card. Its confirm button writes "result" and
 * "key" into the previous back stack entry's saved state, then pops back. Once back, the icon's
 * listener reads those names from the current entry and hands the result to onResult. Both sides
 * must use the same state names.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import ir.privolor.composecalculator.Calculator

@Composable
fun CalculatorIcon(key: Int?, navController: NavController, defValue: String? = null, roundResult: Boolean = true, onResult: (String) -> Unit = {}) {
    // Blank or null defaults become null, and string interpolation writes that as the text "null".
    // An empty default therefore yields a route such as "Calculator/null?key=3".
    val fDefValue = if (defValue.isNullOrBlank()) null else defValue
    FilledIconButton(onClick = {
        if (roundResult)
            navController.navigate("CalculatorRoundRslt/$fDefValue" + "?key=$key")
        else
            navController.navigate("Calculator/$fDefValue" + "?key=$key")
        // Deliver the calculator's result back once it is written for this key
        val listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val res = controller.currentBackStackEntry?.savedStateHandle?.getStateFlow<String?>("result", null)
            val key2 = controller.currentBackStackEntry?.savedStateHandle?.getStateFlow<Int?>("key", null)
            res?.value?.let {
                // The result is forwarded only when the stored key equals this button's key. A
                // sheet confirmed for key 3 is ignored by an icon with key 5, and two null keys
                // also match.
                if (key2?.value == key) onResult(it)
            }
        }
        navController.addOnDestinationChangedListener(listener)
    }) {
        // Icon
    }
}

@Composable
fun CalculatorSheet(key: Int?, navController: NavHostController, defValue: Double? = null, roundResult: Boolean = true) {
    // The value is kept across configuration changes and starts empty, so confirming before any
    // input sends an empty string.
    var finalResult = rememberSaveable { mutableStateOf("") }
    BottomCardForNavController(footer = {
        FloatingActionButton(onClick = {
            val savedStateHandle = navController.previousBackStackEntry?.savedStateHandle
            savedStateHandle?.set("result", finalResult.value)
            savedStateHandle?.set("key", key)
            navController.popBackStack()
        }) {
            // Icon
        }
    }, onDismiss = { navController.popBackStack() }) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The calculator is always laid out left to right, even when the app runs in a
            // right-to-left layout.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr, content = {
                val focusManager = LocalFocusManager.current
                focusManager.clearFocus()
                Calculator(
                    roundResult = roundResult,
                    defaultValue = defValue,
                    onChange = {
                        finalResult.value = it
                    }
                )
            })
        }
    }
}
