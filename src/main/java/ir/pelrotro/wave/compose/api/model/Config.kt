/*
 * Holds a JSON config block: each property is nullable and bound to its @SerializedName key, so a
 * key absent from the payload leaves that property null.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("c_id")
    var cId: Int? = null,
    @SerializedName("c_packagename")
    var cPackagename: String? = null,
    @SerializedName("c_show_webview")
    var cShowWebview: Int? = null,
    @SerializedName("c_hdr_img")
    var cHdrImg: String? = null,
    @SerializedName("c_upgrae_desc")
    var cUpgraeDesc: String? = null,
    @SerializedName("c_regex_version")
    var cRegexVersion: Int? = null,
)
