/*
 * Shows a leaderboard in a RecyclerView with three row kinds: a header at position 0 showing the
 * first three users, native ad rows at other multiples of six, and user cells everywhere else.
 * getItemViewType picks the kind from the position, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills ads once, binds a cell from the topUsers field at the same index,
 * or builds the header from the static ActivityTopUser.topUsers list. Profile images load through
 * Glide from PrefsStore's base URL plus each user's image path, with a placeholder shown until
 * then.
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

import com.velvidex.spinn.Activity.ActivityTopUser;
import com.velvidex.spinn.R;
import com.velvidex.spinn.model.TopUser;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.ArrayList;

public class TopUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header, ad and cell codes must stay distinct because create and bind both switch on them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_CELL = 2;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    /**
     * Indexed directly by adapter position. Header and ad positions still count toward its size,
     * but their entries are not drawn as cells.
     */
    private ArrayList<TopUser> topUsers;
    Activity activity;


    public TopUserAdapter(Activity activity, ArrayList<TopUser> topUsers) {
        this.inflater = LayoutInflater.from(activity);
        this.topUsers = topUsers;
        this.activity = activity;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType){

        // Only position 0 yields TYPE_HEADER, so exactly one top-three layout is created at a
        // time.
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.top_three, parent, false);
            return new TopThreeViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new AdViewHolder(view);
        }

        View view = inflater.inflate(R.layout.custom_top_user, parent, false);
        return new TopUserViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final int viewType = getItemViewType(position);
        if(viewType == TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // A recycled ad holder with a child keeps its current ad; only an empty container
            // loads one.
            if (adViewHolder.adContainer.getChildCount() <= 0) {
                // A stored flag of "0" picks loadNativeAd; any other value picks
                // loadUnifiedNativeAd.
                if (PrefsStore.getFbGoogle().equals("0")) {
                    AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                } else {
                    AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                }
            }

            if (position == 0) {
                adViewHolder.adContainer.setVisibility(View.GONE);
            } else {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }

        }else if (viewType == TYPE_CELL) {

            TopUserViewHolder userViewHolder = (TopUserViewHolder) holder;

            // The placeholder drawable is shown while Glide loads the image.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.user_empty);

            // The rank, name and coin text come straight from the TopUser at this position.
            userViewHolder.number.setText(topUsers.get(position).getNumber());
            userViewHolder.userName.setText(topUsers.get(position).getName());
            userViewHolder.userCoin.setText(topUsers.get(position).getCoin());

            // The image path is appended to the PrefsStore base URL as is, so the base must end
            // with any separator the path lacks. Glide ties the request to the activity's
            // lifecycle.
            com.bumptech.glide.Glide.with(activity)
                    .setDefaultRequestOptions(options)
                    .load(PrefsStore.getUrl()+topUsers.get(position).getImage())
                    .into(userViewHolder.userImage);


        } else {

            // The remaining case is TYPE_HEADER, which getItemViewType returns only for position
            // 0.
            TopThreeViewHolder topThreeViewHolder = (TopThreeViewHolder) holder;

            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.user_empty);

            // The header reads ActivityTopUser.topUsers, not this adapter's list. That list must
            // hold at least three entries, or get(2) throws IndexOutOfBoundsException. Names are
            // prefixed "1.", "2." and "3." for the rank.
            topThreeViewHolder.userNameFirst.setText("1." + ActivityTopUser.topUsers.get(0).getName());
            topThreeViewHolder.userCoinFirst.setText(ActivityTopUser.topUsers.get(0).getCoin());
            com.bumptech.glide.Glide.with(activity).setDefaultRequestOptions(options).load(PrefsStore.getUrl()+ActivityTopUser.topUsers.get(0).getImage()).into(topThreeViewHolder.imageFirst);

            topThreeViewHolder.userNameSecond.setText("2." + ActivityTopUser.topUsers.get(1).getName());
            topThreeViewHolder.userCoinSecond.setText(ActivityTopUser.topUsers.get(1).getCoin());
            com.bumptech.glide.Glide.with(activity).setDefaultRequestOptions(options).load(PrefsStore.getUrl()+ActivityTopUser.topUsers.get(1).getImage()).into(topThreeViewHolder.imageSecond);

            topThreeViewHolder.userNameThird.setText("3." + ActivityTopUser.topUsers.get(2).getName());
            topThreeViewHolder.userCoinThird.setText(ActivityTopUser.topUsers.get(2).getCoin());
            com.bumptech.glide.Glide.with(activity).setDefaultRequestOptions(options).load(PrefsStore.getUrl()+ActivityTopUser.topUsers.get(2).getImage()).into(topThreeViewHolder.imageThird);

        }

    }

    @Override
    public int getItemCount(){
        return topUsers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Position 0 is the only header position.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.adsnativ_placeholder);
        }
    }

    /**
     * Holds the three names, coin totals and images shown in the header layout.
     */
    private class TopThreeViewHolder extends RecyclerView.ViewHolder {

        ImageView imageFirst,
                imageSecond,
                imageThird;

        TextView userNameFirst,
                userCoinFirst,
                userNameSecond,
                userCoinSecond,
                userNameThird,
                userCoinThird;


        public TopThreeViewHolder(View itemView) {
            super(itemView);

            userNameFirst = (TextView) itemView.findViewById(R.id.userName_first);
            userCoinFirst = (TextView) itemView.findViewById(R.id.userCoin_first);
            userNameSecond  = (TextView) itemView.findViewById(R.id.userName_second);
            userCoinSecond = (TextView)  itemView.findViewById(R.id.userCoin_second);
            userNameThird = (TextView) itemView.findViewById(R.id.userName_third);
            userCoinThird = (TextView) itemView.findViewById(R.id.userCoin_third);

            imageFirst = (ImageView) itemView.findViewById(R.id.User_first);
            imageSecond = (ImageView)  itemView.findViewById(R.id.User_second);
            imageThird = (ImageView) itemView.findViewById(R.id.User_third);

        }

    }

    /**
     * A standard leaderboard row that forwards taps to the adapter's listener.
     */
    public class TopUserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView userImage;
        TextView number, userName, userCoin;

        TopUserViewHolder(View itemView){
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.No);
            userName = (TextView) itemView.findViewById(R.id.UserName);
            userCoin = (TextView) itemView.findViewById(R.id.userCoin);
            // The cell layout reuses the id User_first for its image; the lookup finds it within
            // this row's own view.
            userImage = (ImageView) itemView.findViewById(R.id.User_first);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v){
            if(listener != null){
                // Reports the current adapter position, which may be -1 while the row is leaving
                // the list.
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The header check must come first, because 0 % 6 == 0 would otherwise turn position 0
        // into an ad.
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        // Example: 6 and 12 give TYPE_AD; 1 to 5 and 7 to 11 give TYPE_CELL.
        if (position % 6 == 0) {
            return TYPE_AD;
        }
        return TYPE_CELL;
    }

}
