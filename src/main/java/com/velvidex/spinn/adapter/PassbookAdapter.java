/*
 * Shows passbook entries in a RecyclerView, with native ad rows placed at every sixth position.
 * getItemViewType decides the row kind from the position, onCreateViewHolder inflates the ad or
 * passbook layout, and onBindViewHolder either loads an ad into an empty container or fills the
 * source, change and date of one PassBookItem. Entries and ads share the same index space, so
 * getItemCount is the list size and the entry at an ad position is not drawn. Row taps reach the
 * optional OnItemClickListener.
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
import com.velvidex.spinn.model.PassBookItem;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.List;

public class PassbookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = 1;
    private static final int TYPE_CELL = 2;
    /**
     * Holds plain Objects. Each one at a cell position is cast to PassBookItem, so any other type
     * there throws ClassCastException.
     */
    List<Object> items;
    Activity activity;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public PassbookAdapter(Activity activity, List<Object> items) {
        inflater = LayoutInflater.from(activity);
        this.items = items;
        this.activity = activity;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

        // Positions 0, 6, 12 and so on arrive here as TYPE_AD.
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new AdViewHolder(view);
        }

        View view = inflater.inflate(R.layout.cell_passbook, parent, false);
        return new PassbookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final int viewType = getItemViewType(position);
        if (viewType == TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // The ad is loaded only when the container has no child, so a recycled ad holder keeps
            // its existing ad.
            if (adViewHolder.adContainer.getChildCount() <= 0) {
                // A stored flag of "0" selects loadNativeAd; any other value selects the unified
                // loader.
                if (PrefsStore.getFbGoogle().equals("0")) {
                    AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                } else {
                    AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                }
            }

            // Position 0 is an ad slot but is hidden. Visibility is reset on every bind because
            // holders are recycled between positions.
            if (position == 0) {
                adViewHolder.adContainer.setVisibility(View.GONE);
            } else {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }

        } else if (viewType == TYPE_CELL) {
            PassbookViewHolder passbookViewHolder = (PassbookViewHolder) holder;
            // Uses the adapter position as a list index with no offset for ad rows.
            PassBookItem item = (PassBookItem) items.get(position);


            passbookViewHolder.from.setText(item.getFrom());
            passbookViewHolder.change.setText(item.getChange());

            // "/Date(1500000000000)/" becomes "1500000000000" before it is formatted as
            // dd-MMM-yyyy.
            String millis = item.getDate().replace("/Date(", "").replace(")/", "");
            passbookViewHolder.time.setText(AdManager.formatTimestamp(millis, "dd-MMM-yyyy"));

            // set font
            Typeface RobotoBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
            // The bold font is read from assets again on each cell bind, then applied to all three
            // text fields.
            passbookViewHolder.time.setTypeface(RobotoBold);
            passbookViewHolder.from.setTypeface(RobotoBold);
            passbookViewHolder.change.setTypeface(RobotoBold);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.adsnativ_placeholder);
        }
    }

    public class PassbookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView from,
                change,
                time;

        PassbookViewHolder(View itemView) {
            super(itemView);

            time = (TextView) itemView.findViewById(R.id.Time);
            from = (TextView) itemView.findViewById(R.id.From);
            change = (TextView) itemView.findViewById(R.id.Change);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the holder's current adapter position, which is -1 if the row is being
                // removed or laid out again.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 0, 6 and 12 give TYPE_AD; 1 to 5 and 7 to 11 give TYPE_CELL.
        if (position % 6 == 0) {
            return TYPE_AD;
        }
        return TYPE_CELL;
    }
}
