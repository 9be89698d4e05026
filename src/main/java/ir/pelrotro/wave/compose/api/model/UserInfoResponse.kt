/*
 * Gson-parsed reply carrying just the integer JSON field "status".
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class UserInfoResponse(
    @SerializedName("status")
    var status: Int
)
