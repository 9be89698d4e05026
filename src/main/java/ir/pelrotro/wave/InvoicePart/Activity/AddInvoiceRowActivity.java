/*
 * Screen for adding or editing one invoice row, which hands the finished row back to the screen
 * that launched it. It reads the invoice, an optional row to edit, an optional barcode and a row
 * position from the launching intent. It loads the product list on a worker thread, then on the
 * main thread fills the form from a newly created product, from the edited row, or from a barcode
 * match. Text watchers and the unit spinner keep a computed total label current. On save,
 * onSaveClick checks the input and builds the row. sabteNeyahi may then ask about low stock and
 * about a price missing from the product's list before it sets the result and finishes. The chosen
 * product is held as the tag of chipsInput, and every method that needs it reads it from there.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.ProdcutChipAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_invoice_row;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity whose form works in one of two modes, chosen by chk_slctPrd: a row tied to a defined
 * product, or a free-text row with its own title and any unit.
 */
public class AddInvoiceRowActivity extends AppCompatActivity {
    EditText et_vahedprice,et_PriceWTakhfif, et_meqdar;
    EditText et_row_desc;
    /**
     * Null when a new row is being added; otherwise its values prefill the form, and the same
     * object is changed in place and returned on save.
     */
    obj_invoice_row editRow;
    obj_invoice factor;
    RelativeLayout chip;
    LinearLayout chipsInput;
    AutoCompleteTextView chip_et_auto;
    AppCompatCheckBox chk_slctPrd,cal_in_Inventory;
    LinearLayout ll_chip_hstry;
    DecimalFormat df;
    Setting setting;
    AppCompatAutoCompleteTextView et_title;
    DBAdapter db;
    List<obj_product> products;
    /**
     * Cache of every unit name from the database, filled on the first initUnits(null) call and
     * reused after that.
     */
    List<String> AllUnits= null;
    AppCompatSpinner vahed;
    TextView txt_amount,showOrgUnitEquivalent;
    TextView txt_Inventory;
    /**
     * Barcode read from the intent; when set, and no row is being edited, the matching product is
     * selected after products load.
     */
    String barcodePrd;
    View prg;
    /**
     * Row position from the intent; it is only passed back unchanged in the result.
     */
    int rowPost;
    AppCompatCheckBox chk_isReturned;
    /**
     * Launcher for the product creation screen; on RESULT_OK the product list is reloaded and the
     * returned product id is selected automatically.
     */
    ActivityResultLauncher<Intent> onPrdRslt = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    // Assumes that a successful result always carries extras holding prdID.
                    long prdId = data.getExtras().getLong("prdID");
                    rfrshProducts(prdId);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice_row);
        db = new DBAdapter(this);
        setting = new Setting(this);
        df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        // Every key is read through getExtras() with no null check, so the launching intent must
        // carry extras; missing keys give null or 0.
        factor = (obj_invoice) getIntent().getExtras().get("edt_row_factor");
        editRow = (obj_invoice_row) getIntent().getExtras().get("edt_row_row");
        barcodePrd = getIntent().getExtras().getString("edt_row_barcode");
        rowPost = getIntent().getExtras().getInt("edt_row_post");
        prg=findViewById(R.id.prg);

        et_title = findViewById(R.id.et_title);
        et_meqdar = findViewById(R.id.et_meqdar);
        et_row_desc = findViewById(R.id.et_row_desc);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        txt_Inventory = findViewById(R.id.txt_Inventory);
        txt_amount = findViewById(R.id.txt_amount);
        showOrgUnitEquivalent = findViewById(R.id.showOrgUnitEquivalent);
        showOrgUnitEquivalent.setText("");

        et_vahedprice = findViewById(R.id.et_vahedprice);
        // The price fields may hold digit separators, so every reader strips commas before
        // parsing.
        et_vahedprice.addTextChangedListener(new txtWatcherMoneySpliter(et_vahedprice));
        et_PriceWTakhfif = findViewById(R.id.et_PriceWTakhfif);
        et_PriceWTakhfif.setText("0");
        et_PriceWTakhfif.addTextChangedListener(new txtWatcherMoneySpliter(et_PriceWTakhfif));
        // Shows a hint view only when per-unit discount is switched off in the settings.
        if (setting.isActiveDiscountVahed()) {
            findViewById(R.id.showDscntisDeActv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.showDscntisDeActv).setVisibility(View.VISIBLE);
        }

        ll_chip_hstry = findViewById(R.id.ll_chip_hstry);
        chipsInput = findViewById(R.id.chipsInput);
        chip = chipsInput.findViewById(R.id.chip);
        chip_et_auto = chipsInput.findViewById(R.id.et_auto);
        chk_slctPrd = findViewById(R.id.chk_slctPrd);
        cal_in_Inventory = findViewById(R.id.chk_cal_in_Inventory);
        chk_isReturned = findViewById(R.id.chk_isReturned);

        View btn_save = findViewById(R.id.alrt_save);

        et_meqdar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rewrites the amount text through Extra.AsharDasti on each change and puts the
                // caret at the end.
                String orginalText = et_meqdar.getText().toString();
                String newText =  Extra.AsharDasti(orginalText);
                try {
                    // The watcher is detached before setText; otherwise setText would call
                    // afterTextChanged again and recurse without end.
                    et_meqdar.removeTextChangedListener(this);
                }catch (Exception ignore){
                    ignore.printStackTrace();
                }
                et_meqdar.setText(newText);
                et_meqdar.addTextChangedListener(this);
                et_meqdar.setSelection(newText.length());
            }
        });

        // A separate SumChangeListener on each of the three inputs recomputes the total after any
        // keystroke.
        et_meqdar.addTextChangedListener(new SumChangeListener());
        et_vahedprice.addTextChangedListener(new SumChangeListener());
        et_PriceWTakhfif.addTextChangedListener(new SumChangeListener());

        vahed = findViewById(R.id.vahed);
        // No product is chosen yet, so the spinner starts with all units.
        initUnits(null);

        chk_slctPrd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ll_chip_hstry.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            findViewById(R.id.hlp_prdSlct).setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // When checked with no product in the tag, initUnits gets null and disables the
            // spinner, because product mode is on without a product.
            initUnits(isChecked ? (obj_product) chipsInput.getTag() : null);
            cal_in_Inventory.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            txt_Inventory.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            chk_isReturned.setEnabled(true);
            et_title.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            // Unchecking moves the search text typed in the product box into the free-text title,
            // so the input is kept.
            if (!isChecked) {
                et_title.setText(chip_et_auto.getText().toString());
            }

        });
        // -1 means no product to select automatically, so the edit or barcode prefill path runs
        // once products load.
        rfrshProducts(-1);
        if (editRow != null) {
            toolbar_title.setText("ویرایش محصول");
        }

        et_meqdar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this reads as (key event is Enter) or (IME action
                // is Done); returning false keeps the default editor handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    btn_save.performClick();
                }
                return false;
            }
        });
        showAddPrdHlp();
    }

    private void showAddPrdHlp() {
        Intro hlp = new Intro(this);
        hlp.show(new Intro.obj_intro(findViewById(R.id.btn_perUse),"راهنما","با کلیک روی این دکمه می تونید فاکتورهایی که یکماهه گذشته برای این محصول ثبت کردید رو نگاه کنید."),"intro_PRDperUseFromAddRow");
        hlp = new Intro(this);
        hlp.show(new Intro.obj_intro(findViewById(R.id.addProduct),"راهنما","با کلیک روی این دکمه در بالای صفحه، میتونید خدمات و محصولاتتون رو تعریف کنید."),"intro_addPrdctFromAddRow");
    }
    /**
     * range(0, 1) emits a single item; the database read runs inside filter on a computation
     * thread. The products field is written there and read later on the main thread in
     * initPrdAdapterAndRow. onComplete hides the progress view and builds the form; onError only
     * hides the progress view.
     */
    private void rfrshProducts(long SlctPrdID) {
        Observable<Integer> observable = Observable.range(0, 1);
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.computation())
                .filter(integer -> {
                    db.open();
                    products = db.getAllProducts("", "", false, false, true);
                    db.close();
                    return true;
                })
                .subscribe(new Observer<Integer>() {
                    long perTime;
                    int perUpdatedpost = 0;

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("Mth", "onSubscribe");
                        perTime = System.currentTimeMillis();
                        // Observer callbacks may run off the main thread, so view changes are
                        // posted with runOnUiThread.
                        runOnUiThread(() -> prg.setVisibility(View.VISIBLE));
                    }

                    @Override
                    public void onNext(Integer s) {
                        Log.d("Mth", "onNext" + s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Mth", "onError");
                        runOnUiThread(() -> prg.setVisibility(View.GONE));
                    }

                    @Override
                    public void onComplete() {
                        Log.d("Mth", "onComplete");
                        runOnUiThread(() -> {
                            prg.setVisibility(View.GONE);
                            initPrdAdapterAndRow(SlctPrdID);
                        });
                    }
                });
    }

    private void initPrdAdapterAndRow(long SlctPrdID) {
        // Product mode is enabled and preselected only when at least one product exists;
        // setChecked also fires the checkbox listener set in onCreate.
        chk_slctPrd.setEnabled(products !=null && products.size()>0);
        chk_slctPrd.setChecked(products !=null && products.size()>0);

        // The adapter is told whether this is a sell invoice (isSell_factor == 1).
        ProdcutChipAdapter prdcutAdapter = new ProdcutChipAdapter(this, products, factor.isSell_factor == 1);
        chip_et_auto.setAdapter(prdcutAdapter);

        // Removing the chip clears the tag, so onSaveClick and calcEndPrice see no product, and
        // the spinner goes back to all units.
        chip.findViewById(R.id.delete_button).setOnClickListener(v -> {
            chip_et_auto.setVisibility(View.VISIBLE);
            chip_et_auto.setText("");
            chip.setVisibility(View.GONE);
            chipsInput.setTag(null);
            initUnits(null);
        });

        // Each product with a matching id is passed to initAfterSlctPrd, so if ids repeat, the
        // last match decides the form.
        if(SlctPrdID!=-1){
            for (int i = 0; i <products.size(); i++) {
                if (products.get(i).id ==SlctPrdID){
                    initAfterSlctPrd(products.get(i),null);
                }
            }
        }else {
            Extra.showSoftKeyboard(chip_et_auto, this);

            if (editRow != null) {
                et_meqdar.setText(editRow.getAmount());
                et_row_desc.setText(editRow.getDesc());


                // Returned rows store negated prices, so abs brings back positive values. Example:
                // price -1000 and discounted -900 give discount abs(-100) = 100 and price 1000.
                et_PriceWTakhfif.setText("" + Math.abs(editRow.vahed_price - editRow.vahed_price_w_takhfif));
                et_vahedprice.setText("" + Math.abs(editRow.vahed_price));

                chk_isReturned.setChecked(editRow.Is_returned == 1);

                if (editRow.productID != -1) {
                    for (int i = 0, productsSize = products.size(); i < productsSize; i++) {
                        if (products.get(i).id == editRow.productID) {
                            initAfterSlctPrd(products.get(i), editRow.selectedUnit);

                            // initAfterSlctPrd has just filled the price fields with the product's
                            // default price, so the row's saved prices are written again over
                            // them.
                            et_vahedprice.setText("" + Math.abs(editRow.vahed_price));
                            et_PriceWTakhfif.setText("" + Math.abs(editRow.vahed_price - editRow.vahed_price_w_takhfif));

                            // Returns and inventory tracking apply only to products with p_type 1.
                            chk_isReturned.setEnabled(products.get(i).p_type == 1);
                            cal_in_Inventory.setEnabled(products.get(i).p_type == 1);
                        }
                    }
                } else {
                    // The row was free text, so product mode is turned off and the stored unit is
                    // looked up among all units.
                    chk_slctPrd.setChecked(false);
                    slctUnitInSpinner(editRow.selectedUnit);
                }
                et_title.setText(editRow.title);

                // Set after initAfterSlctPrd, so the row's saved choice wins over the default that
                // method applies.
                cal_in_Inventory.setChecked(editRow.cal_in_Inventory == 1);

            } else {
                // Each product's barcode is trimmed before comparing, but the scanned barcode is
                // not; a snackbar reports when nothing matched.
                if (barcodePrd != null) {
                    boolean find = false;
                    for (int i = 0, productsSize = products.size(); i < productsSize; i++) {
                        if (products.get(i).barcode.trim().equals(barcodePrd)) {
                            initAfterSlctPrd(products.get(i), null);
                            find = true;
                        }
                    }
                    if (!find) {
                        Extra.Snack(AddInvoiceRowActivity.this, et_meqdar, "کالایی با این بارکد پیدا نشد.");
                    }
                }
                Extra.showSoftKeyboard(et_title, this);
            }
        }
    }

    /**
     * Shows the product as a chip and stores it in the chipsInput tag. It fills prices from the
     * sell or buy list, depending on the invoice, and limits the spinner to the product's units. A
     * null unit selects the product's main unit. For stock products (p_type 1) it also reads
     * current stock from the database on the calling thread.
     */
    public void initAfterSlctPrd(obj_product product, String unit ) {
        chip_et_auto.setVisibility(View.GONE);
        chip.setVisibility(View.VISIBLE);
        chip_et_auto.setText("");
        ((TextView) chip.findViewById(R.id.label)).setText(product.name);
        Extra.showPrdAvatar(chip.findViewById(R.id.circlebg),chip.findViewById(R.id.icon),getResources().getColor(R.color.main_purple),product);
        // The tag must be set before setChecked, because the checkbox listener reads the tag to
        // build the unit list.
        chipsInput.setTag(product);
        chk_slctPrd.setChecked(true);
        showPricePopUp(factor.isSell_factor == 1 ? product.sell_price : product.buy_price);
        initUnits(product);
        slctUnitInSpinner(unit==null?product.vahed:unit);
        // The keyboard moves to the amount field after a 300 ms delay on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> Extra.showSoftKeyboard(et_meqdar, this),300);

        if(product.p_type == 1){
            cal_in_Inventory.setChecked(true);
            cal_in_Inventory.setEnabled(true);
            chk_isReturned.setEnabled(true);

            try {
                db.open();
                product.SumInventory = db.getInventoryPrd(product.id);
                db.close();
                txt_Inventory.setVisibility(View.VISIBLE);
                txt_Inventory.setText("موجودی: " + Extra.seRaghmBandi(product.SumInventory) + product.vahed);
            } catch (Exception e) {
                e.printStackTrace();
                txt_Inventory.setText("-");
            }
        } else {
            cal_in_Inventory.setChecked(false);
            cal_in_Inventory.setEnabled(false);

            chk_isReturned.setChecked(false);
            chk_isReturned.setEnabled(false);

            txt_Inventory.setText("");
            txt_Inventory.setVisibility(View.GONE);
        }
    }

    /**
     * Fills price and discount from the first list entry; an empty list lands in the catch, which
     * shows a toast and zeroes both fields. With more than one entry, a popup lists them all, and
     * choosing one fills both fields.
     */
    private void showPricePopUp(List<obj_prd_price> price_list) {
        try {
            et_vahedprice.setText(price_list.get(0).price_price);
            et_PriceWTakhfif.setText(price_list.get(0).price_def_discount);
        } catch (Exception e) {
            Toast.makeText(this, "خطای قیمت، لطفا محصول را ویرایش نمایید.", Toast.LENGTH_SHORT).show();
            et_vahedprice.setText("0");
            et_PriceWTakhfif.setText("0");
        }

        if (price_list.size() > 1) {
            PopupMenu pop = new PopupMenu(this, et_vahedprice);
            for (obj_prd_price price : price_list) {
                // Each menu title joins the price and the discount with the same separator literal
                // that the click handler splits on. Example: a title of 5000, the separator, then
                // 200 splits into ["5000", "200"].
                pop.getMenu().add(price.price_price + " ت:" + price.price_def_discount);
            }
            pop.setOnMenuItemClickListener(item -> {
                String[] price = item.getTitle().toString().split(" ت:");
                et_vahedprice.setText(price[0]);
                et_PriceWTakhfif.setText(price[1]);
                return true;
            });
            pop.show();
        }
    }

    /**
     * The spinner is enabled unless product mode is on and no product is given. For a product, the
     * main unit is always at position 0 and an optional secondary unit at position 1. onSaveClick
     * and calcEndPrice rely on that order: position > 0 means the secondary unit.
     */
    private void initUnits(obj_product product) {
        vahed.setEnabled(!chk_slctPrd.isChecked() || product != null);

        List<String> unit_list = new ArrayList<>();
        if (product == null) {
            if (AllUnits == null) {
                db.open();
                List<obj_unit> PizzaData = db.getAllUnits();
                db.close();
                AllUnits = new ArrayList<>();
                for (obj_unit data : PizzaData) {
                    AllUnits.add(data.name);
                }
            }
            // unit_list refers to the same list object as the AllUnits cache, so both share one
            // list.
            unit_list = AllUnits;

        } else {
            unit_list.add(product.vahed);
            if (product.secondaryUnit != null && product.secondaryUnit.length() > 0)
                unit_list.add(product.secondaryUnit);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, unit_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vahed.setAdapter(dataAdapter);
        vahed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                // Choosing a unit relabels the amount field and recomputes the total, since a
                // secondary unit changes the multiplier.
                txt_amount.setText("مقدار:(" + vahed.getSelectedItem().toString() + ")");
                calcEndPrice();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapter) { }
        });


    }

    /**
     * Exact string match against the adapter's items; each match moves the selection, and no match
     * leaves the current one in place.
     */
    private void slctUnitInSpinner(String unit) {
        for (int i = 0,l=vahed.getAdapter().getCount(); i < l; i++) {
            if(vahed.getAdapter().getItem(i).toString().equals(unit))
                vahed.setSelection(i);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with ViewPump so its interceptors apply when this screen's views
        // are inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    public void onBack(View view) {
        onBackPressed();
    }
    /**
     * Handles the save buttons; the clicked view's id is later turned into the result's action
     * code.
     */
    public void onSaveClick(View view) {
        // In product mode, a product must be chosen, or the box must be unchecked, before saving.
        if (chk_slctPrd.isChecked() && !(chipsInput.getTag() instanceof obj_product)) {
            Extra.Snack(this, view, "تیک ؛انتخاب از کالا و خدمات تعریف شده؛ را بردارید یا موردی را انتخاب نمایید.");
            return;
        }
        try {
            String mqyar = et_meqdar.getText().toString().trim();
            String art = et_PriceWTakhfif.getText().toString().trim().replaceAll(",", "");
            String astr_vprice = et_vahedprice.getText().toString().trim().replaceAll(",", "");

            // Commas are stripped first; an empty or non-numeric price throws, and the catch below
            // shows the required-fields snackbar.
            long l_vodprice = Long.parseLong(astr_vprice);


            long l_art;
            if (art.length() == 0)
                l_art = 0;
            else
                l_art = Long.parseLong(art);

            // Example: a price of 1000 with a discount of 1200 is rejected here; a discount equal
            // to the price is allowed.
            if (l_art > l_vodprice) {
                Extra.Snack(this, view, "تخفیف نمی تواند از قیمت واحد بیشتر باشد!");
                return;
            }

            obj_invoice_row invoiceRow = editRow == null ? new obj_invoice_row() : editRow;
            invoiceRow.factorID = factor.id;
            String desc = et_row_desc.getText().toString().trim();
            invoiceRow.desc = desc;
            invoiceRow.Is_returned =  chk_isReturned.isChecked()?1:0;
            // An empty amount is saved as "0".
            invoiceRow.setAmount(mqyar.length() == 0 ? "0" : mqyar);

            boolean showInventoryTaeed = false;
            boolean showPriceTaeed = false;
            if(chk_slctPrd.isChecked()){
                boolean slctSecUnit = vahed.getSelectedItemPosition() > 0;
                obj_product prd = (obj_product) chipsInput.getTag();
                // Rows for products with p_type 0 are never marked as returned, whatever the
                // checkbox says.
                invoiceRow.Is_returned = prd.p_type==0?0:invoiceRow.Is_returned ;

                invoiceRow.title = prd.name;
                invoiceRow.prdOrgUnit = prd.vahed;
                invoiceRow.prdShortcode = prd.shortcode;
                invoiceRow.productID = prd.id;
                invoiceRow.cal_in_Inventory = cal_in_Inventory.isChecked()?1:0;

                // For a secondary unit, the amount is converted to the main unit with the
                // expression amount×secUnitEquivalentOrgUnit. Example: 3 and 12 give "3×12". For
                // the main unit, the amount is used as it is.
                invoiceRow.setEquivalentOrgUnit(slctSecUnit ? Extra.mashinHesabString(invoiceRow.getAmount() + "×" + prd.secUnitEquivalentOrgUnit) : invoiceRow.getAmount());

                if(prd.p_type != 0) {
                    // Stock goes up for a returned item on a sell invoice or a normal item on a
                    // buy invoice, and down otherwise. When editing, the old equivalent is
                    // subtracted so the row is not counted twice. Example: stock 10, sell, not
                    // returned, new 3, old 2 gives "10-(3-2)".
                    double newInv = Extra.mashinHesab(prd.SumInventory + ((factor.isSell_factor == 1 && invoiceRow.Is_returned == 1) || (factor.isSell_factor == 0 && invoiceRow.Is_returned == 0) ? "+" : "-") + "(" + invoiceRow.getEquivalentOrgUnit() + (editRow!=null? "-"+editRow.getEquivalentOrgUnit() :"")+")");
                    // The low-stock prompt is requested when the projected stock is at or below
                    // LessInventory.
                    showInventoryTaeed = (newInv <= prd.LessInventory);
                }

                boolean foundPrice = false;
                for (obj_prd_price p: (factor.isSell_factor == 1?prd.sell_price:prd.buy_price)) {
                    // Plain string equality between each stored price and l_vodprice written as
                    // digits only; no match requests the price-change prompt.
                    if(p.price_price.equals(""+l_vodprice)){
                        foundPrice =true;
                        break;
                    }
                }
                showPriceTaeed = !foundPrice;
            } else {
                invoiceRow.title = et_title.getText().toString();
                invoiceRow.prdShortcode = "";
                invoiceRow.productID = -1;
                invoiceRow.cal_in_Inventory = 0;
                // Free-text rows have no unit conversion, so the equivalent is just the amount.
                invoiceRow.setEquivalentOrgUnit(invoiceRow.getAmount());
            }

            invoiceRow.selectedUnit =  vahed.getSelectedItem().toString();
            invoiceRow.vahed_price = l_vodprice;
            // The discount is stored as the discounted unit price: 1000 minus 100 gives 900.
            invoiceRow.vahed_price_w_takhfif = l_vodprice - l_art;
            // Returned rows store both prices as negatives, e.g. 1000/900 becomes -1000/-900; the
            // > 0 guards keep values that are already negative or zero unchanged.
            if(invoiceRow.Is_returned == 1 && invoiceRow.vahed_price > 0)
                invoiceRow.vahed_price = -invoiceRow.vahed_price;
            if(invoiceRow.Is_returned == 1 && invoiceRow.vahed_price_w_takhfif > 0)
                invoiceRow.vahed_price_w_takhfif = -invoiceRow.vahed_price_w_takhfif;
            // A row counts as new only when editRow was null on entry.
            sabteNeyahi(view.getId(), invoiceRow, editRow==null, showInventoryTaeed , showPriceTaeed);

        } catch (Exception e) {
            // The snackbar's action opens a dialog holding the full stack trace of the caught
            // exception.
            Snackbar.make(et_meqdar, "به جز تخفیف، تمامی موارد الزامی است", Snackbar.LENGTH_SHORT).setAction("خطا", v -> new MaterialDialog.Builder(AddInvoiceRowActivity.this).content(Log.getStackTraceString(e)).show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs)).show();
            e.printStackTrace();
        }
    }
    /**
     * Shows at most one prompt per call: the stock prompt first, then the price prompt, each only
     * if its setting is on. Each prompt answer calls this method again with that flag cleared.
     * When no prompt applies, the row is returned with setResult and the activity finishes.
     */
    private void sabteNeyahi(int id, obj_invoice_row invoiceRow, boolean NewRow, boolean showTaeedInventory, boolean showTaeedPrice) {
        if (showTaeedInventory && setting.getChkInventory()){
            MaterialDialog mterDia = new MaterialDialog.Builder(this)
                    .customView(R.layout.alrt_inventory_low, true)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار")
                    .positiveText("بله")
                    .onPositive((dialog, which) -> {
                        // The dialog's checkbox turns off this prompt for later saves by storing
                        // its negated state in the settings.
                        setting.setChkInventory(!((CheckBox) dialog.findViewById(R.id.chk_chkInvtry)).isChecked());
                        sabteNeyahi(id, invoiceRow, NewRow, false, showTaeedPrice);
                    })
                    .neutralText("خیر،تغییر میدهم")
                    .show();
            mterDia.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            mterDia.findViewById(R.id.HlpNochkInvry).setOnClickListener(v->new MaterialDialog.Builder(AddInvoiceRowActivity.this)
                    .title("راهنما")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .content(R.string.hlp_chk_chk_inventory)
                    .positiveText("خواندم")
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        }else if (showTaeedPrice && setting.getChkChangePrice()){
            MaterialDialog mterDia = new MaterialDialog.Builder(this)
                    .customView(R.layout.alrt_change_price, true)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار")
                    .positiveText("بله")
                    .onPositive((dialog, which) -> {
                        // "Yes" adds the row's unit price to the product's sell or buy price list,
                        // with a "0" discount, before going on.
                        db.open();
                        obj_prd_price p = new obj_prd_price(-1, 1,
                                invoiceRow.vahed_price+"" , "0", factor.isSell_factor == 1 ? "SELL" : "BUY");
                        db.insertPrdPrice(p, invoiceRow.productID);
                        db.close();
                        setting.setChkChangePrice(!((CheckBox) dialog.findViewById(R.id.chk_chkChngPrice)).isChecked());

                        sabteNeyahi(id, invoiceRow, NewRow, showTaeedInventory, false);
                    })
                    .negativeText("ویرایش محصول")
                    .onNegative((dialog, which) -> {
                        setting.setChkChangePrice(!((CheckBox) dialog.findViewById(R.id.chk_chkChngPrice)).isChecked());
                        // The row is saved and this screen finishes first; the product editor is
                        // then opened for the same product id.
                        sabteNeyahi(id, invoiceRow, NewRow, showTaeedInventory, false);
                        Intent intent = new Intent(this, AddProductActivity.class);
                        intent.putExtra("prdID", invoiceRow.productID);
                        startActivity(intent);
                    })
                    .neutralText("خیر")
                    .onNeutral((dialog, which) -> {
                        setting.setChkChangePrice(!((CheckBox) dialog.findViewById(R.id.chk_chkChngPrice)).isChecked());
                        sabteNeyahi(id, invoiceRow, NewRow, showTaeedInventory, false);
                    })
                    .show();

            mterDia.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

            mterDia.findViewById(R.id.Hlp).setOnClickListener(v->new MaterialDialog.Builder(AddInvoiceRowActivity.this)
                    .title("راهنما")
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .content(R.string.hlp_chk_chk_changePrice)
                    .positiveText("خواندم")
                    .show().getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs));

        }else {
            Intent intent = new Intent();
            intent.putExtra("edt_row_row", invoiceRow);
            intent.putExtra("edt_row_isnew", NewRow);
            intent.putExtra("edt_row_post", rowPost);
            // A distinct action code for each of alrt_save, alrt_save_new and any other button, so
            // the caller can tell them apart.
            intent.putExtra("edt_what_do", id == R.id.alrt_save ? 7681 : id == R.id.alrt_save_new ? 7682 : 7683);
            setResult(RESULT_OK, intent);
            Extra.hideSoftKeyboard(this);
            finish();
        }
    }

    public void AddProduct(View view) {
        Intent intent = new Intent(this, AddProductActivity.class);
        // Launched through onPrdRslt so that a newly created product is selected automatically on
        // return.
        onPrdRslt.launch(intent);
    }

    public void showCalculator(View view) {
        CalculatorDialog.easyCalculate(this, et_meqdar, "", true, false);
    }

    /**
     * Works out a percentage discount from the current unit price; it needs a price that is
     * neither empty nor "0".
     */
    public void onPercent(View view) {
        String str_vahed_price = et_vahedprice.getText().toString().trim().replaceAll(",", "");
        if (!str_vahed_price.equals("0") && str_vahed_price.length() != 0) {
            Window mterDia = new MaterialDialog.Builder(this)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("تخفیف درصدی (آزمایشی)")
                    .content("!در صورت تغییر در قیمت باید مجدد درصد تخفیف را برای محاسبه وارد کنید.\nقیمت واحد اصلی:" + str_vahed_price)
                    .inputRange(1, 3)
                    .input("درصد تخفیف", null, (dialog, input) -> {
                        try {
                            int drsd = Integer.parseInt(input.toString().trim());
                            if (drsd <= 100) {
                                DecimalFormat df = new DecimalFormat(KEYS.Decimal_3, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                                String str_vahed_price1 = et_vahedprice.getText().toString().trim().replaceAll(",", "");
                                // The result is a per-unit discount amount, not a discounted
                                // price, because the discount field is subtracted from the price
                                // elsewhere. Example: price 2500 at 10% gives (2500×10)÷100 = 250.
                                et_PriceWTakhfif.setText(df.format(Math.round(Extra.mashinHesab("(" + str_vahed_price1 + "×" + drsd + ")÷100"))));
                            } else {
                                Toast.makeText(AddInvoiceRowActivity.this, "مقدار درصد باید کمتر از 100 باشه !", Toast.LENGTH_SHORT).show();
                            }
                        } catch (NumberFormatException ignore) {
                            Toast.makeText(AddInvoiceRowActivity.this, "خطا در محاسبه تخفیف!", Toast.LENGTH_SHORT).show();
                        }
                    }).positiveText("محاسبه").show().getWindow();
            mterDia.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        } else {
            Toast.makeText(this, "قیمت واحد اصلی مشخص نشده!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty fields count as "0", so the total label can always be built while typing.
     */
    public void calcEndPrice() {
        String mqyar = et_meqdar.getText().toString().trim();
        String art = et_PriceWTakhfif.getText().toString().trim().replaceAll(",", "");
        String astr_vprice = et_vahedprice.getText().toString().trim().replaceAll(",", "");
        mqyar = mqyar.length() == 0 ? "0" : mqyar;
        art = art.length() == 0 ? "0" : art;
        astr_vprice = astr_vprice.length() == 0 ? "0" : astr_vprice;

        // Example: amount 2, price 1000, discount 100 gives "2×(1000-100)"; with a secondary unit
        // whose factor is 12, "12×" is put in front.
        String expression = (mqyar + "×(" + astr_vprice + "-" + art + ")");

        // a secondary unit is converted to the product's original unit
        if(!(chipsInput.getTag() == null|| vahed.getSelectedItemPosition() <=0))
            expression = ((obj_product) chipsInput.getTag()).secUnitEquivalentOrgUnit +"×"+expression;

        showOrgUnitEquivalent.setText("جمع نهایی: " + Extra.seRaghmBandi(Extra.mashinHesabString(expression)) + setting.getMoneyUnitText());
    }

    /**
     * Opens this month's usage report for the chosen product and invoice type; the customer button
     * also filters by the invoice's customer and needs one to be set.
     */
    public void onPrdUsedHistory(View view) {
        if (chk_slctPrd.isChecked() && chipsInput.getTag() instanceof obj_product) {
            obj_product prd = (obj_product) chipsInput.getTag();
            Intent intent = new Intent(this, Rprt_prdUsedActivity.class);
            intent.putExtra("prdID",prd.id);
            intent.putExtra("thisMonth",true);
            intent.putExtra("issellfactor",factor.isSell_factor);
            intent.putExtra("startSearch",true);
            if (view.getId() == R.id.btn_perUseCustomer){
                if(factor.customer == null){
                    Extra.Snack(this, view, "طرف حساب مشخص نشده است.");
                    return;
                }
                intent.putExtra("customerID",factor.customer.id);
            }
            startActivity(intent);
        } else {
            Extra.Snack(this, view, "ابتدا کالا یا خدمتی را انتخاب نمایید.");
        }
    }

    /**
     * Recomputes the total during each text change; the other two callbacks are left empty.
     */
    class SumChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            calcEndPrice();
        }
        @Override
        public void afterTextChanged(Editable s) { }
    }
}
