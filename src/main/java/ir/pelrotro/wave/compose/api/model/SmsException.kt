package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

/**
 * An SMS from a bank number that could not be read, sent so the parser can learn it.
 */
data class SmsException(
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("number") val number: String,
    @SerializedName("sms") val sms: String
)
