/*
 * Wraps the items, ads and config of one reply, defaulting to empty lists and an empty Config.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class OnlineTools(
    @SerializedName("items")
    var items: ArrayList<Items> = arrayListOf(),

    @SerializedName("ads")
    var ads: ArrayList<Ads> = arrayListOf(),

    @SerializedName("config")
    var config: Config? = Config(),
)
