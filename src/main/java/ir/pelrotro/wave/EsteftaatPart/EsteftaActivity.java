/*
 * Shows the questions and answers for one plan. The plan key from the intent ("check_", "ploan_"
 * or "loan_") is the prefix of the string-array resource names. onChooser lists the "<key>title"
 * array in a dialog. Picking position p calls initQues(p), which shows entry p of "<key>ques" in a
 * mirrored bubble and animates it in; only when that animation stops does initAnswers(p) load
 * "<key>ans<p>" into the RecyclerView. answers and adapter are shared by those two calls, so a new
 * pick first empties the previous list.
 */
package ir.pelrotro.wave.EsteftaatPart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.Other.Intro;
import ir.pelrotro.wave.R;

import java.util.ArrayList;
import java.util.List;

public class EsteftaActivity extends AppCompatActivity {

    /**
     * Question bubble; it stays invisible until the first question is picked from the chooser.
     */
    View ll_Ques;
    NestedScrollView nsScroll;
    RecyclerView rc;
    TextView chooser, title;
    MarajeChatAdapter adapter;
    List<obj_marjaAnswer> answers;
    String QuesName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estefta);

        chooser = findViewById(R.id.chooser);
        title = findViewById(R.id.title);

        ll_Ques = findViewById(R.id.ll_Ques);
        ll_Ques.setVisibility(View.INVISIBLE);

        nsScroll = findViewById(R.id.nsScroll);
        rc = findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(this));

        // The extras bundle and this key must both be present, because the key drives every
        // resource lookup in this activity.
        QuesName = getIntent().getExtras().getString("esteftaPlan");
        // "check_" and "ploan_" each get their own label; any other key, including "loan_", gets
        // the third label.
        title.setText("استفتائات " + (QuesName.equals("check_") ? "چک" : QuesName.equals("ploan_") ? "قرض" : "وام"));

        new Intro(this).show(new Intro.obj_intro(chooser, "راهنما", "برای انتخاب استفتائات مرتبط با این بخش، اینجا کلیک کنید."), "intro_esteftaath");
    }

    private void initAnswers(final int PosQ) {
        // The array name is built from its parts: key "loan_" and PosQ 2 give "loan_ans2". A
        // missing name makes getIdentifier return 0, and getStringArray then throws
        // Resources.NotFoundException.
        int QAnsID = getResources().getIdentifier(QuesName + "ans" + PosQ, "array", getPackageName());
        String[] ansArr = getResources().getStringArray(QAnsID);

        answers = new ArrayList<>();

        // each entry holds three parts separated by "NxLi"
        for (String a : ansArr) {
            // Every entry must contain the separator at least twice, giving three parts, or str[2]
            // throws.
            String[] str = a.split("NxLi");
            obj_marjaAnswer ans = new obj_marjaAnswer(str[0], str[1], str[2]);
            answers.add(ans);
        }
        // The adapter keeps this same list object, so clearing answers in initQues also empties
        // the rows on screen.
        adapter = new MarajeChatAdapter(this, this.answers);
        rc.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_spcf));
        rc.setAdapter(adapter);

        nsScroll.getParent().requestChildFocus(nsScroll, nsScroll);
    }

    private void initQues(int PosQ) {
        // The question is entry PosQ of "<key>ques", so that array must follow the same order as
        // the titles in "<key>title".
        int QuesArrayID = getResources().getIdentifier(QuesName + "ques", "array", getPackageName());
        String Ques = getResources().getStringArray(QuesArrayID)[PosQ];

        // Both are null on the first pick. After that, the old answers are removed and the adapter
        // is told, so the list stays empty while the question animates in.
        if (answers != null && adapter != null) {
            int size = answers.size();
            answers.clear();
            adapter.notifyItemRangeRemoved(0, size);
        }

        ll_Ques.setVisibility(View.VISIBLE);
        ImageView userImage = ll_Ques.findViewById(R.id.userImage);
        ImageView arrow = ll_Ques.findViewById(R.id.arrow);
        TextView name = ll_Ques.findViewById(R.id.name),
                answer = ll_Ques.findViewById(R.id.answer),
                Source = ll_Ques.findViewById(R.id.Source);
        LinearLayout llbuble = findViewById(R.id.llbuble);
        name.setText("سوال");
        answer.setTextColor(Color.WHITE);
        name.setTextColor(Color.WHITE);
        answer.setText(Ques);
        Source.setVisibility(View.GONE);

        // mirror the bubble so the question appears on the opposite side, keeping the texts readable
        ll_Ques.setRotationY(180);
        name.setRotationY(180);
        answer.setRotationY(180);

        // Tints are applied only on Lollipop and later, where setBackgroundTintList and
        // setImageTintList exist; older devices keep the drawable's own colours.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            llbuble.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.iconPurple)));
            arrow.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.iconPurple)));
        }

        // The views start fully transparent so the alpha animations below begin from hidden.
        userImage.setAlpha(0f);
        llbuble.setAlpha(0F);
        arrow.setAlpha(0F);

        // The avatar bounces in over 250 ms, then the arrow and bubble slide in together. onStop
        // chains the answer loading so answers appear only after the question is shown.
        ViewAnimator
                .animate(userImage).alpha(0F, 1F).bounceIn().duration(250)
                .thenAnimate(arrow).alpha(0F, 1F).slideLeftIn()
                .andAnimate(llbuble).alpha(0F, 1F).slideLeftIn().duration(200)
                .onStop(() -> initAnswers(PosQ))
                .start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View v) {
        onBackPressed();
    }

    public void onChooser(View view) {
        // Each call builds a fresh dialog from the "<key>title" array, and the clicked position
        // goes straight to initQues.
        int QuesTitleArrayID = getResources().getIdentifier(QuesName + "title", "array", getPackageName());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("استفتاء");

        ListView lv = new ListView(this);
        String[] temp = getResources().getStringArray(QuesTitleArrayID);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, temp);
        lv.setAdapter(adapter);
        builder.setView(lv);
        AlertDialog dialog = builder.create();

        // The listener is attached after create() so the lambda can capture and dismiss this
        // dialog.
        lv.setOnItemClickListener((parent, view1, position, id) -> {
            initQues(position);
            dialog.dismiss();
        });

        // The background and title font are set after show(), when the dialog's window and views
        // exist.
        dialog.show();
        dialog.getWindow().getDecorView().setBackgroundResource(R.drawable.bg_corner_white_for_dialogs);
        TextView alertTitle = dialog.findViewById(R.id.alertTitle);
        alertTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf"));
    }
}
