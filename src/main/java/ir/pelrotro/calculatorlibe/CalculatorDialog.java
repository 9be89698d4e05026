package ir.pelrotro.calculatorlibe;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ir.privolor.composecalculator.Utils.CalculatorOperationKt;

/**
 * A calculator in a dialog. Its keys edit the expression as the compose calculator's do (input that
 * would make it malformed is refused), '=' puts the expression's value in its place, and '✓' hands
 * the value to onResult and closes; on a malformed expression '✓' does nothing.
 */
public abstract class CalculatorDialog {
    private static final String[] KEYS = {"C⌫÷×", "789-", "456+", "123=", "0.✓"};
    protected final Activity activity;
    String expression = "";
    boolean roundResult;

    public CalculatorDialog(Activity activity) {
        this.activity = activity;
    }

    public abstract void onResult(String result);

    public void showDIalog() {
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // digits and operators keep their order in right-to-left locales
        root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        TextView display = new TextView(activity);
        display.setTextSize(28);
        display.setGravity(Gravity.END);
        display.setText(expression);
        root.addView(display);
        for (String row : KEYS) {
            LinearLayout line = new LinearLayout(activity);
            for (char key : row.toCharArray()) {
                Button button = new Button(activity);
                button.setText(String.valueOf(key));
                button.setOnClickListener(v -> {
                    if (key != '✓') {
                        expression = CalculatorOperationKt.applyTo(CalculatorOperationKt.actionOf(key), expression, roundResult);
                        display.setText(expression);
                        return;
                    }
                    String result = CalculatorOperationKt.evaluate(expression, roundResult);
                    if (result == null) return;
                    dialog.dismiss();
                    onResult(result);
                });
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(line);
        }
        dialog.setContentView(root);
        dialog.show();
    }

    public static void easyCalculate(Activity activity, EditText editText, boolean roundResult) {
        easyCalculate(activity, editText, ",", true, roundResult);
    }

    /**
     * Opens the calculator (on editText's number, less its thousands separator, when
     * startFromField) and writes the result into editText, grouped in thousands by separator.
     */
    public static void easyCalculate(Activity activity, EditText editText, String separator, boolean startFromField, boolean roundResult) {
        CalculatorDialog calculator = new CalculatorDialog(activity) {
            @Override
            public void onResult(String result) {
                editText.setText(separator.isEmpty() ? result : new DecimalFormat("#,##0.################", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                        .format(new BigDecimal(result)).replace(",", separator));
                editText.setSelection(editText.length());
            }
        };
        calculator.roundResult = roundResult;
        String start = editText.getText().toString().replace(separator, "").trim();
        if (startFromField && CalculatorOperationKt.evaluate(start, false) != null) calculator.expression = start;
        calculator.showDIalog();
    }
}
