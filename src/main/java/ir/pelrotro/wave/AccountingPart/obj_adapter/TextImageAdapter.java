/*
 * Uses the platform's simple spinner layouts, whose row is a single TextView. The superclass fills
 * in the text from each item's toString. Both the closed view and the drop-down rows then pass
 * through withIcon, which puts the item's drawable at the start side of the text.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Spinner adapter: each row is a text with an icon (a bank's logo) beside it. */
public class TextImageAdapter extends ArrayAdapter<TextImageAdapter.Sh_txt_img> {

    public static class Sh_txt_img {
        public String text;
        /**
         * A drawable resource id; 0 leaves the row without an icon.
         */
        public int image;

        public Sh_txt_img(String text, int image) {
            this.text = text;
            this.image = image;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows this string as the row text.
            return text;
        }
    }

    public TextImageAdapter(Context context, List<Sh_txt_img> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withIcon(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withIcon(super.getDropDownView(position, convertView, parent), position);
    }

    private View withIcon(View v, int position) {
        ((TextView) v).setCompoundDrawablesRelativeWithIntrinsicBounds(getItem(position).image, 0, 0, 0);
        return v;
    }
}
