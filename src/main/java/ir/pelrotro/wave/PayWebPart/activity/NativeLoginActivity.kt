/*
 * Native login screen that reads a mobile number and password from two fields and hands them to
 * NativeLoginViewModel. The view model reports back through setLoginToken on success or showToast
 * on failure. A non-blank token already stored in TinyDB at startup skips the form. A successful
 * login, after TinyDB.login stores the token and mobile, also goes straight to
 * UpgradePlansActivity.
 */
package ir.pelrotro.wave.PayWebPart.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R

@AndroidEntryPoint
class NativeLoginActivity :  AppCompatActivity() {
   private lateinit var nativeLoginViewModel:NativeLoginViewModel

    private lateinit var mobileUserEd:EditText
    private lateinit var passUserEd:EditText
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        nativeLoginViewModel = ViewModelProvider(this)[NativeLoginViewModel::class.java]

        setContentView(R.layout.activity_native_login)

        mobileUserEd = findViewById<EditText>(R.id.et_mobile)!!
        passUserEd = findViewById<EditText>(R.id.et_pass)!!

        // A stored token means the user is already logged in
        val tdb=TinyDB(this)
        val twk : String = tdb.getString("twk23n" )
        if (twk.trim().isNotEmpty()) {
            nextAct()
        }
    }

    /**
     * Takes a View, so it serves as a layout click handler. It copies the field text into the view
     * model's state first, so the request uses what was typed at tap time.
     */
    fun onLogin(view: View) {


        nativeLoginViewModel.username.value = mobileUserEd.text.toString()
        nativeLoginViewModel.password.value = passUserEd.text.toString()


        nativeLoginViewModel.loginOnline(this)
    }

    /**
     * Reached from the view model's IO coroutine. The credentials are persisted before the welcome
     * toast and navigation.
     */
    fun setLoginToken(token: String?, mobileNumber: String?) {

        val tdb = TinyDB(this)
        tdb.login(token, mobileNumber)
        showToast("خوش آمدید")
        nextAct()
    }

    fun showToast(msg: String) {
        // Callers run on Dispatchers.IO, so the toast is posted to the UI thread.
        runOnUiThread {
            Toast.makeText(
                this@NativeLoginActivity,
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Finishing removes the login screen, so Back does not return to it.
     */
    private fun nextAct() {
        val intent = Intent(this, UpgradePlansActivity::class.java)
        startActivity(intent)
        finish()
    }
}
