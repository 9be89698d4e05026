/*
 * Pairs a mobile number and password for a login body; both may be null.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class LoginOnlineUserRequest(
    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("password")
    val password: String? = null,
)
