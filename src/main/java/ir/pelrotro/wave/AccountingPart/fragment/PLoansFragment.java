/*
 * Shows obj_ploan_or_hdr items from findPloansWheader, filtered by customer, date range and
 * drftStt as given by the caller. Nothing loads on its own. Each StartSrch call runs the query,
 * installs a new PLoanAdapter, sets the empty-state message and updates its visibility.
 * toggleExpand forwards to whichever adapter is current.
 */
package ir.pelrotro.wave.AccountingPart.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.PLoanAdapter;
import ir.pelrotro.wave.AccountingPart.obj_adapter.obj_ploan_or_hdr;
import ir.pelrotro.wave.InvoicePart.obj_adapter.obj_customer;
import ir.pelrotro.wave.R;

import java.util.List;

public class PLoansFragment extends Fragment {

    private RecyclerView rc;
    private View incnoresult;

    /**
     * Null until the first StartSrch, so chkNoResultSHow must not run before a search.
     */
    List<obj_ploan_or_hdr> hdrItms;
    PLoanAdapter adapter;

    private DBAdapter db;

    private TextView txt_nosrch;

    private int IsGivePLoan;

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_ploans, container, false);

        rc = (RecyclerView) root.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));

        incnoresult = root.findViewById(R.id.incnoresult);

        txt_nosrch = (TextView) incnoresult.findViewById(R.id.txt_nosrch);

        db = new DBAdapter(getActivity());

        // Passed to every findPloansWheader query; 0 when the give_ploans argument is missing.
        IsGivePLoan = getArguments().getInt("give_ploans");
        return root;
    }

    public void StartSrch(obj_customer selCustomer, String frmDt, String toDt,int drftStt) {

        // db is set in onCreateView, so a search requested before the view exists is ignored.
        if(db==null) return;

        int customerID = -1; //All Customer
        if (selCustomer != null)
            customerID = selCustomer.id;

        db.open();
        this.hdrItms = db.findPloansWheader(IsGivePLoan, customerID, frmDt, toDt,drftStt);
        db.close();

        // A new adapter replaces the old one on every search, so toggleExpand afterwards acts on
        // this adapter.
        adapter = new PLoanAdapter(getActivity(), hdrItms);
        rc.setAdapter(adapter);

        // The empty-state text depends on whether a customer was selected; the null check guards
        // against a view that was never inflated.
        if(txt_nosrch!=null) {
            if (selCustomer == null)
                txt_nosrch.setText("به نظر میاد هنوز قرضی ندارید");
            else
                txt_nosrch.setText("به نظر میاد هنوز قرضی برای این طرف حساب ثبت نکردید.");
        }

        chkNoResultSHow();
    }

    public void chkNoResultSHow() {

        int vis;
        if (hdrItms.size() > 0)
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

    /**
     * Does nothing until a search has created an adapter.
     */
    public void toggleExpand() {
        if(this.adapter!=null)
            adapter.toggleExpand();
    }
}
