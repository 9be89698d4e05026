/*
 * Loads receipts or payments for a date range into a list and shows their total. onCreateView only
 * binds the views and colours the total. onResume calls rfrsh, so the list reloads whenever the
 * fragment comes back to the front. rfrsh reads all its filters from the arguments on each call,
 * queries the database, sums the amounts and sets a new adapter.
 */
package ir.pelrotro.wave.InvoicePart.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.ReciveAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_recive;
import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.util.List;

/**
 * One month of receipts or payments. Arguments: isDaryafti (1/0), recType (-1 both), fromToDate,
 * card_id (-1 all), key_color, and ChkStatus (a status index as text; absent for all).
 */
public class RecivesFragment extends Fragment {

    private RecyclerView rc;
    private TextView sumRec, txt_nosrch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recives, container, false);
        rc = root.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        sumRec = root.findViewById(R.id.sumRec);
        // Arguments must be set; a missing key_color gives 0, a fully transparent text colour.
        sumRec.setTextColor(getArguments().getInt("key_color"));
        txt_nosrch = root.findViewById(R.id.txt_nosrch);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        rfrsh();
    }

    public void rfrsh() {
        Bundle a = getArguments();
        String[] fromTo = a.getStringArray("fromToDate");
        // ChkStatus is stored as text and parsed here; when the key is absent, -1 asks for every
        // status.
        int status = a.containsKey("ChkStatus") ? Integer.parseInt(a.getString("ChkStatus")) : -1;
        DBAdapter db = new DBAdapter(getActivity());
        db.open();
        // fromToDate holds the from date at index 0 and the to date at index 1.
        List<obj_recive> list = db.findRecives(fromTo[0], fromTo[1], a.getInt("isDaryafti"), a.getInt("recType", -1), a.getInt("card_id", -1), status);
        db.close();
        long sum = 0;
        // Amounts are text, trimmed and parsed as whole numbers, so " 1500 " adds 1500.
        for (obj_recive r : list) sum += Long.parseLong(r.getAmount().trim());
        sumRec.setText("جمع: " + Extra.seRaghmBandi(sum));
        rc.setAdapter(new ReciveAdapter(getActivity(), list));
        // The no-result message shows only when the query returns nothing.
        txt_nosrch.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
