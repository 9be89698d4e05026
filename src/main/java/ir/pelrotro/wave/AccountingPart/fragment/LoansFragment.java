/*
 * Lists the loans for one card, optionally for one customer, showing either running or settled
 * loans, with live text search. onCreateView reads the arguments, wires the views and attaches a
 * search watcher. Both onResume and every edit of the search box call rfrsh. rfrsh queries
 * DBAdapter, filters the result by remaining settlements, updates the LoanAdapter and toggles the
 * empty-state view.
 */
package ir.pelrotro.wave.AccountingPart.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.LoanAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_loan;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class LoansFragment extends Fragment {

    /**
     * True when the showRunLoans argument is 1; any other value, or a missing one, selects settled
     * loans.
     */
    private boolean showRunLoans;
    private RecyclerView rc;
    private View incnoresult;
    private TextView txt_nosrch;
    private EditText et_srchword;
    private int cardID;

    private List<obj_loan> loans;

    private DBAdapter db;
    private LoanAdapter adapter;


    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_all_loan, container, false);

        // getInt returns 0 if card_id is absent; getArguments() must not be null for this
        // fragment.
        cardID = getArguments().getInt("card_id");
        showRunLoans = getArguments().getInt("showRunLoans") == 1;

        loans = new ArrayList<>();

        et_srchword = (EditText) root.findViewById(R.id.et_srchword);

        rc = (RecyclerView) root.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));

        incnoresult = root.findViewById(R.id.incnoresult);

        txt_nosrch = (TextView) incnoresult.findViewById(R.id.txt_nosrch);
        // The empty-state message is picked by whether a customerID argument exists.
        if (!getArguments().containsKey("customerID"))
            txt_nosrch.setText("به نظر میاد هنوز وامی برای این طرف حساب ثبت نکردید.");
        else
            txt_nosrch.setText("به نظر میاد هنوز هیچ وامی ثبت نکردید.");


        db = new DBAdapter(getActivity());


        // Each text change triggers a full database reload, so the query runs once per keystroke.
        et_srchword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rfrsh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        rfrsh();

    }


    public void rfrsh() {

        db.open();

        loans.clear();

        int customerID = -1; //All Customer
        if (getArguments().containsKey("customerID"))
            customerID = getArguments().getInt("customerID");

        // The current search text is passed as typed, together with the card and customer filters.
        List<obj_loan> tmp = db.findLoans(et_srchword.getText().toString(), cardID, customerID);

        // A loan with getLeftStlmnt() of 3 is kept only in running mode and one with 0 only in
        // settled mode; a negative count is dropped in both modes.
        for (obj_loan l : tmp)
            if ((l.getLeftStlmnt() > 0 && showRunLoans) || (l.getLeftStlmnt() == 0 && !showRunLoans))
                loans.add(l);

        db.close();

        // The adapter is built once; later calls reuse it and depend on the loans list having been
        // refilled in place.
        if (adapter == null) {
            adapter = new LoanAdapter(getActivity(), loans);
            rc.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();

        chkNoResultSHow();
    }

    public void chkNoResultSHow() {

        int vis;
        if (loans.size() > 0)
            vis = View.GONE;
        else vis = View.VISIBLE;

        if (vis != incnoresult.getVisibility()) {
            if (vis == View.VISIBLE) {

                incnoresult.setVisibility(View.VISIBLE);
            } else {
                incnoresult.setVisibility(View.GONE);
            }
        }
    }
}
