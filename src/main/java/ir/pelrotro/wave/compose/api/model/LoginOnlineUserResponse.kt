/*
 * Maps a login reply into a success flag, message, mobile, user and token, all nullable.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginOnlineUserResponse(
    @SerializedName("IsSuccess")
    var IsSuccess: Boolean? = null,

    @SerializedName("msg")
    var msg: String? = null,

    @Expose
    @SerializedName("mobile")
    var mobile: String? = null,

    @Expose
    @SerializedName("user")
    var user: User? = User(),

    @Expose
    @SerializedName("token")
    var token: String? = null,
)
