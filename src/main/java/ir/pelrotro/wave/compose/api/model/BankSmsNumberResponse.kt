package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

/**
 * A bank SMS sender number as the server lists it.
 */
data class BankSmsNumberResponse(
    @SerializedName("bn_number") val number: String? = null,
    @SerializedName("bn_name") val name: String? = null
)
