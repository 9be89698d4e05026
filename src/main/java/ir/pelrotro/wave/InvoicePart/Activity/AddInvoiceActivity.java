/*
 * Runs the one screen where an invoice is created, edited or only viewed, for sales, purchases and
 * pre-invoices. onCreate builds or loads the shared `factor` object and its `rows` list, and the
 * drag-reorderable RecyclerView adapter holds that same list. Every edit path changes those two
 * objects and then relies on calcPrices to rewrite the footer totals into TextViews: row-editor
 * results, the cost dialog, customer picks and basket import. Save writes `factor` and re-inserts
 * all rows through DBAdapter, with each database call inside its own open/close pair. The text,
 * HTML, image and receipt exports read the on-screen TextViews back, so they need calcPrices to
 * have run after the latest change.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.folderselector.FolderChooserDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity;
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.InvoicePart.obj_adapter.CustomerAdapter_spinner;
import ir.pelrotro.wave.InvoicePart.obj_adapter.invoiceRowsAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Registered as the checked-change listener for the two payment-type radio buttons. Also acts as
 * the folder chooser callback; onFolderSelection tells the callers apart by the dialog tag.
 */
public class AddInvoiceActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, FolderChooserDialog.FolderCallback {
    /**
     * Id given to the placeholder entry that initVisitor appends to `visitors`. The print builders
     * treat a visitor id of 0 as no visitor and print nothing for it.
     */
    private static final int NONE_VISITOR_SELECTED_ID = 0;
    /**
     * Set only from the "VIEW MODE" extra. When true, Save skips every database write and can only
     * close the screen, and Share skips its pre-save.
     */
    boolean isViewMode = false;
    /**
     * Used as a folder chooser tag in text form. onFolderSelection compares it for an exact match.
     */
    public final int REQUEST_CODE_Excel = 13859345;
    /**
     * Folder chooser tags built from this value carry "|" and then either the balance text or
     * "-1", so onFolderSelection matches them with startsWith.
     */
    public final String REQUEST_CODE_WORD = "14582131";
    TextView factorNumber;
    TextView Fdate, Ftime;
    TextView yourName, yourAdrs, yourTell;
    TextView CustomerTell, CustomerAdrs;
    AutoCompleteTextView CustomerName;
    NestedScrollView scrollView;
    RecyclerView rc;
    FloatingActionButton fab_addItm, fab_addItmWbarcode, fab_up;
    /**
     * Filled only by initVisitor, for sell invoices with visitor preference index 8 set. Its
     * indexes line up with spn_visitor positions and the last entry is the id-0 placeholder. Save
     * and both print builders index it by the spinner's selected position, which is why the two
     * must stay in step.
     */
    ArrayList<obj_customer> visitors;
    int colorPrimary;
    LinearLayout ll_signature, ll_payType, ll_costs;
    TextView NsumRows, NtotlHoruf, Ntransport, Nmaliat;
    TextView NtakhfifRow, NtakhfifFactor, Nbedehkar, Ttransport;
    TextView Ndesc, NRecivesDtl, NFixdesc, NBedehkary;
    TextView textHadith;
    /**
     * The invoice being edited. It is set in onCreate before anything else reads it: initnewFactor
     * builds it, the database loads it by id, or it comes from the "factororedit" extra. Almost
     * every method reads or writes its fields.
     */
    obj_invoice factor;
    RadioButton chk_Nonaghd, chk_naghd;
    /**
     * Formats with English digit symbols, so amounts keep Latin digits when they are joined into
     * expression strings for Extra.mashinHesabString.
     */
    DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    /**
     * True from the start of a new invoice until Save first inserts it. Save uses it to choose
     * insertFactor or deleteRows+updateFactor, and initRecives uses it to force a save first so a
     * database id exists.
     */
    boolean ISNEWFACTOR_AND_NOSAVED;
    Setting setting;
    DBAdapter db;
    /**
     * The same list object is handed to invoiceRowsAdapter in onCreate. Adding, removing or
     * replacing rows here therefore changes the adapter's data, and the code must then notify the
     * adapter.
     */
    List<obj_invoice_row> rows;
    invoiceRowsAdapter adapter;
    TextView wavetxtbtmfactor, factorType;
    Spinner spn_status, spn_visitor;
    /**
     * Holds the prior-balance text for the share sheet. A background task in Share overwrites it,
     * and each share handler reads it at click time, so a click before that task finishes gets the
     * placeholder sentence.
     */
    String shareMande;
    Button btn_recives;
    /**
     * Shown only in view mode, where it covers the editable form.
     */
    TextView disabler;

