// Stands in for the Adivery ad SDK (com.adivery.sdk), which no registry serves: a plain stand-in,
// no ad is ever loaded, shown or rewarded, so the listeners are never called.
package com.adivery.sdk

import android.app.Application

object Adivery {
    @JvmStatic fun configure(application: Application, appId: String) {}
    @JvmStatic fun setLoggingEnabled(enabled: Boolean) {}
    @JvmStatic fun isLoaded(placementId: String) = false
    @JvmStatic fun showAd(placementId: String) {}
    @JvmStatic fun addGlobalListener(listener: AdiveryListener) {}
}

open class AdiveryListener {
    open fun onRewardedAdLoaded(placementId: String) {}
    open fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {}
    open fun log(placementId: String, log: String) {}
}
