/*
 * Describes a JSON request body carrying app, device and usage details, with each Kotlin property
 * written under the key named in its @SerializedName annotation.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

/**
 * Counts travel as strings and packageName goes out under "package"; the last five fields are the
 * only nullable ones, so Gson omits them when null unless it is set to serialize nulls.
 */
data class UserInfoRequest(
    @SerializedName("market") var market: String,
    @SerializedName("versionName") var versionName: String,
    @SerializedName("osInfo") var osInfo: String,
    @SerializedName("deviceName") var deviceName: String,
    @SerializedName("package") var packageName: String,
    @SerializedName("metrixUserID") var metrixUserID: String,
    @SerializedName("invoice_count") var invoiceCount: String,
    @SerializedName("people_count") var peopleCount: String,
    @SerializedName("transaction_count") var transactionCount: String,
    @SerializedName("adsName") var adsName: String?,
    @SerializedName("adsGroup") var adsGroup: String?,
    @SerializedName("campaign") var campaign: String?,
    @SerializedName("adsNetwork") var adsNetwork: String?,
    @SerializedName("adsSubGroup") var adsSubGroup: String?
)
