/*
 * Shows a blocking upgrade dialog for free-plan users and, optionally, a rewarded video ad through
 * the Adivery SDK. In showAd, the positive button opens UpgradeActivity and the neutral button
 * closes the dialog. When showReward is true, the negative button hands off to _Show. _Show plays
 * the rewarded placement and reports the outcome through a callback, so showAd decides whether to
 * unlock through onRewarded or keep the dialog open. The dialog cannot be cancelled by back press
 * or outside touch, so callers learn of its end through onClose or onRewarded.
 */
package ir.pelrotro.wave.Other

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.R

/**
 * showReward adds the ad offer to the message and enables the negative button's action. onRewarded
 * is only ever invoked with true, after the ad reports a reward.
 */
fun showAd(
    context: Context,
    showReward: Boolean = true,
    onRewarded: (isRewarded: Boolean) -> Unit,
    onClose: () -> Unit,
) {
    MaterialDialog.Builder(context)
        .title("ارتقای حساب کاربری")
        .content(
            ("شما در حال استفاده از طرح رایگان هستید. در طرح رایگان یه سری محدودیت ها دارید مثلاتعداد فاکتورها یا اینکه نمی تونید لوگو واسه فاکتوراتون بزارید. اگه میخواید بدونید با ارتقای حساب کاربریتون به چه امکاناتی دست پیدا می کنید برروی ؛ارتقا؛ کلیک کنید." +
                    (
                            if (showReward) "\n\nدر صورت تمایل می توانید با مشاهده ویدیو تبلیغاتی این اقدام را انجام دهید." else ""
                            )
                    )
        )
        .typeface(
            "IRANSansMobile(FaNum)_Bold.ttf",
            "IRANSansMobile(FaNum).ttf",
        )
        .positiveText("\uD83D\uDC8E خرید اشتراک")
        .onPositive(object : SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                context.startActivity(
                    Intent(
                        context,
                        UpgradeActivity::class.java,
                    )
                )
                onClose()
            }
        })
        .neutralText("بازگشت")
        .onNeutral { dialog, _ ->
            dialog.dismiss()
            onClose()
        }
        .negativeText(
            if (showReward) "\uD83C\uDFA5 مشاهده تبلیغ" else "",
        )
        .onNegative { dialog, _ ->
            if (showReward) {
                _Show(context) { isRewarded ->
                    if (isRewarded) {
                        Toast.makeText(context, "قفل باز شد \uD83D\uDD13", Toast.LENGTH_SHORT).show()
                        onRewarded(true)
                        dialog.dismiss()
                    } else {
                        Toast.makeText(context, "تبلیغ رو کامل مشاهده کنید.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
        .autoDismiss(false)
        .cancelable(false)
        .canceledOnTouchOutside(false)
        .show().window?.decorView?.setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)
}

/**
 * Shows the rewarded placement only if the SDK already has it loaded. It then registers a global
 * listener whose close event carries whether the reward was earned.
 */
private fun _Show(context: Context, onRewardedAdClosed: (isRewarded: Boolean) -> Unit) {
    val rewardedAdCode = context.getString(R.string.adivery_Rewarded_ad)
    if (Adivery.isLoaded(rewardedAdCode))
        Adivery.showAd(rewardedAdCode)
    Adivery.addGlobalListener(object : AdiveryListener() {
        override fun onRewardedAdLoaded(placementId: String) {
        }

        override fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {
            onRewardedAdClosed(isRewarded)
            Log.d("adivery", "$placementId isRewarded>> $isRewarded")
        }

        override fun log(placementId: String, log: String) {
            Log.d("adivery", "$placementId log>> $log")
            // A network failure is detected here by matching the SDK's log text, which triggers a
            // toast hint about connectivity.
            if (log.contains("Network error")) {
                Toast.makeText(
                    context,
                    "از اتصال به اینترنت بدون VPN مطمئن شوید.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    })
}
