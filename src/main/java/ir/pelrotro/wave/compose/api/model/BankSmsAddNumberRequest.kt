/*
 * The body of the POST that proposes a new bank SMS sender number together with a sample message.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class BankSmsAddNumberRequest(
    @SerializedName("bn_name") val bankName: String,
    @SerializedName("bn_number") val bankNumber: String,
    @SerializedName("sample_sms") val sampleSms: String
)
