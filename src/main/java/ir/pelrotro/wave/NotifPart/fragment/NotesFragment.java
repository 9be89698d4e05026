/*
 * Shows a searchable list of notes read from DBAdapter.findNotes, filtered by the done flag,
 * customer and tag given in the fragment arguments. rfrsh is the single reload path: it refills
 * the shared notes list, creates NoteAdapter on the first call and afterwards only notifies it,
 * then toggles the empty-result view. It runs on each search keystroke, in onResume and when the
 * fragment becomes visible, and both lifecycle triggers wait until onCreateView has set db and rc.
 */
package ir.pelrotro.wave.NotifPart.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.AccountingPart.obj_adapter.DBAdapter;
import ir.pelrotro.wave.NotifPart.obj_adapter.NoteAdapter;
import ir.pelrotro.wave.NotifPart.obj_adapter.obj_note;
import ir.pelrotro.wave.Other.Setting;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class NotesFragment extends Fragment {

    private DBAdapter db;
    private RecyclerView rc;
    private NoteAdapter adapter;
    private EditText et_srchword;
    private View incnoresult;
    private TextView txt_nosrch;
    private List<obj_note> notes;
    /**
     * The -1 initializer is replaced in onCreateView, where Bundle.getInt yields 0 if the key is
     * missing.
     */
    private int isDone, customer_id = -1;
    private Setting setting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);

        notes = new ArrayList<>();

        // getArguments must be set before the fragment is shown; these two values stay fixed for
        // the fragment's life, while tag_id is read again on every rfrsh.
        isDone = getArguments().getInt("noteIsDone");
        customer_id = getArguments().getInt("customerID");

        et_srchword = view.findViewById(R.id.et_srchword);
        rc = view.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));

        incnoresult = view.findViewById(R.id.incnoresult);
        txt_nosrch = incnoresult.findViewById(R.id.txt_nosrch);
        txt_nosrch.setText("به نظر میاد هنوز هیچ یادداشتی ثبت نکردید.");
        ImageView noresult = incnoresult.findViewById(R.id.noresult);
        noresult.setImageResource(R.drawable.err_no_note);

        db = new DBAdapter(getActivity());
        setting = new Setting(getActivity());

        et_srchword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                rfrsh();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView, so the list is refreshed only once the
        // database helper and RecyclerView exist.
        if (isVisibleToUser && db != null && rc != null) {
            rfrsh();
        }
    }

    public void rfrsh() {

        if (db == null) return;

        long tag_id = getArguments().getLong("tag_id");

        db.open();
        // The list is refilled in place because NoteAdapter keeps this same reference; assigning a
        // new list would leave the adapter showing stale rows.
        notes.clear();
        notes.addAll(db.findNotes(et_srchword.getText().toString(), isDone, customer_id,
                setting.getOrderNotesQuery(), tag_id));
        db.close();

        if (adapter == null) {
            adapter = new NoteAdapter(getActivity(), notes, tag_id);
            rc.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        chkNoResultSHow();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (db != null && rc != null) {
            rfrsh();
        }
    }

    public void chkNoResultSHow() {

        // With 3 notes show is GONE and with 0 it is VISIBLE; the view is touched only when that
        // differs from its current state.
        int show = ((notes.size() > 0) ? View.GONE : View.VISIBLE);

        if (show != incnoresult.getVisibility()) {
            if (show == View.VISIBLE) {
                incnoresult.setVisibility(View.VISIBLE);
            } else {
                incnoresult.setVisibility(View.GONE);
            }
        }
    }
}
