/*
 * Describes one entry of a JSON items list, each field a nullable String bound to its
 * @SerializedName key.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("openInApp")
    var openInApp: String? = null,
    @SerializedName("icon")
    var icon: String? = null
)
