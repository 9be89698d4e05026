/*
 * A dashboard fragment for the invoicing side of the app: it wires tiles to invoice, customer,
 * product, payment and report screens, and shows a shop header and a monthly
 * buy/sell/paid/received summary. onCreateView registers this fragment as the click listener for
 * every tile, then fires the refresh label once, which loads the current Persian month through
 * initSellBuy. initSellBuy turns that Persian month into civil "from" and "to" strings and asks
 * Rprt_PriodProfitActivity.calculateSellBuyThread for totals. It then writes the results back on
 * the UI thread and stores the displayed month in bsnsMonthTitle's tag. The next and previous
 * month buttons read that tag, so they only work once a result has arrived. onResume and
 * setUserVisibleHint both rebuild the shop header from Setting.
 */
package ir.pelrotro.wave.InvoicePart.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.pelrotro.wave.AccountingPart.activity.MainActivity;
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllRecivesActivity;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.Activity.AddCustomerActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AddInvoiceActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AddProductActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AllInvoicesActivity;
import ir.pelrotro.wave.InvoicePart.Activity.AllProductsActivity;
import ir.pelrotro.wave.InvoicePart.Activity.InOutsPrdsActivity;
import ir.pelrotro.wave.InvoicePart.Activity.InvoiceSettingActivity;
import ir.pelrotro.wave.InvoicePart.Activity.ReportInvoicesActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_CustomActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_MoeenActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_PriodProfitActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_bedBes_CustomersActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rprt_prdUsedActivity;
import ir.pelrotro.wave.InvoicePart.Activity.Rpt_ProfitActivity;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessDashboard extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout kept for later lookups by showHelp and initVipUsersLogo_color; it stays null
     * until onCreateView runs.
     */
    View rootview;
    ViewGroup cardـrptdtl;

    /**
     * Created in onCreateView; initVipUsersLogo_color returns early while it is still null.
     */
    Setting setting;
    TextView rpt_buyFactos, rpt_sellFactors, txt_rec, txt_pay, bsnsMonthTitle, RfrshTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every id looked up below must exist in this layout, because each result is used without
        // a null check.
        rootview = inflater.inflate(R.layout.fragment_business_dashboard, container, false);

        setting = new Setting(container.getContext());


        // All tiles share onClick, which switches on the view id, so a new tile needs both a
        // listener here and a case there.
        rootview.findViewById(R.id.ll_buyfactor).setOnClickListener(this);
        rootview.findViewById(R.id.ll_sellfactor).setOnClickListener(this);
        rootview.findViewById(R.id.ll_buyfactors).setOnClickListener(this);
        rootview.findViewById(R.id.ll_sellfactors).setOnClickListener(this);
        rootview.findViewById(R.id.ll_newcustomer).setOnClickListener(this);
        rootview.findViewById(R.id.ll_customers).setOnClickListener(this);
        rootview.findViewById(R.id.ll_rcvs).setOnClickListener(this);

        rootview.findViewById(R.id.ll_addinoutPrd).setOnClickListener(this);
        rootview.findViewById(R.id.ll_addproduct).setOnClickListener(this);
        rootview.findViewById(R.id.ll_products).setOnClickListener(this);
        rootview.findViewById(R.id.ll_factorsRpts).setOnClickListener(this);
        rootview.findViewById(R.id.rpt_cus_fact_rec_s).setOnClickListener(this);
        rootview.findViewById(R.id.rpt_prd_usd).setOnClickListener(this);
        rootview.findViewById(R.id.rpt_bed_bes).setOnClickListener(this);
        rootview.findViewById(R.id.rpt_custom).setOnClickListener(this);
        rootview.findViewById(R.id.rpt_profit).setOnClickListener(this);
        rootview.findViewById(R.id.rpt_profit_period).setOnClickListener(this);

        rootview.findViewById(R.id.bsns_nextMonth).setOnClickListener(this);
        rootview.findViewById(R.id.bsns_perMonth).setOnClickListener(this);

        rootview.findViewById(R.id.lrn_bsns_part).setOnClickListener(this);

        rootview.findViewById(R.id.new_prd).setSelected(true);

        cardـrptdtl = rootview.findViewById(R.id.cardـrptdtl);

        rpt_buyFactos = rootview.findViewById(R.id.rpt_buyFactos);
        rpt_sellFactors = rootview.findViewById(R.id.rpt_sellFactors);
        txt_rec = rootview.findViewById(R.id.txt_rec);
        txt_pay = rootview.findViewById(R.id.txt_pay);

        bsnsMonthTitle = rootview.findViewById(R.id.bsnsMonthTitle);
        RfrshTime = rootview.findViewById(R.id.RfrshTime);
        // The current month is worked out anew on each tap, so tapping the time label always
        // returns the summary to today's Persian month, whichever month is on screen.
        RfrshTime.setOnClickListener((V) -> {

            ir.pelrotro.wave.CalendarPart.core.models.PersianDate persianDate_2 = DateConverter.civilToPersian(new CivilDate());

            initSellBuy(persianDate_2.getMonth(), persianDate_2.getYear());
        });

        // Runs the listener above once, so the first summary loads for the current month without a
        // separate call.
        RfrshTime.performClick();


        rootview.findViewById(R.id.txt_products).setSelected(true);
        rootview.findViewById(R.id.txt_addPrd).setSelected(true);
        rootview.findViewById(R.id.txt_rcvs).setSelected(true);
        rootview.findViewById(R.id.txt_sellFactors).setSelected(true);
        rootview.findViewById(R.id.txt_buyFactos).setSelected(true);

        return rootview;
    }

    /**
     * Walks the user through six dashboard tiles in order. The first step explains that products
     * and customers have to be defined before a sale invoice can be made.
     */
    public void showHelp(View vv) {

        // Help can be requested before the view exists; without this guard every findViewById
        // below would fail on a null root.
        if (rootview == null) {
            return;
        }
        // Some steps add an image and a height given in dp (200 or 300), converted to pixels for
        // the current screen density.
        Intro.obj_intro[] T3 = new Intro.obj_intro[]{
                new Intro.obj_intro(rootview.findViewById(R.id.ll_sellfactor), "فاکتور فروش", "برای ثبت یه فاکتور فروش جدید باید اینجا بزنی، ولی قبلش محصولات و مشتریانت رو باید تعریف کنی. چجوری؟ الان بهت میگم."),
                new Intro.obj_intro(rootview.findViewById(R.id.ll_products), "خدمات/کالا", "از اینجا، میتونی خدمات و محصولاتت رو تعریف و گروه بندی کنی و موجودیش رو مشاهده کنی.", Extra.convertDpToPixel(200, getContext())).Image(R.mipmap.s_h_rprtsfactor),

                new Intro.obj_intro(rootview.findViewById(R.id.ll_customers), "طرف حساب ها", "برای مشاهده طرف حساب هات و فاکتورها،چکها و... که برای اونها ثبت کردی باید به این بخش مراجعه کنی."),
                new Intro.obj_intro(rootview.findViewById(R.id.ll_addinoutPrd), "ورود و خروج کالا", "اگه خارج از فاکتور، محصولی از انبار کم و زیاد شد باید اینجا ثبتش کنی تا موجودی محصولات بهم نریزه.", Extra.convertDpToPixel(200, getContext())).Image(R.mipmap.s_h_rprtsfactor),
                new Intro.obj_intro(rootview.findViewById(R.id.ll_rcvs), "پرداختی/دریافتی", "هرچی چک و پول دریافت یا پرداخت میکنی یا داخل فاکتورها ثبتشون میکنید از اینجا قابل مشاهده ومدیریت هستن.", Extra.convertDpToPixel(200, getContext())).Image(R.mipmap.s_h_rprtsfactor),
                new Intro.obj_intro(rootview.findViewById(R.id.ll_factorsRpts), "گزارشگیری", "در آخر هم از این بخش میتونید گزارشهای متنوعی رو از داده هاتون، خروجی بگیرین. فقط یه نکته موج امکان محاسبه سود وزیان رو در حال حاضر نداره.", Extra.convertDpToPixel(300, getContext())).Image(R.mipmap.s_h_rprtsfactor)


        };
        Intro introOBJ = new Intro(getActivity());
        introOBJ.showArray(T3);
    }


    /**
     * Refreshes the header: the shop name, a prompt card when no name is set, and the logo image.
     */
    private void initVipUsersLogo_color() {
        if (setting == null) {
            return;
        }
        // A name that is empty after trimming counts as unset. The placeholder text is then shown
        // and the card that leads to the settings screen is revealed.
        if (setting.getShopName().trim().equals("")) {
            ((TextView) rootview.findViewById(R.id.shopName)).setText("تعریف نشده");

            rootview.findViewById(R.id.card_defing_business).setVisibility(View.VISIBLE);
            // The listener is attached only here, since the card is reachable only while it is
            // visible.
            rootview.findViewById(R.id.card_defing_business).setOnClickListener(this);

        } else {
            // Once a name is saved, the next onResume hides the prompt card again.
            rootview.findViewById(R.id.card_defing_business).setVisibility(View.GONE);


            ((TextView) rootview.findViewById(R.id.shopName)).setText(setting.getShopName());
        }
        // The logo is loaded only while Extra.isExpire reports false and a logo folder address
        // exists; otherwise the image view keeps whatever it already shows.
        if (!Extra.isExpire(rootview.getContext())) {
            if (Extra.getLogoImgAdrs(getActivity()) != null) {
                // The file is always named logo.png under that folder. Disk and memory caching are
                // both turned off, so a logo replaced under the same name shows up on the next
                // refresh instead of an old cached copy.
                Glide
                        .with(rootview.findViewById(R.id.shopLogo))
                        .load(Extra.getLogoImgAdrs(getActivity()) + "logo.png")
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL))
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .placeholder(R.drawable.logo_large_new))
                        .into((ImageView) rootview.findViewById(R.id.shopLogo));
            }

        }
    }

    /**
     * Covers pager-style hosting, where the fragment can become visible without onResume being
     * called, so the header is refreshed here as well.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            initVipUsersLogo_color();

        }
    }

    /**
     * Runs after returning from the settings screen opened by the prompt card, so a newly saved
     * shop name or logo appears at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        initVipUsersLogo_color();
    }

    /**
     * Every case builds an Intent and starts it through MainActivity.CircleAnim, which takes the
     * tapped view so the animation can start from it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_defing_business: {
                Intent intent = new Intent(getActivity(), InvoiceSettingActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.lrn_bsns_part: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("webadrs", "http://docs.example/help/");
                intent.putExtra("titles", "آموزش امور تجاری موج");
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.bsns_nextMonth: {
                // The tag has the form "month-year", for example "7-1402", and is written only in
                // initSellBuy's callback.
                String s = bsnsMonthTitle.getTag().toString();
                int month = Integer.valueOf(s.split("-")[0].trim());
                int year = Integer.valueOf(s.split("-")[1].trim());

                // The year rolls forward at the last month. For example, 12-1402 becomes 1-1403,
                // while 7-1402 becomes 8-1402.
                if (month == 12) {
                    month = 1;
                    year += 1;
                } else {
                    month += 1;
                }
                initSellBuy(month, year);

                break;
            }
            case R.id.bsns_perMonth: {
                String s = bsnsMonthTitle.getTag().toString();
                int month = Integer.valueOf(s.split("-")[0].trim());
                int year = Integer.valueOf(s.split("-")[1].trim());

                // Mirror of the next-month case: 1-1403 goes back to 12-1402.
                if (month == 1) {
                    month = 12;
                    year -= 1;
                } else {
                    month -= 1;
                }
                initSellBuy(month, year);

                break;
            }
            case R.id.ll_buyfactor: {
                Intent intent = new Intent(getActivity(), AddInvoiceActivity.class);
                // The same AddInvoiceActivity serves both kinds of invoice: "issellfactor" 0 means
                // buy and 1 means sell, and "isnew" true asks for a blank invoice.
                intent.putExtra("issellfactor", 0);
                intent.putExtra("isnew", true);
                MainActivity.CircleAnim(getActivity(), v, intent);

                break;
            }
            case R.id.ll_sellfactor: {

                Intent intent = new Intent(getActivity(), AddInvoiceActivity.class);
                intent.putExtra("issellfactor", 1);
                intent.putExtra("isnew", true);
                MainActivity.CircleAnim(getActivity(), v, intent);

                break;
            }

            case R.id.ll_newcustomer: {
                Intent intent = new Intent(getActivity(), AddCustomerActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);

                break;
            }
            case R.id.ll_customers: {
                Intent intent = new Intent(getActivity(), AllCustomersActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            // The list screens use the same 0/1 "issellfactor" flag as the add screens to choose
            // buy or sell invoices.
            case R.id.ll_buyfactors: {
                Intent intent = new Intent(getActivity(), AllInvoicesActivity.class);
                intent.putExtra("issellfactor", 0);
                MainActivity.CircleAnim(getActivity(), v, intent);

                break;
            }
            case R.id.ll_sellfactors: {
                Intent intent = new Intent(getActivity(), AllInvoicesActivity.class);
                intent.putExtra("issellfactor", 1);
                MainActivity.CircleAnim(getActivity(), v, intent);

                break;
            }
            case R.id.ll_rcvs: {
                Intent intent = new Intent(getActivity(), AllRecivesActivity.class);
                // recType -1 is passed as the receipts list's type filter.
                intent.putExtra("recType", -1);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.ll_addinoutPrd: {
                Intent intent = new Intent(getActivity(), InOutsPrdsActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.ll_addproduct: {
                Intent intent = new Intent(getActivity(), AddProductActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.ll_products: {
                Intent intent = new Intent(getActivity(), AllProductsActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.ll_factorsRpts: {
                Intent intent = new Intent(getActivity(), ReportInvoicesActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.rpt_cus_fact_rec_s: {
                Intent intent = new Intent(getActivity(), Rprt_MoeenActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }

            case R.id.rpt_profit: {
                Intent intent = new Intent(getActivity(), Rpt_ProfitActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.rpt_profit_period: {
                Intent intent = new Intent(getActivity(), Rprt_PriodProfitActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }

            case R.id.rpt_prd_usd: {
                Intent intent = new Intent(getActivity(), Rprt_prdUsedActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.rpt_bed_bes: {
                Intent intent = new Intent(getActivity(), Rprt_bedBes_CustomersActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }
            case R.id.rpt_custom: {
                Intent intent = new Intent(getActivity(), Rprt_CustomActivity.class);
                MainActivity.CircleAnim(getActivity(), v, intent);
                break;
            }

        }
    }

    /**
     * Takes a Persian month (1–12) and year, works out the first and last civil days of that
     * month, and fills the four summary labels when the totals arrive.
     */
    private void initSellBuy(int month, int year) {
        // Placeholder shown until the callback replaces it with the refresh time.
        RfrshTime.setText("..:..");
        // Day 1 of the Persian month, converted to the civil calendar, gives the start of the
        // range.
        CivilDate persianDate = DateConverter.persianToCivil(new PersianDate(year, month, 1));
        // Builds "year-MM-dd" with zero padding. The month part is CivilDate's month minus one, so
        // civil month 3 is written "02" and civil month 11 is written "10".
        String from = persianDate.getYear() + "-" + (persianDate.getMonth() - 1 > 9 ? (persianDate.getMonth() - 1) + "" : "0" + (persianDate.getMonth() - 1)) + "-" + (persianDate.getDayOfMonth() > 9 ? (persianDate.getDayOfMonth()) + "" : "0" + (persianDate.getDayOfMonth()));

        // The last day comes from Extra.getMonthDays, using the leap-year flag from
        // Extra.kabiseShamsi, so the range ends on the true final day of a 29-, 30- or 31-day
        // month.
        CivilDate p2 = DateConverter.persianToCivil(new PersianDate(year, month, Extra.getMonthDays(month, Extra.kabiseShamsi(year))));
        String to = p2.getYear() + "-" + (p2.getMonth() - 1 > 9 ? (p2.getMonth() - 1) + "" : "0" + (p2.getMonth() - 1)) + "-" + (p2.getDayOfMonth() > 9 ? (p2.getDayOfMonth()) + "" : "0" + (p2.getDayOfMonth()));


        // The callback returns several totals. Only sum (shown as buy), tfSum (shown as sell),
        // rSum (received) and pSum (paid) are displayed; c and profit are ignored here.
        Rprt_PriodProfitActivity.calculateSellBuyThread(from, to, -1, (c, sum, tfSum, pSum, rSum, profit) -> {
            // Labels may only be touched on the main thread, so all view updates are posted
            // through runOnUiThread.
            getActivity().runOnUiThread(() -> {


                // The tag changes only after a result arrives, so the month buttons step from the
                // last month that actually loaded.
                bsnsMonthTitle.setTag(month + "-" + year);

                rpt_buyFactos.setText("ف.خرید: " + Extra.seRaghmBandi(sum + ""));
                rpt_sellFactors.setText("ف.فروش: " + Extra.seRaghmBandi(tfSum + ""));

                // English symbols keep digits and separators in ASCII before Extra.seRaghmBandi
                // formats the number.
                DecimalFormat df_2 = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

                txt_rec.setText("دریافتی: " + Extra.seRaghmBandi(df_2.format(rSum) + ""));
                txt_pay.setText("پرداختی: " + Extra.seRaghmBandi(df_2.format(pSum) + ""));

                // Calendar.HOUR is the 12-hour field (0–11), so 15:05 shows as "03:05" before its
                // digits are changed to Persian numerals.
                int h = Calendar.getInstance().get(Calendar.HOUR);
                int m = Calendar.getInstance().get(Calendar.MINUTE);
                String H = h > 9 ? h + "" : "0" + h;
                String M = m > 9 ? m + "" : "0" + m;

                RfrshTime.setText(Extra.changeEn2FaNumber(H + ":" + M));


                // The current Persian date decides whether the title reads "this month" or names
                // the month and year shown.
                PersianDate p = DateConverter.civilToPersian(new CivilDate());

                if (p.getMonth() == month && p.getYear() == year) {
                    bsnsMonthTitle.setText("خرید و فروش این ماه");

                } else {
                    bsnsMonthTitle.setText("خرید و فروش " + Extra.getMonthName(month, false) + " " + year);

                }

            });
        }, getActivity());
    }

}
