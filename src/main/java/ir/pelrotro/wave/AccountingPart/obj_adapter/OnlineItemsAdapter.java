/*
 * Lists online links from a Gson JsonArray. Each object gives a name, an optional description and
 * an icon URL loaded with Glide, and a tap uses its url and openInApp flag. When openInApp is
 * true, the URL opens in WebViewActivity with the name as its title; otherwise it goes to an
 * ACTION_VIEW intent. Icon backgrounds alternate purple and blue by position, and the divider is
 * hidden on the last row.
 */
package ir.pelrotro.wave.AccountingPart.obj_adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity;
import ir.pelrotro.wave.R;

public class OnlineItemsAdapter
        extends RecyclerView.Adapter<OnlineItemsAdapter.MyViewHolder> {

    int[] colors;
    JsonArray jItems;
    JsonArray feeds;


    public OnlineItemsAdapter(JsonArray jItems, JsonArray feeds) {
        this.jItems = jItems;

        this.feeds = feeds;

        colors = new int[]{R.color.iconBlue, R.color.iconPurple};
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.itm_online, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        JsonObject job = jItems.get(position).getAsJsonObject();
        holder.title.setText(job.get("name").getAsString());
        // A missing "desc" key sets empty text, so a recycled row drops its old text. Missing
        // "name" or "icon" keys make get return null and throw.
        if (job.has("desc")) holder.desc.setText(job.get("desc").getAsString());
        else holder.desc.setText("");
        Glide.with(holder.icon).load(job.get("icon").getAsString()).into(holder.icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            holder.icon.setBackgroundTintList(ColorStateList.valueOf(holder.icon.getResources().getColor(position % 2 == 0 ? R.color.iconPurple : R.color.iconBlue)));


        // The divider is hidden only on the last row; with 4 items, row 3 hides it.
        holder.view.findViewById(R.id.spliter).setVisibility(jItems.size() == position + 1 ? View.GONE : View.VISIBLE);

    }

    public void setFeeds(JsonArray feeds) {
        this.feeds = feeds;
    }

    @Override
    public int getItemCount() {
        return jItems.size();
    }

    public class MyViewHolder extends AbstractDraggableItemViewHolder {

        public TextView title, desc;
        View view;
        ImageView circlebg, icon;

        MyViewHolder(View view) {
            super(view);
            this.view = view;
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
            circlebg = view.findViewById(R.id.circlebg);
            icon = view.findViewById(R.id.icon);

            view.setOnClickListener(v -> {
                // The item is fetched by adapter position at click time; its "openInApp", "url"
                // and "name" keys must all be present or the click throws.
                JsonObject job = jItems.get(getAdapterPosition()).getAsJsonObject();
                boolean openInApp = job.get("openInApp").getAsBoolean();
                String url = job.get("url").getAsString();
                String name = job.get("name").getAsString();
                // Without openInApp, the URL goes to whatever app handles ACTION_VIEW, and
                // startActivity throws if no app does.
                Intent i = openInApp ? new Intent(v.getContext(), WebViewActivity.class) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (openInApp) {
                    i.putExtra("webadrs", url);
                    i.putExtra("titles", name);
                }
                v.getContext().startActivity(i);
            });

        }
    }
}
