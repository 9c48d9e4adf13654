/*
 * RecyclerView adapter that mixes native ad slots with Choice rows taken from one shared list.
 * getItemViewType marks every seventh position, starting at 0, as an ad slot, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either loads an ad into
 * the slot or shows the Choice name in a bold font. Clicks on item rows go, with their adapter
 * position, to the listener set by setOnItemClickListener.
 */
package com.velvidex.spinn.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.model.Choice;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Indexed directly by adapter position, ad positions included, so entries at 0, 7, 14 and so
     * on are never read. Every other index must hold a Choice, or the cast in onBindViewHolder
     * fails.
     */
    List<Object> items;
    private GroupItemClickListener listener;

    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_AD = 1;
    Activity activity;
    public GroupAdapter(Activity activity, List<Object> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new GroupAdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.cell_group, parent, false);
            return new GroupViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_AD) {
            GroupAdViewHolder adViewHolder = (GroupAdViewHolder) holder;
            // An ad is requested only into an empty container, so a recycled ad holder keeps the
            // ad it already shows. A stored source of "0" selects loadNativeAd; any other value
            // selects loadUnifiedNativeAd.
            if (adViewHolder.adContainer.getChildCount() <= 0) {
                String ad_source = PrefsStore.getFbGoogle();
                if (ad_source.equals("0")) {
                    AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                } else {
                    AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                }
            }
            // The slot at position 0 is hidden although its ad is still requested above.
            // Visibility is set in both branches because holders are recycled between positions.
            if(position == 0)
            {
                adViewHolder.adContainer.setVisibility(View.GONE);
            }
            else
            {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }

        } else if (viewType == VIEW_TYPE_ITEM) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            Choice item = (Choice) items.get(position);
            groupViewHolder.name.setText(item.getName());
            Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
            groupViewHolder.name.setTypeface(type);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 15 entries, positions 0, 7 and 14 become ad slots and the other 12 show Choice
        // rows.
        if (position % 7 == 0) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
    public void setOnItemClickListener(GroupItemClickListener listener) {
        this.listener = listener;
    }

    private class GroupAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public GroupAdViewHolder(View view) {
            super(view);
            adContainer = (FrameLayout) view.findViewById(R.id.adsnativ_placeholder);
        }
    }
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name;

        GroupViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.Name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position passed on counts ad slots, so it indexes items directly, not a list
                // of Choices alone.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface GroupItemClickListener {
        void onItemClick(View view, int position);
    }
}
