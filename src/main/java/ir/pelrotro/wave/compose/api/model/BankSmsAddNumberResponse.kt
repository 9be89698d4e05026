/*
 * The reply to both POSTs of BankNumberService; either field is null when the JSON lacks its key.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class BankSmsAddNumberResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("msg") val msg: String? = null
)
