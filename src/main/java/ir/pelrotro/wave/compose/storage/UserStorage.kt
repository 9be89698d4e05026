package ir.pelrotro.wave.compose.storage

import android.content.Context
import com.google.gson.Gson
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.compose.api.model.User

/**
 * The user last received from the server, kept as JSON under "jUser" (UserRepository writes it).
 */
class UserStorage(private val context: Context) {
    fun getLocalUser(): User? =
        TinyDB(context).getString("jUser").takeUnless { it.isNullOrBlank() }?.let { Gson().fromJson(it, User::class.java) }
}
