/*
 * Small UI and file helpers: ASCII-to-Persian digit conversion, rendering a view's content to PNG,
 * file copying, image sharing through a FileProvider URI, dp-to-pixel conversion and an asset font
 * for tab labels. Capture runs screenShot, then getBitmapFromView for the scaled variant, then
 * saveImage. Both screenShot overloads and the Bitmap shareImage overload write tmp.png in the
 * app's external pictures directory, so each capture overwrites the previous one.
 */
package ir.pelrotro.wave.Other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExtraMthd {
    /**
     * Replaces each ASCII digit with its Persian digit, one pass per digit, so "120" becomes "۱۲۰"
     * and other characters stay as they are. A null argument throws inside the try, the exception
     * is caught, and null is returned.
     */
    public static String changeNumber(String inputURDN) {
        try {
            inputURDN = inputURDN.replaceAll("0", "۰");
            inputURDN = inputURDN.replaceAll("1", "۱");
            inputURDN = inputURDN.replaceAll("2", "۲");
            inputURDN = inputURDN.replaceAll("3", "۳");
            inputURDN = inputURDN.replaceAll("4", "۴");
            inputURDN = inputURDN.replaceAll("5", "۵");
            inputURDN = inputURDN.replaceAll("6", "۶");
            inputURDN = inputURDN.replaceAll("7", "۷");
            inputURDN = inputURDN.replaceAll("8", "۸");
            inputURDN = inputURDN.replaceAll("9", "۹");
        } catch (NullPointerException nullPointerException) {
        }
        return inputURDN;
    }

    public static String changeNumber(int inputURDN) {
        return changeNumber(inputURDN + "");
    }

    public static String screenShot(NestedScrollView scrollView, String fileName) throws IOException {
        // Measures the scroll view's first child, because that child holds the whole scrollable
        // content while the scroll view is only as tall as the visible viewport.
        int totalHeight = scrollView.getChildAt(0).getHeight();
        int totalWidth = scrollView.getChildAt(0).getWidth();

        boolean dimNotZero = totalWidth > 0 & totalHeight > 0;

        if (dimNotZero) {
            Bitmap bitmap = getBitmapFromView(scrollView, totalHeight, totalWidth);
            scrollView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
            return saveImage(bitmap, scrollView.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "tmp.png");
        } else {
            // An empty string instead of a path signals that the content has not been laid out yet
            // or has no area.
            return "";
        }
    }

    /**
     * Like the NestedScrollView overload, but accepts any ViewGroup and renders at full size with
     * no height cap.
     */
    public static String screenShot(ViewGroup view, String fileName) throws IOException {
        int totalHeight;
        int totalWidth;
        if (view instanceof NestedScrollView || view instanceof ScrollView) {
            totalHeight = view.getChildAt(0).getHeight();
            totalWidth = view.getChildAt(0).getWidth();
        } else {
            totalHeight = view.getHeight();
            totalWidth = view.getWidth();
        }
        Bitmap bitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
        return saveImage(bitmap, view.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "tmp.png");
    }

    public static Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        int maxHeight = 1240;
        // Shrinks uniformly so the output is at most 1240 pixels tall and is never enlarged: a
        // 1080×2480 view gives scale 0.5 and a 540×1240 bitmap, while any height up to 1240 gives
        // scale 1.
        float scale = Math.min(maxHeight, totalHeight) / (float) totalHeight;

        Bitmap bitmap = Bitmap.createBitmap((int) (totalWidth * scale), (int) (totalHeight * scale), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The background is painted before the scale is set, so it fills the whole bitmap; without
        // a background drawable, white is used so the PNG has no transparent areas.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);


        canvas.save();
        canvas.scale(scale, scale);
        view.draw(canvas);
        canvas.restore();
        return bitmap;
    }

    public static String saveImage(Bitmap bitmap, String pathStr) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the encoded bytes are held in
        // memory, then written in one go, truncating any file already at the path.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
        File file = new File(pathStr);
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(stream.toByteArray());
        fos.close();
        return file.getAbsolutePath();
    }

    public static void copy(String scrFi, String desFi) throws IOException {
        try (InputStream src = new FileInputStream(scrFi);
             OutputStream dest = new FileOutputStream(desFi)) {
            // Copies in 1 KB chunks until read reports end of stream; try-with-resources closes
            // both streams even if a read or write throws.
            byte[] buf = new byte[1024];
            int len;
            while ((len = src.read(buf)) > 0) {
                dest.write(buf, 0, len);
            }
        }
    }

    public static void shareImage(String imagePath, Context c) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File imageFileToShare = new File(imagePath);
        // The authority must match a FileProvider declared in the manifest, and the read-grant
        // flag lets whichever app is picked in the chooser open the content URI.
        Uri uri = FileProvider.getUriForFile(c, "ir.pelrotro.waveacc.provider", new File(imageFileToShare.getAbsolutePath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        c.startActivity(Intent.createChooser(intent, "اشتراک گذاری با..."));
    }

    public static void shareImage(Bitmap inp, Context context) {
        try {
            // Any failure while writing or sharing is swallowed, so the caller gets no signal that
            // nothing was shared.
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
            shareImage(saveImage(inp, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "tmp.png"
            ), context);
        } catch (Exception ignored) {
        }
    }

    public static int Dp2Px(Context c, int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        int px = (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
        return px;
    }

    public static void changeTabsFont(TabLayout tabLayout, Context context) {

        // Treats the TabLayout's first child as the strip holding one ViewGroup per tab; every
        // TextView directly inside a tab gets the asset font, loaded again for each label.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    //We can pass our custom font
                    ((TextView) tabViewChild).setTypeface
                            (Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile(FaNum).ttf"),
                                    Typeface.NORMAL);
                }
            }
        }
    }
}
