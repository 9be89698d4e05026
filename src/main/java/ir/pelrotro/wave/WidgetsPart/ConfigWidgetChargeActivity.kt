/*
 * Configuration screen for the charge widget. It reads the widget id from the launch intent and
 * shows two radio buttons bound to Setting.widgetGetChargePeriod, where true means monthly. On
 * Save it stores the choice, asks every placed widget_getCharge instance to refresh, and returns
 * RESULT_OK with the id, which the widget host reads to complete placement.
 */
package ir.pelrotro.wave.WidgetsPart

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R

class ConfigWidgetChargeActivity : AppCompatActivity() {
    /**
     * 0 equals AppWidgetManager.INVALID_APPWIDGET_ID, so an intent without the extra leaves the id
     * invalid.
     */
    private var mAppWidgetId = 0

    var setting: Setting? = null


    var rb_dayly: RadioButton? = null
    var rb_monthly: RadioButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config_widget_charge)
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
            }
        }

        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            println("mAppWidgetId is invalid")
            finish()
        }
        setting = Setting(this)
        rb_dayly = findViewById<View>(R.id.rb_dayly) as RadioButton?
        rb_monthly = findViewById<View>(R.id.rb_monthly) as RadioButton?
        if (rb_dayly != null) rb_dayly!!.isChecked = !setting!!.widgetGetChargePeriod
        if (rb_monthly != null) rb_monthly!!.isChecked = setting!!.widgetGetChargePeriod
    }

    /**
     * Wrapping the base context routes view inflation through ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    fun Save(view: View?) {
        // Only monthly's state is stored, so an unchecked monthly button means daily.
        setting!!.widgetGetChargePeriod = rb_monthly!!.isChecked
        updateWidgetChargeInfo(this)
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    companion object {
        @JvmStatic
        fun updateWidgetChargeInfo(c: Context) {
            val intent = Intent(c, widget_getCharge::class.java)
            val ids =
                AppWidgetManager.getInstance(c).getAppWidgetIds(ComponentName(c, widget_getCharge::class.java))
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            c.sendBroadcast(intent)
        }
    }
}
