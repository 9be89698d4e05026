/*
 * Runs the screen that creates a new product or service, or edits an existing one when a "prdID"
 * extra is passed. In edit mode the stored product is loaded once into edtPrd and used to prefill
 * fields, lock the type and find the old image; in create mode an expired free account that has
 * reached the product limit gets a blocking dialog. Save builds a fresh obj_product from the form,
 * checks the name and first prices, counts short code and barcode clashes in the database and may
 * ask for confirmation before _finalSave inserts or updates it. A picked photo is first written to
 * a temporary file and only renamed to the product's own image name after the row has an id. Every
 * database call is wrapped in its own open/close pair.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.karumi.dexter.Dexter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.PrdPriceAdapter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_prd_price;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_product_cat;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_unit;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddProductActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
    Setting setting;
    TextView toolbar_title;
    EditText et_barcode, et_shortcode, et_title, et_less_Inventory, et_desc, et_SecUnitEqOrgUnit;
    TextView txt_prdName, txt_orgUnit, txt_orgUnit4secUnit;
    EditText et_frst_Inventory;
    DBAdapter db;
    RecyclerView rc_sellPrices, rc_buyPrices;
    RadioButton rd_kala, rd_srvc;
    CheckBox chk_havSecUinit;
    obj_product edtPrd;
    ImageView slct_img, rmv_prdimg;
    ExpandableLayout expand_secUnit;
    // view tag key holding the picked image path
    private final int tag_img_path = -4235;
    PrdPriceAdapter sellPriceAdapter, buyPriceAdapter;
    /**
     * The same temporary name is deleted in onCreate, written by the image picker, renamed in
     * _finalSave and deleted by RemoveImagePermissionListener, so all four must agree.
     */
    final String tmpPrdImgaeName = "tmp_prd.jpg";
    AppCompatSpinner vahed, cat, spn_secUnit;

    /**
     * Categories are reloaded whatever the result code, so a category added on the other screen
     * shows up in the spinner.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        initCats();
    });

    ActivityResultLauncher<Intent> onUnitRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        initSpVahed();
    });

    /**
     * On success, shows the picked file circle-cropped with disk and memory caching off, so
     * picking again to the same temporary path still shows the new picture instead of a cached
     * one.
     */
    ActivityResultLauncher<Intent> onPickImgRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String inputFile = result.getData().getExtras().getString("imagePath");
            if (slct_img != null) {
                rmv_prdimg.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop();
                Glide.with(AddProductActivity.this).load(inputFile).apply(options).into(slct_img);
            }
            slct_img.setTag(tag_img_path, inputFile);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);

        db = new DBAdapter(this);
        setting = new Setting(this);
        // Edit mode: the product is read before any view is set up, because later steps (unit
        // selection in initSpVahed, prefilling) test edtPrd.
        if (getIntent().hasExtra("prdID")) {
            db.open();
            edtPrd = db.getProduct(getIntent().getExtras().getLong("prdID"));
            db.close();

        } else {
            // Limit check only for new products: when Extra.isExpire is true and the count is at
            // or above the allowed number, closing the dialog finishes the activity; the form
            // below is still built meanwhile.
            if (Extra.isExpire(this)) {
                db.open();
                int cnt = db.CountAllPrd();
                db.close();
                if (cnt >= setting.getMaxFreeModeProduct())
                    Extra.showAlrtVipAcc(this).setOnDismissListener(dialogInterface -> AddProductActivity.this.finish());
            }
        }

        slct_img = findViewById(R.id.slct_img);
        rmv_prdimg = findViewById(R.id.rmv_prdimg);
        View alrt_save = findViewById(R.id.alrt_save);

        txt_prdName = findViewById(R.id.txt_prdName);
        toolbar_title = findViewById(R.id.toolbar_title);

        et_title = findViewById(R.id.et_title);
        TextView txt_vahedprice = findViewById(R.id.txt_vahedprice);
        txt_vahedprice.setText("قیمت واحد فروش:* (" + setting.getMoneyUnitText() + ")");
        et_desc = findViewById(R.id.et_desc);
        et_barcode = findViewById(R.id.et_barcode);
        et_shortcode = findViewById(R.id.et_shortcode);
        et_frst_Inventory = findViewById(R.id.et_frst_Inventory);
        et_less_Inventory = findViewById(R.id.et_less_Inventory);

        rd_srvc = findViewById(R.id.rd_srvc);
        rd_kala = findViewById(R.id.rd_kala);
        rd_srvc.setOnCheckedChangeListener(this);
        rd_kala.setOnCheckedChangeListener(this);

        vahed = findViewById(R.id.vahed);
        cat = findViewById(R.id.cat);
        spn_secUnit = findViewById(R.id.spn_secUnit);
        txt_orgUnit = findViewById(R.id.txt_orgUnit);
        txt_orgUnit4secUnit = findViewById(R.id.txt_orgUnit4secUnit);
        chk_havSecUinit = findViewById(R.id.chk_havSecUinit);
        chk_havSecUinit.setOnCheckedChangeListener(this);
        expand_secUnit = findViewById(R.id.expand_secUnit);
        et_SecUnitEqOrgUnit = findViewById(R.id.et_SecUnitEqOrgUnit);

        rc_buyPrices = findViewById(R.id.rc_buyPrices);
        buyPriceAdapter = new PrdPriceAdapter(this, new ArrayList<>());
        rc_buyPrices.setAdapter(buyPriceAdapter);
        // Each price list starts with one blank row, so Save can always read get(0) when it checks
        // that a price was entered.
        buyPriceAdapter.addItem(new obj_prd_price(-1, 1, "", "", "BUY"), true);
        // Keeps up to 99 off-screen rows cached instead of recycled, so price rows keep their own
        // views while the list scrolls.
        rc_buyPrices.setItemViewCacheSize(99);

        rc_sellPrices = findViewById(R.id.rc_sellPrices);
        sellPriceAdapter = new PrdPriceAdapter(this, new ArrayList<>());
        rc_sellPrices.setAdapter(sellPriceAdapter);
        sellPriceAdapter.addItem(new obj_prd_price(-1, 1, "", "", "SELL"), true);
        rc_sellPrices.setItemViewCacheSize(99);

        // reformats the typed inventory value while editing
        et_frst_Inventory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The listener removes itself before setText and adds itself back afterwards,
            // otherwise setting the reformatted text would fire afterTextChanged again without
            // end; the cursor is then put at the end of the new text.
            @Override
            public void afterTextChanged(Editable arg0) {
                String str = Extra.AsharDasti(et_frst_Inventory.getText().toString());
                try {
                    et_frst_Inventory.removeTextChangedListener(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                et_frst_Inventory.setText(str);
                //reset the text changed listener back to the initial listener
                et_frst_Inventory.addTextChangedListener(this);
                et_frst_Inventory.setSelection(str.length());
            }
        });

        initSpVahed();

        initCats();

        // Clears any temporary image left from an earlier unsaved visit, so _finalSave does not
        // attach an old photo to this product.
        File tmpImg_File = new File(Extra.getProductImgAdrs(this) + tmpPrdImgaeName);
        tmpImg_File.delete();

        slct_img.setOnClickListener(this::pickImage);

        alrt_save.setOnClickListener(v -> Save());

        // Prefill happens after initSpVahed and initCats, because unit and category selection
        // needs the spinner adapters to exist.
        if (edtPrd != null) {

            // Units cannot be managed from the edit screen.
            findViewById(R.id.MangeUnits).setVisibility(View.GONE);
            toolbar_title.setText(edtPrd.p_type == 0 ? "ویرایش خدمت" : "ویرایش محصول");

            et_title.setText(edtPrd.name + "");
            sellPriceAdapter.addItems(edtPrd.sell_price, edtPrd.sell_price.size() > 0);
            buyPriceAdapter.addItems(edtPrd.buy_price, edtPrd.buy_price.size() > 0);

            et_frst_Inventory.setText(edtPrd.frst_Inventory + "");
            et_less_Inventory.setText(edtPrd.LessInventory + "");

            // p_type 0 means service and 1 means goods, which matches the title text above and the
            // choice in Save; both radio buttons are disabled so the type cannot change on edit.
            rd_srvc.setChecked(edtPrd.p_type == 0);
            rd_srvc.setEnabled(false);
            rd_kala.setChecked(edtPrd.p_type == 1);
            rd_kala.setEnabled(false);

            if (edtPrd.desc != null)
                et_desc.setText(edtPrd.desc + "");

            if (edtPrd.barcode != null)
                et_barcode.setText(edtPrd.barcode + "");

            if (edtPrd.shortcode != null)
                et_shortcode.setText(edtPrd.shortcode + "");

            // A secondary unit counts as present only when it is non-empty, which expands the
            // section through onCheckedChanged.
            if (edtPrd.secondaryUnit != null && edtPrd.secondaryUnit.length() > 0) {
                chk_havSecUinit.setChecked(true);
                et_SecUnitEqOrgUnit.setText(edtPrd.secUnitEquivalentOrgUnit);
                findViewById(R.id.dontEditUnits).setVisibility(View.VISIBLE);
            }

            initCatSpinner(edtPrd.pcat_id);

            RequestOptions options =
                    new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.ic_btn_uplodphoto).circleCrop();
            // The listener only toggles the remove button depending on whether prd_<id>.jpg
            // loaded; both methods return false so Glide still shows the image or the error
            // placeholder itself.
            Glide.with(this).load(Extra.getProductImgAdrs(this) + "prd_" + edtPrd.id + ".jpg").apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    rmv_prdimg.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    rmv_prdimg.setVisibility(View.VISIBLE);
                    return false;
                }
            }).into(slct_img);

        } else {
            rmv_prdimg.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every field into a new object rather than changing edtPrd, so a cancelled duplicate
     * dialog leaves the loaded product untouched.
     */
    private void Save() {
        obj_product prd = new obj_product();
        prd.name = et_title.getText().toString();
        prd.desc = et_desc.getText().toString().trim();
        prd.barcode = et_barcode.getText().toString().trim();
        prd.shortcode = Extra.FaArNum2EnNum(et_shortcode.getText().toString().trim());
        prd.p_type = rd_kala.isChecked() ? 1 : 0;
        // Only goods keep inventory values; services always store "0" and 0, and empty goods
        // fields fall back to the same values.
        if (prd.p_type == 1) {
            if (et_frst_Inventory.getText().toString().trim().length() > 0) {
                prd.frst_Inventory = et_frst_Inventory.getText().toString().trim();
            } else {
                prd.frst_Inventory = "0";
            }
            if (et_less_Inventory.getText().toString().trim().length() > 0) {
                prd.LessInventory = Integer.parseInt(et_less_Inventory.getText().toString().trim());
            } else {
                prd.LessInventory = 0;
            }
        } else {
            prd.frst_Inventory = "0";
            prd.LessInventory = 0;
        }
        prd.vahed = vahed.getSelectedItem().toString();
        prd.pcat_id = ((obj_product_cat) cat.getSelectedItem()).pcat_id;
        if (chk_havSecUinit.isChecked()) {
            String ojozeh = et_SecUnitEqOrgUnit.getText().toString().trim();
            prd.secondaryUnit = spn_secUnit.getSelectedItem().toString();
            // An empty equivalence is stored as "0"; with the box unchecked both secondary-unit
            // fields are stored as null.
            prd.secUnitEquivalentOrgUnit = ojozeh.length() == 0 ? "0" : ojozeh;
        } else {
            prd.secondaryUnit = null;
            prd.secUnitEquivalentOrgUnit = null;
        }
        prd.sell_price = sellPriceAdapter.getItems();
        prd.buy_price = buyPriceAdapter.getItems();
        // Only the first row of each price list is checked, so one named buy price and one named
        // sell price are enough to continue.
        if (prd.name.trim().length() != 0 && prd.buy_price.get(0).price_price.trim().length() != 0 && prd.sell_price.get(0).price_price.trim().length() != 0) {
            boolean is_duplicated_shortcode = false;
            boolean is_duplicated_barcode = false;
            String err_msg = null;
            db.open();
            // As used here, true counts matching short codes and false counts matching barcodes.
            int prdCodeNum = db.countProductShortBarCode(prd.shortcode, true);
            int prdBarCodeNum = db.countProductShortBarCode(prd.barcode, false);
            db.close();

            //if is new Product
            if (edtPrd == null && prdCodeNum > 0) {
                is_duplicated_shortcode = true;
                err_msg = "کد محصول تکراری است.";
            } else if (edtPrd == null && prdBarCodeNum > 0) {
                is_duplicated_barcode = true;
                err_msg = "بارکد محصول تکراری است.";
            }
            //if edit product
            else if (edtPrd != null && (edtPrd.shortcode.trim().equals(prd.shortcode.trim()) && prdCodeNum > 1 || !edtPrd.shortcode.trim().equals(prd.shortcode.trim()) && prdCodeNum > 0)) {
                is_duplicated_shortcode = true;
                err_msg = "کد محصول تکراری است.";
            } else if (edtPrd != null && (edtPrd.barcode.trim().equals(prd.barcode.trim()) && prdBarCodeNum > 1 || !edtPrd.barcode.trim().equals(prd.barcode.trim()) && prdBarCodeNum > 0)) {
                is_duplicated_barcode = true;
                err_msg = "بارکد محصول تکراری است.";
            }
            if (!is_duplicated_shortcode && !is_duplicated_barcode) {
                _finalSave(prd);
            } else {
                // The user can save anyway with the positive button; the neutral button just
                // closes the dialog and nothing is stored.
                Objects.requireNonNull(new MaterialDialog.Builder(AddProductActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content(err_msg + " با این حال ادامه می دهید؟").positiveText("بله").neutralText("بیخیال").onPositive((dialog, which) -> {
                    _finalSave(prd);
                }).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
            }
        } else {
            Extra.Snack(AddProductActivity.this, slct_img, "نام و قیمت واحد الزامی است");
        }
    }

    /**
     * On update the old id is kept, on insert the id returned by the database is used, and that id
     * names the image file.
     */
    private void _finalSave(obj_product prd) {
        db.open();
        if (edtPrd != null) {
            prd.id = edtPrd.id;
            db.updateProduct(prd, edtPrd.id);
        } else {
            prd.id = db.insertProduct(prd);
        }
        db.close();

        File tmpprdimg = new File(Extra.getProductImgAdrs(this) + tmpPrdImgaeName);

        File prdimgg = new File(Extra.getProductImgAdrs(this) + "prd_" + prd.id + ".jpg");

        // The temporary image only becomes the product image after the id is known; if no image
        // was picked, renameTo finds no source file and the existing product image stays as it
        // was.
        tmpprdimg.renameTo(prdimgg);

        Toast.makeText(AddProductActivity.this, "ثبت شد!", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // The caller gets the saved product's id back with RESULT_OK.
        intent.putExtra("prdID", prd.id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * One adapter is shared by the main and secondary unit spinners, so both always offer the same
     * list; this runs again after the unit screen returns.
     */
    private void initSpVahed() {
        db.open();
        List<obj_unit> data = db.getAllUnits();
        db.close();
        ArrayAdapter<obj_unit> spinnerAdapter = new ArrayAdapter<>(AddProductActivity.this, android.R.layout.simple_spinner_item, data);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vahed.setAdapter(spinnerAdapter);
        spn_secUnit.setAdapter(spinnerAdapter);
        vahed.setOnItemSelectedListener(this);
        spn_secUnit.setOnItemSelectedListener(this);
        // In edit mode each spinner selects the unit whose text equals the stored value; the loops
        // do not stop, so with repeated names the last match wins.
        if (edtPrd != null) {
            int cnt = spinnerAdapter.getCount();
            for (int i = 0; i < cnt; i++)
                if (spinnerAdapter.getItem(i).toString().equals(edtPrd.vahed))
                    vahed.setSelection(i);
            for (int j = 0; j < cnt; j++)
                if (spinnerAdapter.getItem(j).toString().equals(edtPrd.secondaryUnit))
                    spn_secUnit.setSelection(j);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts the scanner; the scanned text comes back through onActivityResult.
     */
    public void onBarcode(View v) {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("دوربین را در مقابل بارکد کالا قرار دهید.");
        integrator.initiateScan();
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox only expands or collapses the secondary-unit section and then falls
        // through; the switch below ignores its id.
        if (buttonView.getId() == R.id.chk_havSecUinit) {
            if (isChecked) {
                expand_secUnit.expand();
            } else {
                expand_secUnit.collapse();
            }
        }

        // Radio buttons also fire when they lose their check, so only the newly checked one
        // updates the form.
        if (!isChecked) {
            return;
        }

        switch (buttonView.getId()) {
            case R.id.rd_kala:
                findViewById(R.id.card_anbar).setVisibility(View.VISIBLE);
                txt_prdName.setText("نام کالا");
                et_title.setHint("نام کالا");
                // Swaps the service and product words inside the current title, so "edit" and
                // "add" titles both keep their first part.
                toolbar_title.setText(toolbar_title.getText().toString().replace("خدمت", "محصول"));
                break;

            case R.id.rd_srvc:
                findViewById(R.id.card_anbar).setVisibility(View.GONE);
                txt_prdName.setText("نام خدمت");
                et_title.setHint("نام خدمت");
                toolbar_title.setText(toolbar_title.getText().toString().replace("محصول", "خدمت"));
                break;
        }
    }

    /**
     * After confirmation, asks for storage write permission and lets RemoveImagePermissionListener
     * delete the files and reset the image view.
     */
    public void onRmvPrdImgClick(View view) {
        Objects.requireNonNull(new MaterialDialog.Builder(this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content("از حذف تصویر محصول مطمئنید؟").positiveText("بله").neutralText("بیخیال").positiveColor(Color.RED).onPositive((dialog, which) -> Dexter.withActivity(AddProductActivity.this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new RemoveImagePermissionListener(AddProductActivity.this)).check()).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * From the dialog text, codes[2] is the last saved code, codes[0] the largest and codes[1] the
     * smallest. The positive button adds first and then joins the string: with codes[2] = 7 it
     * sets "8". The neutral button keeps 0 as 0 and otherwise subtracts 1, so a smallest code of 5
     * gives "4".
     */
    public void ongetCode(View view) {
        db.open();
        int[] codes = db.findProductCode();
        db.close();
        Objects.requireNonNull(new MaterialDialog.Builder(AddProductActivity.this).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf").content("کد آخرین محصول ثبت شده : " + codes[2] + "\nبزرگترین کد ثبت شده : " + codes[0] + "\nکوچکترین کد ثبت شده : " + codes[1] + "\n\n! در صورتیکه محصولاتی بدون کدمحصول یا دارای کدهایی با ترکیب عدد و حروف باشند، کوچکترین کد صفر نشان داده می شود.").positiveText("آخرین کد+۱").negativeText("بزرگترین کد+۱").neutralText("کوچکترین-۱").onPositive((dialog, which) -> {
            et_shortcode.setText(codes[2] + 1 + "");
        }).onNegative((dialog, which) -> et_shortcode.setText((codes[0] + 1) + "")).onNeutral((dialog, which) -> et_shortcode.setText((codes[1] == 0 ? 0 : codes[1] - 1) + "")).show().getWindow()).getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onAddCatClick(View view) {
        Intent i = new Intent(AddProductActivity.this, AddPrdCatActivity.class);
        onCatRslt.launch(i);
    }

    public void onMangeUnitsClick(View view) {
        Intent i = new Intent(this, UnitsManageActivity.class);
        onUnitRslt.launch(i);
    }

    /**
     * First tap opens the picker, which writes to the temporary path in the product image folder;
     * after a pick the tag is set and later taps open a preview of that file.
     */
    public void pickImage(View v) {
        if (v.getTag(tag_img_path) == null) {
            String folder = Extra.getProductImgAdrs(this);
            String fileName = Extra.getProductImgAdrs(this) + tmpPrdImgaeName;
            Intent intent = new Intent(this, ImagePickerActivity.class);
            intent.putExtra("imagePath", fileName);
            intent.putExtra("folderPath", folder);
            onPickImgRslt.launch(intent);
            overridePendingTransition(0, 0);
        } else {
            Extra.showImageInDialog(AddProductActivity.this, v.getTag(tag_img_path).toString());
        }
    }

    /**
     * parseActivityResult returns null for results that are not from the scanner, and those go to
     * super; a cancelled scan gives a result with null contents and leaves the barcode field
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //retrieve scan result
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() != null) {
                et_barcode.setText(scanningResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Replaces the category adapter with a fresh database read; the spinner then falls back to its
     * default selection, so an edited product's category is chosen again only by initCatSpinner.
     */
    private void initCats() {
        db.open();
        List<obj_product_cat> list_obj_prdcat = db.getAllCats();
        db.close();
        ArrayAdapter<obj_product_cat> ka_Adapter = new ArrayAdapter<>(AddProductActivity.this, android.R.layout.simple_spinner_item, list_obj_prdcat);
        ka_Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cat.setAdapter(ka_Adapter);
    }

    /**
     * Selects the category with a matching id; if none matches, the current selection stays.
     */
    private void initCatSpinner(int prdcat_id) {
        int cnt = cat.getAdapter().getCount();
        for (int i = 0; i < cnt; i++)
            if (((obj_product_cat) cat.getAdapter().getItem(i)).pcat_id == prdcat_id)
                cat.setSelection(i);
    }

    /**
     * Both unit spinners share this listener, so the view id picks which label to update: the main
     * unit label, or the "each secondary unit equals" sentence.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getId() == R.id.vahed) {
            txt_orgUnit.setText(vahed.getSelectedItem().toString());
        } else if (adapterView.getId() == R.id.spn_secUnit) {
            txt_orgUnit4secUnit.setText("هر یک " + spn_secUnit.getSelectedItem().toString() + " برابر است با ");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
