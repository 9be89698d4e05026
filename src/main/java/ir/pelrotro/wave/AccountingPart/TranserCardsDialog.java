/*
 * Shows a dialog that records a money transfer between two stored cards, with an optional fee.
 * Show builds the dialog, fills the category and card spinners from DBAdapter, and presets the
 * date and time, either from the constructor values or from the current clock. On confirm it
 * writes a source transaction and a destination transaction that point at each other by id, adds a
 * separate fee transaction on the source card if a fee was entered, then calls the abstract
 * onDone. CATS and cards are filled in the same order as their spinners, so a spinner position
 * indexes straight into them.
 */
package ir.pelrotro.wave.AccountingPart;

import android.app.TimePickerDialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alirezaafkar.sundatepicker.DatePicker;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Category;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.TextImageAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_transaction;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.Other.txtWatcherMoneySpliter;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class TranserCardsDialog {

    AppCompatActivity act;
    MaterialDialog mdb;
    ArrayList<Card> cards;
    TextImageAdapter cardsAdapter;
    Category[] CATS;
    DBAdapter db;
    /**
     * All four are null when the short constructor is used, which makes Show fall back to today's
     * date, the current time, no amount and the first card.
     */
    String date = null, time = null, bankName = null, price = null;

    public TranserCardsDialog(AppCompatActivity act) {
        db = new DBAdapter(act);
        this.act = act;
    }

    public TranserCardsDialog(AppCompatActivity act, String date, String time, String bankName, String price) {
        db = new DBAdapter(act);
        this.act = act;
        this.date = date;
        this.bankName = bankName;
        this.time = time;
        this.price = price;
    }

    public TranserCardsDialog Show() {
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(act);
        builder.title("انتقال وجه").customView(R.layout.alrt_tranfermoney, true).typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf");
        mdb = builder.show();

        // These views come from the inflated custom layout, so they exist only after
        // builder.show() has returned.
        final Spinner sp_fromCard = (Spinner) mdb.findViewById(R.id.sp_fromCard);
        final Spinner sp_toCard = (Spinner) mdb.findViewById(R.id.sp_toCard);
        final Spinner sp_cats = (Spinner) mdb.findViewById(R.id.sp_cats);
        initSp_Cats(sp_cats);
        final ImageView btnDone = (ImageView) mdb.findViewById(R.id.btn_done);
        final TextView btnDate = (TextView) mdb.findViewById(R.id.btn_date);
        final TextView btnTime = (TextView) mdb.findViewById(R.id.btn_time);
        final EditText et_desc = (EditText) mdb.findViewById(R.id.et_desc);
        final EditText et_amount = (EditText) mdb.findViewById(R.id.et_amount);
        final EditText et_Wage = (EditText) mdb.findViewById(R.id.et_Wage);

        et_amount.addTextChangedListener(new txtWatcherMoneySpliter(et_amount));
        et_Wage.addTextChangedListener(new txtWatcherMoneySpliter(et_Wage));

        if (price != null) {
            et_amount.setText(price);
        }

        // Must run after mdb is assigned, since it may dismiss the dialog when too few cards
        // exist.
        initSp_Hesab(sp_fromCard, sp_toCard, bankName);
        try {
            if (date != null) {
                btnDate.setTag(date);
                // The tag keeps the yyyy-MM-dd form that gets stored, while the visible text holds
                // the converted Persian date.
                btnDate.setText(Extra.Milady2Persian(btnDate.getTag().toString()));
                btnTime.setText(time);
            } else {
                Calendar now = Calendar.getInstance();
                String monthCorrectly = now.get(Calendar.MONTH) > 9 ? now.get(Calendar.MONTH) + "" : "0" + now.get(Calendar.MONTH);
                String dayCorrectly = now.get(Calendar.DAY_OF_MONTH) > 9 ? now.get(Calendar.DAY_OF_MONTH) + "" : "0" + now.get(Calendar.DAY_OF_MONTH);
                btnDate.setTag(now.get(Calendar.YEAR) + "-" + monthCorrectly + "-" + dayCorrectly);
                btnDate.setText(Extra.Milady2Persian(btnDate.getTag().toString()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Decides the shown time in the end; a time without a colon is replaced by the current
        // clock even after being set above.
        if (time != null && time.contains(":")) {
            btnTime.setText(this.time);
        } else {
            Calendar now = Calendar.getInstance();
            // Hour and minute are zero-padded to two digits, so 9:05 shows as 09:05.
            btnTime.setText((now.get(Calendar.HOUR_OF_DAY) > 9 ? "" : "0") + now.get(Calendar.HOUR_OF_DAY) + ":" + (now.get(Calendar.MINUTE) > 9 ? now.get(Calendar.MINUTE) + "" : "0" + now.get(Calendar.MINUTE)));
        }
        btnDate.setOnClickListener(v -> {
            DateClick(btnDate);
        });
        btnTime.setOnClickListener(v -> {
            ClockClick(btnTime);
        });
        et_amount.requestFocus();
        Window window = mdb.getWindow();
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);

        btnDone.setOnClickListener(v -> {
            if (et_amount.getText().toString().trim().length() == 0) {
                Extra.Snack(act, v, "مبلغ الزامیست");
            } else if (sp_fromCard.getSelectedItemPosition() == sp_toCard.getSelectedItemPosition()) {
                Extra.Snack(act, v, "کارت مبدا و مقصد یکیست!");
            } else {
                obj_transaction from_trans = new obj_transaction();
                // Thousands separators added by txtWatcherMoneySpliter are removed so the stored
                // price is a plain digit string.
                from_trans.price = et_amount.getText().toString().trim().replaceAll(",", "");
                from_trans.desc = et_desc.getText().toString().trim();
                from_trans.category = CATS[sp_cats.getSelectedItemPosition()];
                from_trans.date = btnDate.getTag().toString();
                from_trans.time = btnTime.getText().toString();
                db.open();

                //create transaction on source card
                from_trans.card_id = cards.get(sp_fromCard.getSelectedItemPosition()).id;
                from_trans.trans_type = "";
                long fromID = db.insertTransaction(from_trans);

                //create transaction on destination card
                from_trans.card_id = cards.get(sp_toCard.getSelectedItemPosition()).id;
                from_trans.trans_type = "FROM:" + fromID;
                long toID = db.insertTransaction(from_trans);

                //link source transaction to destination
                from_trans = db.getTransaction(fromID);
                from_trans.trans_type = "TO:" + toID;
                db.updateTrans(from_trans);

                //check wage
                String wage = et_Wage.getText().toString().trim().replaceAll(",", "");
                // An empty fee or a literal 0 adds no fee row; other values create a separate
                // transaction on the source card.
                if (wage.length() != 0 && !wage.equals("0")) {
                    obj_transaction wageObj = new obj_transaction();
                    wageObj.price = wage;
                    wageObj.desc = "کارمزد انتقال وجه";
                    wageObj.trans_type = "-";
                    wageObj.card_id = cards.get(sp_fromCard.getSelectedItemPosition()).id;
                    wageObj.date = btnDate.getTag().toString();
                    wageObj.time = btnTime.getText().toString();
                    wageObj.category = CATS[sp_cats.getSelectedItemPosition()];
                    db.insertTransaction(wageObj);
                }
                db.close();
                mdb.dismiss();
                onDone();
            }
        });
        return this;
    }

    private void initSp_Cats(Spinner sp_cats) {
        db.open();
        // Returns parents and their children in display order; only the ones that are not
        // top-level get the indent prefix below.
        List<Category> allCats = db.getSortedCats(21);
        db.close();
        String[] catsTitle = new String[allCats.size()];

        CATS = new Category[allCats.size()];
        for (int i = 0; i < allCats.size(); i++) {
            Category cat = allCats.get(i);
            // Child categories get a leading marker so they look indented under their parent in
            // the dropdown.
            catsTitle[i] = (cat.fatherCatID == Category.MotherID ? "" : " __ ") + cat.name;
            CATS[i] = cat;
        }
        ArrayAdapter<String> hesab_adapter = new ArrayAdapter<String>(act, android.R.layout.simple_spinner_item, catsTitle);
        hesab_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cats.setAdapter(hesab_adapter);
    }

    private void initSp_Hesab(Spinner sp_fromCard, Spinner sp_toCard, String defautltBank) {
        db.open();
        cards = db.getAllCard();
        db.close();

        // A transfer needs two distinct cards, so with fewer the dialog closes and the spinner
        // adapters are never set.
        if (cards.size() < 2) {
            mdb.dismiss();
            Toast.makeText(act, "برای انتقال وجه حداقل تعریف یک کارت الزامیست.", Toast.LENGTH_SHORT).show();
        } else {
            List<TextImageAdapter.Sh_txt_img> lst = new ArrayList<TextImageAdapter.Sh_txt_img>();
            int selectedPos = 0;
            int counter = 0;
            for (Card card : cards) {
                String name = "";
                // Entries with the placeholder card number show only the name instead of name plus
                // number.
                if (card.card_number.equals("*NOCARD*")) {
                    name = card.name;
                } else {
                    name = card.name + " (" + card.card_number + ")";
                }

                int icon = Extra.getImageBank(card.bankName, R.mipmap.creditcard_c, false);
                lst.add(new TextImageAdapter.Sh_txt_img(name, icon));
                // Matching is on the trimmed bank name; if several cards match, the last one wins
                // as the preselected source.
                if (card.bankName != null && card.bankName.trim().equals(defautltBank)) {
                    selectedPos = counter;
                }
                counter++;
            }

            cardsAdapter = new TextImageAdapter(act, lst);

            sp_toCard.setAdapter(cardsAdapter);
            sp_fromCard.setAdapter(cardsAdapter);
            // Only the source is preselected; the destination starts at position 0.
            sp_fromCard.setSelection(selectedPos);
        }
    }

    public void ClockClick(final TextView txtClk) {
        Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(act, (timePicker, selectedHour, selectedMinute) -> {
            // The picked time is zero-padded the same way as the default time, keeping one HH:mm
            // format.
            txtClk.setText(((selectedHour > 9) ? "" : "0") + selectedHour + ":" + ((selectedMinute > 9) ? selectedMinute + "" : "0" + selectedMinute));
        }, mHour, mMinute, true);
        mTimePicker.setTitle("انتخاب زمان");
        mTimePicker.show();
    }

    public void DateClick(final TextView txtDate) {
        // The text is expected in day/month/year form, so the parts are passed to the picker in
        // reverse as year, month, day.
        String[] inStrArray = txtDate.getText().toString().split("/");
        DatePicker.Builder builder = new DatePicker.Builder()
                .minDate(1380, 1, 1).date(Integer.parseInt(inStrArray[2]), Integer.parseInt(inStrArray[1]), Integer.parseInt(inStrArray[0]));
        builder.build((view, calendar, finalYear, finalMonth, finalDay) -> {
            txtDate.setText(finalDay + "/" + finalMonth + "/" + finalYear);
            String monthCorrectly = calendar.get(Calendar.MONTH) > 9 ? calendar.get(Calendar.MONTH) + "" : "0" + calendar.get(Calendar.MONTH);
            String dayCorrectly = calendar.get(Calendar.DAY_OF_MONTH) > 9 ? calendar.get(Calendar.DAY_OF_MONTH) + "" : "0" + calendar.get(Calendar.DAY_OF_MONTH);
            // The tag is rebuilt from the returned Calendar as yyyy-MM-dd, which is the value
            // saved with each transaction.
            txtDate.setTag(calendar.get(Calendar.YEAR) + "-" + monthCorrectly + "-" + dayCorrectly);
        }).show(act.getSupportFragmentManager(), "");
    }

    /**
     * Called only after the transaction rows are written and the dialog is dismissed; implementers
     * usually refresh what they show.
     */
    abstract public void onDone();
}
