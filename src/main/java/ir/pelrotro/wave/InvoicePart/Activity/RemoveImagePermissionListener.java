/*
 * Handles the storage permission result for removing a product picture on AddProductActivity,
 * reading its package-visible fields. Once permission is granted it deletes the saved image of the
 * product being edited (if any) and the temporary picked image, then shows the upload placeholder
 * and hides the remove button. A denial only shows a toast, and when a rationale is due the
 * request simply continues.
 */
package ir.pelrotro.wave.InvoicePart.Activity;

import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import ir.pelrotro.wave.Other.Extra;
import ir.pelrotro.wave.R;

import java.io.File;

class RemoveImagePermissionListener implements PermissionListener {

    final AddProductActivity activity;

    RemoveImagePermissionListener(AddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (activity.edtPrd != null) {
            File prdimgg = new File(Extra.getProductImgAdrs(activity) + "prd_" + activity.edtPrd.id + ".jpg");
            if (prdimgg.exists())
                prdimgg.delete();
        }

        // The literal must equal AddProductActivity's temporary image name.
        File tmpPrdImgg = new File(Extra.getProductImgAdrs(activity) + "tmp_prd.jpg");
        if (tmpPrdImgg.exists())
            tmpPrdImgg.delete();

        activity.slct_img.setImageResource(R.mipmap.ic_btn_uplodphoto);
        activity.rmv_prdimg.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        Toast.makeText(activity, "لطفا به برنامه برای حذف تصویر محصول دسترسی بدهید.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
