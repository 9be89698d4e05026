/*
 * A menu of three shortcuts, each opening EsteftaActivity for one plan. onCreate fills each
 * shortcut layout through initShortCut, which also registers this activity as its click listener.
 * onClick maps the tapped layout's id to a plan key and passes it under "esteftaPlan". The
 * shortcuts start transparent and slide in one after another.
 */
package ir.pelrotro.wave.EsteftaatPart;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.florent37.viewanimator.ViewAnimator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrotro.wave.R;

public class MainEsteftaatActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_esteftaat);

        // The last two arguments are colour resource ids, which initShortCut resolves; they are
        // not colour values.
        initShortCut("قرض", findViewById(R.id.ll_short1), R.drawable.ic_personal_loan, R.color.white, R.color.iconPurple);
        initShortCut("وام", findViewById(R.id.ll_short2), R.drawable.ic_loan, R.color.white, R.color.iconBlue);
        initShortCut("چک", findViewById(R.id.ll_short3), R.drawable.ic_check_pen, R.color.white, R.color.iconPurple);

        // The shortcuts are hidden first so nothing flashes before the animation. The first slides
        // in after 300 ms, then each takes 200 ms in turn, so the third finishes at about 900 ms.
        findViewById(R.id.ll_short1).setAlpha(0f);
        findViewById(R.id.ll_short2).setAlpha(0f);
        findViewById(R.id.ll_short3).setAlpha(0f);

        ViewAnimator
                .animate(findViewById(R.id.ll_short1)).slideTopIn().duration(200).startDelay(300)
                .thenAnimate(findViewById(R.id.ll_short2)).slideTopIn().duration(200)
                .thenAnimate(findViewById(R.id.ll_short3)).slideTopIn().duration(200)
                .start();
    }

    /**
     * Layout must contain txt_short, img_short and img_short_bg, and img_short_bg must be an
     * AppCompatImageView or the cast below fails.
     */
    private void initShortCut(String Name, View Layout, int IconRes, int iconTint, int bgTint) {
        TextView txt_short = Layout.findViewById(R.id.txt_short);
        ImageView img_short = Layout.findViewById(R.id.img_short);
        txt_short.setText(Name);
        img_short.setImageResource(IconRes);
        Layout.setOnClickListener(this);

        ((AppCompatImageView) Layout.findViewById(R.id.img_short_bg))
                .setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(bgTint)));
        ((ImageView) Layout.findViewById(R.id.img_short))
                .setColorFilter(getResources().getColor(iconTint));
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, EsteftaActivity.class);
        String str = null;
        // Only the three layouts set up in initShortCut use this listener. Each id maps to the key
        // that EsteftaActivity uses as its resource-name prefix.
        switch (v.getId()) {
            case R.id.ll_short1:
                str = "ploan_";
                break;
            case R.id.ll_short2:
                str = "loan_";
                break;
            case R.id.ll_short3:
                str = "check_";
                break;
        }
        intent.putExtra("esteftaPlan", str);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void onBack(View view) {
        finish();
    }
}
