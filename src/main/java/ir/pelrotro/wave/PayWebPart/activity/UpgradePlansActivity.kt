package ir.pelrotro.wave.PayWebPart.activity

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ir.pelrotro.wave.PayWebPart.UserPlans

/**
 * The signed-in user's plans: shows the stored ones, then asks the server for the current list;
 * the stored plans change only on the server's answer (UserPlans.get).
 */
class UpgradePlansActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this).apply { setPadding(48, 48, 48, 48) }
        setContentView(text)
        text.text = UserPlans.initUserPlans(this)
        UserPlans().get(this, true) { ok ->
            if (ok) text.text = UserPlans.initUserPlans(this)
            else Toast.makeText(this, "خطا در دریافت طرح ها", Toast.LENGTH_SHORT).show()
        }
    }
}
