/*
 * Describes one version record read from JSON, with snake_case keys such as "is_force" and
 * "package_id" mapped onto camelCase properties.
 */
package ir.pelrotro.wave.compose.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only link is nullable, and it defaults to null when the record is built from Kotlin code.
 */
data class VersionInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: Long,
    @SerializedName("version") val version: String,
    @SerializedName("is_notifiable") val isNotifiable: Boolean,
    @SerializedName("is_force") val isForce: Boolean,
    @SerializedName("description") val description: String,
    @SerializedName("link") val link: String? = null,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("package_id") val packageID: Long
)
