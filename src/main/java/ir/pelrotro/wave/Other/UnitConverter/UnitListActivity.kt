/*
 * Converts a typed value between units of one kind and redraws the result on every change.
 * onCreate builds the spinners and fields in code and fills the kind spinner. Picking a kind
 * refills both unit spinners. Every pick and every edit of the value calls convert, which reads
 * the current selections from the views, so the listeners share no other state.
 */
package ir.pelrotro.wave.Other.UnitConverter

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import java.math.BigDecimal

/**
 * The unit converter: a kind of unit, a value in one unit, and the value in another; each unit
 * is its size in the kind's first unit.
 */
class UnitListActivity : AppCompatActivity() {
    /**
     * Each unit's number is its size in the kind's first unit, whose factor is 1.0. linkedMapOf
     * keeps insertion order, and convert and the kind listener rely on that because they look
     * kinds up by spinner position.
     */
    private val kinds = linkedMapOf(
        "طول" to linkedMapOf("متر" to 1.0, "سانتی متر" to 0.01, "میلی متر" to 0.001, "کیلومتر" to 1000.0, "اینچ" to 0.0254, "فوت" to 0.3048, "مایل" to 1609.344),
        "وزن" to linkedMapOf("گرم" to 1.0, "کیلوگرم" to 1000.0, "تن" to 1e6, "مثقال" to 4.608, "پوند" to 453.59237, "اونس" to 28.349523125),
        "مساحت" to linkedMapOf("متر مربع" to 1.0, "هکتار" to 1e4, "کیلومتر مربع" to 1e6, "فوت مربع" to 0.09290304),
        "حجم" to linkedMapOf("لیتر" to 1.0, "میلی لیتر" to 0.001, "متر مکعب" to 1000.0, "گالن" to 3.785411784)
    )
    lateinit var kind: Spinner
    lateinit var from: Spinner
    lateinit var to: Spinner
    lateinit var value: EditText
    lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kind = Spinner(this); from = Spinner(this); to = Spinner(this)
        value = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL; hint = "مقدار" }
        result = TextView(this).apply { textSize = 20f }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            listOf(kind, value, from, to, result).forEach { addView(it) }
        })
        kind.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, kinds.keys.toList())
        kind.onItemSelectedListener = listener {
            val units = kinds.values.elementAt(it).keys.toList()
            from.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, units)
            to.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, units)
            convert()
        }
        from.onItemSelectedListener = listener { convert() }
        to.onItemSelectedListener = listener { convert() }
        value.doAfterTextChanged { convert() }
    }

    private fun listener(onSelect: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelect(position)
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    fun convert() {
        val units = kinds.values.elementAt(kind.selectedItemPosition)
        val v = value.text.toString().toDoubleOrNull()
        // Returns without touching the result while a unit spinner has no selected item, for
        // example before the kind listener has given it an adapter.
        val f = units[from.selectedItem as String? ?: return]!!
        val t = units[to.selectedItem as String? ?: return]!!
        // Converts through the first unit: 2 from کیلومتر to مایل is 2 × 1000.0 / 1609.344 ≈
        // 1.242742384 after rounding to 10 significant digits, and stripping zeros turns
        // 1.000000000 into "1". An empty or non-numeric value clears the result.
        result.text = if (v == null) "" else BigDecimal(v * f / t).round(java.math.MathContext(10)).stripTrailingZeros().toPlainString()
    }
}
