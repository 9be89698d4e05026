package ir.pelrotro.wave.AccountingPart.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.R;

/**
 * Makes the header image clickable once it has loaded and restores the default image on failure.
 */
class HdrImageRequestListener implements RequestListener<Drawable>
 {
    final ShortcutFragment fragment;
    final ImageView hdrimg;
    final String url;
    final boolean openInApp;

    HdrImageRequestListener(ShortcutFragment fragment, ImageView view, String s, boolean z) {
        this.fragment = fragment;
        hdrimg = view;
        url = s;
        openInApp = z;
    }

        @Override
        public boolean onLoadFailed (@Nullable GlideException e, Object model, Target<Drawable> target,boolean isFirstResource){
            hdrimg.setImageResource(R.drawable.bg_dshbrd_curvd);
            return false;
        }

        @Override
        public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource source, boolean isFirstResource){

            if (url.trim().length() > 0) {
                hdrimg.setOnClickListener((v) -> {
                    Intent intent = null;
                    if (openInApp) {
                        intent = new Intent(fragment.getActivity(), WebViewActivity.class);
                        intent.putExtra("webadrs", url);
                        intent.putExtra("titles", "تماس با ما");
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    }
                    fragment.startActivity(intent);
                });
            }
            return false;
        }

}
