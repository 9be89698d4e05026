// Stands in for the Metrix analytics SDK (ir.metrix), which no registry serves: a plain stand-in,
// events and revenues go nowhere and no attribution or user id is ever reported.
package ir.metrix

import ir.metrix.messaging.RevenueCurrency

object Metrix {
    @JvmStatic fun setOnAttributionChangedListener(listener: OnAttributionChangeListener) {}
    @JvmStatic fun setStore(store: String) {}
    @JvmStatic fun setUserIdListener(listener: UserIdListener) {}
    @JvmStatic fun setPushToken(token: String) {}
    @JvmStatic @JvmOverloads fun newEvent(slug: String, attributes: Map<String, String>? = null) {}
    @JvmStatic fun newRevenue(slug: String, amount: Double, currency: RevenueCurrency, orderId: String?) {}
}

fun interface OnAttributionChangeListener { fun onAttributionChanged(data: AttributionData) }

fun interface UserIdListener { fun onUserIdReceived(userId: String) }

interface AttributionData {
    val acquisitionAd: String?
    val acquisitionAdSet: String?
    val acquisitionCampaign: String?
    val acquisitionSource: String?
    val acquisitionSubId: String?
    val attributionStatus: AttributionStatus?
}

enum class AttributionStatus { ATTRIBUTED, NOT_ATTRIBUTED_YET }
