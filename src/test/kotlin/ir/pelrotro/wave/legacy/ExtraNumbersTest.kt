/*
 * Plain JVM checks of Extra's number helpers, with no Android runtime: thousands grouping,
 * conversion between Persian or Arabic digits and Latin digits, and the calculator that parses
 * formulas typed with ×, ÷ and grouping commas.
 */
package ir.pelrotro.wave.legacy

import ir.pelrotro.wave.Other.Extra
import org.junit.Assert.assertEquals
import org.junit.Test

class ExtraNumbersTest {
    @Test
    fun moneyIsGroupedByThousands() {
        assertEquals("1,234,567", Extra.seRaghmBandi("1234567"))
        // The sign and the decimal part are kept, and only the whole part is grouped.
        assertEquals("-1,234.50", Extra.seRaghmBandi("-1234.50"))
        assertEquals("999", Extra.seRaghmBandi("999"))
        assertEquals("1,000,000", Extra.seRaghmBandi(1_000_000L))
        // A true second argument turns the output digits into Persian digits.
        assertEquals("۱۲,۰۰۰", Extra.seRaghmBandi("12000", true))
        // Text that is not a number comes back unchanged.
        assertEquals("abc", Extra.seRaghmBandi("abc"))
        // Card numbers are grouped four digits at a time: "603799123456" gives "6037,9912,3456".
        assertEquals("6037,9912,3456", Extra.NRaghmBandi("603799123456", true, 4))
    }

    @Test
    fun persianAndArabicDigits() {
        assertEquals("۱۴۰۳/۰۱/۰۵", Extra.changeEn2FaNumber("1403/01/05"))
        // Arabic-Indic digits and the Arabic decimal sign are both accepted and become Latin
        // digits and ".".
        assertEquals("123456.7", Extra.FaArNum2EnNum("۱۲۳٤٥٦٫٧"))
        // A "/" between digits becomes ".", and the unit text is dropped.
        assertEquals("1.5", Extra.AsharDasti("۱/۵ kg"))
    }

    @Test
    fun calculatorFormulas() {
        // × and ÷ are read as operators: 2500 ÷ 100 = 25.
        assertEquals(25.0, Extra.mashinHesab("(100×25)÷(25+75)"), 0.0)
        // Grouping commas are removed and Persian digits are read: 1500 + 2500 = 4000.
        assertEquals("4000", Extra.mashinHesabString("1,500+۲۵۰۰"))
        assertEquals("2.5", Extra.mashinHesabString("10÷4"))
        assertEquals("-30", Extra.mashinHesabString("-(10+20)"))
        // An empty formula gives 0 rather than an error.
        assertEquals(0.0, Extra.Calculator(""), 0.0)
        assertEquals("ملت", Extra.getBankNameFromCardNumber("6104-3377-1234-5678"))
    }

    @Test(expected = NumberFormatException::class)
    fun badFormulaIsRefused() {
        // Two operators in a row throw NumberFormatException.
        Extra.mashinHesab("2+×3")
    }
}
