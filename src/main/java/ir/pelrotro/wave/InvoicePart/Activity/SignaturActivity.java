/*
 * Lets the user draw with a finger and saves the drawing as a PNG file. Pad keeps one Path for the
 * activity's life: each ACTION_DOWN starts a new stroke with moveTo, every other event extends it
 * with lineTo, and invalidate redraws it. The save button renders the pad into a bitmap of the
 * pad's size and writes it to the file chosen by the "signature" flag, then finishes with
 * RESULT_OK.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;

import ir.pelrotro.wave.Other.Extra;

/**
 * Draws the signature (extra "signature" true, the default) or the stamp printed on invoices and
 * saves it as the PNG Extra.getSignaturStampImgAdrs names.
 */
public class SignaturActivity extends AppCompatActivity {

    /**
     * Strokes pile up in the one path until the activity closes.
     */
    static class Pad extends View {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Pad(Context c) {
            super(c);
            // STROKE draws only the lines; a fill style would close each stroke into a filled
            // shape.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            paint.setColor(Color.BLUE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Every action other than down, including move, up and cancel, draws a line to the
            // touch point.
            if (e.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(e.getX(), e.getY());
            else path.lineTo(e.getX(), e.getY());
            invalidate();
            // Returning true claims the gesture, so the view keeps getting the move events that
            // follow a down.
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signature = getIntent().getBooleanExtra("signature", true);
        Pad pad = new Pad(this);
        Button save = new Button(this);
        save.setText("ذخیره");
        save.setOnClickListener(v -> {
            // Math.max keeps both sizes at least 1, because createBitmap rejects 0 and the pad
            // measures 0 before layout; ARGB_8888 leaves undrawn areas transparent.
            Bitmap b = Bitmap.createBitmap(Math.max(pad.getWidth(), 1), Math.max(pad.getHeight(), 1), Bitmap.Config.ARGB_8888);
            pad.draw(new Canvas(b));
            // try-with-resources closes the stream; any failure in opening or writing shows an
            // error toast and keeps the screen open for another try.
            try (FileOutputStream out = new FileOutputStream(Extra.getSignaturStampImgAdrs(this, signature))) {
                // PNG is lossless, so the quality value 100 has no effect.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK);
                finish();
            } catch (Exception ex) {
                Toast.makeText(this, "خطا در ذخیره", Toast.LENGTH_SHORT).show();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(save);
        // Height 0 with weight 1 gives the pad all the space below the button.
        root.addView(pad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }
}
