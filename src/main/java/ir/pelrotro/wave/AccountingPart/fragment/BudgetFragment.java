/*
 * Shows the stored budgets in a list and totals them. Each resume reloads the budgets from
 * DBAdapter using the archive flag from the arguments. The reload refills the shared budgets list,
 * then either creates the BudgetAdapter or notifies it, and toggles the empty-state view.
 * getSumBalance reads the same list, so its totals reflect the latest reload.
 */
package ir.pelrotro.wave.AccountingPart.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.BudgetAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_budget;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class BudgetFragment  extends Fragment {

    private RecyclerView rc;
    private View incnoresult;


    /**
     * Read from the isArchive argument, 0 when absent, and passed unchanged to every budget query.
     */
    private int isArchive;
    public List<obj_budget> budgets;

    private DBAdapter db;
    private BudgetAdapter adapter;


    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_budget, container, false);

        db = new DBAdapter(getActivity());

        rc = (RecyclerView) root.findViewById(R.id.rc);

        incnoresult = root.findViewById(R.id.incnoresult);

        TextView txt_nosrch = (TextView) incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("هنوز هیچ بودجه ای ثبت نکردید!");

        budgets = new ArrayList<>();

        // getArguments() must not be null here, so the fragment has to be created with an argument
        // bundle.
        isArchive = getArguments().getInt("isArchive",0);

        return root;
    }



    @Override
    public void onResume() {
        super.onResume();

        rfrsh();

    }


    public void rfrsh() {

        db.open();

        // The list is refilled in place instead of being replaced, so it stays the same object
        // handed to the adapter on the first pass, which notifyDataSetChanged later reports on.
        budgets.clear();
        budgets.addAll(db.findBudgetsFullDtl("", isArchive, -1));

        db.close();

        if (adapter == null) {
            adapter = new BudgetAdapter(budgets);
            rc.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();

        chkNoResultSHow();
    }

    public void chkNoResultSHow() {

        int vis;
        if (budgets.size() > 0)
            vis = View.GONE;
        else vis = View.VISIBLE;

        // Visibility is written only when it differs from the current state.
        if (vis != incnoresult.getVisibility()) {
            if (vis == View.VISIBLE) {
                incnoresult.setVisibility(View.VISIBLE);
            } else {
                incnoresult.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds two arithmetic strings and passes each to Extra.mashinHesabString. For budgets
     * (amount 500, spent 120) and (300, 80), str is 0+120+80 and bal is 0+(500-120)+(300-80); with
     * no budgets both stay 0.
     */
    public String[] getSumBalance() {
        String str = "0";
        String bal = "0";

        for (obj_budget budget : budgets) {
            str +="+"+budget.sumTrans;

            bal += "+("+budget.bdgt_amount+"-"+budget.sumTrans+")";
        }

        if (str.contains("خطا")) { //محاسبه درست انجام نگرفته است
            throw new RuntimeException();
        }


        str = Extra.mashinHesabString(str);
        bal = Extra.mashinHesabString(bal);

        return new String[]{str,bal};

    }
}
