/*
 * Creating an instance is enough to show the PIN dialog, because the constructor builds and shows
 * it; subclasses supply the three callbacks.
 */
package ir.pelrotro.wave.AccountingPart;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import ir.pelrotro.wave.Other.Setting;

/** Asks for the current PIN: right → onDone, wrong → onMistake, closed → onCansel. */
public abstract class chkNowPassword {

    public chkNowPassword(boolean cancelable, Activity act) {
        EditText et = new EditText(act);
        // Numeric keyboard with the digits masked.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(act).setTitle("رمز فعلی را وارد کنید").setView(et).setCancelable(cancelable)
                .setPositiveButton("تایید", (d, w) -> {
                    // The entry must equal the stored PIN exactly, and that PIN is read when the
                    // button is tapped. Closing the dialog any other way than the two buttons
                    // calls none of the callbacks.
                    if (et.getText().toString().equals(new Setting(act).getPass())) onDone();
                    else onMistake();
                })
                .setNegativeButton("انصراف", (d, w) -> onCansel())
                .show();
    }

    public abstract void onDone();

    public abstract void onCansel();

    public abstract void onMistake();
}
