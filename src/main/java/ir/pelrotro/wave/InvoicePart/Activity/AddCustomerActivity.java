/*
 * Provides the screen for adding, editing or read-only viewing of one customer record, chosen by
 * the intent: a serialized obj_customer under KEYS.SndCustomer selects edit, and a "VIEW MODE"
 * extra equal to "viewmode_showonly" makes it read-only. onCreate reads the intent, then
 * startWithCheck applies a customer-count limit when Extra.isExpire is true. After that,
 * initCustomerFields binds the views, wires the listeners and fills the fields from the existing
 * record. Images from the gallery (cropped by UCrop) or from a picked contact are written to one
 * temporary path, which the save handler renames to the customer's id-based path after the
 * database insert or update. In view mode the fields cannot be edited, and tapping one offers to
 * share or copy its text; map locations are kept as tags on setLoc1 and setLoc2.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.yalantis.ucrop.UCrop;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.CalendarPart.core.models.CivilDate;
import ir.pelrotro.wave.CalendarPart.core.models.PersianDate;
import ir.pelrotro.wave.CalendarPart.helpers.DateConverter;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.KEYS;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.ExtraMthd;
import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AddCustomerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The customer passed in by the caller. Non-null means edit or view of an existing row, and
     * its id is reused for the update and for the image path; null means a new customer is
     * inserted.
     */
    private obj_customer edtPrd;
    /**
     * Content URI of the contact chosen in the contacts picker, read by retrieveContactName and
     * retrieveContactNumber.
     */
    Uri uriContact;
    DBAdapter db;
    ImageView slct_img, rmv_prdimg;
    /**
     * True only for the read-only display mode, which hides saving and turns the fields into share
     * targets.
     */
    boolean isViewMode;
    // View Items Of Activity
    EditText subsCode , father ,meliCode ,accNumber ,eccoNumber ,regnumber ,tel1 ,tel2 ,fax ,mail ,site,adrs1,adrs2,et_jobTitle,et_shopName,cash ;
    EditText et_title;
    AutoCompleteTextView et_showName ;
    CheckBox chk_isVisitor, chk_isSeller,chk_isBuyer;
    RadioButton rd_cash_bedehkar,rd_cash_bestankar;
    ImageView setLoc1,setLoc2;
    ExpandableLayout expand_moreInfo;
    NestedScrollView scrollView;
    Setting setting;
    /**
     * Contact row id, set by retrieveContactNumber and then read by retrieveContactPhoto, so those
     * two must run in that order.
     */
    String contactID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        setting = new Setting(this);
        db = new DBAdapter(this);
        // View mode needs the extra to exist and to equal "viewmode_showonly" exactly; any other
        // value opens the editable form.
        isViewMode = getIntent().hasExtra("VIEW MODE") && getIntent().getExtras().getString("VIEW MODE").equals("viewmode_showonly");
        expand_moreInfo = findViewById(R.id.expand_moreInfo);
        edtPrd = getIntent().hasExtra(KEYS.SndCustomer) ? (obj_customer) getIntent().getExtras().get(KEYS.SndCustomer) : null;
        // All view binding happens inside startWithCheck, so the view fields stay null until it
        // has run and allowed entry.
        startWithCheck();
    }

    /**
     * When Extra.isExpire reports false the form opens directly. Otherwise the current customer
     * count is compared with setting.getMaxFreeModeCustomer, and the form opens only when the
     * count is at or below that limit: with a limit of 20, a count of 20 still opens the form but
     * 21 does not. Past the limit, the dialog from Extra.showAlrtVipAcc is shown and closing it
     * finishes the activity, so the fields are never bound.
     */
    public void startWithCheck() {
        if (!Extra.isExpire(this)) {
            initCustomerFields();
        } else {
            // The adapter is opened only around the count query and closed right after, the same
            // open/close pattern used for every database call in this class.
            db.open();
            int countCustomer = db.CountAllCustomer();
            db.close();
            if (countCustomer <= setting.getMaxFreeModeCustomer()) {
                initCustomerFields();
            } else {
                Dialog dialog = Extra.showAlrtVipAcc(this);
                dialog.setOnDismissListener(dialog1 -> finish());
            }
        }
    }

    /**
     * Binds every view, clears the temporary image and wires the image picker, date picker and
     * save button. If edtPrd is set it then copies its values into the fields, and finally it
     * locks the layout when isViewMode is true.
     */
    private void initCustomerFields() {
        scrollView = findViewById(R.id.scrollView);
        slct_img= findViewById(R.id.slct_img);
        rmv_prdimg= findViewById(R.id.rmv_prdimg);
        View btn_save = findViewById(R.id.alrt_save);
        Button btn_bDate= findViewById(R.id.btn_birthdate);
        // An empty tag means no birth date. The save handler stores the tag, not the button text,
        // so a customer without a picked date is saved with an empty birth date.
        btn_bDate.setTag("");
        et_title= findViewById(R.id.et_title);
        subsCode= findViewById(R.id.subsCode);
        father= findViewById(R.id.father);
        meliCode= findViewById(R.id.meliCode);
        accNumber= findViewById(R.id.accNumber);
        eccoNumber= findViewById(R.id.eccoNumber);
        regnumber= findViewById(R.id.regnumber);
        tel1= findViewById(R.id.tel1);
        tel2= findViewById(R.id.tel2);
        fax= findViewById(R.id.fax);
        mail= findViewById(R.id.mail);
        site= findViewById(R.id.site);
        adrs1= findViewById(R.id.adrs1);
        adrs2= findViewById(R.id.adrs2);
        setLoc1= findViewById(R.id.setLoc1);
        setLoc2= findViewById(R.id.setLoc2);
        chk_isVisitor= findViewById(R.id.chk_isVisitor);
        chk_isSeller= findViewById(R.id.chk_isSeller);
        chk_isBuyer= findViewById(R.id.chk_isBuyer);
        et_shopName = findViewById(R.id.et_shopName);
        et_showName = findViewById(R.id.et_showName);
        cash = findViewById(R.id.cash);
        // The watcher reformats the amount as the user types; the save handler strips the commas
        // again before storing.
        cash.addTextChangedListener(new txtWatcherMoneySpliter(cash));
        rd_cash_bedehkar = findViewById(R.id.rd_cash_bedehkar);
        rd_cash_bestankar = findViewById(R.id.rd_cash_bestankar);
        et_jobTitle = findViewById(R.id.et_jobTitle);

        //Clear any leftover temp image
        String storeTempCstmrImgAdr = Extra.getCustomerImgAdrs(this, true, -1);//Temp Adrs
        File file = new File(storeTempCstmrImgAdr);
        // Deleting the shared temporary image first keeps a file left from an earlier unsaved
        // session from being renamed onto this customer at save time.
        file.delete();
        //Click Lisnters init
        slct_img.setOnClickListener((v) -> pickImage());
        // Opens a Persian date picker whose years start at 1300. When the button already holds a
        // Gregorian tag, the picker is first positioned on that date.
        btn_bDate.setOnClickListener((v) -> {
            DatePicker picker = new DatePicker.Builder()
                    .minDate(1300, 1, 1)
                    .showYearFirst(true)
                    .closeYearAutomatically(true)
                    .build((id, calendar, day, month, year) -> {
                        // The visible text is the Persian year/month/day that was picked, while
                        // the tag below holds the Gregorian date that gets saved.
                        btn_bDate.setText(year + "/" + month + "/" + day);
                        // The tag is built as year-month-day from the Calendar, with month and day
                        // zero-padded to two digits. The month is Calendar.MONTH, which is
                        // zero-based, so March 5, 2000 is stored as "2000-02-05".
                        btn_bDate.setTag(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) > 9 ? "" + calendar.get(Calendar.MONTH) : "0" + calendar.get(Calendar.MONTH)) +
                                "-" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH)));
                    });
            if (btn_bDate.getTag().toString().contains("-")) {
                try {
                    String[] date = btn_bDate.getTag().toString().split("-");
                    // The stored month is zero-based, so one is added before building the
                    // CivilDate: "2000-02-05" becomes CivilDate(2000, 3, 5), which is then
                    // converted to a Persian date to preset the picker. A malformed tag only skips
                    // the preset.
                    PersianDate persianDate = DateConverter.civilToPersian(new CivilDate(Integer.parseInt(date[0]), Integer.parseInt(date[1])+1, Integer.parseInt(date[2])));
                    picker.setDate(persianDate.getDayOfMonth(), persianDate.getMonth(), persianDate.getYear());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            picker.show(getSupportFragmentManager(), "");
        });
        // Builds a fresh obj_customer from every field and validates it. It then inserts or
        // updates the row and moves the temporary image to the customer's final image path.
        btn_save.setOnClickListener((v) -> {
            obj_customer customer = new obj_customer();
            // Name, phones, fax, mail, website, shop name, display name and job title are trimmed.
            // Subscription code, father, the identity and account numbers and the addresses are
            // stored as typed.
            customer.name= et_title.getText().toString().trim();;
            customer.subscriptCode= subsCode.getText().toString();
            customer.father= father.getText().toString();
            customer.meliCode= meliCode.getText().toString();
            customer.accountnumber= accNumber.getText().toString();
            customer.economicnumbers= eccoNumber.getText().toString();
            customer.registrationnumber= regnumber.getText().toString();
            customer.tel1= tel1.getText().toString().trim();
            customer.tel2= tel2.getText().toString().trim();
            customer.fax= fax.getText().toString().trim();
            customer.mail= mail.getText().toString().trim();
            customer.website= site.getText().toString().trim();
            customer.adrs1= adrs1.getText().toString();
            customer.adrs2= adrs2.getText().toString();
            customer.birthDate= btn_bDate.getTag().toString();
            // The three role flags are stored as integers, 1 or 0, rather than booleans.
            customer.isBuyer = chk_isBuyer.isChecked() ? 1 : 0;
            customer.isSeller = chk_isSeller.isChecked() ? 1 : 0;
            customer.isVisitor = chk_isVisitor.isChecked() ? 1 : 0;
            customer.shopName = et_shopName.getText().toString().trim();
            customer.showName = et_showName.getText().toString().trim();
            String fromEdt = cash.getText().toString().trim().replaceAll(",","");;
            // The opening balance is stored as a signed string: commas are removed, an empty field
            // becomes "0", and a leading "-" is added when the debtor radio button is checked. So
            // "1,250,000" with rd_cash_bedehkar checked becomes "-1250000", and an empty field
            // with it unchecked becomes "0".
            customer.frst_cash = (rd_cash_bedehkar.isChecked() ? "-" : "") + (fromEdt.length() == 0 ? "0" : fromEdt);
            customer.jobTitle = et_jobTitle.getText().toString().trim();
            // A location tag is set only after a map result, so a customer without a picked
            // location gets null here.
            customer.loc1 = setLoc1.getTag() == null ? null : setLoc1.getTag().toString();
            customer.loc2 = setLoc2.getTag() == null ? null : setLoc2.getTag().toString();

            // At least one of buyer, seller or visitor must be checked. Otherwise a snackbar is
            // shown and the scroll view returns to y 0.
            if (customer.isSeller== 0 && customer.isBuyer== 0 && customer.isVisitor== 0) {
                Extra.Snack(this, v, "خریدار،فروشنده یا ویزیتور؟!");
                scrollView.smoothScrollTo((int) chk_isBuyer.getX(), 0);
            }
            else if (customer.name.length() == 0 || customer.showName.length() == 0) {
                // Name and display name are the required text fields. Both were trimmed above, so
                // input that is only whitespace also fails here.
                Extra.Snack(this, v, "فیلدهای الزامی را پر کنید.");
            }
            else {
                db.open();
                // Editing keeps the original id, while a new customer takes the id returned by
                // insertCustomer, cast to int; the image rename relies on that id.
                if (edtPrd != null) {
                    customer.id = edtPrd.id;
                    db.updateCustomer(customer, edtPrd.id);
                }
                else customer.id = (int) db.insertCustomer(customer);
                // After the database is closed, the temporary image file is renamed to the path
                // for customer.id. This has to follow the insert, because a new customer's image
                // path depends on an id known only now.
                db.close();
                //It's Time To Change The Img FileName In phone memory according To CustomerId
                new File(Extra.getCustomerImgAdrs(this, true, -1)).renameTo(new File(Extra.getCustomerImgAdrs(this, false, customer.id)));
                // Returns RESULT_OK to the caller, with "ok" set to true.
                finishAct(true);
            }
        });
        //Check If Mode Is Edit customer Or Add Customer
        if (edtPrd != null) {
            ((TextView ) findViewById(R.id.toolbar_title)).setText(isViewMode ? "اطلاعات طرف حساب" : "ویرایش طرف حساب") ;
            // Importing from contacts is offered only for new customers.
            findViewById(R.id.btn_addFromContacs).setVisibility(View.GONE);
            et_title.setText(edtPrd.name);
            subsCode.setText(edtPrd.subscriptCode);
            father.setText(edtPrd.father);
            meliCode.setText(edtPrd.meliCode);
            accNumber.setText(edtPrd.accountnumber);
            // These two values may be null in stored records, so null is shown as empty text.
            eccoNumber.setText(edtPrd.economicnumbers == null ? "" : edtPrd.economicnumbers);
            regnumber.setText(edtPrd.registrationnumber == null ? "" : edtPrd.registrationnumber);
            tel1.setText(edtPrd.tel1);
            tel2.setText(edtPrd.tel2);
            fax.setText(edtPrd.fax);
            mail.setText(edtPrd.mail);
            site.setText(edtPrd.website);
            adrs1.setText(edtPrd.adrs1);
            adrs2.setText(edtPrd.adrs2);
            // Only a non-empty stored date is converted for display. If Extra.Milady2Persian
            // throws, the button and its tag stay empty, and the date is dropped on the next save.
            if (edtPrd.birthDate.trim().length() > 0) {
                try {
                    btn_bDate.setText(Extra.Milady2Persian(edtPrd.birthDate));
                    btn_bDate.setTag(edtPrd.birthDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            et_showName.setText(edtPrd.showName);
            // The amount is shown without its sign, and the radio buttons carry the sign instead.
            // A leading "-" checks the debtor option and anything else checks the creditor option,
            // so "-500" shows 500 with rd_cash_bedehkar checked.
            cash.setText(edtPrd.frst_cash.replace("+","").replace("-",""));
            rd_cash_bestankar.setChecked(!edtPrd.frst_cash.startsWith("-"));
            rd_cash_bedehkar.setChecked(edtPrd.frst_cash.startsWith("-"));
            et_jobTitle.setText(edtPrd.jobTitle);
            et_shopName.setText(edtPrd.shopName);
            // A stored location is restored as the view's tag and its icon is made fully opaque,
            // which is how the screen marks a location as set.
            if (edtPrd.loc1 != null) {
                setLoc1.setTag(edtPrd.loc1);
                setLoc1.setAlpha(1f);
            }
            if (edtPrd.loc2 != null) {
                setLoc2.setTag(edtPrd.loc2);
                setLoc2.setAlpha(1f);
            }

            chk_isBuyer.setChecked(edtPrd.isBuyer == 1);
            chk_isSeller.setChecked(edtPrd.isSeller == 1);
            chk_isVisitor.setChecked(edtPrd.isVisitor == 1);
            //Set ImageProduct Field ifExists
            Glide.with(this)
                    .load(Extra.getCustomerImgAdrs(this, false, edtPrd.id))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.ic_btn_uplodphoto).circleCrop())
                    .listener(new RequestListener<Drawable>() {
                        // Glide loads the image at the customer's fixed path with memory and disk
                        // caching off, since that file's contents can change between visits. On
                        // failure nothing can be removed, so the remove button is hidden, and in
                        // view mode the empty picker icon is hidden too. Returning false lets
                        // Glide still apply its error drawable.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            rmv_prdimg.setVisibility(View.GONE);
                            if (isViewMode)
                                slct_img.setVisibility(View.GONE);
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The remove button appears only when an image loaded and the screen
                            // is editable.
                            rmv_prdimg.setVisibility(isViewMode ? View.GONE : View.VISIBLE);
                            return false;
                        }
                    })
                    .into(slct_img);
        }
        else {
            // A new customer starts without an image, so the remove button is hidden.
            rmv_prdimg.setVisibility(View.GONE);
        }
        // View mode hides saving, expands the extra section and shows an Intro hint on the title
        // field under the key "intro_cshCustomer".
        if (isViewMode) {
            findViewById(R.id.alrt_save).setVisibility(View.GONE);
            expand_moreInfo.expand(true);
            Intro intro = new Intro(this);
            intro.show(new Intro.obj_intro(et_title, "راهنما", "برای کپی یا اشتراک گذاری هر مورد، برروی اون کلیک کن.") , "intro_cshCustomer");

            // Each text field below follows the same pattern: it is made non-focusable so it
            // cannot be edited, routed to onClick for sharing and hidden when empty, and its label
            // view is given the same visibility.
            subsCode.setFocusable(false);
            subsCode.setOnClickListener(this);
            subsCode.setVisibility(subsCode.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_subsCode).setVisibility(subsCode.getVisibility());
            // The button that proposes subscription codes is hidden, since the code cannot be
            // changed here.
            findViewById(R.id.getCode).setVisibility(View.GONE) ;

            et_title.setFocusable(false);
            et_title.setOnClickListener(this);
            tel1.setFocusable(false);
            tel1.setOnClickListener(this);
            tel1.setVisibility(tel1.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_tel1).setVisibility(tel1.getVisibility());
            tel2.setFocusable(false);
            tel2.setOnClickListener(this);
            tel2.setVisibility(tel2.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_tel2).setVisibility(tel2.getVisibility());
            adrs1.setFocusable(false);
            adrs1.setOnClickListener(this);
            adrs1.setVisibility(adrs1.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_adrs1).setVisibility(adrs1.getVisibility());
            // The location icon is shown only when a location is stored, and then follows the
            // address field's visibility, so a location with an empty address stays hidden.
            findViewById(R.id.setLoc1).setVisibility(setLoc1.getTag() == null ? View.GONE : adrs1.getVisibility());
            adrs2.setFocusable(false);
            adrs2.setOnClickListener(this);
            adrs2.setVisibility(adrs2.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_adrs2).setVisibility(adrs2.getVisibility());
            findViewById(R.id.setLoc2).setVisibility(setLoc2.getTag() == null ? View.GONE : adrs2.getVisibility());
            father.setFocusable(false);
            father.setOnClickListener(this);
            father.setVisibility(father.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_father).setVisibility(father.getVisibility());
            meliCode.setFocusable(false);
            meliCode.setOnClickListener(this);
            meliCode.setVisibility(meliCode.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_meliCode).setVisibility(meliCode.getVisibility());
            accNumber.setFocusable(false);
            accNumber.setOnClickListener(this);
            accNumber.setVisibility(accNumber.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_accNumber).setVisibility(accNumber.getVisibility());
            eccoNumber.setFocusable(false);
            eccoNumber.setOnClickListener(this);
            eccoNumber.setVisibility(eccoNumber.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_eccoNumber).setVisibility(eccoNumber.getVisibility());
            regnumber.setFocusable(false);
            regnumber.setOnClickListener(this);
            regnumber.setVisibility(regnumber.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_regnumber).setVisibility(regnumber.getVisibility());
            fax.setFocusable(false);
            fax.setOnClickListener(this);
            fax.setVisibility(fax.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_fax).setVisibility(fax.getVisibility());
            mail.setFocusable(false);
            mail.setOnClickListener(this);
            mail.setVisibility(mail.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_mail).setVisibility(mail.getVisibility());
            site.setFocusable(false);
            site.setOnClickListener(this);
            site.setVisibility(site.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_site).setVisibility(site.getVisibility());
            btn_bDate.setEnabled(false);
            // The birth date row is shown only when the button text contains "/", as the text set
            // from a stored date or from the picker does.
            btn_bDate.setVisibility(btn_bDate.getText().toString().contains("/") ? View.VISIBLE : View.GONE );
            findViewById(R.id.t_birthdate).setVisibility(btn_bDate.getVisibility());
            slct_img.setEnabled(false);
            findViewById(R.id.btn_addFromContacs).setVisibility(View.GONE);
            findViewById(R.id.more_info).setVisibility(View.GONE);
            et_shopName.setFocusable(false);
            et_shopName.setOnClickListener(this);
            et_shopName.setVisibility(et_shopName.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_shopName).setVisibility(et_shopName.getVisibility());
            et_showName.setFocusable(false);
            et_showName.setOnClickListener(this);
            et_showName.setVisibility(et_showName.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_showName).setVisibility(et_showName.getVisibility());
            findViewById(R.id.suggestShowName).setVisibility(View.GONE);
            cash.setFocusable(false);
            cash.setOnClickListener(this);
            cash.setVisibility(cash.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_cash).setVisibility(cash.getVisibility());
            // The debit/credit radio group shares the amount's visibility.
            findViewById(R.id.rg_pn_cash).setVisibility(cash.getVisibility());
            et_jobTitle.setFocusable(false);
            et_jobTitle.setOnClickListener(this);
            et_jobTitle.setVisibility(et_jobTitle.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.t_jobTitle).setVisibility(et_jobTitle.getVisibility());
            // Checkboxes and radio buttons are made unclickable rather than disabled, so they keep
            // their checked look but cannot be toggled.
            chk_isSeller.setFocusable(false);
            chk_isSeller.setClickable(false);
            chk_isBuyer.setFocusable(false);
            chk_isBuyer.setClickable(false);
            chk_isVisitor.setFocusable(false);
            chk_isVisitor.setClickable(false);
            rd_cash_bedehkar.setClickable(false);
            rd_cash_bedehkar.setFocusable(false);
            rd_cash_bestankar.setClickable(false);
            rd_cash_bestankar.setFocusable(false);
        }
        // Each time the display name field gains focus, its dropdown is rebuilt from the current
        // getSuggest list. Edits made to name, shop name or code since the last focus are
        // therefore picked up.
        et_showName.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    ArrayList<String> strings = getSuggest();
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strings);
                    et_showName.setThreshold(1);//will start working from first character
                    et_showName.setAdapter(adapter);
                }
        });
    }

    /**
     * Sets the result code from success, also puts success under the "ok" extra, and finishes.
     */
    private void finishAct(boolean success) {
        Intent intent = new Intent();
        intent.putExtra("ok", success);
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Requests the storage permission through Dexter and, once it is granted, opens the gallery
     * with request code 966. onActivityResult matches that code to start cropping.
     */
    private void pickImage() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response)/* permission is granted */ {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(Intent.createChooser(intent, "انتخاب تصویر"), 966);
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(AddCustomerActivity.this, "لطفا به برنامه برای انتخاب تصویر محصول دسترسی بدهید.", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the request lets the system permission dialog appear without
                        // a custom explanation.
                        token.continuePermissionRequest();
                    }

                }).check();
    }

    /**
     * Leaves without calling setResult, so the caller receives RESULT_CANCELED, and replaces the
     * transition with a fade.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks for the contacts permission and, once it is granted, opens the contacts picker through
     * onContactRslt.
     */
    public void addFromContacts(View view) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response)/* permission is granted */ {
                        onContactRslt.launch(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI));
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(AddCustomerActivity.this, "برای انتخاب مخاطبین خود برای طرف حساب ها باید دسترسی لازم را به برنامه بدهید", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * The launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    ActivityResultLauncher<Intent> onContactRslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK){
                uriContact = result.getData().getData();
                // The call order matters: retrieveContactNumber sets contactID, which
                // retrieveContactPhoto then reads. The name fills et_title and the mobile number
                // fills tel1.
                String name = retrieveContactName();
                String number = retrieveContactNumber();
                retrieveContactPhoto();
                this.et_title.setText(name);
                this.tel1.setText(number);
            }
        });

    /**
     * Looks up the picked contact's photo by contactID. If there is one, it is decoded, saved to
     * the temporary image path and shown in the picker view, so saving the customer later moves it
     * to the customer's image file. Any error only prints a stack trace.
     */
    private void retrieveContactPhoto() {
        try {
            InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(),
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactID)));
            if (inputStream != null) {
                ExtraMthd.saveImage(BitmapFactory.decodeStream(inputStream), Extra.getCustomerImgAdrs(this, true, -1));
                if (slct_img != null) {
                    Glide.with(this)
                            .load(Extra.getCustomerImgAdrs(this, true, -1))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop())
                            .into(slct_img);
                }
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the contact's _ID from uriContact, then queries the phone table for that contact's
     * numbers of the mobile type and takes the first row. Non-digit characters are stripped, so
     * "+98 912-345 6789" becomes "989123456789"; a contact with no mobile number yields an empty
     * string.
     */
    private String retrieveContactNumber() {
        String contactNumber = null;
        // getting contacts ID
        Cursor cursorID = getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursorID.moveToFirst()) {
            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }
        cursorID.close();
        //  getting contacts Number
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?" + " AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);
        if (cursorPhone.moveToFirst()) {
            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        cursorPhone.close();
        return contactNumber != null ? contactNumber.replaceAll("[^0-9]", "").trim() : "";
    }

    /**
     * Returns the DISPLAY_NAME of the first row for uriContact, or null when the query returns no
     * row.
     */
    private String retrieveContactName() {
        String contactName = null;
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);
        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            contactName = cursor.getString(index);
        }
        cursor.close();
        return contactName;
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Toggles the extra-info section and rotates the arrow icon over 300 ms. The icon goes to -90
     * degrees when the section ends up expanded and back to 0 when it is collapsed.
     */
    public void onMoreInfoClick(View view) {
        View img = findViewById(R.id.neshan4);
        expand_moreInfo.toggle();
        int rot = 0;
        if (expand_moreInfo.isExpanded()) {
            rot = -90;
        }
        img.animate().rotation(rot).setDuration(300).start();
    }

    /**
     * Installed as the click handler only on fields in view mode. Any TextView, including the
     * EditText fields, passes its current text to the share popup; empty text shows a snackbar
     * instead.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            String msg = ((TextView) v).getText().toString();
            if (msg.length() == 0) {
                Extra.Snack(this, v, "موارد مقداردهی نشده قابل اشتراک گذاری نیستند!");
            } else {
                showSharePopup(v, msg);
            }
        }
    }

    /**
     * The popup offers two actions: share the text as plain text through a chooser, or copy it to
     * the clipboard with the customer's title as the clip label.
     */
    private void showSharePopup(View v, String msg) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.popup_share_contact_info);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.i_share:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT,"حسابداری شخصی موج ");
                    share.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(share, "اشتراک گذاری با..."));
                    return true;
                case R.id.i_copy:
                    ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setPrimaryClip(ClipData.newPlainText(et_title.getText().toString(), msg));
                    Toast.makeText(this, "در کلیپ بورد کپی شد!", Toast.LENGTH_SHORT).show();
                    return true;
                default:
                    return false;
            }
        });
        popupMenu.show();
    }

    /**
     * After confirmation and the storage permission, deletes both the saved image of an edited
     * customer and the temporary image, then resets the picker icon. The saved file is removed at
     * once rather than on save, so leaving without saving still removes the image.
     */
    public void onRmvPrdImgClick(View view) {
        new MaterialDialog.Builder(this)
                .typeface( "IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content("از حذف تصویر طرف حساب مطمئنید؟")
                .positiveText("بله")
                .neutralText("بیخیال")
                .positiveColor(Color.RED)
                .onPositive((dialog, which) -> {
                    //Dexter to require Permission
                    Dexter.withActivity(this)
                            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response)/* permission is granted */ {
                                    if (edtPrd != null) {//Remove Customer Img IfExist If Mode is Edit Mode
                                        File file = new File(Extra.getCustomerImgAdrs(AddCustomerActivity.this, false, edtPrd.id));
                                        if (file.exists()) file.delete();
                                    }
                                    File file = new File(Extra.getCustomerImgAdrs(AddCustomerActivity.this, true, -1));
                                    if (file.exists()) file.delete();
                                    slct_img.setImageResource(R.mipmap.ic_btn_uplodphoto);
                                    rmv_prdimg.setVisibility(View.GONE);
                                }
                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    Toast.makeText(AddCustomerActivity.this, "لطفا به برنامه برای حذف تصویر دسترسی بدهید.", Toast.LENGTH_LONG).show();
                                }
                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();

                }).show()
                .getWindow()
                .getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
    }

    /**
     * Reads three codes from findCustomerCode and offers three buttons. Positive sets codes[2] +
     * 1, negative sets codes[0] + 1, and neutral sets codes[1] - 1, except that 0 stays 0. For
     * example, codes of {40, 3, 25} give 26, 41 and 2.
     */
    public void ongetCode(View view) {
        db.open();
        int[] codes = db.findCustomerCode();
        db.close();
        new MaterialDialog.Builder(this)
                .typeface( "IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .content("کد اشتراک آخرین طرف حساب ثبت شده : " + codes[2] +
                        "\nبزرگترین کد اشتراک ثبت شده : " + codes[0] +
                        "\nکوچکترین کد اشتراک ثبت شده : " + codes[1] +"\n\n" + "! در صورتیکه طرف حساب هایی بدون کد اشتراک باشند، کوچکترین کد صفر نشان داده می شود.")
                .positiveText("آخرین کد+۱")
                .negativeText("بزرگترین کد+۱")
                .neutralText("کوچکترین-۱")
                .onPositive((dialog1, which) -> {subsCode.setText((codes[2]+1) + "");})
                .onNegative((dialog12, which) -> {subsCode.setText((codes[0]+1) + "");})
                .onNeutral((dialog13, which) -> {subsCode.setText(codes[1] == 0 ? 0+"" : (codes[1]-1)+"");})
                .show();
    }

    /**
     * Opens the map screen for whichever location icon was tapped, passing its current tag as
     * "mapPost" when set and the view-mode flag as "showMode". The result goes to the launcher
     * belonging to that icon.
     */
    public void ongLoc(View view) {
        Intent getPost = new Intent(this, CustomersOnMapActivity.class);
        if (view.getTag() != null) getPost.putExtra("mapPost", view.getTag().toString());
        getPost.putExtra("showMode", this.isViewMode);
        if (view.getId() == R.id.setLoc1) onLoc1Rslt.launch(getPost);
        else onLoc2Rslt.launch(getPost);
    }

    /**
     * A result with extras replaces setLoc1's tag with the returned "mapPost" string and makes the
     * icon opaque to mark it as set. This tag is what the save handler stores as loc1.
     */
    ActivityResultLauncher<Intent> onLoc1Rslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK){
            Intent data = result.getData();
            if (data.getExtras() != null) {
                Log.d("post",  data.getExtras().getString("mapPost"));
                setLoc1.setTag(data.getExtras().getString("mapPost"));
                setLoc1.setAlpha(1f);
            }
        }
    });

    /**
     * Works the same way as onLoc1Rslt, but for setLoc2 and loc2.
     */
    ActivityResultLauncher<Intent> onLoc2Rslt = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK){
            Intent data = result.getData();
            if (data.getExtras() != null) {
                Log.d("post",  data.getExtras().getString("mapPost"));
                setLoc2.setTag(data.getExtras().getString("mapPost"));
                setLoc2.setAlpha(1f);
            }
        }
    });

    /**
     * Handles the gallery pick and the UCrop result; the contact picker and the map screens report
     * through the launchers above instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 966) {
            // The picked content URI is resolved to a file path through its DATA column and handed
            // to UCrop. UCrop writes a square crop of at most 300 by 300 pixels, as JPEG at
            // quality 80, to the temporary image path.
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    String path;
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    path = cursor.getString(columnIndex);
                    cursor.close();

                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(80);

                    Uri destinationUri = Uri.fromFile(new File(Extra.getCustomerImgAdrs(this, true, -1)));
                    UCrop.of(Uri.fromFile(new File(path)), destinationUri)
                            .withAspectRatio(1, 1)
                            .withOptions(options)
                            .withMaxResultSize(300, 300)
                            .start(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file already sits at the temporary path. It is shown with caching
            // disabled so that a repeated crop to the same path is not served stale, and the
            // remove button is revealed.
            final Uri resultUri = UCrop.getOutput(data);
            if (slct_img != null) {
                rmv_prdimg.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(resultUri)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop())
                        .into(slct_img);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }


    /**
     * Shows the getSuggest list in a dialog and puts the chosen item into the display name field.
     * With neither a shop name nor a title entered the list is empty, and a toast is shown
     * instead.
     */
    public void onSuggestShowName(View view) {
        ArrayList<String> strings = getSuggest();
        if (strings.size() == 0) {
            Toast.makeText(this, "ابتدا نام طرف حساب و فروشگاه را وارد نمایید.", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new MaterialDialog.Builder(this)
                    .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                    .title("نام های پیشنهادی")
                    .content("نام پیشنهادی در بخش های مختلف برنامه برای نمایش این طرف حساب استفاده می شود.\n" +
                            " پیشنهادات زیر بر اساس کد اشتراک، نام و فروشگاه ساخته شده است.")
                    .items(strings)
                    .itemsCallback((dialog1, itemView, position, text) -> {
                        et_showName.setText(text);
                    })
                    .show();
            dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        }
    }

    /**
     * Builds display name proposals from the trimmed shop name, title and subscription code,
     * adding only combinations whose parts are non-empty. Shop "A", title "B" and code "7" give
     * "A", "B", "A (B)", "B (A)", "B (7)" and "A (7)". A code on its own gives nothing.
     */
    private ArrayList<String> getSuggest() {
        String shopName = et_shopName.getText().toString().trim();
        String title = et_title.getText().toString().trim();
        String subsCodeTxt = subsCode.getText().toString().trim();
        ArrayList<String> strings = new ArrayList<>();
        if (shopName.length() > 0) {
            strings.add(shopName);
        }
        if (title.length() > 0 ) {
            strings.add(title);
        }
        if (shopName.length() > 0 && title.length() > 0) {
            strings.add(shopName + " (" + title +")");
            strings.add(title + " (" + shopName +")");
        }
        if (title.length() > 0 && subsCodeTxt.length() > 0) {
            strings.add(title + " (" + subsCodeTxt +")");
        }
        if (shopName.length() > 0 && subsCodeTxt.length() > 0) {
            strings.add(shopName + " (" + subsCodeTxt +")");
        }
        return strings;
    }

}
