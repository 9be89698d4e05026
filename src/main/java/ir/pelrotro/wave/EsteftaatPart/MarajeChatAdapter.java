/*
 * Binds a list of obj_marjaAnswer to item_maraje_chat rows, each showing one entry's name, answer
 * text, source and icon. The list is held by reference, so changes the owner makes to it show up
 * once the owner calls the matching notify method.
 */
package ir.pelrotro.wave.EsteftaatPart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.pelrotro.wave.R;

import java.util.List;

public class MarajeChatAdapter extends RecyclerView.Adapter<MarajeChatAdapter.ViewHolder> {

    Context CONtext;
    /**
     * This is the same list instance the caller passed in, so its size and content follow the
     * owner's changes.
     */
    private final List<obj_marjaAnswer> mValues;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        final ImageView userImage;
        final TextView answer, name, Source;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            userImage = mView.findViewById(R.id.userImage);
            answer = mView.findViewById(R.id.answer);
            Source = mView.findViewById(R.id.Source);
            name = mView.findViewById(R.id.name);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + name.getText();
        }
    }

    public MarajeChatAdapter(Context context, List<obj_marjaAnswer> items) {
        mValues = items;
        CONtext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View view = LayoutInflater.from(CONtext)
                .inflate(R.layout.item_maraje_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MarajeChatAdapter.ViewHolder holder, int position) {
        final obj_marjaAnswer ans = mValues.get(position);

        holder.name.setText(ans.Name);
        holder.answer.setText(ans.Answer);
        holder.Source.setText(ans.Source);
        // The icon is a drawable resource id taken from the item's getIcon.
        holder.userImage.setImageResource(ans.getIcon());
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
