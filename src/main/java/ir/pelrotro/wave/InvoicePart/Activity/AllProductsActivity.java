/*
 * Shows the product catalogue grouped by category in an expandable RecyclerView, with search,
 * barcode lookup, a basket and drawer tools for Excel export, printing, stock checks and bulk
 * price changes. onResume calls rfrsh, which reloads categories from DBAdapter, starts a
 * background pass that fills each product's inventory, and then either rebuilds the adapter or
 * re-filters the existing one. rfrshShowMode then recomputes the header positions in hdrs so that
 * grid layouts give group headers a full row. The canselAsync flag is shared between the UI thread
 * and that background pass, and it is raised whenever another activity is launched from here.
 * Basket contents live in the "basket" SharedPreferences and drive the floating button and the
 * invoice conversion dialog; the getprd_srvc and getonlyproduct extras switch the screen to a
 * selection mode that has no basket.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.InvoicePart.InvoicePicker;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.InvoicePart.obj_adapter.productAdapter;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.backup.ExcelExport;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AllProductsActivity extends AppCompatActivity {
    /**
     * Set from the launching intent in onCreate. Either flag being true hides the basket and makes
     * the adapter run in its selection variant; isSelectedPrdOnlyMode is also passed to every
     * getAllProductsWCats call.
     */
    boolean isSelectedPrdSrvcMode=false,isSelectedPrdOnlyMode=false;
    productAdapter adapter;
    Setting setting;
    ProgressBar prg;
    DBAdapter db;
    List<obj_product_cat> product_cats ;
    RecyclerViewExpandableItemManager expMgr;
    RecyclerView rc;
    MenuItem itm_shwMode;
    NavigationView navigation;
    ExtendedFloatingActionButton fab_basket;
    private productAdapter.AddToBasket addToBasket;
    EditText et_srch;
    View rl_hlp;
    TextView txt_nosrch;
    ImageView addProduct;
    View incnoresult;
    /**
     * Comma-separated adapter positions of the group header rows, such as "0,4". Rebuilt by
     * getHdrs whenever a group expands or collapses or the layout is refreshed, and read by the
     * grid span lookup.
     */
    String hdrs="";
    /**
     * Stop flag for the inventory pass in initInventory. Set true just before another activity
     * starts, so the pass does not keep querying the database while this screen is hidden. rfrsh
     * sets it back to false before it starts a new pass.
     */
    boolean canselAsync=false;
    /**
     * Each entry's key is an underscore-separated string whose third and fourth parts are shown in
     * the basket dialog. Each value is a quantity that rfrshBasketButton sums as an integer.
     */
    SharedPreferences shp_basket;
    /**
     * Wires the drawer menu to the tools of this screen. It also caches the show-mode menu item,
     * which rfrshShowMode later updates with the current layout icon.
     */
    private void initDrawer() {
        navigation=findViewById(R.id.navigation);
        itm_shwMode=navigation.getMenu().findItem(R.id.nav_showPrdType);
        navigation.setNavigationItemSelectedListener(
                item -> {
                    // This method will trigger on item Click of navigation menu
                    switch (item.getItemId()) {
                        case R.id.nav_excelExport:
                            onExcelClick(null);
                            break;
                        case R.id.nav_arzeshM:
                            showArzeshAnbar();
                            break;
                        case R.id.nav_incPrice:
                            changeGrPrdsPrice();
                            break;
                        case R.id.nav_moujudy:
                            initLessInventory();
                            break;
                        case R.id.nav_printPrds:
                            if(!Extra.isExpire(this,true,this)) {
                                showOptExportDlg(null, false);
                            }
                            break;
                        case R.id.nav_showPrdType:
                            ChangeShowModeClick();
                            break;
                        case R.id.nav_showPrdsort:
                            ChangeSortModeClick();
                            break;
                    }
                    // Returning false leaves the tapped item unselected, so these entries behave
                    // as one-shot actions rather than checkable items.
                    return false;
                });

        findViewById(R.id.ic_drawer).setOnClickListener(view -> ((DrawerLayout)findViewById(R.id.drawerl)).openDrawer(Gravity.END));
        // The drawer opens on its own when a random number in 0..99 equals 50, that is, on about
        // one in a hundred creations of this screen.
        if(new Random().nextInt(100)==50)findViewById(R.id.ic_drawer).performClick();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_products);
        setting = new Setting(this);
        initDrawer();
        addProduct = (ImageView) findViewById(R.id.addProduct);
        prg = (ProgressBar) findViewById(R.id.prg);
        et_srch = (EditText) findViewById(R.id.et_srch);
        incnoresult = (View) findViewById(R.id.incnoresult);
        txt_nosrch = (TextView) incnoresult.findViewById(R.id.txt_nosrch);
        addProduct.setOnClickListener(view -> {
            if (et_srch != null) {
                et_srch.setText("");
            }
            Intent add = new Intent(this, AddProductActivity.class);
            startActivity(add);
            // Stops any running inventory pass. onResume will start a fresh one after the add
            // screen returns.
            canselAsync=true;
        });
        db = new DBAdapter(AllProductsActivity.this);
        rc = (RecyclerView) findViewById(R.id.rcm);
        rc.setLayoutManager(new LinearLayoutManager(AllProductsActivity.this));
        rc.setItemAnimator(null);
        product_cats= new ArrayList<>();
        initSrch();
        // getBoolean returns false for a missing key, so when only one of the two extras is
        // present the other mode stays off.
        if(getIntent().hasExtra("getprd_srvc")||getIntent().hasExtra("getonlyproduct")) {
            findViewById(R.id.txtSlctPrd).setVisibility(View.VISIBLE);
            isSelectedPrdSrvcMode = getIntent().getExtras().getBoolean("getprd_srvc");
            isSelectedPrdOnlyMode = getIntent().getExtras().getBoolean("getonlyproduct");
        }else{
            isSelectedPrdSrvcMode=false;
            isSelectedPrdOnlyMode=false;

        }
        rl_hlp = findViewById(R.id.rl_hlp);
        ((TextView) rl_hlp.findViewById(R.id.hlp_txt)).setText(getResources().getString(R.string.hlp_mngPrdCats));
        // initBasket is called before any adapter exists. rfrsh creates the adapter later and
        // passes addToBasket to it.
        initBasket();
    }

    /**
     * In selection mode addToBasket stays null and the button is hidden. Otherwise the adapter's
     * basket callback only refreshes the button count, and tapping the button opens a dialog that
     * lists the basket and converts it into an invoice.
     */
    private void initBasket() {
        fab_basket=findViewById(R.id.fab_basket);
        shp_basket=getSharedPreferences("basket",Context.MODE_PRIVATE);
        if(isSelectedPrdSrvcMode||isSelectedPrdOnlyMode) fab_basket.hide();
        else {
            addToBasket = () -> {
                rfrshBasketButton();
            };

            fab_basket.setOnClickListener(view -> {
                Map<String, ?> bskt_items = shp_basket.getAll();
                List<String> inv_lst = new ArrayList<>();
                for (Map.Entry<String, ?> item : bskt_items.entrySet()) {
                    // For a key "a_b_Name_Unit" with value 3, the dialog line reads "Name  (3
                    // Unit)". A key with fewer than four parts would throw here.
                    inv_lst.add(item.getKey().split("_")[2] + "  (" + item.getValue().toString() + " " + ((String) item.getKey()).split("_")[3] + ")");
                    Log.d("basket", item.getKey() + ": " + item.getValue().toString());
                }
                // autoDismiss(false) keeps the dialog open after any button press. Each branch
                // below therefore dismisses it itself, and the neutral "clear" action leaves it
                // open showing the old list.
                basketDialog = new MaterialDialog.Builder(AllProductsActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                        .items(inv_lst).itemsGravity(GravityEnum.END)
                        .neutralColor(Color.RED)
                        .positiveText("تبدیل به فاکتور خرید")
                        .onPositive((dialog, which) -> {
                            // With the checkbox ticked, InvoicePicker lets the user choose an
                            // existing invoice, and the dialog closes only when that invoice is
                            // delivered. Without it, a new invoice is opened straight away. The
                            // positive action always passes type 0.
                            if (dialog.isPromptCheckBoxChecked()) {
                                InvoicePicker picker = new InvoicePicker();
                                picker.pick(AllProductsActivity.this, 0, invoice -> {
                                    baskettoInvoice(0, invoice);
                                    basketDialog.dismiss();
                                });
                            } else {
                                basketDialog.dismiss();
                                baskettoInvoice(0, null);
                            }
                        })
                        .negativeText("تبدیل به فاکتور فروش")
                        .onNegative((dialog, which) -> {
                            // Same flow as the positive action, but with type 1 for both the
                            // picker and the invoice screen.
                            if (dialog.isPromptCheckBoxChecked()) {
                                InvoicePicker picker = new InvoicePicker();
                                picker.pick(AllProductsActivity.this, 1, invoice -> {
                                    baskettoInvoice(1, invoice);
                                    basketDialog.dismiss();
                                });
                            } else {
                                basketDialog.dismiss();
                                baskettoInvoice(1, null);
                            }
                        })
                        .neutralText("خالی کردن لیست")
                        .onNeutral((dialog1, which) -> {
                            // Clears every basket entry. The button count drops to 0, so
                            // rfrshBasketButton hides the floating button.
                            shp_basket.edit().clear().apply();
                            rfrshBasketButton();
                        })
                        .checkBoxPrompt("افزودن به فاکتورهای قبل", false, (compoundButton, b) -> {
                            basketDialog.getActionButton(DialogAction.POSITIVE).setText(b ? "افزودن به فاکتورهای خرید قبل" : "تبدیل به فاکتور خرید");
                            basketDialog.getActionButton(DialogAction.NEGATIVE).setText(b ? "افزودن به فاکتورهای فروش قبل" : "تبدیل به فاکتور فروش");
                        }).autoDismiss(false).show();
                Window basketDialogWindow = basketDialog.getWindow();
                basketDialogWindow.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            });
        }
        rfrshBasketButton();
    }

    MaterialDialog basketDialog;
    /**
     * Hands the basket over to AddInvoiceActivity. factorType is sent as "issellfactor", and
     * "isnew" is true exactly when no existing invoice was picked. The basket itself is not read
     * here; the flag "factorfrombasket" tells the invoice screen to take the items.
     */
    private void baskettoInvoice(int factorType,obj_invoice factor) {
        Intent intent=new Intent(AllProductsActivity.this, AddInvoiceActivity.class);
        intent.putExtra("isnew",factor==null);
        intent.putExtra("factororedit",factor);
        intent.putExtra("issellfactor",factorType);
        intent.putExtra("factorfrombasket",true);//افزودن محصولات از سبد
        startActivity(intent);
    }

    /**
     * Sums the stored quantities. For two entries with values "2" and " 3", count is 5 and the
     * label ends in "(5)". A zero sum hides the button. The null check covers calls made before
     * initBasket has found the button.
     */
    private void rfrshBasketButton() {
        if(fab_basket==null)return;
        Map<String, ?> bskt_items=shp_basket.getAll();
        int count=0;
        for(Map.Entry<String, ?> item:bskt_items.entrySet()){
            // Values are trimmed and parsed as integers, so a value that is not an integer string
            // throws NumberFormatException.
            count+=Integer.parseInt(item.getValue().toString().trim());
        }
        if(count==0){
            fab_basket.hide();
        }else{
            fab_basket.show();
        }
        fab_basket.setText("مشاهده سبد ("+count+")");
    }
    @Override
    public void onBackPressed() {
        finish();
        // Replaces the default exit animation with a fade in both directions.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the data from the database, so changes made in the
        // add, edit or invoice screens show up here.
        rfrsh();
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context so that ViewPump interceptors apply to every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    public void onAddCatClick(View v){
        // The search text is cleared first so that the list is unfiltered when the screen resumes.
        if (et_srch != null) {
            et_srch.setText("");
        }
        Intent add = new Intent(this, AddPrdCatActivity.class);
        startActivity(add);
        canselAsync=true;
    }

    public void onInOutPutClick(View v){
        Intent intent=new Intent(this, AddInOutPrdActivity.class);
        startActivity(intent);
        canselAsync=true;
    }
    /**
     * Checks the expiry first, then asks for a file name of 3 to 100 characters. That name plus
     * ".xls" is suggested in the system create-document picker, and the chosen location arrives in
     * onDirSlct.
     */
    public void onExcelClick(View view){
        if(!Extra.isExpire(this,true,this)) {
            final MaterialDialog.Builder excldlg = new MaterialDialog.Builder(this).title("نام فایل").content("نام فایل اکسلی که قرار است ذخیره شود را وارد کنید")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .positiveColor(getResources().getColor(R.color.colorPrimary)).negativeColor(getResources().getColor(R.color.colorPrimary))
                    .inputRange(3, 100).positiveText("ذخیره").negativeText("انصراف")
                    .input("نام فایل", null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(@NonNull final MaterialDialog dialog, CharSequence input) {
                            Intent esintent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                            esintent.addCategory(Intent.CATEGORY_OPENABLE);
                            esintent.setType("application/vnd.ms-excel");
                            esintent.putExtra(Intent.EXTRA_TITLE,input.toString()+".xls");
                            onDirSlct.launch(esintent);
                        }
                    });
            Window exclWindow=excldlg.show().getWindow();
            exclWindow.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. A cancelled picker returns a result other than RESULT_OK
     * and nothing happens.
     */
    ActivityResultLauncher<Intent> onDirSlct=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            showOptExportDlg(result.getData().getData(),true);
        }
    });

    /**
     * Builds the printable HTML from the product_lst_temp.html asset. bigSize is passed as true
     * for the mobile printers and gives thick borders, 40px text and a larger logo. The normal
     * printer uses the user's print size instead. spnBuy and spnSell pick which price entry of
     * each product is printed.
     */
    private String getHtmlPrint(boolean bigSize,List<obj_product_cat> listDanes,boolean chkPrdGr,boolean chkMujudy,boolean chkBuy,int spnBuy,boolean chkSell,int spnSell,boolean chkPrdCode) throws Exception {
        String moneyName=setting.getMoneyUnitText();
        String htmlString="";
        int row_count=0;
        for(obj_product_cat pcat:listDanes) {
            for (int i = 0; i < pcat.products.size(); i++) {
                // row_count is not reset per category, so rows are numbered continuously across
                // the whole report: 1, 2, 3 and so on.
                row_count++;
                obj_product product=pcat.products.get(i);
                // Each optional cell carries a marker id that the replaceAll calls below turn into
                // either nothing or a display:none style. When a product has fewer prices than the
                // chosen index (for example spnSell 1 with a single sell price), "-" is printed.
                htmlString += "<tr class=\"rows align=\"center\" \"><td  id=\"sellCol\" class=\"rows\">"
                        + ( product.sell_price.size()>spnSell ? Extra.seRaghmBandi(product.sell_price.get(spnSell).price_price):"-")
                        + "</td><td  id=\"buyCol\" class=\"rows\">"
                        + ( product.buy_price.size()>spnBuy ? Extra.seRaghmBandi(product.buy_price.get(spnBuy).price_price):"-")
                        + "</td><td id=\"mojudyCol\" class=\"rows\">"
                        + Extra.seRaghmBandi(product.SumInventory)+product.vahed
                        +"</td><td id=\"grCol\" class=\"rows\">"
                        + pcat.pcat_name
                        + "</td><td class=\"rows\">"
                        + (product.name)
                        + "</td><td id=\"codeCol\" class=\"rows\">"
                        + product.shortcode
                        + "</td><td class=\"rows\">"
                        + row_count
                        +
                        "</td></tr>";
            }
        }
        try {
            // Makes sure the public Pictures directory exists before the template refers to the
            // logo path. Any failure here is swallowed and the report is still built.
            File folder4logo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!folder4logo.exists()) {
                folder4logo.mkdirs();
            }
        }catch (Exception ignored){}
        // factorRows is substituted before the column markers are rewritten, so the same
        // replaceAll calls reach both the template's header cells and every generated row.
        htmlString=
                Extra.readFromAssets(AllProductsActivity.this,"product_lst_temp.html")

                        .replace("**factorImage**","file://"+ ShareReportActivity.logo4PrinPath)
                        .replace("**shopName**", setting.getShopName())
                        .replace("**factorRows**",htmlString)
                        .replace("**factorBothDesc**","واحد قیمتها به "+moneyName+" می باشد.")

                        .replaceAll("id=\"sellCol\"",chkSell ?"":"style=\"display:none\"")
                        .replaceAll("id=\"buyCol\"",chkBuy ?"":"style=\"display:none\"")
                        .replaceAll("id=\"mojudyCol\"",chkMujudy ?"":"style=\"display:none\"")
                        .replaceAll("id=\"grCol\"",chkPrdGr ?"":"style=\"display:none\"")
                        .replaceAll("id=\"codeCol\"",!chkPrdCode ?"style=\"display:none\"":"")

                        .replace("**BORDERSIZE**",bigSize ? "4px":"1px")
                        .replace("**FontSize**",bigSize ? "40px":setting.getPrintSize()+"px")
                        .replace("**marginSize**",setting.getPrintMargin()+"px")
                        .replace("**ImgSize**",bigSize?"40%":"15%")
                ;
        return htmlString;
    }

    /**
     * Shows the options dialog used for both Excel export (isExcel true, with the file Uri) and
     * printing (isExcel false, Uri null); the printer card is hidden for Excel. The category list
     * loaded here only feeds the category picker. The export itself reloads products on Done with
     * the chosen categories and the zero-inventory option.
     */
    private void showOptExportDlg(Uri exelPath,boolean isExcel) {
        db.open();
        List<obj_product_cat> product_cats_Dialog = db.getAllProductsWCats("",true,"",isSelectedPrdOnlyMode,true,true);
        db.close();
        final MaterialDialog mdb=new MaterialDialog.Builder(this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .customView(R.layout.alrt_product_export,true)
                .show();
        mdb.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        final Button btn_cat=(Button)mdb.findViewById(R.id.btn_cat);
        if(isExcel){
            mdb.findViewById(R.id.cardPrinters).setVisibility(View.GONE);
        }
        // Each Done press runs a new AsyncTask on the thread pool, with a progress dialog shown
        // from onPreExecute until onPostExecute.
        mdb.findViewById(R.id.btn_done).setOnClickListener(view -> {

            new AsyncTask<String,Boolean,Boolean>(){
                MaterialDialog md;
                String catsID;
                boolean chk_cntZeroInv=true;
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // A null tag means "all categories" (see excel_initpcats) and becomes an empty
                    // id list.
                    catsID = btn_cat.getTag()==null?"":btn_cat.getTag().toString();
                    md=new MaterialDialog.Builder(AllProductsActivity.this).progress(true,-1).show();
                    md.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
                    chk_cntZeroInv=((CheckBox) mdb.findViewById(R.id.chk_cntZeroInv)).isChecked();
                }

                @Override
                protected Boolean doInBackground(String... args) {

                    CheckBox chk_PrdCode=((CheckBox)mdb.findViewById(R.id.chk_PrdCode));
                    CheckBox chk_group=((CheckBox)mdb.findViewById(R.id.chk_group));
                    CheckBox chk_mojudy=((CheckBox)mdb.findViewById(R.id.chk_moujudy));
                    CheckBox chk_buyPrice=((CheckBox)mdb.findViewById(R.id.chk_buyPrice));
                    CheckBox chk_sellPrice=((CheckBox)mdb.findViewById(R.id.chk_sellPrice));

                    final Spinner spn_sellPriceNumber=(Spinner)mdb.findViewById(R.id.spn_sellPriceNumber);
                    final Spinner spn_buyPriceNumber=(Spinner)mdb.findViewById(R.id.spn_buyPriceNumber);
                    int spSellNumber=spn_sellPriceNumber.getSelectedItemPosition();
                    int spBuyNumber=spn_buyPriceNumber.getSelectedItemPosition();
                        db.open();
                        List<obj_product_cat> product_cats = db.getAllProductsWCats("",false,catsID,isSelectedPrdOnlyMode,true,chk_cntZeroInv);
                        db.close();
                        // In Excel mode the task's result is the export result itself, and
                        // onPostExecute shows success or failure from it.
                        if (isExcel) {
                            return ExcelExport.Report2ExcelProducts(AllProductsActivity.this, "حسابداری موج"
                                    , product_cats, exelPath, chk_PrdCode.isChecked(), chk_group.isChecked(), chk_mojudy.isChecked(), chk_buyPrice.isChecked(),
                                    spBuyNumber, chk_sellPrice.isChecked(), spSellNumber);
                        } else {
                            // HTML building and printing are posted to the UI thread. The task
                            // then returns true at once, so the progress dialog can close before
                            // printing finishes. Errors are reported in their own dialog and not
                            // through the task result.
                            runOnUiThread(() -> {
                                try {
                                    //print code
                                    RadioButton rd_pNormal = (RadioButton) mdb.findViewById(R.id.rd_pNormal);
                                    RadioButton rd_pRongta = (RadioButton) mdb.findViewById(R.id.rd_pRongta);
                                    RadioButton rd_pBixolon = (RadioButton) mdb.findViewById(R.id.rd_pBixolon);
                                    RadioButton rd_pGprinter = (RadioButton) mdb.findViewById(R.id.rd_pGprinter);
                                    RadioButton rd_pWoosim = (RadioButton) mdb.findViewById(R.id.rd_pWoosim);

                                    String htmlStringFinalReport = getHtmlPrint(!rd_pNormal.isChecked(),product_cats, chk_group.isChecked(), chk_mojudy.isChecked(), chk_buyPrice.isChecked(),
                                                spBuyNumber, chk_sellPrice.isChecked(), spSellNumber, chk_PrdCode.isChecked());

                                    // With the normal printer selected, the report goes to
                                    // Extra.NormalPrinter. Otherwise the chained checks give code
                                    // 1, 2, 3 or 5 for the other four radio buttons in order, and
                                    // 4 when none of them is checked.
                                    if (rd_pNormal.isChecked())
                                        Extra.NormalPrinter(htmlStringFinalReport, AllProductsActivity.this, "گزارش محصولات", true);
                                    else
                                        Extra.onMobilePrintClick(rd_pRongta.isChecked() ? 1 : rd_pBixolon.isChecked() ? 2 : rd_pGprinter.isChecked() ? 3 : rd_pWoosim.isChecked() ? 5 : 4, htmlStringFinalReport, view.getContext());

                                } catch (Exception mhnd) {
                                    mhnd.printStackTrace();
                                    MaterialDialog moredlg = new MaterialDialog.Builder(AllProductsActivity.this).title("خطایی رخ داد")
                                            .content(mhnd.getMessage())
                                            .positiveText("بستن")
                                            .show();
                                    moredlg.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

                                }
                            });
                            return true;
                        }
                }

                @Override
                protected void onPostExecute(Boolean b) {
                    super.onPostExecute(b);
                    md.dismiss();
                    // A snackbar appears only for Excel. The print path gives its own feedback or
                    // error dialog.
                    if(isExcel) {
                        Extra.Snack(AllProductsActivity.this,mdb.getCustomView(), b?"اکسل ذخیره شد!":"خطایی رخ داد");
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        btn_cat.setOnClickListener(view -> {
                excel_initpcats(product_cats_Dialog, btn_cat);
        });
    }

    /**
     * Multi-choice category picker that stores the chosen ids on the button's tag. For choices 0
     * and 2 with ids 5 and 9, the loop builds ",5,9" and replaceFirst drops the leading comma,
     * giving "5,9". The button shows the first name followed by ",...".
     */
    private void excel_initpcats(final List<obj_product_cat> mpr_cats, final Button btn1){
        Window w=new MaterialDialog.Builder(AllProductsActivity.this).title("دسته بندی").
                items(mpr_cats).autoDismiss(false).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                    if (which.length > 0) {
                        btn1.setText(text[0] + ",...");
                        String ids = "";
                        for(int i:which) ids+=","+mpr_cats.get(i).pcat_id;
                        btn1.setTag(ids.replaceFirst(",",""));
                        dialog.dismiss();
                    } else {
                        // An empty choice is refused and the dialog stays open, because
                        // autoDismiss is off and only a valid choice dismisses it.
                        Extra.Snack(AllProductsActivity.this, dialog.getView(), "حداقل یک دسته بندی انتخاب کنید");
                    }
                    return true;
                }).positiveText("انتخاب").negativeText("انتخاب همه")
                .onNegative((dialog1, which) -> {
                    btn1.setTag(null);
                    btn1.setText("همه دسته ها");
                    dialog1.dismiss();
                }).show().getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

    }
    /**
     * Saves the hide flag first, so the help panel stays hidden in later rfrsh calls. Then it
     * fades the panel out and marks it GONE once the animation ends.
     */
    public void onHlpClick(View view){
        setting.setShowHelp("productCat",false);
        rl_hlp.animate().alpha(0).setDuration(200).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                rl_hlp.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        }).start();
    }

    /**
     * Plain refresh: keeps the existing adapter and only re-filters it.
     */
    public void rfrsh() {
        rfrsh(false);
    }

    //لیست کالاهایی که خود کاربر برای موجودی حداقلی تعیین کرده
    private void initLessInventory() {
        db.open();
        List<obj_product> lstPrds = db.getAllProducts("","",true,true,true);
        db.close();
        List<String> lstPrdsTxt=new ArrayList<>();

        for(int i=0;i<lstPrds.size();i++){
            obj_product p=lstPrds.get(i);
            // SumInventory is parsed as a float here, so it must hold numeric text.
            if(p.LessInventory<Float.parseFloat(p.SumInventory)){
                lstPrds.remove(p);
                i--;
            }else lstPrdsTxt.add(p.name+"("+p.SumInventory+")");
        }
        // lstPrds and lstPrdsTxt stay the same length and order, so the tapped position which maps
        // straight back to the product whose id opens the edit screen.
        if(lstPrdsTxt.size()>0){
            Window w=new MaterialDialog.Builder(AllProductsActivity.this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("بررسی موجودی")
                    .content("موجودی کالاهای زیر از حداقل مقدار معین شده خود کمتر می باشد:")
                    .items(lstPrdsTxt).itemsGravity(GravityEnum.END)
                    .itemsCallback((dialog, view, which, text) -> {
                        Intent add = new Intent(AllProductsActivity.this, AddProductActivity.class);
                        add.putExtra("prdID",lstPrds.get(which).id);
                        startActivity(add);
                        canselAsync=true;
                    }).show()
                    .getWindow();
            w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
        else Toast.makeText(this,"موردی یافت نشد!",Toast.LENGTH_SHORT).show();
    }
    /**
     * Applies the stored show mode: 11 gives a one-column list, 22 a two-column grid and any other
     * mode three columns. hdrs must be current before the layout manager is attached, because the
     * span lookup reads it for every position.
     */
    public void rfrshShowMode() {
        hdrs=getHdrs();
        final int showMode = setting.getPrdShowMode();
        adapter.ViewType = showMode;
        final GridLayoutManager manager = new GridLayoutManager(AllProductsActivity.this,
                showMode == 11?1:showMode == 22?2:3);

        // group headers take the full row in grid modes
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The mode is read again on every call, not captured, so the lookup always follows
                // the current setting.
                final int mode = setting.getPrdShowMode();
                if(mode == 11)return 1;
                // The four checks match whole entries only. With hdrs "0,4,14", position 4 matches
                // ",4," and 14 matches the ",14" ending, while position 1 matches none of them.
                if (hdrs.equals("" + position) || hdrs.startsWith(position + ",") || hdrs.contains("," + position + ",") || hdrs.endsWith("," + position))
                    return mode == 22 ? 2 : 3;
                return 1;
            }
        });

        rc.setLayoutManager(manager);
        if(showMode==11)itm_shwMode.setIcon(R.drawable.ic_gr_list);
        else if(showMode==22)itm_shwMode.setIcon(R.drawable.ic_gr_2_2);
        else if(showMode==33) itm_shwMode.setIcon(R.drawable.ic_gr_3_3);
    }

    /**
     * Reloads all categories and their products into the shared product_cats list, restarts the
     * inventory pass, and then refreshes the view. A new adapter and expandable manager are
     * created on first use or when onShowModeOrOrder is true, since mode and sort changes need new
     * items. Otherwise the current search text is re-applied through the adapter's filter.
     */
    public void rfrsh(boolean onShowModeOrOrder) {
        // et_srch is assigned in onCreate, so this guard only skips refreshes that run before the
        // views exist.
        if(et_srch==null)return;
        final String filter=et_srch.getText().toString();
        if(db==null) {
            db = new DBAdapter(AllProductsActivity.this);
        }
        if (product_cats == null) product_cats = new ArrayList<>();

        db.open();
        // The list is cleared and refilled in place, not replaced, because the adapter and the
        // inventory pass both hold this same list instance.
        product_cats.clear();
        product_cats.addAll(db.getAllProductsWCats("",false,"",isSelectedPrdOnlyMode,false,true));
        db.close();
        // Resets the stop flag before the new pass starts, otherwise its first check would end it
        // at once.
        canselAsync=false;
        initInventory();

        if (adapter == null || onShowModeOrOrder) {
            adapter = new productAdapter(this,product_cats, setting.getPrdShowMode(), isSelectedPrdOnlyMode || isSelectedPrdSrvcMode,addToBasket);
            adapter.setHasStableIds(true);
            expMgr = new RecyclerViewExpandableItemManager(null);
            // Both listeners rebuild hdrs, because expanding or collapsing a group shifts the
            // adapter positions of every header after it.
            expMgr.setOnGroupCollapseListener((groupPosition, fromUser, payload) -> {
                hdrs=getHdrs();
            });
            expMgr.setOnGroupExpandListener((groupPosition, fromUser, payload) -> {
                hdrs=getHdrs();
            });
            // rfrshShowMode runs before the wrapped adapter is attached, so the layout manager and
            // the header positions are ready for the first layout.
            rfrshShowMode();
            rc.setAdapter(expMgr.createWrappedAdapter(adapter));
            expMgr.attachRecyclerView(rc);
        } else {
            adapter.getFilter().filter(filter);

            rfrshShowMode();
            adapter.notifyDataSetChanged();
        }
        chkNoResultSHow();

        // The help panel appears only while its setting is on and there is more than one category.
        rl_hlp.setVisibility(!setting.getShowHelp("productCat") || product_cats.size() <= 1 ? View.GONE : View.VISIBLE);
        rfrshBasketButton();
    }

    /**
     * Walks the categories one index at a time on a computation thread and writes each product's
     * inventory from the database into the shared objects. takeWhile ends the stream early once
     * canselAsync is set. An empty list completes at once.
     */
    private void initInventory() {
        Observable.range(0,product_cats.size())
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.computation())
                .takeWhile(i -> {
                    Log.d("tesy", "yes");
                    for(obj_product prd: product_cats.get(i).products){
                        if(canselAsync) return false;
                        // The database may have been closed by a UI-thread call, so it is reopened
                        // here before each query.
                        if(!db.isDbOpen())db.open();
                        prd.SumInventory=db.getInventoryPrd(prd.id);
                    }
                    return true;
                }).subscribe(new Observer<Integer>() {
            int perUpdatedpost=0;
            long perTime;
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.d("Mth", "onSubscribe");
                perTime=System.currentTimeMillis();
            }

            @Override
            public void onNext(@NonNull Integer intgr) {
                Log.d("Mth", "onNext"+intgr);
                // UI updates are throttled to at most one per second. Each one notifies the range
                // from the last updated index up to the current one and advances the progress bar.
                // With 8 categories and index 3, it shows 100*3/8 = 37.
                if(System.currentTimeMillis()-perTime>1000) {
                    perTime=System.currentTimeMillis();
                    runOnUiThread(() -> {
                        adapter.notifyItemRangeChanged(perUpdatedpost,intgr - perUpdatedpost);
                        perUpdatedpost = intgr;
                        prg.setVisibility(View.VISIBLE);
                        prg.setProgress(100 * intgr / product_cats.size());
                    });
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d("Mth", "onError");
                runOnUiThread(() ->{
                    adapter.notifyDataSetChanged();
                    prg.setVisibility(View.GONE);
                    prg.setProgress(100);
                    Extra.Snack(AllProductsActivity.this,prg,"خطایی در محاسبه موجودی انبار برخی محصولات رخ داد.");
                });
            }

            @Override
            public void onComplete() {
                Log.d("Mth", "onComplete");
                runOnUiThread(() ->{
                    adapter.notifyDataSetChanged();
                    prg.setVisibility(View.GONE);
                    prg.setProgress(100);
                });
            }
        });
    }

    /**
     * Cycles the layout 11 → 22 → 33 → 11. A stored value outside these three is left unchanged.
     * The adapter is rebuilt, and a toast names the new mode read back from the setting.
     */
    public void ChangeShowModeClick() {
        int showMode=setting.getPrdShowMode();
        if(showMode==11)setting.setPrdShowMode(22);
        else if(showMode==22)setting.setPrdShowMode(33);
        else if(showMode==33)setting.setPrdShowMode(11);
        rfrsh(true);
        showMode=setting.getPrdShowMode();
        Toast.makeText(this,"تغییر حالت به نمایش "+(showMode==11 ? "لیستی" :showMode==22 ? "جدول ۲*۲" : "جدول ۳*۳"),Toast.LENGTH_SHORT).show();
    }

    public void ChangeSortModeClick() {
        int orderMode=setting.getPrdOrderMode();
        // Maps the stored sort code to its row in the list below: 5823 is row 0, 4230 is row 1,
        // and any other value selects row 2. The callback writes the matching code back and
        // rebuilds the adapter.
        int selected=orderMode==5823 ? 0:orderMode==4230 ? 1:2;
        Window w=new MaterialDialog.Builder(AllProductsActivity.this)
                .title("مرتب سازی کالا/خدمات بر اساس")
                .items("حروف الفبا","کد محصول",
                        "جدید بودن محصول")

                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .itemsCallbackSingleChoice(selected,(dialog, itemView, which, text) -> {
                    if(which==0)setting.setPrdOrderMode(5823);
                    else if(which==1) setting.setPrdOrderMode(4230);
                    else setting.setPrdOrderMode(3269);
                    rfrsh(true);
                    return true;
                })
                .positiveText("انتخاب")
                .show()
                .getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }
    /**
     * Computes the adapter position of each group header in the filtered list. A header takes one
     * position, and an expanded group adds one per product. With the first group expanded with 3
     * products and the second collapsed, the result is "0,4". The trailing comma is stripped, and
     * an empty list gives "".
     */
    private String getHdrs(){
        String hdrs="";
        int i=0;
        for(int i0=0;i0<adapter.fltrdLst.size();i0++){
            hdrs+=i+",";
            i++;
            if(expMgr.isGroupExpanded(i0)){
                for(int i1=0;i1<adapter.fltrdLst.get(i0).products.size();i1++){
                    i++;
                }
            }
        }
        hdrs=hdrs.length()==0?hdrs:hdrs.substring(0,hdrs.length()-1);
        return hdrs;

    }

    /**
     * Fades the no-result view in or out, but only when its visibility actually has to change, so
     * repeated refreshes do not restart the animation. The text then tells an empty search apart
     * from an empty catalogue.
     */
    public void chkNoResultSHow(){
        int vsb=product_cats.size() > 0 ? View.GONE : View.VISIBLE;
        if(vsb!=incnoresult.getVisibility()) {
            if(vsb==View.VISIBLE){
                incnoresult.setVisibility(View.VISIBLE);
                ViewAnimator
                        .animate(incnoresult)
                        .alpha(0f, 1f)
                        .duration(200)
                        .start();
            }else{
                ViewAnimator
                        .animate(incnoresult)
                        .alpha(1f, 0f)
                        .duration(200)
                        .onStop( () -> incnoresult.setVisibility(View.GONE))
                        .start();
            }
        }
        if(et_srch.getText().toString().length()>0){
            txt_nosrch.setText("محصولی پیدا نشد.");
        }else{
            txt_nosrch.setText("محصولی ثبت نشده!" + "\n" + getResources().getString(R.string.products_frg_desc));
        }
    }

    /**
     * Each text change filters the adapter with the trimmed query. Changes made before the adapter
     * exists are ignored; rfrsh later applies the full text through its own filter call.
     */
    private void initSrch() {
        et_srch= (EditText) findViewById(R.id.et_srch);
        et_srch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (adapter != null && adapter.fltrdLst != null) {
                    {
                        adapter.getFilter().filter(et_srch.getText().toString().trim());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
    }

    public void emptySrchBar(View view) {
        // Clearing only non-empty text avoids a text-change event, and so an extra filter pass,
        // when the box is already empty.
        if (et_srch.getText().toString().length() > 0) {
            et_srch.setText("");
        }
    }

    public void onBack(View view){
        onBackPressed();
    }

    /**
     * Starts the ZXing scanner. Its result comes back through onActivityResult.
     */
    public void srchWBarCode(View view){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.");
        integrator.initiateScan();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed to super. A cancelled scan has null contents and is ignored. A
        // successful scan puts the code into the search box, where the TextWatcher filters the
        // list by it.
        IntentResult scan = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scan != null) {
            //we have a result
            if(scan.getContents() != null){
                et_srch.setText(scan.getContents());
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stock-value dialog. The category list gets an empty placeholder at index 0, so spinner
     * positions match list indices and position 0 stands for "all categories" with an empty id.
     * Any new selection clears the previous result.
     */
    private void showArzeshAnbar() {
        final Window w=new MaterialDialog.Builder(AllProductsActivity.this)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تحلیل موجودی انبار")
                .customView(R.layout.alrt_arzesh_anbar,true)
                .show()
                .getWindow();
        w.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        final TextView desc=w.getDecorView().findViewById(R.id.desc);
        final Spinner spn_prdCats=w.getDecorView().findViewById(R.id.spn_prdCats);
        final List<obj_product_cat> product_cats=new ArrayList<>();
        w.getDecorView().findViewById(R.id.btn_done).setOnClickListener(view -> {
            String catID="";
            if(spn_prdCats.getSelectedItemPosition()>0){
                // Only positions above 0 are real categories. Position 0 keeps catID empty, which
                // is passed on unchanged as the category filter.
                catID=product_cats.get(spn_prdCats.getSelectedItemPosition()).pcat_id+"";
            }
            calculateArzeshAnbar(catID,desc);
        });

        product_cats.add(new obj_product_cat());
        List<TextImageAdapter.Sh_txt_img> shItms=new ArrayList<>();
        boolean isNotInitialized=true;
        db.open();
        product_cats.addAll(db.getAllCats());
        db.close();

        for (obj_product_cat pcat : product_cats) {
            if(isNotInitialized){
                isNotInitialized=false;
                shItms.add(new TextImageAdapter.Sh_txt_img("همه دسته ها",R.drawable.ic_prds));
            }else {
                // Each category's icon is looked up by drawable name, with ic_prds used when none
                // is stored.
                shItms.add(new TextImageAdapter.Sh_txt_img(pcat.pcat_name,getResources().getIdentifier(pcat.pcat_icon==null?"ic_prds":pcat.pcat_icon,"drawable",getPackageName())));
            }
        }
        TextImageAdapter txtAdapter=new TextImageAdapter(AllProductsActivity.this,shItms);
        spn_prdCats.setAdapter(txtAdapter);
        spn_prdCats.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                desc.setText("");
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }



    /**
     * Loads the products on a new thread and delivers one formatted summary to the main thread.
     * Profit, buy value and sell value use each product's first sell and buy price. Products
     * missing either price add nothing to those three, but still count toward the inventory total.
     */
    private void calculateArzeshAnbar(final String gr, final TextView desc) {
        final DecimalFormat deciFormat = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        final MaterialDialog md_prg = new MaterialDialog.Builder(AllProductsActivity.this).progress(true, -1).show();

        Observable.create((ObservableEmitter<String> emitter) -> {
            if (!emitter.isDisposed()) {
                double sum_s_b = 0, sumBuyArzesh = 0, sumSellArzesh = 0, sumAnbar = 0;
                db.open();
                final List<obj_product> products = db.getAllProducts("", gr, true, true, true);
                db.close();
                for (obj_product prd : products) {
                    if(prd.sell_price.size()>0&&prd.buy_price.size()>0) {
                        // Totals are built as expression strings for Extra.mashinHesab. Inventory
                        // "2" with first sell price 150 and first buy price 100 gives the text
                        // "2×(150-100)" here.
                        sum_s_b += Extra.mashinHesab(prd.SumInventory + "×(" + prd.sell_price.get(0).price_price + "-" + prd.buy_price.get(0).price_price + ")");
                        sumSellArzesh += Extra.mashinHesab(prd.SumInventory+"×"+prd.sell_price.get(0).price_price);
                        sumBuyArzesh += Extra.mashinHesab(prd.SumInventory+"×"+prd.buy_price.get(0).price_price);
                    }
                    // The running total is formatted with the English-locale pattern and fed back
                    // into the expression, so the digits and separator stay ASCII whatever the
                    // device locale.
                    sumAnbar = Extra.mashinHesab(prd.SumInventory + "+" + deciFormat.format(sumAnbar));

                }

                String resultTxt="سود فروش کل کالاهای انبار(بر اساس قیمت اول محصولات): " + Extra.seRaghmBandi(deciFormat.format(sum_s_b)) + " " + setting.getMoneyUnitText()
                +"\n"+"ارزش خرید: " + Extra.seRaghmBandi(deciFormat.format(sumBuyArzesh)) + " " + setting.getMoneyUnitText()
                +"\n"+"ارزش فروش: " + Extra.seRaghmBandi(deciFormat.format(sumSellArzesh)) + " " + setting.getMoneyUnitText()
                        +"\n"+"مجموع موجودی محصولات: " + Extra.seRaghmBandi(deciFormat.format(sumAnbar))
                        +"\n"+"!مجموع موجودی محصولات برای کاربرانی که تمامی محصولاتشان یک واحد دارد کاربرد دارد."
                        +"\n"+"!این محاسبات شامل خدمات نمی شود";
                emitter.onNext(resultTxt);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        md_prg.setContent("در حال محاسبه...");
                    }

                    @Override
                    public void onNext(@NonNull String desc2) {
                        desc.setText(desc2);
                    }

                    // On failure the progress dialog closes and the full stack trace is shown in
                    // the result text.
                    @Override
                    public void onError(Throwable e) {
                        md_prg.dismiss();
                        desc.setText("خطای زیر رخ داد:\n" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {
                        md_prg.dismiss();
                    }

                });


    }

    /**
     * Bulk price change dialog. Category position 0 is the "all" placeholder and is sent as -1.
     * The radio buttons choose "BUY", "SELL" or "ALL" and whether the amount is a percentage. The
     * selected rounding entry is parsed as an integer. After the update the list is refreshed and
     * the dialog closes.
     */
    private void changeGrPrdsPrice() {


        final MaterialDialog dialog_changeGR = new MaterialDialog.Builder(AllProductsActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .title("تغییر گروهی قیمت")
                .customView(R.layout.alrt_change_gr_prd_price,true)
                .show();
        dialog_changeGR.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        final List<obj_product_cat> pcat = new ArrayList<>();
        pcat.add(new obj_product_cat());
        List<TextImageAdapter.Sh_txt_img> shItms=new ArrayList<>();
        boolean isNotInitialized=true;
        db.open();

        pcat.addAll(db.getAllCats());
        db.close();

        for (obj_product_cat mpcat : pcat) {
            if(isNotInitialized){
                isNotInitialized=false;
                shItms.add(new TextImageAdapter.Sh_txt_img("همه دسته ها",R.drawable.ic_prds));
            }else {
                shItms.add(new TextImageAdapter.Sh_txt_img(mpcat.pcat_name,getResources().getIdentifier(mpcat.pcat_icon==null?"ic_prds":mpcat.pcat_icon,"drawable",getPackageName())));
            }
        }
        final Spinner spcat=(Spinner)dialog_changeGR.findViewById(R.id.spn_prdCats);
        TextImageAdapter txtAdapter=new TextImageAdapter(AllProductsActivity.this,shItms);
        spcat.setAdapter(txtAdapter);

        final Spinner sp_round=(Spinner)dialog_changeGR.findViewById(R.id.sp_round);
        final TextView round_exmpl=(TextView)dialog_changeGR.findViewById(R.id.round_exmpl);
        sp_round.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                round_exmpl.setText(getResources().getStringArray(R.array.roundPriceExmpl)[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        final EditText et_darsad=(EditText)dialog_changeGR.findViewById(R.id.et_darsad);
        final RadioButton rd_meghdar=(RadioButton)dialog_changeGR.findViewById(R.id.rd_meghdar);
        final RadioButton rd_sell=(RadioButton)dialog_changeGR.findViewById(R.id.rd_sell);
        final RadioButton rd_buy=(RadioButton)dialog_changeGR.findViewById(R.id.rd_buy);
        final RadioButton rd_sell_buy=(RadioButton)dialog_changeGR.findViewById(R.id.rd_sell_buy);
        final RadioButton rd_darsad=(RadioButton)dialog_changeGR.findViewById(R.id.rd_darsad);

        rd_meghdar.setText(setting.getMoneyUnitText());

        dialog_changeGR.findViewById(R.id.btn_done).setOnClickListener((view) -> {

            final RadioButton rd_inPrice=(RadioButton)dialog_changeGR.findViewById(R.id.rd_inPrice);
            final String darsadTxt = et_darsad.getText().toString().trim();
            // Empty input is refused with a snackbar and the dialog stays open.
            if (darsadTxt.length() == 0) {
                Extra.Snack(AllProductsActivity.this, view, "مقداری وارد نشده").show();
            } else {
                db.open();
                db.updateProductPrice(
                        Integer.parseInt(darsadTxt), rd_darsad.isChecked(), rd_inPrice.isChecked(),
                        spcat.getSelectedItemPosition()==0?-1: pcat.get(spcat.getSelectedItemPosition()).pcat_id,
                        rd_buy.isChecked() ? "BUY" : rd_sell.isChecked() ? "SELL" : "ALL",
                        Integer.parseInt(sp_round.getSelectedItem().toString())
                );
                db.close();
                rfrsh();
                dialog_changeGR.dismiss();
            }
        });

        // In amount mode the field accepts up to 30 characters. In percent mode the limit is 2,
        // and any longer text is cut to its first two characters, so "150" becomes "15".
        rd_meghdar.setOnCheckedChangeListener((compoundButton, b) -> {
            et_darsad.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(b ? 30 : 2)});
            String txt2=et_darsad.getText().toString().trim();
            if(!b&&txt2.length()>2){
                et_darsad.setText(txt2.substring(0,2));
            }

        });

    }


}
