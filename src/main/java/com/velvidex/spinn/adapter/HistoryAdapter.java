/*
 * Shows a payout history list in a RecyclerView, mixing native ad rows and history rows in one
 * position space. getItemViewType picks the row kind from the adapter position alone.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder either fills an empty ad
 * container or copies one Bonus entry's date, account, amount and status icon into its row. Ads
 * and entries share positions, so the count is items.size() and each multiple of five shows an ad
 * in place of the Bonus at that index. Row taps go to the registered OnItemClickListener with the
 * adapter position.
 */
package com.velvidex.spinn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.model.Bonus;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes are returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private static final int TYPE_AD = 1;
    private static final int TYPE_CELL = 2;
    /**
     * Indexed directly by adapter position. The adapter keeps the caller's list reference, so
     * later changes to it appear once the adapter is notified.
     */
    ArrayList<Bonus> items;
    Activity activity;
    /**
     * Null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener listener;
    private LayoutInflater inflater;


    public HistoryAdapter(Activity activity,ArrayList<Bonus> items) {
        this.activity = activity;
        this.items = items;
        // Built once from the activity and reused for every inflated row.
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType){

        // viewType comes from getItemViewType, so positions 0, 5, 10 and so on get the native ad
        // layout.
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new AdViewHolder(view);

        }

        View view = inflater.inflate(R.layout.custom_history_cell, parent, false);
        return new HistoryViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Recomputed from the position, so it always matches the holder kind that
        // onCreateViewHolder made for this position.
        final int viewType = getItemViewType(position);
        if(viewType == TYPE_AD){
                AdViewHolder adViewHolder = (AdViewHolder) holder;

                // A recycled ad holder that already holds a child keeps its loaded ad. Only an
                // empty container starts a new load.
                if (adViewHolder.adContainer.getChildCount() <= 0) {
                    // A stored flag of "0" picks loadNativeAd; any other value picks
                    // loadUnifiedNativeAd.
                    if (PrefsStore.getFbGoogle().equals("0")) {
                        AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                    }else {
                        AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                    }
                }

                // Position 0 is an ad slot under the modulo rule but is hidden, although its ad is
                // still loaded first. Visibility is set on every bind because a recycled holder
                // may still be GONE from position 0.
                if (position == 0){
                    adViewHolder.adContainer.setVisibility(View.GONE);
                }else{
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                }


        }else if (viewType == TYPE_CELL) {

            HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

            // The server date has the form "/Date(1500000000000)/". Both wrappers are stripped to
            // leave "1500000000000", which is formatted as day, month abbreviation and year.
            historyViewHolder.date.setText(AdManager.formatTimestamp(items.get(position).getDate().replace("/Date(","")
                    .replace(")/",""),"dd-MMM-yyyy"));

            String status = items.get(position).getStatus();
            String paymentType = items.get(position).getPaymentType();
            // Only "paypal" and "paytm" set the account and balance fields; any other payment type
            // leaves both untouched.
            if(paymentType.equals("paypal")){
                historyViewHolder.email.setText(items.get(position).getPaypalEmail());
                // The amount is prefixed with the currency string resource for the payment type.
                historyViewHolder.balance.setText(activity.getString(R.string.us) + items.get(position).getAmount());

            }else if(paymentType.equals("paytm")){
                historyViewHolder.email.setText(items.get(position).getPaytmNumber());
                historyViewHolder.balance.setText(activity.getString(R.string.Rs) + items.get(position).getAmount());
            }

            // Status "1" shows the pending icon, "2" success and "3" fail. Any other value leaves
            // the icon as it was.
            if(status.equals("1")) {
                historyViewHolder.check.setImageResource(R.drawable.pending);
            } else if(status.equals("2")){
                historyViewHolder.check.setImageResource(R.drawable.success);
            } else if(status.equals("3")){
                historyViewHolder.check.setImageResource(R.drawable.fail);
            }
        }

    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.adsnativ_placeholder);
        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView email, transactionId, balance, date;
        ImageView check;

        HistoryViewHolder(View itemView){
            super(itemView);

            email = (TextView) itemView.findViewById(R.id.Email);
            transactionId =(TextView) itemView.findViewById(R.id.TransactionId);
            balance = (TextView) itemView.findViewById(R.id.Balance);
            date = (TextView) itemView.findViewById(R.id.Date);
            check = (ImageView) itemView.findViewById(R.id.Check);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v){
            if(listener != null){
                // getAdapterPosition gives the row's current position, which may differ from the
                // one it was bound at, and can be -1 (NO_POSITION) while the layout is changing.
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 5 and 10 give TYPE_AD, while 1 to 4 and 6 to 9 give TYPE_CELL.
        if (position % 5 == 0) {
            return TYPE_AD;
        }
        return TYPE_CELL;
    }


}
