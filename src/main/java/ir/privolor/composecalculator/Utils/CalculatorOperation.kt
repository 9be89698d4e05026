package ir.privolor.composecalculator.Utils

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

sealed class CalculatorOperation(val symbol: Char) {
    object Add : CalculatorOperation('+')
    object Subtract : CalculatorOperation('-')
    object Multiply : CalculatorOperation('×')
    object Divide : CalculatorOperation('÷')
}

/** The action of a calculator key: a digit, '.', 'C' (clear), '⌫' (delete), '=' or an operation symbol. */
fun actionOf(key: Char): CalculatorAction = when (key) {
    'C' -> CalculatorAction.Clear
    '⌫' -> CalculatorAction.Delete
    '.' -> CalculatorAction.Decimal
    '=' -> CalculatorAction.Calculate
    in '0'..'9' -> CalculatorAction.Number(key)
    else -> CalculatorAction.Operation(listOf(CalculatorOperation.Add, CalculatorOperation.Subtract, CalculatorOperation.Multiply, CalculatorOperation.Divide).first { it.symbol == key })
}

/**
 * The typed [expression] after this action. Input that would make it malformed is refused (the
 * expression stays as it was): an operation first, a second decimal point in a number, and '='
 * on an expression that doesn't evaluate. An operation typed after another replaces it.
 */
fun CalculatorAction.applyTo(expression: String, roundResult: Boolean): String = when (this) {
    is CalculatorAction.Number -> expression + number
    CalculatorAction.Clear -> ""
    CalculatorAction.Delete -> expression.dropLast(1)
    CalculatorAction.Decimal -> expression.takeLastWhile { it.isDigit() || it == '.' }.let {
        if ('.' in it) expression else if (it.isEmpty()) expression + "0." else "$expression."
    }
    is CalculatorAction.Operation -> when {
        expression.isEmpty() -> expression
        expression.last().isDigit() || expression.last() == '.' -> expression + operation.symbol
        else -> expression.dropLast(1) + operation.symbol
    }
    CalculatorAction.Calculate -> evaluate(expression, roundResult) ?: expression
}

/**
 * The value of [expression] (numbers joined by + - × ÷, × and ÷ before + and -), to a whole number
 * when [roundResult] (half up); null when it is malformed (e.g. "5+", "", "1..2") or divides by zero.
 */
fun evaluate(expression: String, roundResult: Boolean): String? = try {
    val terms = ArrayList<BigDecimal>()
    var op = '+'
    var number = ""
    for (c in "$expression+") {
        if (c.isDigit() || c == '.' || (c == '-' && number.isEmpty())) { number += c; continue }
        val n = BigDecimal(number)
        number = ""
        when (op) {
            '+' -> terms += n
            '-' -> terms += n.negate()
            '×' -> terms[terms.lastIndex] = terms.last() * n
            else -> terms[terms.lastIndex] = terms.last().divide(n, MathContext.DECIMAL64)
        }
        op = c
    }
    val sum = terms.fold(BigDecimal.ZERO, BigDecimal::add)
    if (roundResult) sum.setScale(0, RoundingMode.HALF_UP).toPlainString() else sum.stripTrailingZeros().toPlainString()
} catch (e: RuntimeException) { // NumberFormatException: a malformed number; ArithmeticException: ÷ 0
    null
}
