/*
 * Maps each help topic to a relative page path and opens that page in a viewer app. Urls pairs an
 * enum constant with its path. openDoc takes one constant and an Android Context. It first passes
 * a key built from the path to Setting.showWizard, then sends an ACTION_VIEW intent for the help
 * site, with the path as the docs query parameter. The class has no fields, so every instance
 * behaves the same and calls share no state.
 */
package ir.pelrotro.wave.compose.component.core.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import ir.pelrotro.wave.Other.Setting

class Docs {
    /**
     * Each link is used as written in two places: after the docs prefix of the settings key, and
     * as the value of the docs query parameter. Uri.parse does not re-encode it, so each link must
     * already work in a query string. Some links are percent-encoded and others are plain Unicode
     * text, and nothing here converts between the forms. An encoded and an unencoded spelling of
     * the same path would therefore give different keys and different query strings.
     */
    enum class Urls(val link: String) {
        AddPersonalLoan("حسابداری-موج/امور-شخصی-9569/مدیریت-قرض-ها-9687/ایجاد-قرض-جدید-11010"),
        ManagePersonalLoan("حسابداری-موج/امور-شخصی-9569/مدیریت-قرض-ها-9687/مدیریت-و-تعیین-وضعیت-قرض-های-تعریف-شده-11012"),
        AddPersonalTransaction("حسابداری-موج/امور-شخصی-9569/مدیریت-تراکنش-ها-9680/ثبت-تراکنش-های-شخصی-10951"),
        ManagePersonalTransaction("حسابداری-موج/امور-شخصی-9569/مدیریت-تراکنش-ها-9680/مدیریت-تراکنشها-گزارشگیری،-ویرایی"),
        AddLoan("حسابداری-موج/امور-شخصی-9569/مدیریت-وام-ها-و-اقساط-9685/تعریف-وام-جدید-10289"),
        ManageLoan("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%a7%d9%85-%d9%87%d8%a7-%d9%88-%d8%a7%d9%82%d8%b3%d8%a7%d8%b7-9685/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%a7%d9%85-%d9%87%d8%a7%db%8c-%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%d8%b4%d8%af%d9%87-10290"),
        ManageInstallment("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%a7%d9%85-%d9%87%d8%a7-%d9%88-%d8%a7%d9%82%d8%b3%d8%a7%d8%b7-9685/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%a7%d9%82%d8%b3%d8%a7%d8%b7-10292"),
        ManageReceives("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%86%da%a9-%d9%87%d8%a7-9689"),
        ManageBudget("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d8%a8%d9%88%d8%af%d8%ac%d9%87-%d8%a8%d9%86%d8%af%db%8c-9691"),
        CostsChart("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%b4%d8%ae%d8%b5%db%8c-9569/%d9%86%d9%85%d9%88%d8%af%d8%a7%d8%b1-%d9%85%d8%ae%d8%a7%d8%b1%d8%ac-9693"),
        AddCard("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7-10338"),
        ManageCard("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7-10340"),
        AddCustomer("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%d8%b7%d8%b1%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d8%ae%d8%b1%db%8c%d8%af%d8%a7%d8%b1%d8%8c-%d9%81%d8%b1%d9%88%d8%b4%d9%86%d8%af%d9%87-10348"),
        ManageCustomer("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%b7%d8%b1%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d8%b7%d8%b1%d9%81-%d8%ad%d8%b3%d8%a7%d8%a8-%d9%87%d8%a7-10350"),
        AddInvoice("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1%d9%87%d8%a7/%d8%ab%d8%a8%d8%aa-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1-%d8%ae%d8%b1%db%8c%d8%af-%d9%88-%d9%81%d8%b1%d9%88%d8%b4-10676"),
        ManageInvoice(""),
        AddSalary("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d8%ad%d9%82%d9%88%d9%82-%d9%88-%d8%af%d8%b3%d8%aa%d9%85%d8%b2%d8%af-%d9%88-%d8%b3%d9%88%d8%af-%d8%b4%d8%b1%d8%a7%da%a9%d8%aa-10872"),
        AddVisitor("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d9%81%d8%b9%d8%a7%d9%84%d8%b3%d8%a7%d8%b2%db%8c-%d9%88%db%8c%d8%b2%db%8c%d8%aa%d9%88%d8%b1-ezd_plus%d9%88%db%8c%d8%af%db%8c%d9%88-%d8%a2%d9%85%d9%88%d8%b2%d8%b4%db%8c-10352"),
        BlutoothPrintInvoice("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%da%86%d8%a7%d9%be%da%af%d8%b1%d9%87%d8%a7-9583/%d8%a2%d9%85%d9%88%d8%b2%d8%b4-%da%86%d8%a7%d9%be-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1-%d8%aa%d9%88%d8%b3%d8%b7-%da%86%d8%a7%d9%be%da%af%d8%b1%d9%87%d8%a7%db%8c-%d9%87%d9%85%d8%b1%d8%a7%d9%87-%d8%a8"),
        PrintA4Invoice("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%da%86%d8%a7%d9%be%da%af%d8%b1%d9%87%d8%a7-9583/%d8%a2%d9%85%d9%88%d8%b2%d8%b4-%da%86%d8%a7%d9%be-%d9%81%d8%a7%da%a9%d8%aa%d9%88%d8%b1-%d8%aa%d9%88%d8%b3%d8%b7-%d9%be%d8%b1%db%8c%d9%86%d8%aa%d8%b1%d9%87%d8%a7%db%8c-%d9%85%d8%b9%d9%85%d9%88%d9%84"),
        AddProduct("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%a9%d8%a7%d9%84%d8%a7-%d8%ae%d8%af%d9%85%d8%a7%d8%aa/%d8%aa%d8%b9%d8%b1%db%8c%d9%81-%da%a9%d8%a7%d9%84%d8%a7%d9%87%d8%a7-%d9%88%d8%ae%d8%af%d9%85%d8%a7%d8%aa-10342"),
        ManageProduct("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%a9%d8%a7%d9%84%d8%a7-%d8%ae%d8%af%d9%85%d8%a7%d8%aa/%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%da%a9%d8%a7%d9%84%d8%a7%d9%87%d8%a7-%d9%88-%d8%ae%d8%af%d9%85%d8%a7%d8%aa-10344"),
        AddManageInOutPrd("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d8%a7%d9%85%d9%88%d8%b1-%d8%aa%d8%ac%d8%a7%d8%b1%db%8c-9571/%d8%ab%d8%a8%d8%aa-%d9%88-%d9%85%d8%af%db%8c%d8%b1%db%8c%d8%aa-%d9%88%d8%b1%d9%88%d8%af-%d9%88-%d8%ae%d8%b1%d9%88%d8%ac-%da%a9%d8%a7%d9%84%d8%a7-%d8%ac%d8%af%d8%a7-%d8%a7%d8%b2-%d9%81%d8%a7%da%a9"),
        Backup("%d8%ad%d8%b3%d8%a7%d8%a8%d8%af%d8%a7%d8%b1%db%8c-%d9%85%d9%88%d8%ac/%d9%be%d8%b4%d8%aa%db%8c%d8%a8%d8%a7%d9%86-%da%af%db%8c%d8%b1%db%8c-9587")
    }


    // Marks the doc page as seen, then opens it in the browser.
    fun openDoc(url: Urls, context: Context) {
        // The key is the literal prefix docs joined to the link with no separator. Distinct links
        // give distinct keys, and two constants with the same link would share one key.
        val option ="docs"+url.link
        // This runs before the browser launch, so it takes effect even when startActivity below
        // throws. The true argument is the same for every topic.
        Setting(context).showWizard(option, true)
        // No new-task flag is added, so on most Android versions the context needs to be an
        // Activity, since a non-activity context is rejected there. If no installed app handles
        // ACTION_VIEW for this URI, ActivityNotFoundException reaches the caller because nothing
        // here catches it.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://docs.helpsite.example/?docs=${url.link}")
            )
        )
    }
}
