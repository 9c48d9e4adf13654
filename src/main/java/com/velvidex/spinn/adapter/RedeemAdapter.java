/*
 * Shows redeem options from a list of Feedback entries in a RecyclerView, with a native ad row at
 * every fifth position. getItemViewType chooses ad or cell from the position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder loads an ad once into an empty container or
 * styles a cell by its type. A cell of type "0" shows the Rs amount on the paytm background; every
 * other type shows the us amount on the paypal background. Taps on cells are passed with their
 * adapter position to the optional OnItemClickListener.
 */
package com.velvidex.spinn.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.model.Feedback;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.ArrayList;

public class RedeemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = 1;
    private static final int TYPE_CELL = 2;
    /**
     * Indexed directly by adapter position, with ad rows sharing the same indices.
     */
    ArrayList<Feedback> items;
    Activity activity;
    private OnItemClickListener listener;
    private LayoutInflater inflater;


    /**
     * Accepts a FragmentActivity but keeps it as a plain Activity for inflating, string lookup and
     * ad loading.
     */
    public RedeemAdapter(FragmentActivity activity, ArrayList<Feedback> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        if (viewType == TYPE_AD) {
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.row_redeem_array, parent, false);
                return new RedeemViewHolder(view);
            }

            // Ad positions get the native ad layout with its placeholder frame.
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new AdViewHolder(view);

        }

        View view = inflater.inflate(R.layout.row_redeem_array, parent, false);
        return new RedeemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final int viewType = getItemViewType(position);
        if (viewType == TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // Only an empty container loads an ad, so a recycled ad holder keeps the ad it already
            // shows.
            if (adViewHolder.adContainer.getChildCount() <= 0) {
                // A stored flag of "0" picks loadNativeAd; any other value picks
                // loadUnifiedNativeAd.
                if (PrefsStore.getFbGoogle().equals("0")) {
                    AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                } else {
                    AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                }
            }

            // The ad at position 0 is loaded but hidden. Visibility is set on every bind because
            // holders are reused across positions.
            if (position == 0) {
                adViewHolder.adContainer.setVisibility(View.GONE);
            } else {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }

        } else if (viewType == TYPE_CELL) {
            RedeemViewHolder redeemViewHolder = (RedeemViewHolder) holder;

            // Only the exact string "0" takes the first branch. Example: type "1" or "paypal" both
            // fall to the else branch with the us prefix and paypal background.
            if (items.get(position).getType().equals("0")) {
                redeemViewHolder.amount.setText(activity.getString(R.string.Rs) + items.get(position).getAmount());
                // Color.parseColor turns the hex string into an ARGB int for the amount text.
                redeemViewHolder.amount.setTextColor(Color.parseColor("#3A407C"));
                redeemViewHolder.background.setBackgroundResource(R.drawable.paytm);
            } else {
                redeemViewHolder.amount.setText(activity.getString(R.string.us) + items.get(position).getAmount());
                redeemViewHolder.amount.setTextColor(Color.parseColor("#C43364"));
                redeemViewHolder.background.setBackgroundResource(R.drawable.paypal);
            }

        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 0, 5 and 10 give TYPE_AD; 1 to 4 and 6 to 9 give TYPE_CELL.
        if (position % 5 == 0) {
            return TYPE_AD;
        }
        return TYPE_CELL;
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

    public class RedeemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView amount;
        private LinearLayout background;

        RedeemViewHolder(View itemView) {
            super(itemView);

            amount = (TextView) itemView.findViewById(R.id.amount);
            background = (LinearLayout) itemView.findViewById(R.id.main_bg);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the holder's current adapter position, which can be -1 while the row is
                // being removed.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
