/*
 * Shows a form for creating or editing a personal loan: the loan can be given or received, can be
 * money or an object, and can be tied to a stored customer or a typed name, with an optional image
 * and an optional booking as a transaction against a card and category. onCreate binds the views
 * and loads cards and customers. If a "personalID" extra is present, it also loads that loan and
 * fills the form; otherwise it applies defaults taken from the intent. Three result launchers
 * write the chosen customer, category and image path into fields that onDoneClick later reads.
 * onDoneClick builds an obj_p_loan, inserts or updates it through DBAdapter, and renames the
 * temporary image to the loan's own file. Every database access opens and closes the adapter
 * around a single call.
 */
package ir.pelrotro.wave.AccountingPart.activity.adds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.calculatorlibe.CalculatorDialog;
import ir.pelrotro.wave.AccountingPart.activity.ImagePickerActivity;
import ir.pelrotro.wave.AccountingPart.activity.showAlls.AllCategoriesActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.PInstallmentAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_p_loan;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_pinstallment;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;
import ir.pelrotro.wave.InvoicePart.Activity.AllCustomersActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * The activity is its own click listener for the two date buttons and its own checked-change
 * listener for six radio buttons. A non-null edtLoan marks edit mode everywhere below.
 */
public class AddPLoanActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    EditText et_ploanTitle, et_desc;
    TextView btn_reciveDate, btn_reurnDate , btn_returnPay;
    CheckBox chk_isReturned;
    ImageView btn_done;
    ImageView slct_img;
    RadioButton rb_object, rb_money;
    RadioButton rb_lenderother, rb_customer;
    RadioButton rb_give, rb_get;
    DBAdapter db;
    EditText et_fromOther;
    TextView title_ploanGiveGet;
    /**
     * Holds the loan loaded from the "personalID" extra, or null for a new loan. onRmvClick,
     * onAddPay, getPInstallments and the image listener in loadimg all branch on it.
     */
    obj_p_loan edtLoan;
    RecyclerView rc_pinstallmnt;
    /**
     * Inserts thousands separators into et_ploanTitle. It is attached only while rb_money is
     * checked and removed when rb_object is checked.
     */
    txtWatcherMoneySpliter moneySplier;
    Setting setting;
    View slctCustomer;
    ArrayList<obj_customer> customers;

    // transation
    CheckBox saveAsTrans;
    ExpandableLayout exp_cal_trans;
    Spinner sp_toCard;
    View card_cat;
    ImageView catIcon, catCirclebg;
    TextView catName;
    ArrayList<Card> cards;
    /**
     * Holds the category used when the loan is saved as a transaction. It is replaced by the
     * return value of Extra.initCat, and it is cleared when the give/get direction changes to one
     * the category does not support.
     */
    Category slctCat;


    /**
     * The image picker writes to this name inside the loan image folder. onDoneClick renames that
     * file to Ploan_<id>.png once the row id is known, so a new loan can get an image before it
     * has an id.
     */
    final String tmpPLoanImgaeName = "tmp_pLoan.png";
    /**
     * Key for the keyed tag on slct_img that holds the current image path. A null tag means no
     * image: pickImage then opens the picker, and rmvImage does nothing.
     */
    private final int tag_img_path = -4235;

    /**
     * Set by the customer picker result, by loading an edited loan, or by checking rb_customer. If
     * it is still null in customer mode, onDoneClick refuses to save.
     */
    obj_customer slctdCustomer = null;


    /**
     * The launchers are registered as field initializers, so registration happens before the
     * activity starts, which the Activity Result API requires. This one reads "customerID" (-1 if
     * missing), loads that customer and renders it into slctCustomer.
     */
    ActivityResultLauncher<Intent> onCustomerRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    db.open();
                    obj_customer c = db.getCustomer(data.getIntExtra("customerID", -1));
                    db.close();
                    slctdCustomer = c;
                    Extra.initBuyer(slctCustomer, c);

                }
            });

    /**
     * Loads the category whose "catID" came back from AllCategoriesActivity. Extra.initCat renders
     * it, and its return value becomes slctCat.
     */
    ActivityResultLauncher<Intent> onCatRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    Bundle extras = data.getExtras();
                    int catID = extras.getInt("catID");

                    db.open();
                    slctCat = db.getCat(catID);
                    db.close();
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
            });

    /**
     * Shows the picked file and stores its path as the view tag. After that, tapping the image
     * shows it instead of picking again, and rmvImage knows which file to delete.
     */
    ActivityResultLauncher<Intent> onPickImgRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    Bundle extras = data.getExtras();
                    String imagePath = extras.getString("imagePath");
                    loadimg(imagePath);
                    slct_img.setTag(tag_img_path, imagePath);
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ploan);

        db = new DBAdapter(this);
        setting = new Setting(this);
        chk_isReturned = findViewById(R.id.chk_isReturned);
        rc_pinstallmnt = findViewById(R.id.rc_installmnt);
        rb_give = findViewById(R.id.rb_give);
        rb_get = findViewById(R.id.rb_get);
        slct_img = findViewById(R.id.slct_img);
        rb_object = findViewById(R.id.rb_object);
        rb_money = findViewById(R.id.rb_money);
        rb_lenderother = findViewById(R.id.rb_lenderother);
        rb_customer = findViewById(R.id.rb_customer);
        et_ploanTitle = findViewById(R.id.et_ploanTitle);
        // The watcher is created here but is only attached when the money radio becomes checked.
        moneySplier = new txtWatcherMoneySpliter(et_ploanTitle);
        title_ploanGiveGet = findViewById(R.id.title_ploanGiveGet);
        slctCustomer = findViewById(R.id.slctCustomer);
        et_fromOther = findViewById(R.id.et_fromOther);
        et_desc = findViewById(R.id.et_desc);
        btn_reciveDate = findViewById(R.id.btn_reciveDate);
        btn_reurnDate = findViewById(R.id.btn_reurnDate);
        btn_returnPay = findViewById(R.id.btn_returnPay);
        // The add-repayment button stays hidden until money mode is selected.
        btn_returnPay.setVisibility(View.GONE);
        btn_done = findViewById(R.id.btn_done);
        btn_reurnDate.setOnClickListener(this);
        btn_reciveDate.setOnClickListener(this);
        rb_customer.setOnCheckedChangeListener(this);
        rb_lenderother.setOnCheckedChangeListener(this);
        rb_give.setOnCheckedChangeListener(this);
        rb_get.setOnCheckedChangeListener(this);
        rb_object.setOnCheckedChangeListener(this);
        rb_money.setOnCheckedChangeListener(this);


        // The position of each card in this list matches its spinner position, which onDoneClick
        // relies on through cards.get(getSelectedItemPosition()).
        db.open();
        cards = db.getAllCard();
        customers = db.findCustomers("", setting.getOrderCustomer(), true, true, true);
        db.close();

        // transation
        saveAsTrans = findViewById(R.id.saveAsTrans);
        exp_cal_trans = findViewById(R.id.exp_cal_trans);
        sp_toCard = findViewById(R.id.sp_toCard);
        catIcon = findViewById(R.id.cat_icon);
        catCirclebg = findViewById(R.id.cat_circlebg);
        catName = findViewById(R.id.catName);
        card_cat = findViewById(R.id.card_cat);


        // The "getcustomer" extra opens the customer list in selection mode, and its result comes
        // back through onCustomerRslt.
        slctCustomer.setOnClickListener(v -> {
            Intent i = new Intent(AddPLoanActivity.this, AllCustomersActivity.class);
            i.putExtra("getcustomer", true);
            onCustomerRslt.launch(i);
        });


        saveAsTrans.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                exp_cal_trans.expand();
            } else {
                exp_cal_trans.collapse();
            }
        });

        // Edit mode: the "personalID" extra names the loan to load.
        if (getIntent().hasExtra("personalID")) {
            int id = getIntent().getExtras().getInt("personalID");
            db.open();
            edtLoan = db.getP_Loan(id);
            db.close();

            // If no row matches, the activity closes, and the return keeps the rest of onCreate
            // from reading a null edtLoan.
            if (edtLoan == null) {
                Toast.makeText(this, "مورد یافت نشد!" + id, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            ((TextView) findViewById(R.id.toolbar_title)).setText("ویرایش قرض");

            // Loan images are stored as Ploan_<id>.png in the loan folder. On a load error Glide
            // shows the upload icon and leaves the tag unset.
            loadimg(Extra.getPersonalLoanImgAdrs(AddPLoanActivity.this) + "Ploan_" + edtLoan.ploan_id + ".png");
            // NOTE: Can't edit gaving mode!
            rb_give.setEnabled(false);
            rb_get.setEnabled(false);
            rb_money.setEnabled(false);
            rb_object.setEnabled(false);

            // Order matters inside this runnable. Checking rb_money or rb_object fires
            // onCheckedChanged, which clears et_ploanTitle and forces saveAsTrans on or off. The
            // stored value and the stored transaction flag are therefore written only after the
            // radios are set.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                rb_money.setChecked(edtLoan.ploan_type.equals("money"));
                rb_object.setChecked(edtLoan.ploan_type.equals("object"));

                rb_give.setChecked(edtLoan.ploan_give_loan == 1);
                rb_get.setChecked(edtLoan.ploan_give_loan == 0);

                et_ploanTitle.setText(edtLoan.ploan_value);

                // This overrides the forced check made by the rb_money listener with the loan's
                // saved flag. The transaction option stays enabled only for money loans.
                saveAsTrans.setChecked(edtLoan.ploan_calculateAstrans == 1);
                saveAsTrans.setEnabled(edtLoan.ploan_type.equals("money"));


            }, 100);
            // The description is not touched by any radio listener, so it can be set immediately.
            et_desc.setText(edtLoan.ploan_desc);

            // For FROM_OTHER, ploan_from_to holds the typed name. Otherwise it holds the customer
            // id as text, and the customer is loaded again by id. Checking rb_customer also fires
            // onCheckedChanged, which loads the same customer.
            if (edtLoan.ploan_from_type == obj_p_loan.FROM_OTHER) {
                rb_lenderother.setChecked(true);
                et_fromOther.setText(edtLoan.ploan_from_to);
            } else {// from & to customres
                rb_customer.setChecked(true);
                et_fromOther.setVisibility(View.GONE);
                slctCustomer.setVisibility(View.VISIBLE);
                // An id of -1 means no customer is linked, so the picker view keeps its empty
                // state.
                if (edtLoan.customer.id != -1) {
                    db.open();
                    obj_customer c = db.getCustomer(edtLoan.customer.id);
                    db.close();
                    slctdCustomer = c;
                    Extra.initBuyer(slctCustomer, c);
                }
            }

            chk_isReturned.setChecked(edtLoan.ploan_return_status == obj_p_loan.S_RETUREND);

            // The tags keep the stored date strings for saving, while the text shows them in
            // Persian form. If conversion throws, the stack trace is printed and the tags may stay
            // null, so onDoneClick will ask for the dates again.
            try {
                btn_reciveDate.setText("شروع: " + Extra.Milady2Persian(edtLoan.ploan_date));
                btn_reciveDate.setTag(edtLoan.ploan_date);

                btn_reurnDate.setText("موعد برگشت: " + Extra.Milady2Persian(edtLoan.ploan_return_date));
                btn_reurnDate.setTag(edtLoan.ploan_return_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fills the repayment list and the remaining-amount label. onResume repeats this when
            // returning from AddPInstallmentActivity.
            getPInstallments();
            // The stored category is rendered by Extra.initCat at the end of onCreate.
            slctCat = edtLoan.category;
        } else {
            // In new mode, "give_ploans" preselects the direction: 1 checks give, 0 checks get,
            // and any other value leaves both unchecked.
            if (getIntent().hasExtra("give_ploans")) {
                int type = getIntent().getExtras().getInt("give_ploans");
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    rb_give.setChecked(type == 1);
                    rb_get.setChecked(type == 0);
                }, 100);
            }

            // A loan that has not been saved has nothing to delete.
            findViewById(R.id.btn_rmv).setVisibility(View.GONE);

            // The transaction option starts disabled. It becomes enabled and checked only when
            // money mode is chosen.
            saveAsTrans.setEnabled(false);
            saveAsTrans.setChecked(false);

            // A preset customer id locks the form to customer mode. The setChecked call fires
            // onCheckedChanged right away, and that reads the same extra to load slctdCustomer.
            if (getIntent().hasExtra("customerID") && getIntent().getExtras().getInt("customerID") != -1) {
                rb_customer.setChecked(true);
                rb_customer.setEnabled(false);
                rb_lenderother.setEnabled(false);
                slctCustomer.setEnabled(false);
                slctCustomer.setClickable(false);
            }

        }

        // The spinner preselects the edited loan's card id, or -1 when there is no loan or no
        // card.
        Extra.initSpCards(sp_toCard
                , cards
                , edtLoan != null && edtLoan.card != null ? edtLoan.card.id : -1);
        slctCat = Extra.initCat(card_cat, slctCat);
    }

    /**
     * Disk and memory caching are both turned off. A file rewritten under the same path, such as a
     * re-picked temporary image, is then read again instead of being served stale from cache.
     */
    private void loadimg(String imgAdrs) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions = requestOptions.skipMemoryCache(true);
        RequestOptions finalRequestOptions = requestOptions.error(R.mipmap.ic_btn_uplodphoto);
        Glide.with(this)
                .load(imgAdrs)
                .apply(finalRequestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // In edit mode, a successful load tags the view with the loan's permanent
                        // image path. Returning false in both callbacks lets Glide set the
                        // drawable or the error icon itself.
                        if (edtLoan != null) {
                            slct_img.setTag(tag_img_path, Extra.getPersonalLoanImgAdrs(AddPLoanActivity.this) + "Ploan_" + edtLoan.ploan_id + ".png");
                        }
                        return false;
                    }
                })
                .into(slct_img);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void onDoneClick(View view) {
        String output = et_ploanTitle.getText().toString().trim();
        // Money values are stored without the separators the watcher adds, so "1,250,000" becomes
        // "1250000". Object names are kept as typed.
        if (rb_money.isChecked())
            output = output.replaceAll(",", "");
        String outputfrom = et_fromOther.getText().toString().trim();

        // Both dates, the value, and (in "other" mode) the name are required. The customer check
        // comes later but still returns before any database write.
        if (btn_reciveDate.getTag() == null
                || btn_reurnDate.getTag() == null
                || output.length() == 0
                || (rb_lenderother.isChecked() && outputfrom.length() == 0)
        ) {
            Extra.Snack(this, view, "به جز توضیحات و تصویر، تمامی فیلدها الزامی می باشد.");
        } else {

            obj_p_loan n = new obj_p_loan();
            n.ploan_give_loan = rb_give.isChecked() ? 1 : 0;
            n.ploan_type = rb_money.isChecked() ? "money" : "object";
            n.ploan_value = output;
            if (rb_customer.isChecked()) {
                if (slctdCustomer==null) {
                    Extra.Snack(AddPLoanActivity.this, view, "وام دهنده مشخص نشده");
                    return;
                }
                n.ploan_from_type = obj_p_loan.FROM_CUSTOMER;
                n.customer = slctdCustomer;
                // Customer-linked loans keep the customer id as text in ploan_from_to, which
                // onCreate reads back as FROM_CUSTOMER.
                n.ploan_from_to = n.customer.id + "";
            } else {
                n.ploan_from_type = obj_p_loan.FROM_OTHER;
                n.customer = null;
                n.ploan_from_to = outputfrom;
            }
            n.ploan_desc = et_desc.getText().toString().trim();
            n.ploan_date = btn_reciveDate.getTag().toString();
            n.ploan_return_date = btn_reurnDate.getTag().toString();
            n.ploan_return_status = chk_isReturned.isChecked() ? obj_p_loan.S_RETUREND : obj_p_loan.S_NO_RETURN;

            // transaction config
            if (saveAsTrans.isChecked()) {
                n.card = cards.get(sp_toCard.getSelectedItemPosition());
                n.category = slctCat;
                n.ploan_calculateAstrans = 1;
            } else {
                n.card = null;
                n.category = null;
                n.ploan_calculateAstrans = 0;
            }

            // An insert uses the returned row id, cast to int, for the image file name. An update
            // keeps the edited loan's id, so its image name stays the same.
            db.open();
            if (edtLoan == null)
                n.ploan_id = (int) db.insertPloan(n);
            else {
                n.ploan_id = edtLoan.ploan_id;
                db.updatePLoan(n);
            }
            db.close();


            // If no image was picked, there is no temporary file: renameTo returns false and any
            // existing Ploan_<id>.png is left as it is.
            File tmpImg = new File(Extra.getPersonalLoanImgAdrs(this) + tmpPLoanImgaeName);
            tmpImg.renameTo(new File(Extra.getPersonalLoanImgAdrs(this) + "Ploan_" + n.ploan_id + ".png"));

            // RESULT_OK tells the caller that a loan was written.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Wrapping the base context sends view inflation through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Both date buttons share DateClick, differing only in the label prefix.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reciveDate:
                DateClick(btn_reciveDate, "تاریخ شروع");
                break;
            case R.id.btn_reurnDate:
                DateClick(btn_reurnDate, "موعد برگشت");
                break;
        }
    }

    /**
     * Opens the picker on the tagged date, or on today's date when there is no tag. The converted
     * Persian string is split on "/", and its parts are passed in reverse order as day, month and
     * year. The earliest date the user can select is 1380/1/1.
     */
    public void DateClick(TextView txtView, String txtViewName) {
        String[] datePart;

        if (txtView.getTag() != null
        ) {
            datePart = Extra.Milady2Persian(txtView.getTag().toString()).split("/");
        } else {
            datePart = Extra.Milady2Persian(true, true).split("/");
        }


        new DatePicker.Builder()
                .minDate(1380, 1, 1)
                .date(Integer.parseInt(datePart[2])
                        , Integer.parseInt(datePart[1])
                        , Integer.parseInt(datePart[0])
                )
                .build((view, calendar, year, monthOfYear, dayOfMonth) -> {
                    // The label shows the picker's own values. The tag is built from the calendar
                    // fields, with the month and day zero-padded to two digits, so day 5 becomes
                    // "05" and day 12 stays "12". The result has the form year-MM-dd.
                    txtView.setText(txtViewName + ":" + dayOfMonth + "/" + monthOfYear + "/" + year);
                    String month;
                    if (calendar.get(MONTH) > 9)
                        month = calendar.get(MONTH) + "";
                    else
                        month = "0" + calendar.get(MONTH);

                    String day;
                    if (calendar.get(DAY_OF_MONTH) > 9)
                        day = calendar.get(DAY_OF_MONTH) + "";
                    else
                        day = "0" + calendar.get(DAY_OF_MONTH);

                    txtView.setTag(calendar.get(YEAR) + "-" + month + "-" + day);
                }).show(getSupportFragmentManager(), "");
    }

    /**
     * The calculator writes its result into et_ploanTitle with "," grouping, and only in money
     * mode.
     */
    public void showCalculator(View view) {
        if(rb_money.isChecked())
        CalculatorDialog.easyCalculate(this, et_ploanTitle, "," , true, false);
        else
            Toast.makeText(this, "باید حالت ؛نقدی؛ انتخاب شود.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked is handled, so the callback from its partner radio
        // being unchecked is ignored.
        if (!isChecked) return;

        switch (buttonView.getId()) {
            case R.id.rb_customer:
                slctCustomer.setVisibility(View.VISIBLE);
                et_fromOther.setVisibility(View.GONE);
                // The customer comes from the intent's "customerID" first, then from the edited
                // loan. If neither exists, slctdCustomer keeps whatever it held before.
                int customerId = -1;
                if (getIntent().hasExtra("customerID") && getIntent().getExtras().getInt("customerID") != -1) {
                    customerId = getIntent().getExtras().getInt("customerID");
                } else if (edtLoan != null && edtLoan.customer != null) {
                    customerId = edtLoan.customer.id;
                }
                if (customerId != -1) {
                    db.open();
                    obj_customer c = db.getCustomer(customerId);
                    db.close();
                    slctdCustomer = c;
                    Extra.initBuyer(slctCustomer, c);
                }
                break;
            case R.id.rb_lenderother:
                slctCustomer.setVisibility(View.GONE);
                et_fromOther.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_get:
                title_ploanGiveGet.setText("قرض دهنده:");
                et_fromOther.setHint("نام قرض دهنده");
                // A received loan needs a category allowed for income, and a given loan needs one
                // allowed for costs. An unsuitable one is cleared, and initCat shows the empty
                // state.
                if (slctCat != null && slctCat.forIncoms == 0) {
                    slctCat = null;
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
                break;
            case R.id.rb_give:
                title_ploanGiveGet.setText("قرض گیرنده:");
                et_fromOther.setHint("نام قرض گیرنده");
                if (slctCat != null && slctCat.forCosts == 0) {
                    slctCat = null;
                    slctCat = Extra.initCat(card_cat, slctCat);
                }
                break;
            // Object mode uses plain text, drops the separator watcher, hides repayments and turns
            // off the transaction option. Switching modes in either direction clears the value
            // field.
            case R.id.rb_object:
                et_ploanTitle.setHint("نام کالا");
                et_ploanTitle.setInputType(InputType.TYPE_CLASS_TEXT);
                et_ploanTitle.setText("");
                et_ploanTitle.removeTextChangedListener(moneySplier);

                btn_returnPay.setVisibility(View.GONE);
                rc_pinstallmnt.setVisibility(View.GONE);

                saveAsTrans.setEnabled(false);
                saveAsTrans.setChecked(false);
                break;
            // Money mode uses numeric input with the separator watcher. It shows repayments and
            // turns the transaction option on by default.
            case R.id.rb_money:
                et_ploanTitle.setHint("مبلغ");
                et_ploanTitle.setInputType(InputType.TYPE_CLASS_NUMBER);
                et_ploanTitle.setText("");
                et_ploanTitle.addTextChangedListener(moneySplier);

                btn_returnPay.setVisibility(View.VISIBLE);
                rc_pinstallmnt.setVisibility(View.VISIBLE);

                saveAsTrans.setEnabled(true);
                saveAsTrans.setChecked(true);
                break;
        }
    }

    public void pickImage(View v) {
        // With no tagged path, the picker is asked to write into the temporary file.
        // overridePendingTransition(0, 0) removes the transition animation. With a tagged path,
        // the image is shown in a dialog instead.
        if (v.getTag(tag_img_path) == null) {
            String folder = Extra.getPersonalLoanImgAdrs(this);
            String imagePath = Extra.getPersonalLoanImgAdrs(this) + tmpPLoanImgaeName;
            Intent intent = new Intent(this, ImagePickerActivity.class);
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("folderPath", folder);
            onPickImgRslt.launch(intent);
            overridePendingTransition(0, 0);
        } else {
            Extra.showImageInDialog(this, v.getTag(tag_img_path).toString());
        }
    }


    public void rmvImage(View view) {
        // After confirmation, the file at the tagged path is deleted. In edit mode that path is
        // the loan's permanent image. The tag is then cleared and the upload icon restored.
        if (slct_img != null && slct_img.getTag(tag_img_path) != null) {

            Window dialog = new MaterialDialog.Builder(AddPLoanActivity.this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("هشدار حذف سند")
                    .content("سند انتخابی حذف شود؟")
                    .positiveText("بله")
                    .negativeText("بیخیال")
                    .onPositive((dialog1, which) -> {
                        File file = new File(slct_img.getTag(tag_img_path).toString());
                        file.delete();
                        slct_img.setTag(tag_img_path, null);
                        slct_img.setImageResource(R.mipmap.ic_btn_uplodphoto);
                    })
                    .show().getWindow();
            // The dialog background can only be styled after show() has created its window.
            dialog.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    public void onRmvClick(View view) {
        // A loan that has not been saved has no row, so the button simply hides itself.
        if (edtLoan == null) {
            view.setVisibility(View.GONE);
            return;
        }

        Window dialog = new MaterialDialog.Builder(AddPLoanActivity.this)
                .title("هشدار").titleColor(Color.RED)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .positiveColor(Color.RED)
                .negativeColor(getResources().getColor(R.color.colorPrimary))
                .content("از حذف این قرض مطمئنید؟")
                .positiveText("بله")
                .negativeText("بیخیال")
                .onPositive((dialog1, which) -> {
                    db.open();
                    // Deletes the loan together with its installments, then finishes with
                    // RESULT_OK so the caller refreshes.
                    db.deletePLoanWinstallments(this.edtLoan.ploan_id);
                    db.close();
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .show().getWindow();
        dialog.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    public void onAddPay(View view) {
        // Repayments need the saved loan id, so this is refused until the loan exists.
        if (edtLoan == null) {
            Toast.makeText(this, "برای افزودن مبلغ های بازگشت داده شده، ابتدا قرض را ذخیره کنید.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent newIntall = new Intent(this, AddPInstallmentActivity.class);
        newIntall.putExtra("personalID", edtLoan.ploan_id);
        startActivity(newIntall);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries every time the activity returns to the foreground, so repayments added in
        // AddPInstallmentActivity appear. It does nothing for a new loan.
        getPInstallments();
    }

    private void getPInstallments() {
        if (edtLoan == null) return;
        db.open();
        List<obj_pinstallment> installments = db.findPInstallments(edtLoan.ploan_id);
        db.close();

        // A new adapter replaces the old one on each refresh.
        rc_pinstallmnt.setAdapter(new PInstallmentAdapter(this, installments));

        btn_returnPay.setText("افزودن بازگشت وجه (مانده:" + edtLoan.getLeftPrice(db, true) + ")");
    }

    public void onCatClick(View v) {
        // The extras ask AllCategoriesActivity for selection mode, passing 11 when receiving and
        // 22 otherwise. The chosen id comes back through onCatRslt.
        Intent i = new Intent(this, AllCategoriesActivity.class);
        i.putExtra("getMode", 1442);
        i.putExtra(KEYS.getType, rb_get.isChecked() ? 11 : 22);
        onCatRslt.launch(i);
    }
}
