/*
 * Lists the calculator's input kinds as one sealed hierarchy, so a when over CalculatorAction can
 * cover each case exhaustively.
 */
package ir.privolor.composecalculator.Utils

sealed class CalculatorAction {
    data class Number(val number: Char) : CalculatorAction()
    object Clear : CalculatorAction()
    object Decimal : CalculatorAction()
    object Delete : CalculatorAction()
    data class Operation(val operation: CalculatorOperation) : CalculatorAction()
    object Calculate : CalculatorAction()
}
