/*
 * Shows every card as one page of a ViewPager built in code; each resume reloads the cards and
 * sets a new CardPagerAdapter. EditCard opens AddCardActivity on one card.
 */
package ir.pelrotro.wave.AccountingPart.activity.showAlls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import ir.pelrotro.wave.AccountingPart.activity.adds.AddCardActivity;
import ir.pelrotro.wave.AccountingPart.obj_adapter.CardPagerAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.Card;

/** The cards and accounts, one page each (CardPagerAdapter: balance, opening balance, edit, delete). */
public class AllCardsActivity extends AppCompatActivity {
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        // A view created in code has no id; giving it one lets the ViewPager save and restore its
        // state.
        pager.setId(View.generateViewId());
        setContentView(pager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume shows changes saved in AddCardActivity.
        Rfrsh();
    }

    public void Rfrsh() {
        DBAdapter db = new DBAdapter(this);
        db.open();
        pager.setAdapter(new CardPagerAdapter(this, db.getAllCard()));
        db.close();
    }

    public void EditCard(View v, Card card) {
        // Only the card's id is passed on, under "card_id".
        startActivity(new Intent(this, AddCardActivity.class).putExtra("card_id", card.id));
    }
}
