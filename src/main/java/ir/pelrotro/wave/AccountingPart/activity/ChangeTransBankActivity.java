/*
 * Moves the checked transactions passed in the "itms" extra to another card chosen in a dialog.
 * The activity only hosts a MaterialDialog: onCreate shows it with a spinner of all cards, and
 * dismissing the dialog finishes the activity. OnDoneClick writes the new card id to each checked
 * transaction and then finishes.
 */
package ir.pelrotro.wave.AccountingPart.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_allEventTrans;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_trans_date;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;

public class ChangeTransBankActivity extends AppCompatActivity {
        /**
         * Dialog whose dismissal ends the activity, so closing it in any way returns to the
         * caller.
         */
        MaterialDialog mdb;
        Spinner sp_cards;
        DBAdapter db;
        ArrayList<Card> cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_trans_bank);

        db = new DBAdapter(this);

        mdb = new MaterialDialog.Builder(this)
                .title("تغییر حساب")
                .customView(R.layout.change_trans_banks, true)
                .typeface("IRANSansMobile(FaNum)_Bold.ttf", "IRANSansMobile(FaNum).ttf")
                .dismissListener(dialog -> finish())
                .show();

        Window window = mdb.getWindow();
        window.getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);


        sp_cards = (Spinner) mdb.findViewById(R.id.sp_cards);

        db.open();
        // Kept as a field because OnDoneClick maps the spinner position back to a Card in this
        // list.
        cards = db.getAllCard();
        db.close();

        Extra.initSpCards(sp_cards, cards);
    }


    public void OnDoneClick(View view) {
        // The selected position indexes cards directly, so the spinner entries must stay in the
        // same order as the list given to initSpCards.
        Card card = cards.get(sp_cards.getSelectedItemPosition());

        Bundle extras = getIntent().getExtras();

        ArrayList<obj_trans_date> result = extras.getParcelableArrayList("itms");
        db.open();
        // Only transactions flagged chkd are changed, and each one's type is passed along with its
        // id; all updates share one open and close of the database.
        for (obj_trans_date _obj_trans_date : result) {
            for (obj_allEventTrans trans : _obj_trans_date.thisDayTrans) {
                if (trans.chkd) {
                    db.updateallEventTransCardId(trans.id, card.id, trans.type);
                }
            }
        }
        db.close();

        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