    /**
     * Applies the paid-user branding to the view tree under rl_root: the logo, the signature and
     * stamp images, and the invoice colour on borders, title backgrounds, buttons and the status
     * bar. It is static so it only touches views found from rl_root and the given activity's
     * window. onCreate calls it only while Extra.isExpire reports false.
     */
    public static void initVipUsersLogo_color(RelativeLayout rl_root, Activity activity, boolean isSellFactor) {
        Setting setting = new Setting(activity);
        // The logo is loaded only when a logo folder path exists; the file name "logo.png" is
        // appended to that folder path.
        if (Extra.getLogoImgAdrs(activity) != null) {
            Glide.with(activity).load(Extra.getLogoImgAdrs(activity) + "logo.png")
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(40, 0, RoundedCornersTransformation.CornerType.ALL))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                    )
                    .into((ImageView) rl_root.findViewById(R.id.shopLogo));

        }
        // Glide caching is turned off for the stamp and signature so that a replacement image
        // saved at the same path appears at once instead of an older cached copy.
        Glide.with(activity).load(Extra.getSignaturStampImgAdrs(activity, false)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into((ImageView) rl_root.findViewById(R.id.img_stamp));
        Glide.with(activity).load(Extra.getSignaturStampImgAdrs(activity, true)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into((ImageView) rl_root.findViewById(R.id.img_signature));
        // The signature area is shown when either image file exists. The captions swap with the
        // invoice direction, so on a sell invoice the user's own box is labelled as the seller's
        // and on a buy invoice as the buyer's.
        if (new File(Extra.getSignaturStampImgAdrs(activity, true)).exists() || new File(Extra.getSignaturStampImgAdrs(activity, false)).exists()) {
            rl_root.findViewById(R.id.ll_signature).setVisibility(View.VISIBLE);
            rl_root.findViewById(R.id.line_signature).setVisibility(View.VISIBLE);
            ((TextView) rl_root.findViewById(R.id.txt_YourSignature)).setText(isSellFactor ? "مهر و امضا فروشنده:" : "مهر و امضا خریدار:");
            ((TextView) rl_root.findViewById(R.id.txt_CustomerSignature)).setText(isSellFactor ? "مهر و امضا خریدار:" : "مهر و امضا فروشنده:");
        }
        // Border width of 1dp converted to pixels. Every setStroke call below uses it, so all
        // frames share one width.
        int strokeWidth = Extra.convertDpToPixel(1F, activity);
        View rl_ftr_divider = rl_root.findViewById(R.id.rl_ftr_divider);
        View v_khat = rl_root.findViewById(R.id.v_khat);
        View line_signature = rl_root.findViewById(R.id.line_signature);
        LinearLayout sartitr = rl_root.findViewById(R.id.sartitr);
        LinearLayout footerll = rl_root.findViewById(R.id.footerll);
        LinearLayout ll_sign = rl_root.findViewById(R.id.ll_sign);
        LinearLayout buyerCadr = rl_root.findViewById(R.id.buyerCadr);
        LinearLayout sellerCadr = rl_root.findViewById(R.id.sellerCadr);
        TextView seller_bg_title = rl_root.findViewById(R.id.seller_bg_title);
        TextView buyer_bg_title = rl_root.findViewById(R.id.buyer_bg_title);
        AutoCompleteTextView buyerName = rl_root.findViewById(R.id.buyerName);
        ImageView hlp_spn_status = rl_root.findViewById(R.id.hlp_spn_status);
        ((GradientDrawable) seller_bg_title.getBackground().mutate()).setColor(setting.getFactorColor());
        ((GradientDrawable) rl_root.findViewById(R.id.btn_recives).getBackground().mutate()).setColor(setting.getFactorColor());
        ((GradientDrawable) buyer_bg_title.getBackground().mutate()).setColor(setting.getFactorColor());
        ((GradientDrawable) buyerCadr.getBackground().mutate()).setStroke(strokeWidth, setting.getFactorColor());
        ((GradientDrawable) sellerCadr.getBackground().mutate()).setStroke(strokeWidth, setting.getFactorColor());
        ((GradientDrawable) sartitr.getBackground().mutate()).setColor(setting.getFactorColor());
        ((GradientDrawable) footerll.getBackground().mutate()).setStroke(strokeWidth, setting.getFactorColor());
        ((GradientDrawable) ll_sign.getBackground().mutate()).setStroke(strokeWidth, setting.getFactorColor());
        // mutate() gives each view its own copy of the background drawable, so recolouring it does
        // not change other views built from the same resource. rcD is kept to call invalidateSelf
        // once all colour changes are done.
        Drawable rcD = rl_root.findViewById(R.id.rc).getBackground().mutate();
        ((GradientDrawable) rcD).setStroke(strokeWidth, setting.getFactorColor());
        v_khat.setBackgroundColor(setting.getFactorColor());
        line_signature.setBackgroundColor(setting.getFactorColor());
        rl_ftr_divider.setBackgroundColor(setting.getFactorColor());
        // The name field's background can be null, because initBuyer sets it to null once a
        // customer is locked in; the check avoids calling mutate on null.
        if (buyerName.getBackground() != null) {
            buyerName.getBackground().mutate().setColorFilter(setting.getFactorColor(), PorterDuff.Mode.SRC_ATOP);
        }
        hlp_spn_status.setColorFilter(setting.getFactorColor());
        ((TextView) rl_root.findViewById(R.id.wavetxtbtmfactor)).setTextColor(setting.getFactorColor());
        rcD.invalidateSelf();
        // Background tint lists and status bar colouring exist only from API 21, so older devices
        // keep the default button and bar colours.
        if (Build.VERSION.SDK_INT >= 21) {
            rl_root.findViewById(R.id.addItm).setBackgroundTintList(ColorStateList.valueOf(setting.getFactorColor()));
            rl_root.findViewById(R.id.addItmWbarcode).setBackgroundTintList(ColorStateList.valueOf(setting.getFactorColor()));
            rl_root.findViewById(R.id.fab_up).setBackgroundTintList(ColorStateList.valueOf(setting.getFactorColor()));

            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(setting.getFactorColor());
        }
        ((TextView) rl_root.findViewById(R.id.NBedehkary)).setTextColor(setting.getFactorColor());
    }

    /**
     * Shows a random entry from the ahadtih string array when the setting is on. INVISIBLE, not
     * GONE, keeps the view's space in the layout when it is off. The click listener calls this
     * method again, so each tap picks a new random entry. The listener is attached only when the
     * feature is active.
     */
    public static void initHadith(final TextView textHadith, final Context context) {
        Setting setting = new Setting(context);
        textHadith.setVisibility(setting.getActiveHadith() ? View.VISIBLE : View.INVISIBLE);
        if (setting.getActiveHadith()) {
            String[] hadithArray = context.getResources().getStringArray(R.array.ahadtih);
            String Hadith = hadithArray[new Random().nextInt(hadithArray.length)];
            textHadith.setText(Hadith);
            textHadith.setOnClickListener(view -> initHadith(textHadith, context));
        }
    }

    /**
     * Maps the preference array to footer visibility, where 0 hides and any other value shows.
     * Index 0 is transport, 1 tax, 2 invoice discount, 3 remaining balance, 4 and 5 the row
     * discount, 6 the code column, 7 the item sum and 8 the visitor row. onCreate calls it, and
     * factor2Txt calls it again so the text export reads current visibility.
     */
    public static void initPrefs(RelativeLayout v, Context context) {
        TextView NTransport = v.findViewById(R.id.Ntransport);
        TextView Nmaliat = v.findViewById(R.id.Nmaliat);
        TextView NtakhfifFactor = v.findViewById(R.id.NtakhfifFactor);
        TextView NtakhfifRow = v.findViewById(R.id.NtakhfifRow);
        TextView Nbedehkar = v.findViewById(R.id.Nbedehkar);
        TextView NsumRows = v.findViewById(R.id.NsumRows);
        View ll_visitor = v.findViewById(R.id.ll_visitor);
        Setting setting = new Setting(context);
        Integer[] Factor_prefs = setting.getFactorPrefs();
        NTransport.setVisibility(Factor_prefs[0] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.Ttransport).setVisibility(Factor_prefs[0] == 0 ? View.GONE : View.VISIBLE);
        Nmaliat.setVisibility(Factor_prefs[1] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.Tmaliat).setVisibility(Factor_prefs[1] == 0 ? View.GONE : View.VISIBLE);
        NtakhfifFactor.setVisibility(Factor_prefs[2] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.TtakhfifFactor).setVisibility(Factor_prefs[2] == 0 ? View.GONE : View.VISIBLE);
        Nbedehkar.setVisibility(Factor_prefs[3] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.Tmande).setVisibility(Factor_prefs[3] == 0 ? View.GONE : View.VISIBLE);
        // Either of indexes 4 or 5 is enough to show the row-discount total, its title and the
        // discount column header; only both being 0 hides them.
        NtakhfifRow.setVisibility(Factor_prefs[4] == 0 && Factor_prefs[5] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.TtakhfifRow).setVisibility(Factor_prefs[4] == 0 && Factor_prefs[5] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.discount_title).setVisibility(Factor_prefs[4] == 0 && Factor_prefs[5] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.code_title).setVisibility(Factor_prefs[6] == 0 ? View.GONE : View.VISIBLE);
        NsumRows.setVisibility(Factor_prefs[7] == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.sumRows).setVisibility(Factor_prefs[7] == 0 ? View.GONE : View.VISIBLE);
        ll_visitor.setVisibility(Factor_prefs[8] == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the screen in a fixed order. It finds the views, then creates or loads `factor` and
     * `rows` (and any basket rows), then wires the adapter. Only after that does it fill the
     * header fields from `factor`, run calcPrices and the init helpers, and attach the scroll
     * listener. Steps that read `factor` would fail on null if moved before the load branch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_factor_newform);
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        final Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
        db = new DBAdapter(AddInvoiceActivity.this);
        setting = new Setting(AddInvoiceActivity.this);
        scrollView = findViewById(R.id.srcollview);
        rc = findViewById(R.id.rc);
        // Nested scrolling is turned off so the row list does not scroll by itself and the whole
        // invoice scrolls as one inside the outer NestedScrollView. tkScr captures that whole
        // view.
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(AddInvoiceActivity.this);
        LinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc.setLayoutManager(LinearLayoutManager);
        rc.setNestedScrollingEnabled(false);
        fab_up = findViewById(R.id.fab_up);
        // The scroll-to-top button has a companion layout. These two listeners fade the layout out
        // and set it GONE when the button hides, and make it visible and fade it in when the
        // button shows, so both always appear together.
        fab_up.addOnHideAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewAnimator.animate(findViewById(R.id.ll_fab_up)).alpha(1, 0).duration(200).onStop(() -> findViewById(R.id.ll_fab_up).setVisibility(View.GONE)).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fab_up.addOnShowAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                findViewById(R.id.ll_fab_up).setVisibility(View.VISIBLE);
                ViewAnimator.animate(findViewById(R.id.ll_fab_up)).alpha(0, 1).duration(200).start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The scroll-to-top button is hidden after 500 ms. The two add-row buttons are hidden at
        // once and shown again after 700 ms, which plays their show animation after the layout has
        // settled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> fab_up.hide(), 500);
        fab_addItm = findViewById(R.id.addItm);
        fab_addItm.hide();
        fab_addItmWbarcode = findViewById(R.id.addItmWbarcode);
        fab_addItmWbarcode.hide();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            fab_addItm.show();
            fab_addItmWbarcode.show();
        }, 700);
        // The signature area starts hidden; initVipUsersLogo_color shows it again when a signature
        // or stamp file exists.
        ll_signature = findViewById(R.id.ll_signature);
        ll_signature.setVisibility(View.GONE);
        findViewById(R.id.line_signature).setVisibility(View.GONE);
        ll_costs = findViewById(R.id.ll_costs);
        ll_payType = findViewById(R.id.ll_payType);
        chk_Nonaghd = findViewById(R.id.chk_Nonaghd);
        chk_naghd = findViewById(R.id.chk_naghd);
        textHadith = findViewById(R.id.textHadith);
        factorNumber = findViewById(R.id.factorNumber);
        Fdate = findViewById(R.id.date);
        Ftime = findViewById(R.id.time);
        yourName = findViewById(R.id.sellerName);
        yourAdrs = findViewById(R.id.sellerAdrs);
        yourTell = findViewById(R.id.sellerTell);
        CustomerName = findViewById(R.id.buyerName);
        CustomerTell = findViewById(R.id.buyerTell);
        CustomerAdrs = findViewById(R.id.buyerAdrs);
        btn_recives = findViewById(R.id.btn_recives);
        yourName.setTypeface(typeFace);
        CustomerName.setTypeface(typeFace);
        Ttransport = findViewById(R.id.Ttransport);
        Ttransport.setText(setting.getHamlNaghTitle(true));
        ((TextView) findViewById(R.id.Tmaliat)).setText(setting.getMaliatTitle(true));
        disabler = findViewById(R.id.disabler);
        disabler.setVisibility(View.GONE);
        spn_visitor = findViewById(R.id.spn_visitor);
        NtotlHoruf = findViewById(R.id.NtotlHoruf);
        Ntransport = findViewById(R.id.Ntransport);
        Nmaliat = findViewById(R.id.Nmaliat);
        NtakhfifFactor = findViewById(R.id.NtakhfifFactor);
        NtakhfifRow = findViewById(R.id.NtakhfifRow);
        Nbedehkar = findViewById(R.id.Nbedehkar);
        NsumRows = findViewById(R.id.NsumRows);
        wavetxtbtmfactor = findViewById(R.id.wavetxtbtmfactor);
        Ndesc = findViewById(R.id.Ndesc);
        NRecivesDtl = findViewById(R.id.NRecivesDtl);
        NFixdesc = findViewById(R.id.NFixdesc);
        NBedehkary = findViewById(R.id.NBedehkary);
        factorType = findViewById(R.id.factorType);
        spn_status = findViewById(R.id.spn_status);

        rows = new ArrayList<>();

        // There are three entry paths. An "isnew" extra set to true builds a fresh invoice,
        // optionally with a preselected customer. Otherwise the invoice is loaded by
        // KEYS_EDIT_FACTOR_ID, or taken whole from the "factororedit" extra. Only the loaded paths
        // read stored rows from the database.
        if (getIntent().hasExtra("isnew") && getIntent().getExtras().getBoolean("isnew")) {
            ISNEWFACTOR_AND_NOSAVED = true;
            initnewFactor();
            if (getIntent().hasExtra("customer_id_factor")) {
                db.open();
                obj_customer customer = db.getCustomer(getIntent().getExtras().getInt("customer_id_factor"));
                db.close();
                initBuyer(customer);
            } else {
                // With no preselected customer, the keyboard opens on the name field after 200 ms,
                // once the window can take focus.
                new Handler(Looper.getMainLooper()).postDelayed(() -> Extra.showSoftKeyboard(CustomerName, AddInvoiceActivity.this), 200);
            }
        } else {
            if (getIntent().hasExtra(KEYS.KEYS_EDIT_FACTOR_ID)) {
                db.open();
                factor = db.getFactor(getIntent().getIntExtra(KEYS.KEYS_EDIT_FACTOR_ID, -1));
                db.close();
            } else factor = (obj_invoice) getIntent().getExtras().get("factororedit");
            ISNEWFACTOR_AND_NOSAVED = false;
            // A customer id of -1 means the invoice has no linked customer record, so the stored
            // customername is used directly instead of a database lookup.
            if (factor.customer.id == -1) {
                CustomerName.setText(factor.customername);
            } else {
                db.open();
                obj_customer customer = db.getCustomer(factor.customer.id);
                db.close();
                initBuyer(customer);
            }
            db.open();
            rows = db.getAllFactorRows(factor.id);
            db.close();

            // View mode hides the add-row buttons and all save entry points and shows the
            // disabler, leaving only viewing and sharing.
            if (getIntent().hasExtra("VIEW MODE") && getIntent().getExtras().getBoolean("VIEW MODE")) {
                disabler.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_fabs).setVisibility(View.GONE);
                findViewById(R.id.save_new).setVisibility(View.GONE);
                findViewById(R.id.splt_save_new).setVisibility(View.GONE);
                findViewById(R.id.save_close).setVisibility(View.GONE);
                findViewById(R.id.splt_save_close).setVisibility(View.GONE);
                isViewMode = true;
            }
        }

        // Imports a product basket kept in the "basket" SharedPreferences. Each key is split on
        // "_" and its second part is read as the product id; the value is the amount. For example
        // key "a_12" with value "3" adds product 12 with amount 3, priced from its first sell
        // price on a sell invoice or first buy price otherwise. The adapter is still null at this
        // point, so addRowInitedPrd only appends, and 7681 matches neither follow-up action.
        if (getIntent().hasExtra("factorfrombasket") && getIntent().getExtras().getBoolean("factorfrombasket")) {
            SharedPreferences pref = getSharedPreferences("basket", 0);
            Map<String, ?> map = pref.getAll();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String[] arr = entry.getKey().split("_");
                db.open();
                obj_product product = db.getProduct(Integer.parseInt(arr[1]));
                db.close();
                obj_invoice_row row = new obj_invoice_row();
                row.cal_in_Inventory = 1;
                row.Is_returned = 0;
                row.prdShortcode = product.shortcode;
                row.productID = product.id;
                row.prdOrgUnit = product.vahed;
                row.selectedUnit = product.vahed;
                row.title = product.name;
                // Prices are stored as strings on the product and parsed to long here. The
                // discounted price starts equal to the unit price, so the row begins with no
                // discount.
                row.vahed_price = Long.parseLong(factor.isSell_factor == 1 ? product.sell_price.get(0).price_price : product.buy_price.get(0).price_price);
                row.vahed_price_w_takhfif = row.vahed_price;
                row.setAmount(entry.getValue().toString().trim());
                // The selected unit equals the product's original unit, so the amount in original
                // units equals the entered amount.
                row.setEquivalentOrgUnit(row.getAmount());
                addRowInitedPrd(row, true, 0, 7681);
                Log.d("basket", entry.getKey() + ": " + entry.getValue().toString());
            }
        }

        // The adapter is given the live `rows` list. Stable ids are turned on because the
        // drag-and-drop manager relies on them to follow items while they move.
        adapter = new invoiceRowsAdapter(AddInvoiceActivity.this, rows);
        adapter.setHasStableIds(true);
        // Dragging starts only on a long press, not on a plain move. The dragged row is tilted by
        // -3 degrees and drawn at 70% opacity. The wrapped adapter must be set on the RecyclerView
        // before the manager is attached.
        RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();
        dragMgr.setInitiateOnMove(false);
        dragMgr.setInitiateOnLongPress(true);
        dragMgr.setDraggingItemRotation(-3.0f);
        dragMgr.setDraggingItemAlpha(0.7f);
        RecyclerView.Adapter wrappedAdapter = dragMgr.createWrappedAdapter(adapter);
        rc.setAdapter(wrappedAdapter);
        dragMgr.attachRecyclerView(rc);
        rc.setItemAnimator(null);

        // The status spinner's positions equal the pay_status values; Save copies the selected
        // position back into pay_status.
        spn_status.setSelection(factor.pay_status);

        // While not expired, the branding is applied, the bottom branding text is hidden, and the
        // fixed footer text is shown only if it is non-blank and enabled in settings. Once
        // expired, the fixed text is always hidden and the branding text stays.
        if (!Extra.isExpire(this)) {
            initVipUsersLogo_color(findViewById(R.id.rl_root), AddInvoiceActivity.this, factor.isSell_factor == 1);
            wavetxtbtmfactor.setVisibility(View.GONE);
            if (setting.getFactorFixDesc(factor.isSell_factor == 1).trim().length() > 0 && setting.getShowFixDescFactor()) {
                NFixdesc.setText(setting.getFactorFixDesc(factor.isSell_factor == 1));
            } else {
                NFixdesc.setVisibility(View.GONE);
            }
        } else {
            NFixdesc.setVisibility(View.GONE);
        }

        // Dates are stored in Gregorian form and converted for display. A failed conversion shows
        // an error word instead of crashing, and an empty date shows a "no date entered" message.
        if (factor.date.trim().length() > 0) {
            try {
                Fdate.setText(Extra.Milady2Persian(factor.date));
            } catch (Exception e) {
                e.printStackTrace();
                Fdate.setText("خطا");
            }
        } else {
            Fdate.setText("تاریخ وارد نشده");
        }
        Ftime.setText(factor.time);
        // The number is shown with a label prefix. factor2Txt and the print file name later read
        // this TextView's text, label included.
        factorNumber.setText("شماره فاکتور : " + factor.factor_number);
        // The radio states are set before the listeners are attached, so loading them does not
        // call onCheckedChanged and recompute pay_type from a half-set pair.
        chk_naghd.setChecked(factor.pay_type == 1);
        chk_Nonaghd.setChecked(factor.pay_type == 2);
        chk_naghd.setOnCheckedChangeListener(AddInvoiceActivity.this);
        chk_Nonaghd.setOnCheckedChangeListener(AddInvoiceActivity.this);

        Ndesc.setText(factor.desc);

        // Empty shop settings are replaced on screen by prompts asking the user to fill them in.
        // The long name prompt gets a smaller 14sp text size.
        yourAdrs.setText(setting.getShopAdrs().trim().equals("") ? "آدرس خود را در بخش تنظیمات وارد کنید" : setting.getShopAdrs());
        yourTell.setText("تلفن : " + (setting.getShopTel().trim().equals("") ? "تلفن خود را در بخش تنظیمات وارد کنید" : setting.getShopTel()));

        if (setting.getShopName().trim().equals("")) {
            yourName.setText("اطلاعات فروشگاه خود را در بخش تنظیمات وارد کنید");
            yourName.setTextSize(14);
        } else {
            yourName.setText(setting.getShopName());
        }
        factorNumber.setOnClickListener(view -> editFactorNumber());
        Ndesc.setOnClickListener(view -> editDesc());
        ((TextView) findViewById(R.id.totalWdscnt_title)).setText("قیمت کل(" + setting.getMoneyUnitText() + ")");

        // These helpers run after the invoice fields are filled because each one reads `factor`.
        // calcPrices must run before any export reads the footer TextViews.
        initHadith(textHadith, AddInvoiceActivity.this);
        initFactorType();
        calcPrices();
        initPrefs(findViewById(R.id.rl_root), AddInvoiceActivity.this);
        initCustomers();
        initVisitor();
        initHelp();

        // Scrolling down shows the scroll-to-top button and scrolling up hides it. A scroll with
        // no vertical change also takes the hide branch.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                fab_up.show();
            } else {
                fab_up.hide();
            }
        });

    }

    /**
     * Builds the visitor spinner for sell invoices when preference index 8 is 1; otherwise the
     * visitor row is hidden and `visitors` stays null. A placeholder with id 0 is appended last.
     * The stored visitor_id selects its matching position, and an id of 0 selects the placeholder.
     * If no entry matches, position 0, the first real visitor, is selected.
     */
    private void initVisitor() {
        boolean isVisiterActive = setting.getFactorPrefs()[8] == 1;
        if (factor.isSell_factor == 1 && isVisiterActive) {
            findViewById(R.id.ll_visitor).setVisibility(View.VISIBLE);
            db.open();
            visitors = db.findCustomers("", setting.getOrderCustomer(), false, false, true);
            db.close();
            obj_customer defaultValue = new obj_customer();
            defaultValue.id = NONE_VISITOR_SELECTED_ID;
            defaultValue.showName = "انتخاب نشده";
            defaultValue.tel1 = null;
            visitors.add(defaultValue);
            int defSelectedPosition = 0;
            List<String> spinnerArray = new ArrayList<>();
            for (int i = 0; i < visitors.size(); i++) {
                obj_customer visitor = visitors.get(i);
                // Each label is the display name plus the phone in parentheses when one is
                // present. The placeholder's phone is null, so it shows only its name.
                spinnerArray.add(visitor.showName + ((visitor.tel1 != null && visitor.tel1.trim().length() > 0) ? " (" + visitor.tel1 + ")" : ""));
                if (factor.visitor_id == visitor.id)
                    defSelectedPosition = i;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spn_visitor.setAdapter(adapter);
            spn_visitor.setSelection(defSelectedPosition);
        } else {
            findViewById(R.id.ll_visitor).setVisibility(View.GONE);
        }
    }

    /**
     * Registers eight guided help steps on the help button rl_needHlp. The button is clicked
     * automatically when setting.getIsFrst reports true for the "introfactorHltp25" key.
     */
    private void initHelp() {
        Intro.obj_intro[] intros = {
                new Intro.obj_intro(Fdate, "تاریخ فاکتور", "وقتی یه فاکتور جدید ایجاد میشه، برنامه خودکار ساعت و تاریخ روز رو براش میزنه. برای تغییرش کافیه روی ساعت یا تاریخ کلیک کنید."),
                new Intro.obj_intro(factorType, "نوع فاکتور", "اگه یه موقع خواستید پیش فاکتور بزنید، اینجا کلیک کن و ؛پیش فاکتور؛ رو انتخاب کن."),
                new Intro.obj_intro(CustomerName, "انتخاب طرف حساب", "اگه قبلا طرف حسابت رو تعریف کردی، کافیه اینجا بخشی از اسمش رو بزنی تا برنامه مشتریت رو بیاره. وگرنه روی ذره بین بزن و طرف حساب جدیدی تعریف کن"),
                new Intro.obj_intro(findViewById(R.id.ll_fabs), "ثبت محصول", "برای افزودن موارد فاکتور برروی یکی ازدکمه های زیر بزن. اگه برای محصولت بارکد تعریف کردی میتونی سریعتر با بارکد محصول رو انتخاب کنی (دایره سمت راستی) وگرنه دستی اسمش رو بزن.(دایره سمت چپ)"),
                new Intro.obj_intro(findViewById(R.id.rl_price), "تخفیف، مالیات و...", "برای اینکه تخفیف و مالیات و.. رو به فاکتورت اضافه کنی اینجا کلیک کن."),
                new Intro.obj_intro(btn_recives, "ثبت چک و نقد", "برای ثبت چک یا نقدهای مربوط به فاکتور اینجا بزن و مقدارهاش رو مشخص کن. میتونی چندتا چک/نقد تعریف کنی."),
                new Intro.obj_intro(spn_status, "وضعیت فاکتور", "میتونی برای مدیریت بهتر فاکتورهات، وضعیتشون رو مشخص کنی البته تاثیری در محاسبات نداره، توضیحات بیشتر رو با کلیک روی علامت سوال کنارش میتونی بخونی."),
                new Intro.obj_intro(findViewById(R.id.printIcon), "خروجی و چاپ", "درآخر هم میتونی روی پرینتر بزنی تا فاکتور رو به صورت های مختلف برای طرف حسابت بفرستی مثلا متنی(پیامک)، تصویری( تلگرام،سروش و...)، نسخه مخصوص چاپ و pdf و نسخه مخصوص فیش پرینتر")
        };
        new Intro(AddInvoiceActivity.this, findViewById(R.id.rl_needHlp), "newFctr", intros);
        if (setting.getIsFrst("introfactorHltp25", true)) {
            findViewById(R.id.rl_needHlp).performClick();
        }
    }

    /**
     * Creates a fresh invoice with the current date and time, BEDEHKAR status, pre-invoice and
     * direction taken from the intent, and the next number for that direction. In expired mode, a
     * stored invoice count above the free limit opens UpgradeActivity and calls finish. The method
     * still goes on to build `factor`, so onCreate keeps running on valid data.
     */
    private void initnewFactor() {
        if (Extra.isExpire(this)) {
            db.open();
            int countfactor = db.CountAllFactors();
            db.close();
            if (countfactor > setting.getMaxFreeModeFactor()) {
                startActivity(new Intent(AddInvoiceActivity.this, UpgradeActivity.class));
                finish();
            }
        }

        factor = new obj_invoice();
        Calendar cal = Calendar.getInstance();

        // Month and day are zero-padded when 9 or less, so a day of 5 becomes "05". They are
        // joined as year-month-day with dashes.
        String month = "0" + cal.get(Calendar.MONTH);
        if (cal.get(Calendar.MONTH) > 9)
            month = cal.get(Calendar.MONTH) + "";

        String day = "0" + cal.get(Calendar.DAY_OF_MONTH);
        if (cal.get(Calendar.DAY_OF_MONTH) > 9)
            day = cal.get(Calendar.DAY_OF_MONTH) + "";

        factor.date = cal.get(Calendar.YEAR) + "-" + month + "-" + day;

        Calendar c = Calendar.getInstance();
        // Builds an HH:mm string with both parts zero-padded, so 9 hours and 7 minutes becomes
        // "09:07".
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        String time_hour = "";
        if (hour > 9)
            time_hour = "";
        else
            time_hour = "0";
        time_hour = time_hour + hour;
        String time_min = "";
        if (min > 9)
            time_min = "";
        else
            time_min = "0";
        time_min = time_min + min;
        factor.time = time_hour + ":" + time_min;

        factor.pay_status = obj_invoice.BEDEHKAR;

        // isPreInvoice is 1 only when "ispreinvoice" is true. "issellfactor" must be present or it
        // reads as 0.
        factor.isPreInvoice = (getIntent().hasExtra("ispreinvoice") && getIntent().getExtras().getBoolean("ispreinvoice")) ? 1 : 0;
        // Sell and buy invoices are numbered separately: the next number is the largest existing
        // number for that direction plus one.
        factor.isSell_factor = getIntent().getExtras().getInt("issellfactor");
        db.open();
        factor.factor_number = db.getlastFactorNumberPluse1(factor.isSell_factor);
        db.close();
    }

    /**
     * Opens a multi-line dialog for the invoice description. A null value or the literal text
     * "null" is first reset to empty, so the edit field never shows "null". Confirming copies the
     * text into both factor.desc and Ndesc.
     */
    private void editDesc() {
        if (factor.desc == null || factor.desc.trim().equals("null")) {
            factor.desc = "";
        }
        MaterialDialog MD = new MaterialDialog.Builder(AddInvoiceActivity.this).customView(R.layout.alrt_addtxt_multiline, true).positiveColor(colorPrimary).widgetColor(colorPrimary).positiveText("ثبت").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").onPositive((dialog, which) -> {
            factor.desc = ((EditText) dialog.findViewById(R.id.edittxt)).getText().toString();
            Ndesc.setText(factor.desc);
        }).show();
        MD.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        EditText edt = (EditText) MD.findViewById(R.id.edittxt);
        edt.setHint("توضیحات اضافی");
        edt.setText("" + factor.desc);
    }

    /**
     * Opens a numeric dialog, 1 to 10 characters long, for changing the invoice number. When
     * receipts already exist, the message warns that numbers written inside earlier receipt
     * descriptions are not updated. The negative button fills in the next free number and submits.
     * autoDismiss is off, so the dialog stays open until sumbit accepts a number or the neutral
     * button closes it.
     */
    private void editFactorNumber() {
        db.open();
        long factorSum = db.sumRecives_a_Factor(factor.id);
        db.close();
        String factorSumMsg = factorSum == 0 ? "شماره فاکتور جدید را وارد نمایید." : "توجه داشته باشید اگر در توضیحات " + (factor.isSell_factor == 1 ? "دریافتی" : "پرداختی") + " های قبلی که برای این فاکتور ثبت کرده اید، شماره فاکتور قید شده باشد، باید آن را دستی تغییر دهید.";
        MaterialDialog MD = new MaterialDialog.Builder(AddInvoiceActivity.this).inputType(InputType.TYPE_CLASS_NUMBER).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").positiveColor(colorPrimary).neutralColor(colorPrimary).widgetColor(colorPrimary).title("تغییر شماره فاکتور").content(factorSumMsg).inputRangeRes(1, 10, R.color.md_edittext_error).positiveText("ثبت").negativeText("بزرگترین شماره فاکتور +۱").neutralText("انصراف").onNegative((dialog, which) -> {
            db.open();
            dialog.getInputEditText().setText(db.getlastFactorNumberPluse1(factor.isSell_factor));
            db.close();
            sumbit(dialog);
        }).input("شماره فاکتور", "" + factor.factor_number, (dialog, input) -> sumbit(dialog)).onNeutral((dialog, which) -> dialog.dismiss()).autoDismiss(false).show();
        MD.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Looks up an invoice of the same direction with the typed number. With no match, the number
     * is applied to `factor` and the header and the dialog closes. With a match, a snackbar offers
     * to apply the duplicate number anyway, and the dialog stays open until that action is taken.
     */
    private void sumbit(MaterialDialog dialog) {
        String fNumberTxt = dialog.getInputEditText().getText().toString();
        db.open();
        obj_invoice factor_factor_number = db.getFactorWfactorNumber(fNumberTxt, factor.isSell_factor);
        db.close();
        if (factor_factor_number == null) {
            factor.factor_number = fNumberTxt;
            factorNumber.setText("شماره فاکتور : " + factor.factor_number);
            dialog.dismiss();
        } else {
            Extra.Snack(AddInvoiceActivity.this, dialog.getView(), "شماره فاکتور تکراری است با این حال ثبت شود؟").setAction("ثبت شود", view -> {
                factor.factor_number = fNumberTxt;
                factorNumber.setText("شماره فاکتور : " + factor.factor_number);
                dialog.dismiss();
            }).setActionTextColor(Color.RED);
        }
    }

    /**
     * Wraps the base context with ViewPump, so views inflated by this activity pass through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Opens the row editor with no existing row, position 0 and no barcode.
     */
    public void addItem(View v) {
        AlrtFactorRow(null, 0, null);
    }

    /**
     * Starts a barcode scan. The scanned text comes back through onActivityResult and opens the
     * row editor with that barcode.
     */
    public void addItemWbarcode(View v) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.");
        integrator.initiateScan();
    }

    /**
     * Opens AddInvoiceRowActivity with the invoice, the row to edit (null for a new row), the list
     * position and an optional barcode. The edited row comes back in onActivityResult under
     * request code 7680.
     */
    public void AlrtFactorRow(obj_invoice_row row, int post, String barCode) {
        Intent intent = new Intent(this, AddInvoiceRowActivity.class);
        intent.putExtra("edt_row_factor", factor);
        intent.putExtra("edt_row_row", row);
        intent.putExtra("edt_row_barcode", barCode);
        intent.putExtra("edt_row_post", post);
        startActivityForResult(intent, 7680);
    }

    /**
     * Shows a Persian-calendar picker with dates starting at 1380/1/1. The chosen date is
     * displayed in Persian form, while factor.date is rebuilt with the same zero padding as
     * initnewFactor.
     */
    public void changeDate(final View v) {

        DatePicker picker = new DatePicker.Builder().minDate(1380, 1, 1).build((id, calendar, dayOfMonth, monthOfYear, year) -> {
            Fdate.setText("تاریخ : " + year + "/" + monthOfYear + "/" + dayOfMonth);

            // the stored date is taken from the Gregorian calendar
            String month = (calendar.get(Calendar.MONTH) > 9) ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
            String day = (calendar.get(Calendar.DAY_OF_MONTH) > 9) ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);

            factor.date = calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
        });
        picker.show(getSupportFragmentManager(), "");
    }

    /**
     * Opens a 24-hour time picker that starts at the current clock time, not at the stored time.
     * The chosen time is zero-padded and written to both the label and factor.time.
     */
    public void changeTime(final View v) {
        Calendar calander = Calendar.getInstance();
        int hour = calander.get(Calendar.HOUR_OF_DAY);
        int min = calander.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
            String time_hour = (selectedHour > 9) ? selectedHour + "" : "0" + selectedHour;
            String time_min = (selectedMinute > 9) ? selectedMinute + "" : "0" + selectedMinute;

            Ftime.setText(time_hour + ":" + time_min);
            factor.time = time_hour + ":" + time_min;

        }, hour, min, true);
        mTimePicker.setTitle("انتخاب زمان");
        mTimePicker.show();

    }

    /**
     * Recomputes every footer figure from `rows`, the invoice's costs and the receipts stored in
     * the database. `price` sums row totals before row discounts and `allWDiscount` sums them
     * after. The remaining balance is built as one expression string and evaluated. For example,
     * net rows 1500, transport 100, tax 90, discount 50 and receipts 600 give "1500+100+90-50-600"
     * = 1040. The row-discount total is price minus allWDiscount.
     */
    private void calcPrices() {
        String allMetraj = "0";
        double price = 0;
        double allWDiscount = 0;
        for (obj_invoice_row row : rows) {
            price += row.getTotal(false);
            allWDiscount += row.getTotal(true);
            // The item count is built as an expression in which returned rows subtract. Amounts 2,
            // 1 (returned) and 3 give "0+2-1+3", which evaluates to 4.
            allMetraj = allMetraj + (row.Is_returned == 1 ? "-" : "+") + row.getAmount();
        }

        db.open();
        long recives = db.sumRecives_a_Factor(factor.id);
        db.close();

        factor.bedehkar = Extra.mashinHesabString(df.format(allWDiscount) + "+" + factor.transportCost + "+" + factor.Maliat + "-" + factor.discount + "-" + df.format(recives));

        // Footer amounts go through seRaghmBandi for display only. factor.bedehkar itself keeps
        // the ungrouped result of the evaluated expression.
        Ntransport.setText(Extra.seRaghmBandi(factor.transportCost));
        Nmaliat.setText(Extra.seRaghmBandi(factor.Maliat));
        NtakhfifFactor.setText(Extra.seRaghmBandi(factor.discount));
        NsumRows.setText(Extra.seRaghmBandi(Extra.mashinHesabString(allMetraj)));

        NtotlHoruf.setText(Extra.seRaghmBandi(df.format(price)));
        Nbedehkar.setText(Extra.seRaghmBandi(factor.bedehkar));
        NtakhfifRow.setText(Extra.seRaghmBandi(df.format(price - allWDiscount)));
        // When receipts exist and the detail setting is on, the button shows their total and a
        // line per receipt is listed. Type 2 shows the cheque number and its date, type 1 the
        // added date, and any other type only the amount. Otherwise the list is hidden and
        // cleared.
        if (recives > 0 && setting.getShowRcvDtlFactor()) {
            btn_recives.setText((factor.isSell_factor == 1 ? "جمع دریافتی" : "جمع پرداختی") + ": " + Extra.seRaghmBandi(recives + ""));
            NRecivesDtl.setVisibility(View.VISIBLE);
            NRecivesDtl.setText("");
            db.open();
            List<obj_recive> recivelist = db.findRecives("", factor.id, -1, -1);
            db.close();
            for (obj_recive recive : recivelist) {
                NRecivesDtl.append((Extra.seRaghmBandi(recive.getAmount())) + setting.getMoneyUnitText() + (recive.recType == 2 ? (" چک (" + recive.CheckNo + ") " + Extra.Milady2Persian(recive.RecCheckDate)) : (recive.recType == 1 ? " نقد " + Extra.Milady2Persian(recive.AddedDate) : "")) + "\n");
            }
        } else {
            NRecivesDtl.setVisibility(View.GONE);
            NRecivesDtl.setText("");
            btn_recives.setText((factor.isSell_factor == 1 ? "دریافتی ها " : "پرداختی ها") + "ی نقد و چک");
        }
    }

    /**
     * With auto-save on, back saves and closes. Otherwise a dialog offers three choices. Yes
     * saves, and also stores the dialog checkbox as the new auto-save setting. No leaves without
     * saving, and the neutral button stays on the screen.
     */
    @Override
    public void onBackPressed() {
        if (setting.getAutoSaveBackFactor()) {
            Save(true);
        } else {
            MaterialDialog md = new MaterialDialog.Builder(AddInvoiceActivity.this).title("هشدار").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").customView(R.layout.alrt_backfromfactor, false).positiveColor(Color.GREEN).negativeColor(Color.RED).neutralColor(colorPrimary).positiveText("بله").negativeText("خیر").neutralText("ماندن در صفحه").onPositive((dialog, which) -> {
                setting.setAutoSaveBackFactor(((CheckBox) dialog.findViewById(R.id.activeBckfrmFactor)).isChecked());
                Save(true);
            }).onNegative((dialog, which) -> setResultAndExit()).show();
            md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            md.findViewById(R.id.HlpbckfrmFactor).setOnClickListener(view ->
                    new MaterialDialog.Builder(AddInvoiceActivity.this).title("راهنما").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").positiveColor(colorPrimary).content(R.string.hlp_act_SaveBackFactor).positiveText("خواندم").show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));
        }
    }

    /**
     * Persists the invoice and returns true only when it was written. View mode writes nothing. An
     * invoice with no rows and no receipts is dropped when leaving: it is deleted if already
     * stored, and the screen finishes without setResultAndExit. A new invoice without a customer
     * is refused with a snackbar. Otherwise the invoice is inserted or updated and every row is
     * inserted again. With finish set, the screen then closes with a result.
     */
    private boolean Save(boolean finish) {
        if (isViewMode) {//for viewMode, only back
            if (finish) {
                setResultAndExit();
            }
            return false;
        }
        db.open();
        long recives = db.sumRecives_a_Factor(factor.id);
        db.close();

        // an empty invoice without receipts is discarded when leaving
        if (rows == null || rows.size() == 0) {
            if (recives == 0 && finish) {
                if (!ISNEWFACTOR_AND_NOSAVED) {
                    db.open();
                    db.deleteFactor(factor.id);
                    db.close();
                }
                finish();
                return false;
            }
        }
        // The spinner position becomes pay_status, the same mapping used when onCreate selected
        // it.
        factor.pay_status = spn_status.getSelectedItemPosition();
        boolean isVisiterActive = setting.getFactorPrefs()[8] == 1;
        // The visitor's id, name and phone are copied from the entry at the spinner position. This
        // runs only under the same conditions that made initVisitor fill `visitors`.
        if (factor.isSell_factor == 1 && isVisiterActive) {
            factor.visitor_id = visitors.get(spn_visitor.getSelectedItemPosition()).id;
            factor.v_showName = visitors.get(spn_visitor.getSelectedItemPosition()).showName;
            factor.v_tel = visitors.get(spn_visitor.getSelectedItemPosition()).tel1;
        }
        db.open();
        if (ISNEWFACTOR_AND_NOSAVED) {
            if (factor.customer == null) {
                Extra.Snack(AddInvoiceActivity.this, fab_addItm, "یک طرف حساب از لیست طرف حساب ها انتخاب نمایید.").setActionTextColor(Color.RED).setAction(finish ? "خروج" : "", view -> finish());
                return false;
            }
            // The new database id is stored on `factor`, so the rows inserted below, the receipts
            // screen and setResultAndExit all refer to the saved invoice.
            factor.id = (int) db.insertFactor(factor, factor.isSell_factor);
            ISNEWFACTOR_AND_NOSAVED = false;
        } else {
            // Rows are replaced, not updated in place: all stored rows are deleted and the loop
            // below inserts the current list, so removed rows disappear and rows are inserted in
            // list order.
            db.deleteRows(factor.id);
            db.updateFactor(factor, factor.id);
        }
        for (obj_invoice_row row : rows) {
            row.factorID = factor.id;
            db.insertRows(row);
        }
        db.close();
        Toast.makeText(AddInvoiceActivity.this, "تغییرات ذخیره شد", Toast.LENGTH_SHORT).show();
        // After a successful save from a basket, the basket preferences are cleared so the same
        // items are not imported again.
        if (getIntent().getExtras().getBoolean("factorfrombasket")) {
            SharedPreferences pref = getSharedPreferences("basket", 0);
            SharedPreferences.Editor prefsPrivateEditor = pref.edit();
            prefsPrivateEditor.clear().apply();
        }
        if (finish) {
            setResultAndExit();
        }
        return true;
    }

    /**
     * Returns the saved invoice id, only when it is positive, together with the caller's
     * "slctdfctrpost" value passed through unchanged. The result is always RESULT_OK.
     */
    private void setResultAndExit() {
        Intent intent = new Intent();
        if (factor.id > 0)
            intent.putExtra("factor_id", factor.id);
        if (getIntent().hasExtra("slctdfctrpost"))
            intent.putExtra("slctdfctrpost", getIntent().getExtras().getInt("slctdfctrpost"));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Totals are recomputed whenever the screen comes back. This picks up receipts changed in
     * InvoiceRecivesActivity, which is started without a result, and rows returned from the row
     * editor, since onActivityResult runs before onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        calcPrices();
    }

    /**
     * Saves first, unless in view mode, and opens the share sheet only if the save succeeded or
     * nothing needed saving. The sheet offers several outputs: plain text, SMS through
     * WebViewActivity, a screenshot, full-page print, PDF, A5 and A6 images, and five receipt
     * printers. The invoice/transfer radio picks between priced invoice output and a quantity-only
     * transfer note. The balance checkbox decides whether the prior-balance text is added.
     */
    public void Share(View v) {
        if (isViewMode || Save(false)) {
            calcPrices();
            BottomSheetDialog dialog = new BottomSheetDialog(AddInvoiceActivity.this);
            dialog.setContentView(R.layout.alrt_share_factor);
            dialog.show();
            View sh_print2 = dialog.findViewById(R.id.sh_print2);
            View sh_pdf2 = dialog.findViewById(R.id.sh_pdf2);
            View sh_img2A5 = dialog.findViewById(R.id.sh_img2A5);
            View sh_img2A6 = dialog.findViewById(R.id.sh_img2A6);

            CheckBox chk_showBedehkary = dialog.findViewById(R.id.chk_showBedehkary);
            chk_showBedehkary.setChecked(setting.showBedehkaryInShareInvoice());
            RadioButton rb_invoice = dialog.findViewById(R.id.rb_invoice);
            RadioButton rb_havale = dialog.findViewById(R.id.rb_havale);
            // Index 0 of calculateSellBuy's result is used as the customer's balance including
            // this invoice, since the invoice was just saved.
            long bedehkary_b4 = Rprt_PriodProfitActivity.calculateSellBuy(this, factor.customer.id)[0];

            shareMande = "در حال محاسبه مانده از قبل ....";
            ((TextView) dialog.findViewById(R.id.customer_bedehi)).setText(shareMande);
            // range(0, 1) emits a single item, so the filter body runs once on a background thread
            // to build the balance text, then posts it to the dialog on the UI thread. On a sell
            // invoice a balance of 5000 with bedehkar 1200 gives a prior balance of 3800, and 5000
            // including this invoice; on a buy invoice the bedehkar is added instead.
            Observable.range(0, 1).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.computation()).filter(integer -> {
                shareMande = ExtraMthd.changeNumber(("مانده از قبل شما: " + Extra.seRaghmBandi(Extra.mashinHesabString(bedehkary_b4 + (factor.isSell_factor == 1 ? "-" : "+") + factor.bedehkar)) + "\nبا احتساب این فاکتور: " + Extra.seRaghmBandi(bedehkary_b4 + "")) + setting.getMoneyUnitText());
                runOnUiThread(() -> ((TextView) dialog.findViewById(R.id.customer_bedehi)).setText(shareMande));
                return true;
            }).subscribe();
            // The full text goes to a chooser as an ACTION_SEND intent. The customer's first
            // phone, when present, is added under an "address" extra.
            dialog.findViewById(R.id.sh_txt_all).setOnClickListener(view -> {
                String body = factor2Txt(chk_showBedehkary.isChecked(), shareMande, rb_havale.isChecked(), false);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                if (factor.customer != null && factor.customer.tel1 != null) {
                    sendIntent.putExtra("address", factor.customer.tel1);
                }
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, setting.getShopName());
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری"));
            });
            // Same as the full text share, but factor2Txt leaves out the greeting and the row
            // lines.
            dialog.findViewById(R.id.sh_txt_summary).setOnClickListener(view -> {
                String body = factor2Txt(chk_showBedehkary.isChecked(), shareMande, rb_havale.isChecked(), true);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                if (factor.customer != null && factor.customer.tel1 != null) {
                    sendIntent.putExtra("address", factor.customer.tel1);
                }
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, setting.getShopName());
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sendIntent, "اشتراک گذاری"));
            });
            // Sends the full text to WebViewActivity with the body and, when known, the customer's
            // phone as extras.
            dialog.findViewById(R.id.sh_smsPanel_all).setOnClickListener(view -> {
                String body = factor2Txt(chk_showBedehkary.isChecked(), shareMande, rb_havale.isChecked(), false);
                Intent intent = new Intent(AddInvoiceActivity.this, WebViewActivity.class);
                intent.putExtra("webadrs", "http://support.shop-app.example/kave/sendsms");
                intent.putExtra("smsBody", body);
                if (factor.customer != null && factor.customer.tel1 != null) {
                    intent.putExtra("smsNumber", factor.customer.tel1);
                }
                startActivity(intent);
            });
            dialog.findViewById(R.id.sh_smsPanel_summary).setOnClickListener(view -> {
                String body = factor2Txt(chk_showBedehkary.isChecked(), shareMande, rb_havale.isChecked(), true);
                Intent intent = new Intent(AddInvoiceActivity.this, WebViewActivity.class);
                intent.putExtra("webadrs", "http://support.shop-app.example/kave/sendsms");
                intent.putExtra("smsBody", body);
                if (factor.customer != null && factor.customer.tel1 != null) {
                    intent.putExtra("smsNumber", factor.customer.tel1);
                }
                startActivity(intent);
            });
            // The old-style screenshot works only for the invoice layout; with the transfer option
            // checked the tap does nothing.
            dialog.findViewById(R.id.sh_img_old).setOnClickListener(view -> {
                if (rb_invoice.isChecked()) {
                    tkScr(chk_showBedehkary.isChecked(), shareMande);
                }
            });
            // With the transfer note chosen, printer code 0 sends it to the full-page printer
            // path. Otherwise the invoice goes to onPrintClick with the first template (isShare
            // false) and the balance text in bold.
            dialog.findViewById(R.id.sh_print1).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(0, true, "print");
                } else {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "print");
                }
            });
            dialog.findViewById(R.id.sh_pdf1).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(0, true, "pdf");
                } else {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "pdf");
                }
            });
            dialog.findViewById(R.id.sh_img1A5).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(0, true, "imgA5");
                } else {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "imgA5");
                }
            });
            dialog.findViewById(R.id.sh_img1A6).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(0, true, "imgA6");
                } else {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", false, "imgA6");
                }
            });
            // The four second-template outputs exist only for invoices. rb_invoice's listener also
            // hides these buttons when the transfer option is chosen.
            sh_img2A5.setOnClickListener(view -> {
                if (!rb_havale.isChecked()) {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "imgA5");
                }
            });
            sh_img2A6.setOnClickListener(view -> {
                if (!rb_havale.isChecked()) {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "imgA6");
                }
            });
            sh_print2.setOnClickListener(view -> {
                if (!rb_havale.isChecked()) {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "print");
                }
            });
            sh_pdf2.setOnClickListener(view -> {
                if (!rb_havale.isChecked()) {
                    onPrintClick(chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>", true, "pdf");
                }
            });

            // The five receipt-printer buttons pass codes 1 to 5 to the same two paths. The
            // transfer note goes to onHavalePrintClick, the invoice to the receipt-style HTML
            // builder.
            dialog.findViewById(R.id.sh_print_rongta).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(1, true, "print");
                } else {
                    onRongtaPrintClick(1, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
                }
            });
            dialog.findViewById(R.id.sh_print_gprinter).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(3, true, "print");
                } else {
                    onRongtaPrintClick(3, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
                }
            });
            dialog.findViewById(R.id.sh_print_urovo).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(4, true, "print");
                } else {
                    onRongtaPrintClick(4, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
                }
            });
            dialog.findViewById(R.id.sh_print_bixolon).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(2, true, "print");
                } else {
                    onRongtaPrintClick(2, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
                }
            });
            dialog.findViewById(R.id.sh_print_woosim).setOnClickListener(view -> {
                if (rb_havale.isChecked()) {
                    onHavalePrintClick(5, true, "print");
                } else {
                    onRongtaPrintClick(5, chk_showBedehkary.isChecked(), "<b>" + shareMande + "</b>");
                }
            });
            dialog.findViewById(R.id.hlpRongta).setOnClickListener(view -> {
                MaterialDialog md = new MaterialDialog.Builder(AddInvoiceActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").customView(R.layout.alrt_hlp_rongta, true).positiveText("خواندم").show();
                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            });
            dialog.findViewById(R.id.stngPrint).setOnClickListener(view -> startActivity(new Intent(AddInvoiceActivity.this, PrintSettingActivity.class)));

            // Choosing the transfer option disables and unchecks the balance checkbox and hides
            // the screenshot and second-template buttons. Choosing the invoice option enables,
            // checks and shows them again.
            rb_invoice.setOnCheckedChangeListener((compoundButton, isCheck) -> {
                chk_showBedehkary.setEnabled(isCheck);
                chk_showBedehkary.setChecked(isCheck);
                dialog.findViewById(R.id.sh_img_old).setVisibility(isCheck ? View.VISIBLE : View.GONE);

                sh_print2.setVisibility(isCheck ? View.VISIBLE : View.GONE);
                sh_pdf2.setVisibility(isCheck ? View.VISIBLE : View.GONE);
                sh_img2A5.setVisibility(isCheck ? View.VISIBLE : View.GONE);
                sh_img2A6.setVisibility(isCheck ? View.VISIBLE : View.GONE);
            });
            // Each toggle of the balance checkbox is stored, so the next share sheet opens with
            // the same choice.
            chk_showBedehkary.setOnCheckedChangeListener((buttonView, isChecked) -> setting.showBedehkaryInShareInvoice(isChecked));
        }
    }

    /**
     * Builds the plain-text export. summaryItem drops the greeting and the row lines. isHavale
     * drops the prices on each row and the whole money section. The money lines use the footer
     * views' visibility, refreshed by initPrefs just before, and skip zero amounts. The
     * description and fixed footer text always end the message.
     */
    private String factor2Txt(boolean showBedehkary, String bdhkry, boolean isHavale, boolean summaryItem) {
        String factorTxt = "";
        if (!summaryItem) {
            factorTxt = CustomerName.getText().toString() + " با سلام\n";
        }
        factorTxt = factorTxt + ExtraMthd.changeNumber(factorNumber.getText().toString() + (factor.date.trim().length() > 0 ? ("(" + Fdate.getText().toString() + " " + Ftime.getText().toString() + ")") : ""));
        if (!summaryItem) {
            // Each row line holds an optional product code prefix (when codes are enabled and the
            // code is not blank), the title and amount with unit, and, unless this is a transfer,
            // the row total. The discounted total is added only when row discounts are enabled and
            // it differs from the gross total.
            for (obj_invoice_row row : rows) {
                factorTxt = factorTxt + "\n" + (setting.isActiveProductCode() && row.prdShortcode.trim().length() > 0 ? row.prdShortcode + " _ " : "") + row.title + " " + ExtraMthd.changeNumber(row.getAmountWUnit(true, "_", true) + " " + (isHavale ? "" : (Extra.seRaghmBandi(df.format(row.getTotal(false))) + ((setting.isActiveDiscountVahed() && row.getTotal(false) != row.getTotal(true)) ? ("با تخفیف: " + Extra.seRaghmBandi(df.format(row.getTotal(true)))) : ""))));
            }
        }
        if (!isHavale) {
            db.open();
            long factorSum = db.sumRecives_a_Factor(factor.id);
            db.close();
            initPrefs(findViewById(R.id.rl_root), AddInvoiceActivity.this);

            factorTxt = factorTxt + ExtraMthd.changeNumber("\n" + (Ntransport.getVisibility() == View.VISIBLE && !factor.transportCost.trim().equals("0") ? (setting.getHamlNaghTitle(true) + Extra.seRaghmBandi(factor.transportCost) + "\n") : "") + (Nmaliat.getVisibility() == View.VISIBLE && !factor.Maliat.trim().equals("0") ? (setting.getMaliatTitle(true) + Extra.seRaghmBandi(factor.Maliat) + "\n") : "") + (NtakhfifRow.getVisibility() == View.VISIBLE && !NtakhfifRow.getText().toString().trim().equals("0") ? ("تخفیف سطری: " + NtakhfifRow.getText().toString() + "\n") : "") + (NtakhfifFactor.getVisibility() == View.VISIBLE && !factor.discount.trim().equals("0") ? ("تخفیف کلی :" + Extra.seRaghmBandi(factor.discount)) : ""));
            factorTxt = factorTxt + ExtraMthd.changeNumber("\nدریافتی:" + Extra.seRaghmBandi(factorSum + "") + ((Nbedehkar.getVisibility() == View.VISIBLE) ? ("\n مانده:" + Nbedehkar.getText().toString() + setting.getMoneyUnitText()) : ""));

            if (showBedehkary) {
                factorTxt = factorTxt + "\n" + bdhkry;
            }
        }
        factorTxt = factorTxt + "\n" + Ndesc.getText().toString() + "\n" + NFixdesc.getText().toString();
        // Each pair of newlines collapses into one, removing blank lines left by empty parts; the
        // replacement runs once, so three newlines become two.
        return factorTxt.replaceAll("\n\n", "\n");
    }

    /**
     * Takes a screenshot of the whole scroll view after asking for storage permission. Editing
     * cues are hidden first: button backgrounds, the help and search icons, and an empty
     * description. The balance text is shown only if requested. A 200 ms delay lets the layout
     * redraw before capture. After saving and sharing the image, the editing cues are restored.
     */
    private void tkScr(final boolean showBedehkary, final String bdhkry) {
        Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                if (showBedehkary) {
                    NBedehkary.setText(bdhkry);
                }
                NBedehkary.setVisibility(showBedehkary ? View.VISIBLE : View.GONE);
                Ndesc.setVisibility(Ndesc.getText().toString().trim().length() != 0 ? View.VISIBLE : View.GONE);
                factorNumber.setBackgroundColor(Color.TRANSPARENT);
                Fdate.setBackgroundColor(Color.TRANSPARENT);
                Ftime.setBackgroundColor(Color.TRANSPARENT);
                findViewById(R.id.hlp_spn_status).setVisibility(View.INVISIBLE);
                findViewById(R.id.ic_customerSrch).setVisibility(View.INVISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        String imagePath = ExtraMthd.screenShot(scrollView, "factor_" + factor.factor_number);
                        Extra.Snack(AddInvoiceActivity.this, fab_addItm, "تصویر ذخیره شد!");
                        ExtraMthd.shareImage(imagePath, AddInvoiceActivity.this);

                        factorNumber.setBackgroundResource(R.drawable.btn_app_factor_bg);
                        Fdate.setBackgroundResource(R.drawable.btn_app_factor_bg);
                        Ftime.setBackgroundResource(R.drawable.btn_app_factor_bg);
                        NBedehkary.setVisibility(View.GONE);
                        Ndesc.setVisibility(View.VISIBLE);
                        findViewById(R.id.hlp_spn_status).setVisibility(View.VISIBLE);
                        findViewById(R.id.ic_customerSrch).setVisibility(View.VISIBLE);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Snackbar.make(fab_addItm, "دسترسی به حافظه مقدور نیست!", Snackbar.LENGTH_SHORT).show();
                    }
                }, 200);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(AddInvoiceActivity.this, "لطفا به برنامه برای ذخیره تصویر دسترسی بدهید.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Removes the row at the given list position, notifies the adapter and recomputes the totals.
     */
    public void RemoveRow(int position) {
        rows.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
        calcPrices();
    }

    /**
     * Fills the autocomplete customer list only while the name field is still enabled, meaning no
     * customer is locked in. The text is cleared first. Sell invoices search with the first
     * customer flag and buy invoices with the second. Picking an entry hands it to initBuyer.
     */
    private void initCustomers() {
        if (CustomerName.isEnabled()) {
            CustomerName.setText("");
            db.open();
            ArrayList<obj_customer> customers = db.findCustomers("", setting.getOrderCustomer(),
                    factor.isSell_factor == 1,
                    factor.isSell_factor != 1, false);
            db.close();
            final CustomerAdapter_spinner Sadapter = new CustomerAdapter_spinner(AddInvoiceActivity.this, customers);
            CustomerName.setAdapter(Sadapter);
            CustomerName.setOnItemClickListener((adapterView, view, i, l) -> initBuyer(Sadapter.getItem(i)));
        }
    }

    /**
     * Opens the full customer list for picking: customerType 0 for sell invoices and 1 for buy
     * invoices. The choice comes back under request code 2235. Changing the customer is refused
     * once any receipts are recorded for this invoice.
     */
    public void slctBuyer(View v) {
        db.open();
        long factorSum = db.sumRecives_a_Factor(factor.id);
        db.close();
        if (factorSum == 0) {
            Intent intent = new Intent(AddInvoiceActivity.this, AllCustomersActivity.class);
            intent.putExtra("customerType", factor.isSell_factor == 1 ? 0 : 1);
            intent.putExtra("getcustomer", true);
            startActivityForResult(intent, 2235);
        } else {
            Snackbar.make(fab_addItm, "امکان تغییر طرف حساب برای فاکتورهای دارای دریافتی/پرداختی امکان پذیر نیست!", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Locks in the chosen customer. The name field loses its background, is disabled and drops its
     * adapter, which also makes initCustomers skip it later. The name is followed by the economic
     * number if present, else by the national code if present.
     */
    private void initBuyer(obj_customer customer) {
        CustomerName.setBackground(null);
        CustomerName.setEnabled(false);
        CustomerName.setAdapter(null);
        factor.customer = customer;
        if (customer.economicnumbers != null && customer.economicnumbers.length() > 0) {
            CustomerName.setText(customer.showName + "(کداقتصادی:" + customer.economicnumbers + ")");
        } else if (customer.meliCode != null && customer.meliCode.length() > 0) {
            CustomerName.setText(customer.showName + "(" + customer.meliCode + ")");
        } else {
            CustomerName.setText(customer.showName);
        }
        // The two phones are joined with " - ", and the separator is removed when either side is
        // empty. Phones "" and "123" give " - 123", which becomes "123"; both empty gives "".
        String TelcustomerTxt = customer.tel1 + " - " + customer.tel2;
        if (TelcustomerTxt.startsWith(" - ") || TelcustomerTxt.endsWith(" - ")) {
            TelcustomerTxt = TelcustomerTxt.replace(" - ", "");
        }
        CustomerTell.setText("تلفن: " + TelcustomerTxt);
        // The first address is used when non-blank, otherwise the second.
        CustomerAdrs.setText("آدرس: " + (customer.adrs1.trim().length() > 0 ? customer.adrs1 : customer.adrs2));

    }

    /**
     * Edits the invoice's transport cost, discount and tax in one dialog. The fields show grouped
     * digits as the user types and the commas are stripped again on save. Stored "0" values start
     * empty, and empty fields are saved back as "0". Saving closes the dialog and recomputes the
     * totals. Pressing Enter or Done in the discount field triggers the same save button.
     */
    public void initCosts(View v) {
        MaterialDialog MD = new MaterialDialog.Builder(AddInvoiceActivity.this).customView(R.layout.alrt_factor_costs, true).show();

        MD.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        MD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        final EditText transE = (EditText) MD.findViewById(R.id.et_transport);
        final EditText takhfifE = (EditText) MD.findViewById(R.id.et_disount);
        final EditText malyatE = (EditText) MD.findViewById(R.id.et_taxes);

        transE.addTextChangedListener(new txtWatcherMoneySpliter(transE));
        takhfifE.addTextChangedListener(new txtWatcherMoneySpliter(takhfifE));
        malyatE.addTextChangedListener(new txtWatcherMoneySpliter(malyatE));

        ((TextView) MD.findViewById(R.id.txt_transport)).setText(setting.getHamlNaghTitle(true));
        transE.setHint(setting.getHamlNaghTitle(false));
        ((TextView) MD.findViewById(R.id.txt_taxes)).setText(setting.getMaliatTitle(true));
        malyatE.setHint(setting.getMaliatTitle(false));

        if (!factor.transportCost.equals("0"))
            transE.setText(factor.transportCost);
        if (!factor.discount.equals("0"))
            takhfifE.setText(factor.discount);
        if (!factor.Maliat.equals("0"))
            malyatE.setText(factor.Maliat);

        MD.findViewById(R.id.alrt_save).setOnClickListener(v1 -> {
            String t = transE.getText().toString().replaceAll(",", "");
            String k = takhfifE.getText().toString().replaceAll(",", "");
            String m = malyatE.getText().toString().replaceAll(",", "");

            factor.discount = k.trim().length() > 0 ? k : "0";
            factor.Maliat = m.trim().length() > 0 ? m : "0";
            factor.transportCost = t.trim().length() > 0 ? t : "0";
            MD.dismiss();
            calcPrices();
        });
        takhfifE.setOnEditorActionListener((v1, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                MD.findViewById(R.id.alrt_save).performClick();
            }
            return false;
        });
        MD.findViewById(R.id.calc_trans).setOnClickListener(view -> CalculatorDialog.easyCalculate(AddInvoiceActivity.this, transE, false));
        MD.findViewById(R.id.calc_discount).setOnClickListener(view -> CalculatorDialog.easyCalculate(AddInvoiceActivity.this, takhfifE, false));
        MD.findViewById(R.id.calc_taxes).setOnClickListener(view -> CalculatorDialog.easyCalculate(AddInvoiceActivity.this, malyatE, false));
        // Computes a percentage discount from the shown total minus the shown row discount. A
        // total of 200,000 with a row discount of 20,000 gives 180000; 10% gives (180000×10)÷100 =
        // 18000, rounded and written into the discount field. Input is 1 to 3 digits and values
        // over 100 are rejected. The base comes from the footer text, so it reflects the last
        // calcPrices run.
        MD.findViewById(R.id.percent_discount).setOnClickListener(view -> {
            final String sumWRowDiscount = Extra.mashinHesabString(NtotlHoruf.getText().toString().replaceAll(",", "") + "-" + NtakhfifRow.getText().toString().replaceAll(",", ""));
            MaterialDialog MD1 = new MaterialDialog.Builder(AddInvoiceActivity.this).inputType(InputType.TYPE_CLASS_NUMBER).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("تخفیف درصدی").content("!در صورت تغییر در فاکتور باید مجدد درصد تخفیف را برای محاسبه وارد کنید.\nمبلغ فاکتور:" + Extra.seRaghmBandi(sumWRowDiscount)).inputRange(1, 3).input("درصد تخفیف", null, (dialog, input) -> {
                try {
                    int i = Integer.parseInt(input.toString().trim());
                    if (i <= 100) {
                        takhfifE.setText(new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(Math.round(Extra.mashinHesab("(" + sumWRowDiscount + "×" + i + ")÷100"))));
                    } else {
                        Toast.makeText(AddInvoiceActivity.this, "مقدار درصد باید کمتر از 100 باشه !", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(AddInvoiceActivity.this, "خطا در محاسبه تخفیف!", Toast.LENGTH_SHORT).show();
                }
            }).positiveText("محاسبه").show();
            MD1.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });
        // Same percentage calculation as the discount button, on the same base, but the result
        // goes into the tax field.
        MD.findViewById(R.id.percent_taxes).setOnClickListener(view -> {
            final String sumWRowDiscount = Extra.mashinHesabString(NtotlHoruf.getText().toString().replaceAll(",", "") + "-" + NtakhfifRow.getText().toString().replaceAll(",", ""));
            MaterialDialog MD1 = new MaterialDialog.Builder(AddInvoiceActivity.this).inputType(InputType.TYPE_CLASS_NUMBER).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("مالیات درصدی").content("!در صورت تغییر در فاکتور باید مجدد درصد مالیات را برای محاسبه وارد کنید.\nمبلغ فاکتور:" + Extra.seRaghmBandi(sumWRowDiscount)).inputRange(1, 3).input("درصد مالیات", null, (dialog, input) -> {
                try {
                    int i = Integer.parseInt(input.toString().trim());
                    if (i <= 100) {
                        malyatE.setText(new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(Math.round(Extra.mashinHesab("(" + sumWRowDiscount + "×" + i + ")÷100"))));
                    } else {
                        Toast.makeText(AddInvoiceActivity.this, "مقدار درصد باید کمتر از 100 باشه !", Toast.LENGTH_SHORT).show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(AddInvoiceActivity.this, "خطا در محاسبه !", Toast.LENGTH_SHORT).show();
                }
            }).positiveText("محاسبه").show();
            MD1.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        });

    }

    /**
     * Opens a single-choice list whose selected index is factor.isPreInvoice, and the chosen index
     * is stored there directly. A result of -1 means no selection and is not accepted. Choosing
     * index 2 also shows a note about returned cheques and returned items.
     */
    public void FactorType(View v) {
        MaterialDialog MD = new MaterialDialog.Builder(AddInvoiceActivity.this).title("نوع فاکتور").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").items(R.array.factor_type).itemsCallbackSingleChoice(factor.isPreInvoice, (dialog, itemView, which, text) -> {
            if (which == -1) {
                return false;
            }
            factor.isPreInvoice = which;
            initFactorType();
            if (which == 2) {
                new MaterialDialog.Builder(AddInvoiceActivity.this).title("نکته").typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content("در صورتیکه می خواهید دریافتی ها/پرداختی ها محاسبه نشود آنها را به چک مسترد شده و همچنین کالاها را به مرجوعی تغییر دهید.").positiveText("انتخاب").show();
            }
            return true;
        }).positiveText("انتخاب").show();
        MD.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Receipts are linked by invoice id, so an unsaved new invoice is saved first and the receipts
     * screen opens only if that save succeeds. The remaining amount is passed with its grouping
     * commas removed.
     */
    public void initRecives(View v) {
        if (!ISNEWFACTOR_AND_NOSAVED || Save(false)) {
            Intent intent = new Intent(AddInvoiceActivity.this, InvoiceRecivesActivity.class);
            intent.putExtra("FactoRef", factor.id);
            intent.putExtra("FactoNo", factorNumber.getText().toString());
            intent.putExtra("FactoDate", factor.date);
            intent.putExtra("CustomerRef", factor.customer);
            intent.putExtra("PRICE", Nbedehkar.getText().toString().replaceAll(",", ""));
            startActivity(intent);
        }
    }

    /**
     * A pre-invoice (isPreInvoice 1) hides payment type and status and offers conversion to an
     * invoice. Otherwise payment type is hidden only when pay_type is -1.
     */
    private void initFactorType() {
        if (factor.isPreInvoice == 1) {
            ll_payType.setVisibility(View.GONE);
            spn_status.setVisibility(View.GONE);
            findViewById(R.id.pre_to_invoice).setVisibility(View.VISIBLE);
            findViewById(R.id.splt_pre_2_invoice).setVisibility(View.VISIBLE);
        } else {
            ll_payType.setVisibility(factor.pay_type == -1 ? View.GONE : View.VISIBLE);
            spn_status.setVisibility(View.VISIBLE);
            findViewById(R.id.pre_to_invoice).setVisibility(View.GONE);
            findViewById(R.id.splt_pre_2_invoice).setVisibility(View.GONE);
        }
        factorType.setText(factor.getTypeAsString(false));
        ((TextView) findViewById(R.id.title_buyer)).setText(factor.isSell_factor == 1 ? "خریدار" : "فروشنده");
        ((TextView) findViewById(R.id.title_seller)).setText(factor.isSell_factor == 1 ? "فروشنده" : "خریدار");
        CustomerName.setHint(factor.isSell_factor == 1 ? "خریدار را مشخص نمایید" : "فروشنده را مشخص نمایید");

    }

    /**
     * Turns a pre-invoice into a normal invoice, refreshes the type-dependent views and saves
     * without closing.
     */
    public void onPre2InoiceClick(View v) {
        factor.isPreInvoice = 0;
        initFactorType();
        Save(false);

    }

    /**
     * Keeps the two payment radios mutually exclusive. Setting the other radio calls this method
     * again, but a second setChecked to an unchanged state does not fire, so the bounce stops
     * after one round. pay_type becomes 1 for chk_naghd, 2 for chk_Nonaghd and -1 when neither is
     * checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton choise, boolean isCheked) {
        if (choise.getId() == R.id.chk_Nonaghd) {
            chk_naghd.setChecked(!isCheked);
        } else if (choise.getId() == R.id.chk_naghd) {
            chk_Nonaghd.setChecked(!isCheked);
        }
        factor.pay_type = chk_naghd.isChecked() ? 1 : (chk_Nonaghd.isChecked() ? 2 : -1);
    }

    /**
     * Scanner results are handled first; the scanner helper returns null for request codes that
     * are not its own. A scan with content opens the row editor with that barcode. Code 2235 loads
     * the picked customer, and initCustomers runs either way. Code 7680 brings a row back from the
     * editor, which is checked for duplicates before being added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                AlrtFactorRow(null, 0, result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 2235) {
                if (resultCode == Activity.RESULT_OK) {
                    db.open();
                    obj_customer customer = db.getCustomer(data.getIntExtra("customerID", -1));
                    db.close();
                    initBuyer(customer);
                }
                initCustomers();
            } else if (requestCode == 7680 && resultCode == Activity.RESULT_OK && data != null) {
                obj_invoice_row row = (obj_invoice_row) data.getExtras().get("edt_row_row");
                boolean isnew = data.getExtras().getBoolean("edt_row_isnew");
                int what_to_do = data.getExtras().getInt("edt_what_do", -1);
                int post = data.getExtras().getInt("edt_row_post", -1);

                boolean isDublicate = false;
                for (int i = 0; i < rows.size(); i++) {//for check duplicate product
                    obj_invoice_row row_i = rows.get(i);
                    // A row counts as a duplicate when an existing row has the same positive
                    // product id and the same returned flag. The position being edited is not
                    // compared with itself. Editing the row at position 2, whose product appears
                    // only at index 2, is not a duplicate, while adding that product again as a
                    // new row is.
                    if (row.productID > 0 && (row.productID == row_i.productID)
                            && (row.Is_returned == row_i.Is_returned)//منشا هر دو تاشون بازگشتی(یا اینکه هر دوتاشون بازگشتی نباشند!) باشه.
                            && (isnew || i != post)) {// یا مصرف جدیده و محصول انتخاب شده همون محصول قبلیه یا مصرف قبلیه که در این مورد یا همه قبلی ها باید چک بشن یا تمامی بجز همین رکوردی که ویرایش شده
                        isDublicate = true;
                    }
                }
                if (isDublicate) {
                    showAlrtDuplicate(row, isnew, post, what_to_do);
                } else {
                    addRowInitedPrd(row, isnew, post, what_to_do);
                }
            }
        }
    }

    /**
     * Appends a new row, or replaces the row at `post` when editing; a bad position is caught and
     * only logged. The adapter is notified only once it exists, because onCreate's basket import
     * calls this before the adapter is created. Totals are left to onResume or the caller. 7682
     * then opens another manual row and 7683 another scan.
     */
    private void addRowInitedPrd(obj_invoice_row row, boolean isnew, int post, int what_to_do) {
        if (isnew) {
            rows.add(row);
            // When the second row is added, a one-time hint about long-press drag sorting is shown
            // and its help flag is cleared so the hint does not repeat.
            if (rows.size() > 1 && setting.getShowHelp("fvtHlpsortrow")) {
                setting.setShowHelp("fvtHlpsortrow", false);
                Extra.Snack(AddInvoiceActivity.this, rc, "برای جابجایی ردیف ها،برروی ردیف مورد نظر کلیک طولانی کرده و به بالا یا پایین بکشید.", Snackbar.LENGTH_INDEFINITE, true).setAction("خواندم", view -> {
                }).setActionTextColor(Color.YELLOW);
            }
        } else {
            try {
                rows.remove(post);
                rows.add(post, row);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (what_to_do == 7682) {//one more new
            addItem(null);
        } else if (what_to_do == 7683) {
            addItemWbarcode(null);
        }
    }

    /**
     * Asks whether to add the duplicate row anyway. calcPrices is called here directly because the
     * confirmation comes after onResume has already run.
     */
    private void showAlrtDuplicate(obj_invoice_row row, boolean isnew, int post, int what_to_do) {
        Window window = new MaterialDialog.Builder(AddInvoiceActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("هشدار").content("این عنوان در فاکتور وجود دارد. عنوان تکرار شود؟").positiveText("بله").onPositive((dialog, which) -> {
            addRowInitedPrd(row, isnew, post, what_to_do);
            calcPrices();
        }).neutralText("خیر").show().getWindow();
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Printing needs API 19 or later. The signature setting picks the output: -1 prints without
     * the signature block, 0 with the block only, 1 with the block and the stamp images. Any other
     * value prints nothing.
     */
    public void onPrintClick(final boolean showBedehkary, final String bdhkary, final boolean isShare, final String what) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int isActiveSign = setting.getShowSignInFactorPrint();
            if (isActiveSign == -1) {
                print(showBedehkary, bdhkary, false, false, isShare, what);
            } else if (isActiveSign == 0) {
                print(showBedehkary, bdhkary, true, false, isShare, what);
            } else if (isActiveSign == 1) {
                print(showBedehkary, bdhkary, true, true, isShare, what);
            }
        } else {
            Toast.makeText(AddInvoiceActivity.this, "اندروید 4.4 به بالا لازم است", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The print job is named from the customer name, invoice type and number text. Any failure
     * opens a dialog with the message and stack trace, and adds a hint to update WebView when the
     * message mentions its provider.
     */
    private void print(boolean showBedehkary, String bedehkary, boolean isActiveSign, boolean isActiveStamp, boolean isShare, String what) {
        try {
            Extra.NormalPrinter(getHtmlNormalPrint(showBedehkary, bedehkary, isActiveSign, isActiveStamp, isShare), AddInvoiceActivity.this, CustomerName.getText().toString() + "_" + factorType.getText().toString() + "_" + factorNumber.getText().toString(), false, what);
        } catch (Exception e) {
            e.printStackTrace();
            Window window = new MaterialDialog.Builder(AddInvoiceActivity.this).title("خطایی رخ داد").content(((e.getMessage().contains("WebViewFactory.getProvider") ? "وب ویو خود را از طریق گوگل پلی بروز نمایید." : "") + "\n" + e.getMessage() + "\n" + Log.getStackTraceString(e))).positiveText("بستن").show().getWindow();
            window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    private void onWordClick(final boolean showBedehkary, final String bdhkry) {
        Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> new FolderChooserDialog.Builder(AddInvoiceActivity.this).typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf").cancelButton(R.string.alrt_cansel).chooseButton(R.string.alrt_slct).goUpLabel("عقب").tag(REQUEST_CODE_WORD + "|" + (!showBedehkary ? "-1" : bdhkry)).show(AddInvoiceActivity.this.getSupportFragmentManager()), 500);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(AddInvoiceActivity.this, "لطفا به برنامه برای ذخیره فایل اکسل دسترسی بدهید.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Fills the full-page HTML template by string replacement of its placeholders. Rows are
     * rendered with returned rows struck through. Seller and buyer blocks swap with the invoice
     * direction, and the invoice colour is written as #RRGGBB with alpha masked off, so 0xFF3F51B5
     * becomes "#3F51B5". The is_A5_2 flag, which callers pass as isShare, selects the second
     * template.
     */
    private String getHtmlNormalPrint(boolean showBedehkary, String bdhkry, boolean isActiveSign, boolean isActiveStamp, boolean is_A5_2) throws Exception {
        String moneyUnitTitle = setting.getMoneyUnitText();
        String factorRows;
        Integer[] Factor_prefs = setting.getFactorPrefs();
        // Discount columns appear only when the shown row-discount total is not "0" and the
        // matching preference (index 4 for amount, 5 for percent) is on.
        boolean Factor_Prefs_Discount = !NtakhfifRow.getText().toString().trim().equals("0") && (Factor_prefs[4] == 1);
        boolean Factor_Prefs_Discount_Percent = !NtakhfifRow.getText().toString().trim().equals("0") && (Factor_prefs[5] == 1);
        boolean Factor_Prefs_Code = (Factor_prefs[6] == 1);
        factorRows = "";
        for (int i = 0, size = rows.size(); i < size; i++) {
            obj_invoice_row row = rows.get(i);
            String del_style0 = row.Is_returned == 1 ? "<del>" : "";
            String del_style1 = row.Is_returned == 1 ? "</del>" : "";
            // The percent column is 100 minus the rounded ratio of discounted to full unit price.
            // A unit price of 2000 discounted to 1500 gives 100 - 75 = "25%".
            factorRows = factorRows + ("<tr class=\"rows\">" + "  <td  class=\"rows\" align=\"center\" >" + (i + 1) + "" + "</td>") + (Factor_Prefs_Code ? ("<td class=\"rows\" align=\"center\" >" + del_style0 + row.prdShortcode + del_style1 + "</td>") : "") + "<td class=\"rows\"  >" + del_style0 + row.title + del_style1 + "</td>" + "<td class=\"rows\" align=\"center\" >" + del_style0 + (row.getAmountWUnit(true, "<br>", true)) + del_style1 + "</td>" + "<td class=\"rows\" align=\"center\" >" + del_style0 + Extra.seRaghmBandi(df.format(row.vahed_price)) + del_style1 + "</td>" + (Factor_Prefs_Discount ? "<td class=\"rows\" width=\"15%\">" + del_style0 + ExtraMthd.changeNumber(Extra.seRaghmBandi(Math.abs((row.vahed_price) - (row.vahed_price_w_takhfif)) + "")) + del_style1 + "</td>" : "") + (Factor_Prefs_Discount_Percent ? "<td class=\"rows\" width=\"15%\">" + del_style0 + (ExtraMthd.changeNumber((Extra.seRaghmBandi((100 - (Math.round(Math.abs((float) (row.vahed_price_w_takhfif) / (float) (row.vahed_price)) * 100)) + "%")))) + del_style1) + "</td>" : "") + "<td  class=\"rows\" align=\"center\" >" + del_style0 + Extra.seRaghmBandi(df.format(row.getTotal(true))) + del_style1 + "</td>" + "</tr>" + (row.getDesc().length() == 0 ? "" : "<tr class=\"rows\"><td class=\"rows\" colspan=5  >توضیحات: " + row.getDesc() + "</td></tr>");
        }
        db.open();
        long moneyRecived = db.sumRecives_a_Factor(factor.id);
        db.close();
        String otherFields = "";
        // The received or paid total always heads the summary table. Transport, tax and invoice
        // discount follow only when enabled and non-zero, and the payable amount is always shown.
        otherFields = otherFields + "<tr class=\"rows\" align=\"center\"><td  class=\"rows\">" + (factor.isSell_factor == 0 ? "پرداختی" : "دریافتی:") + "<td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(moneyRecived + "") + moneyUnitTitle + "</td></td></tr>";
        if (Factor_prefs[0] == 1 && !factor.transportCost.trim().equals("0")) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getHamlNaghTitle(false) + "</td><td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(factor.transportCost) + moneyUnitTitle + "</td></tr>";
        }
        if (Factor_prefs[1] == 1 && !factor.Maliat.trim().equals("0")) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + setting.getMaliatTitle(false) + "</td><td  class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(factor.Maliat) + moneyUnitTitle + "</td></tr>";
        }
        if (Factor_Prefs_Discount) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\"><td class=\"rows\">تخفیف سطری</td><td class=\"rows\" class=\"rows\">" + NtakhfifRow.getText().toString() + moneyUnitTitle + "</td></tr>";
        }
        if (Factor_prefs[2] == 1 && !factor.discount.trim().equals("0")) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\"><td class=\"rows\">تخفیف کلی</td><td class=\"rows\" class=\"rows\">" + Extra.seRaghmBandi(factor.discount) + moneyUnitTitle + "</td></tr>";
        }
        otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">قابل پرداخت</td><td class=\"rows\">" + Nbedehkar.getText().toString() + moneyUnitTitle + "</td></tr>";
        if (Factor_prefs[7] == 1) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">جمع اقلام</td><td class=\"rows\">" + NsumRows.getText().toString().trim() + "</td></tr>";
        }
        String factorBothDesc = "";
        // The receipt list is included only when calcPrices left it visible, with its newlines
        // turned into HTML line breaks.
        if (NRecivesDtl.getVisibility() == View.VISIBLE) {
            factorBothDesc = factorBothDesc + NRecivesDtl.getText().toString().replace("\n", "<br>") + "</br>";
        }
        // The visitor is read only when visitor preferences are on and `visitors` was built. The
        // id-0 placeholder yields an empty visitor string.
        boolean isActiveVisitor = setting.getFactorPrefs()[8] == 1;
        obj_customer visitor = null;
        if (isActiveVisitor && visitors != null) {
            visitor = visitors.get(spn_visitor.getSelectedItemPosition());
        }
        String visitor_str = "";
        if (visitor != null && visitor.id != 0) {
            visitor_str = "<br>ویزیتور:" + visitor.showName + " " + visitor.tel1;
        }
        String MyName1 = yourName.getText().toString() + visitor_str;
        String MyAdrs1 = yourAdrs.getText().toString();
        String MyTel1 = yourTell.getText().toString().replaceAll(" ", "");
        String C_Name = CustomerName.getText().toString();
        String C_Adrs = CustomerAdrs.getText().toString();
        String C_Tel = CustomerTell.getText().toString().replaceAll(" ", "");

        String html = Extra.readFromAssets(AddInvoiceActivity.this, is_A5_2 ? "print_invoice_temp2.html" : "print_invoice_temp.html").replace("**factorImage**", "file://" + Extra.getLogoImgAdrs(AddInvoiceActivity.this) + "logo.png").replace("**factornumber**", factorNumber.getText().toString()).replace("**factordate**", "تاریخ: " + Fdate.getText().toString() + " - " + Ftime.getText().toString()).replace("**factortype**", factorType.getText().toString()).replace("**shopName**", yourName.getText().toString()).replace("**money_unit**", moneyUnitTitle).replace("**sellerCompanyName**", factor.isSell_factor == 1 ? MyName1 : C_Name).replace("**sellerCompanyAdrs**", factor.isSell_factor == 1 ? MyAdrs1 : C_Adrs).replace("**sellerCompanyTell**", factor.isSell_factor == 1 ? MyTel1 : C_Tel).replace("**buyerCompanyName**", factor.isSell_factor == 1 ? C_Name : MyName1).replace("**buyerCompanyAdrs**", factor.isSell_factor == 1 ? C_Adrs : MyAdrs1).replace("**buyerCompanyTell**", factor.isSell_factor == 1 ? C_Tel : MyTel1).replace("**factorRows**", factorRows).replace("**factorBothDesc**", (factorBothDesc + Ndesc.getText().toString().replaceAll("\n", "<br>") + "<br>" + NFixdesc.getText().toString().replaceAll("\n", "<br>") + (showBedehkary ? ("<br>" + bdhkry) : "")).replaceAll("<br><br>", "<br>")).replace("**sumTotal**", NtotlHoruf.getText().toString() + moneyUnitTitle).replace("**otherFileds**", otherFields).replace("**tb_emza_style**", isActiveSign ? "" : "display: none;").replace("**dscnt_row_style**", Factor_Prefs_Discount ? "" : "display: none;").replace("**dscnt_prcnt_row_style**", Factor_Prefs_Discount_Percent ? "" : "display: none;").replaceAll("id=\"clm_code\"", Factor_Prefs_Code ? "" : "style=\"display:none\"").replace("**seller_table_style**", (setting.getNormalPrintShowMyInfo() || factor.isSell_factor == 0) ? "" : "display: none;").replace("**buyer_table_style**", (setting.getNormalPrintShowMyInfo() || factor.isSell_factor == 1) ? "" : "display: none;").replace("**visitorName**", visitor_str.replace("<br>", "")).replace("**visitor_style**", isActiveVisitor ? "" : "display: none;").replace("**BORDERSIZE**", "1px").replace("**FontSize**", setting.getPrintSize() + "px").replace("**FontName**", setting.getPrintFontName()).replace("**marginSize**", setting.getPrintMargin() + "px")
                .replace("**colorPrimay**", String.format("#%06X", 0xFFFFFF & setting.getFactorColor()));

        if (isActiveStamp) {
            String imagePathS = Extra.getSignaturStampImgAdrs(AddInvoiceActivity.this, true);
            String imagePathM = Extra.getSignaturStampImgAdrs(AddInvoiceActivity.this, false);
            // With the stamp option on, the marker for the user's side (sell or buy) in the
            // template is replaced by the signature and stamp images, each limited to 120px wide.
            html = html.replace(factor.isSell_factor == 1 ? "<br><br>*<!--s_sell-->" : "<br><br>*<!--s_buy-->", "<img src=\"file://" + imagePathS + "\" style=\"max-width: 120px; \"> " + "<img src=\"file://" + imagePathM + "\" style=\"max-width: 120px; \">");
        }
        return html;
    }

    /**
     * Sends receipt-style HTML to the mobile printer chosen by code. The fee column follows the
     * receipt-print setting. Errors are shown in a dialog.
     */
    public void onRongtaPrintClick(final int printerName, final boolean showBedehkary, final String bdhkary) {
        try {
            Extra.onMobilePrintClick(printerName, getHtmlRongtaPrint(showBedehkary, bdhkary, setting.getFishShowFeeClmn()), AddInvoiceActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(AddInvoiceActivity.this).title("خطایی رخ داد").content(((e.getMessage().contains("WebViewFactory.getProvider") ? "وب ویو خود را از طریق گوگل پلی بروز نمایید." : "") + "\n" + e.getMessage())).positiveText("بستن").show();
        }
    }

    /**
     * Builds the narrow receipt HTML in the same way as the full-page builder, but with digits
     * converted for display. It also uses the shared receipt logo path, and the fee column can be
     * hidden. The font shrinks by 10 when any discount column is shown, so 30 becomes 20px.
     */
    private String getHtmlRongtaPrint(boolean showBedehkary, String bdhkry, boolean showFeeColumn) throws Exception {
        String moneyUnitTitle = setting.getMoneyUnitText();
        String factorRows;
        Integer[] Factor_prefs = setting.getFactorPrefs();
        boolean Factor_Prefs_Discount = !NtakhfifRow.getText().toString().trim().equals("0") && (Factor_prefs[4] == 1);
        boolean Factor_Prefs_Discount_Percent = !NtakhfifRow.getText().toString().trim().equals("0") && (Factor_prefs[5] == 1);
        boolean Factor_Prefs_Code = Factor_prefs[6] == 1;

        factorRows = "";
        for (int i = 0, size = rows.size(); i < size; i++) {
            obj_invoice_row row = rows.get(i);
            String del_style0 = row.Is_returned == 1 ? "<del>" : "";
            String del_style1 = row.Is_returned == 1 ? "</del>" : "";
            factorRows = factorRows + ("<tr class=\"rows\" align=\"center\">" + "<td class=\"rows\" width=\"5%\">" + Extra.changeEn2FaNumber((i + 1) + "") + del_style1 + "</td>") + (Factor_Prefs_Code ? ("<td class=\"rows\" align=\"center\" >" + del_style0 + row.prdShortcode + del_style1 + "</td>") : "") + "<td class=\"rows\" width=\"30%\">" + del_style0 + Extra.changeEn2FaNumber(row.title) + del_style1 + "</td>" + "<td class=\"rows\" width=\"20%\">" + del_style0 + Extra.changeEn2FaNumber(row.getAmountWUnit(true, "<br>", true)) + del_style1 + "</td>" + "<td class=\"rows\"  id=\"clm_fee\" width=\"20%\">" + del_style0 + Extra.changeEn2FaNumber(Extra.seRaghmBandi(row.vahed_price + "")) + del_style1 + "</td>" + (Factor_Prefs_Discount ? ("<td class=\"rows\" width=\"15%\">" + del_style0 + ExtraMthd.changeNumber(Extra.seRaghmBandi(Math.abs((row.vahed_price) - (row.vahed_price_w_takhfif)) + "")) + del_style1 + "</td>") : "") + (Factor_Prefs_Discount_Percent ? ("<td class=\"rows\" width=\"15%\">" + del_style0 + (ExtraMthd.changeNumber((Extra.seRaghmBandi((100 - (Math.round(Math.abs((float) (row.vahed_price_w_takhfif) / (float) (row.vahed_price)) * 100)) + "%")))) + del_style1) + "</td>") : "") + "<td class=\"rows\" width=\"20%\">" + del_style0 + Extra.changeEn2FaNumber(Extra.seRaghmBandi(df.format(row.getTotal(true)))) + del_style1 + "</td>" + "</tr>" + (row.getDesc().length() == 0 ? "" : "<tr class=\"rows\"><td class=\"rows\" colspan=5  >توضیحات: " + row.getDesc() + "</td></tr>");
        }

        db.open();
        long moneyRecived = db.sumRecives_a_Factor(factor.id);
        db.close();
        String otherFields = "";
        otherFields = otherFields + "<tr class=\"rows\" align=\"center\"><td class=\"rows\">" + (factor.isSell_factor == 0 ? "پرداختی" : "دریافتی") + "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(moneyRecived + "") + moneyUnitTitle) + "</td></tr>";
        if (Factor_prefs[0] == 1 && !factor.transportCost.trim().equals("0")) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getHamlNaghTitle(false) + "</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(factor.transportCost) + moneyUnitTitle) + "</td></tr>";
        }
        if (Factor_prefs[1] == 1 && !factor.Maliat.trim().equals("0")) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">" + setting.getMaliatTitle(false) + "</td><td  class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(factor.Maliat) + moneyUnitTitle) + "</td></tr>";
        }
        if (Factor_Prefs_Discount) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">تخفیف سطری</td><td class=\"rows\">" + NtakhfifRow.getText().toString() + moneyUnitTitle + "</td></tr>";
        }
        if (Factor_prefs[2] == 1 && !factor.discount.trim().equals("0")) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">تخفیف کلی</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Extra.seRaghmBandi(factor.discount) + moneyUnitTitle) + "</td></tr>";
        }
        otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">قابل پرداخت</td><td class=\"rows\">" + Extra.changeEn2FaNumber(Nbedehkar.getText().toString() + moneyUnitTitle) + "</td></tr>";
        if (Factor_prefs[7] == 1) {
            otherFields = otherFields + "<tr class=\"rows\" align=\"center\" ><td class=\"rows\">جمع اقلام</td><td class=\"rows\">" + NsumRows.getText().toString().trim() + "</td></tr>";
        }
        String factorBothDesc = "";
        if (NRecivesDtl.getVisibility() == View.VISIBLE) {
            factorBothDesc = factorBothDesc + NRecivesDtl.getText().toString() + "</br>";
        }
        boolean isActiveVisitor = setting.getFactorPrefs()[8] == 1;
        obj_customer visitor = null;
        if (isActiveVisitor && visitors != null) {
            visitor = visitors.get(spn_visitor.getSelectedItemPosition());
        }
        String visitor_str = "";
        if (visitor != null && visitor.id != 0) {
            visitor_str = "ویزیتور:" + visitor.showName + " " + visitor.tel1;
        }

        String MyName1 = yourName.getText().toString();
        String MyAdrs1 = yourAdrs.getText().toString();
        String MyTel1 = yourTell.getText().toString().replaceAll(" ", "");
        String C_Name = CustomerName.getText().toString();
        String C_Adrs = CustomerAdrs.getText().toString();
        String C_Tel = CustomerTell.getText().toString().replaceAll(" ", "");

        // Ensures the public Pictures directory exists; a failure here is ignored.
        try {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception e) {
        }
        String html = Extra.readFromAssets(AddInvoiceActivity.this, "fishprint_invoice_temp.html").replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath).replace("**factornumber**", Extra.changeEn2FaNumber(factor.factor_number)).replace("**factordate**", Extra.changeEn2FaNumber("تاریخ: " + Fdate.getText().toString() + " - " + Ftime.getText().toString())).replace("**factortype**", factorType.getText().toString()).replace("**shopName**", Extra.changeEn2FaNumber(yourName.getText().toString())).replace("**Visitor**", Extra.changeEn2FaNumber(visitor_str)).replace("**sellerCompanyName**", Extra.changeEn2FaNumber(factor.isSell_factor == 1 ? MyName1 : C_Name)).replace("**sellerCompanyAdrs**", Extra.changeEn2FaNumber(factor.isSell_factor == 1 ? MyAdrs1 : C_Adrs)).replace("**sellerCompanyTell**", Extra.changeEn2FaNumber(factor.isSell_factor == 1 ? MyTel1 : C_Tel)).replace("**buyerCompanyName**", Extra.changeEn2FaNumber(factor.isSell_factor == 1 ? C_Name : MyName1)).replace("**buyerCompanyAdrs**", Extra.changeEn2FaNumber(factor.isSell_factor == 1 ? C_Adrs : MyAdrs1)).replace("**buyerCompanyTell**", Extra.changeEn2FaNumber(factor.isSell_factor == 1 ? C_Tel : MyTel1)).replace("**factorRows**", factorRows).replace("**factorBothDesc**", Extra.changeEn2FaNumber(factorBothDesc + Ndesc.getText().toString().replaceAll("\n", "<br>") + "<br>" + NFixdesc.getText().toString().replaceAll("\n", "<br>") + (showBedehkary ? ("<br>" + bdhkry) : "")).replaceAll("<br><br>", "<br>")).replace("**sumTotal**", Extra.changeEn2FaNumber(NtotlHoruf.getText().toString() + moneyUnitTitle)).replace("**otherFileds**", otherFields).replace("**dscnt_row_style**", Factor_Prefs_Discount ? "" : "display: none;").replace("**dscnt_prcnt_row_style**", Factor_Prefs_Discount_Percent ? "" : "display: none;").replace("**fontsize**", ((Factor_Prefs_Discount || Factor_Prefs_Discount_Percent) ? (setting.getFishPrintSize() - 10) : setting.getFishPrintSize()) + "px").replaceAll("id=\"clm_fee\"", showFeeColumn ? "" : "style=\"display:none\"").replaceAll("id=\"clm_code\"", Factor_Prefs_Code ? "" : "style=\"display:none\"").replace("**seller_table_style**", (setting.getFishShowMyInfo() || factor.isSell_factor == 0) ? "" : "display: none;").replace("**buyer_table_style**", (setting.getFishShowMyInfo() || factor.isSell_factor == 1) ? "" : "display: none;");
        return html;

    }

    /**
     * Printer code 0 sends the transfer note to the full-page printer in normal size. Any other
     * code goes to that mobile printer in large size. The isActiveStamp flag controls the
     * signature block.
     */
    public void onHavalePrintClick(final int printerName, boolean isActiveStamp, final String what) {
        try {
            if (printerName == 0)
                Extra.NormalPrinter(getHtmlHavalePrint(isActiveStamp, false), AddInvoiceActivity.this, CustomerName.getText().toString() + "_حواله انبار_" + factorNumber.getText().toString(), false, what);
            else
                Extra.onMobilePrintClick(printerName, getHtmlHavalePrint(isActiveStamp, true), AddInvoiceActivity.this);

        } catch (Exception e) {
            e.printStackTrace();
            new MaterialDialog.Builder(AddInvoiceActivity.this).title("خطایی رخ داد").content(((e.getMessage().contains("WebViewFactory.getProvider") ? "وب ویو خود را از طریق گوگل پلی بروز نمایید." : "") + "\n" + e.getMessage())).positiveText("بستن").show();
        }
    }

    /**
     * Builds the warehouse transfer note: quantity with unit, title, an optional code column and
     * the row number, with no prices. The large size uses a 4px border, 40px font and a 40% image
     * width, against 1px, the print-size setting and 15% otherwise.
     */
    private String getHtmlHavalePrint(boolean isActiveSign, boolean isbigSize) throws Exception {
        String factorRows;
        Integer[] Factor_prefs = setting.getFactorPrefs();
        boolean Factor_Prefs_Code = Factor_prefs[5] == 1;

        factorRows = "";
        for (int i = 0, size = rows.size(); i < size; i++) {
            obj_invoice_row row = rows.get(i);
            String del_style0 = row.Is_returned == 1 ? "<del>" : "";
            String del_style1 = row.Is_returned == 1 ? "</del>" : "";
            factorRows = factorRows + ("<tr class=\"rows\" align=\"center\">" + "<td class=\"rows\" width=\"35%\">" + del_style0 + Extra.changeEn2FaNumber(row.getAmountWUnit(true, "<br>", true)) + del_style1 + "</td>")
                    + "<td class=\"rows\" width=\"40%\">" + del_style0 + Extra.changeEn2FaNumber(row.title) + del_style1 + "</td>"
                    + (Factor_Prefs_Code ? ("<td class=\"rows\" width=\"20%\"  align=\"center\" >" + del_style0 + row.prdShortcode + del_style1 + "</td>") : "")
                    + "<td class=\"rows\" width=\"5%\">" + Extra.changeEn2FaNumber((i + 1) + "") + del_style1 + "</td>" + "</tr>";
        }
        try {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        } catch (Exception e) {
        }
        String html = Extra.readFromAssets(AddInvoiceActivity.this, "havale_anbar_temp.html").replace("**factorImage**", "file://" + ShareReportActivity.logo4PrinPath).replace("**factornumber**", Extra.changeEn2FaNumber(factor.factor_number)).replace("**factordate**", Extra.changeEn2FaNumber("تاریخ: " + Fdate.getText().toString() + " - " + Ftime.getText().toString())).replace("**factortype**", factorType.getText().toString()).replace("**shopName**", Extra.changeEn2FaNumber(yourName.getText().toString())).replace("**CustomerName**", Extra.changeEn2FaNumber(CustomerName.getText().toString())).replace("**CustomerAdrs**", Extra.changeEn2FaNumber(CustomerAdrs.getText().toString())).replace("**CustomerTell**", Extra.changeEn2FaNumber(CustomerTell.getText().toString().replaceAll(" ", ""))).replace("**factorRows**", factorRows).replace("**tb_emza_style**", isActiveSign ? "" : "display: none;").replaceAll("id=\"clm_code\"", Factor_Prefs_Code ? "" : "style=\"display:none\"").replace("**BORDERSIZE**", isbigSize ? "4px" : "1px").replace("**FontSize**", isbigSize ? "40px" : (setting.getPrintSize() + "px")).replace("**FontName**", setting.getPrintFontName()).replace("**marginSize**", setting.getPrintMargin() + "px").replace("**ImgSize**", isbigSize ? "40%" : "15%");
        return html;

    }

    /**
     * After storage permission, and only while not expired, opens a folder chooser tagged with
     * REQUEST_CODE_Excel after a 500 ms delay.
     */
    private void ExportExcel() {
        Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                if (!Extra.isExpire(AddInvoiceActivity.this, true, AddInvoiceActivity.this)) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> new FolderChooserDialog.Builder(AddInvoiceActivity.this).typeface("IRANSansMobile(FaNum).ttf", "IRANSansMobile(FaNum).ttf").cancelButton(R.string.alrt_cansel).chooseButton(R.string.alrt_slct).goUpLabel("عقب").tag(REQUEST_CODE_Excel + "").show(AddInvoiceActivity.this.getSupportFragmentManager()), 500);
                }
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(AddInvoiceActivity.this, "لطفا به برنامه برای ذخیره فایل اکسل دسترسی بدهید.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Routes folder choices by dialog tag. The Excel tag opens the export options dialog. Its done
     * button runs an AsyncTask that shows a progress dialog first and, afterwards, dismisses it
     * and reports through a snackbar chosen by the task's boolean result. Tags starting with
     * REQUEST_CODE_WORD fall into a branch with no statements.
     */
    @Override
    public void onFolderSelection(FolderChooserDialog dialog, final File folder) {
        if (dialog.getTag() != null) {
            if (dialog.getTag().equals(REQUEST_CODE_Excel + "")) {
                final MaterialDialog mdb = new MaterialDialog.Builder(AddInvoiceActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").customView(R.layout.alrt_factor_export, true).show();

                mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                mdb.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((EditText) mdb.findViewById(R.id.et_ExcelName)).getText().toString().trim().length() == 0) {
                            Extra.Snack(AddInvoiceActivity.this, mdb.getCustomView(), "نام فایل اکسل را مشخص نمایید");
                        }

                        new AsyncTask<String, Boolean, Boolean>() {
                            MaterialDialog md;

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();
                                md = new MaterialDialog.Builder(AddInvoiceActivity.this).progress(true, -1).show();
                                md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                            }

                            @Override
                            protected Boolean doInBackground(String... voids) {
                                CheckBox chk_father = (CheckBox) mdb.findViewById(R.id.chk_father);
                                CheckBox chk_tel = (CheckBox) mdb.findViewById(R.id.chk_tel);
                                CheckBox chk_adrs = (CheckBox) mdb.findViewById(R.id.chk_adrs);
                                CheckBox chk_bdehi = (CheckBox) mdb.findViewById(R.id.chk_bdehi);
                                CheckBox chk_code = (CheckBox) mdb.findViewById(R.id.chk_code);
                                return false;
                            }

                            @Override
                            protected void onPostExecute(Boolean success) {
                                super.onPostExecute(success);
                                md.dismiss();
                                Extra.Snack(AddInvoiceActivity.this, mdb.getCustomView(), success ? "اکسل ذخیره شد!" : "خطایی رخ داد");
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
            } else if (dialog.getTag().startsWith(REQUEST_CODE_WORD)) {

            }
        }
    }

    @Override
    public void onFolderChooserDismissed(FolderChooserDialog dialog) {
    }


    /**
     * Jumps the whole form back to the top.
     */
    public void UpScrollClickd(View view) {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Shows the status-spinner help text only when tapped from its help icon.
     */
    public void onHlpClick(View v) {
        if (v.getId() == R.id.hlp_spn_status) {
            new MaterialDialog.Builder(AddInvoiceActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").title("راهنما").content(R.string.hlp_spn_status).positiveText("خواندم").show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * In view mode, tells the user the invoice can only be edited when opened from the invoices
     * section.
     */
    public void Disabaler(View v) {
        Toast.makeText(AddInvoiceActivity.this, "حالت مشاهده(برای ویرایش فاکتور از بخش فاکتورها وارد شوید.)", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves and closes this screen. For save_new it also starts a new invoice of the same
     * direction.
     */
    public void onSaveClick(View v) {
        Save(true);
        if (v.getId() == R.id.save_new) {
            Intent intent = new Intent(AddInvoiceActivity.this, AddInvoiceActivity.class);
            intent.putExtra("isnew", true);
            intent.putExtra("issellfactor", factor.isSell_factor);
            startActivity(intent);
        }
    }
}
