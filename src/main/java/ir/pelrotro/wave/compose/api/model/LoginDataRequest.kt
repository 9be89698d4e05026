/*
 * Carries a token and package name under the keys token and pkg_name.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class LoginDataRequest(
    @SerializedName("token")
    var token: String,
    @SerializedName("pkg_name")
    var packageName: String,
)
