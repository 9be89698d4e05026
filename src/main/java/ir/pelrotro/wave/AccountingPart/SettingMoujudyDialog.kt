/*
 * Shows a settings dialog that lets the user pick how cheques count toward the balance. Saving
 * stores the choice, runs the subclass's onDone hook and then refreshes the charge widget. The
 * negative button opens a second, read-only dialog with this month's summed amounts, queried
 * through DBAdapter. A help row expands a hidden panel, and that row is hidden when showMoreHlp is
 * false. Subclasses supply onDone, and callers construct the dialog and call show.
 */
package ir.pelrotro.wave.AccountingPart

import android.content.Context
import android.view.View
import android.widget.RadioButton

import com.afollestad.materialdialogs.MaterialDialog

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.WidgetsPart.ConfigWidgetChargeActivity

import java.util.Objects

import net.cachapa.expandablelayout.ExpandableLayout

abstract class SettingMoujudyDialog(private val c: Context, private val showMoreHlp: Boolean) {
    /**
     * Opened and closed around each query in showChargeForSettingMojudiClick, so no connection
     * stays open between dialogs.
     */
    var db: DBAdapter = DBAdapter(c)
    private val setting: Setting = Setting(c)

    /**
     * Runs after the radio choice is saved and before the widget refresh.
     */
    abstract fun onDone()
    fun show() {
        val dialog = MaterialDialog.Builder(c)
                .autoDismiss(false)
                .customView(R.layout.alrt_setting_yourcharge, true)
                .title("تنظیمات موجودی")
                .positiveText("ذخیره")
                .negativeText("جزییات موجودی")
                .neutralText("بستن")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .onPositive { dialog, which ->
                    setting.setChecksCalculateType(dialog.view.requireViewById<RadioButton>(R.id.rd_allChks).isChecked)
                    // If onDone or the widget refresh throws, the exception is printed and dismiss
                    // is skipped, so the dialog stays open with the choice already saved.
                    try {
                        onDone()
                        ConfigWidgetChargeActivity.updateWidgetChargeInfo(c)
                        // autoDismiss is off, so the dialog closes only through this call or the
                        // neutral button's handler.
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .onNegative { dialog, which ->
                    val startend = Extra.getFromToThisMonth()
                    // getFromToThisMonth returns a two-element array, used as the start and end
                    // bounds of the summary query.
                    val start = startend[0]
                    val end = startend[1]
                    showChargeForSettingMojudiClick(start, end)

                }
                .onNeutral { dialog, which -> dialog.dismiss() }
                .show()
        val window = Objects.requireNonNull(dialog.window)
        window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
        // The listener is attached even when the row is about to be hidden below.
        val d = dialog.view.requireViewById<View>(R.id.hlp_more)
        d.setOnClickListener {
            val expandablePersonal = dialog.view.requireViewById<ExpandableLayout>(R.id.expand_personal)
            val neshan = dialog.view.requireViewById<View>(R.id.neshan2)
            expandablePersonal.toggle(false)
            // toggle(false) switches state without animation, so isExpanded already holds the new
            // state: an expanded panel rotates the arrow to -90 degrees, and a collapsed one
            // rotates it back to 0.
            val r = if (expandablePersonal.isExpanded) -90 else 0
            neshan.animate().rotation(r.toFloat()).setDuration(300).start()
        }
        val rdAllChks = dialog.view.requireViewById<RadioButton>(R.id.rd_allChks)
        val rdOnlyPasChks = dialog.view.requireViewById<RadioButton>(R.id.rd_onlyPasChks)
        // Each radio button matches one of two stored type codes. For any other stored value,
        // neither button starts checked.
        rdAllChks.isChecked = (setting.getChequesCalculateType() == 2158)
        rdOnlyPasChks.isChecked = (setting.getChequesCalculateType() == 8512)
        if (!showMoreHlp)
            d.visibility = View.GONE
    }

    private fun showChargeForSettingMojudiClick(start: String, end: String) {
        db.open()
        // The result array is read by fixed index below: indices 1 to 12 each feed one labelled
        // row, and index 0 is not shown.
        val p = db.SumPriceTrans(-1, "0", start, end, setting.calcFactrInPrsnal(), false)
        db.close()
        val sumGh = """
            چک: ${Extra.seRaghmBandi(p[4])}
            تراکنش: ${Extra.seRaghmBandi(p[1])}
             وام: ${Extra.seRaghmBandi(p[8])}
            دریافتی نقد فاکتورها: ${Extra.seRaghmBandi(p[6])}
            قرضهای گرفته شده: ${Extra.seRaghmBandi(p[9])}
            بازگشت وجه قرضهای داده شده: ${Extra.seRaghmBandi(p[12])}
        """.trimIndent()
        // The paid section is built as two trimmed blocks joined by a newline, giving six rows.
        val sumPr = """
            قسط: ${Extra.seRaghmBandi(p[3])}
            چک: ${Extra.seRaghmBandi(p[5])}
            تراکنش: ${Extra.seRaghmBandi(p[2])}
            پرداختی نقد فاکتورها: ${Extra.seRaghmBandi(p[7])}
        """.trimIndent() +
                "\n" +
                """
            قرضهای داده شده: ${Extra.seRaghmBandi(p[10])}
            بازگشت وجه قرضهای گرفته شده: ${Extra.seRaghmBandi(p[11])}
        """.trimIndent()
        // The received section comes first, then the paid section, with a blank line between them.
        val msg = "🔵دریافتی های ماه:\n" + sumGh + "\n\n🔴هزینه های ماه:\n" + sumPr

        val d = MaterialDialog.Builder(c)
                .title("جزییات موجودی")
                .positiveText("بستن")
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content(msg)
                .show()
        val window = Objects.requireNonNull(d.window)
        window?.decorView?.setBackgroundResource(
                R.drawable.bg_corner_white_for_dialogs
        )
    }

}
