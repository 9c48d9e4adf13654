/*
 * RecyclerView adapter for a home menu: one row per title with its matching image resource,
 * followed by a single native ad row at the end. getItemCount adds the extra ad position and
 * getItemViewType flags that last position. onBindViewHolder fills the title and icon or loads an
 * ad into the slot. Item clicks go to the listener set with setOnItemClickListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_AD = 1;

    private LayoutInflater inflater;
    private List<String> titles;
    /**
     * Parallel to titles and needs at least titles.size() entries, because each item position
     * indexes both.
     */
    private int[] imageResIds;
    private HomeItemClickListener listener;
    Activity activity;

    public HomeAdapter(Activity activity, List<String> titles, int[] imageResIds) {
        this.inflater = LayoutInflater.from(activity);
        this.titles = titles;
        this.imageResIds = imageResIds;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new HomeAdViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.custom_home, parent, false);
            return new HomeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class rather than view type. Item positions always get a
        // HomeViewHolder because the default view type 0 differs from VIEW_TYPE_AD.
        if (holder instanceof HomeViewHolder) {
            HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
            homeViewHolder.title.setText(titles.get(position));
            Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
            homeViewHolder.title.setTypeface(type);
            homeViewHolder.icon.setImageResource(imageResIds[position]);
        } else if (holder instanceof HomeAdViewHolder) {
            HomeAdViewHolder homeAdViewHolder = (HomeAdViewHolder) holder;
            // No empty-container check guards this load, so an ad is requested each time the ad
            // row is bound. A stored source of "0" picks loadNativeAd; anything else picks
            // loadUnifiedNativeAd.
            String ad_source = PrefsStore.getFbGoogle();
            if (ad_source.equals("0")) {
                AdManager.loadNativeAd(activity, homeAdViewHolder.adContainer);
            } else {
                AdManager.loadUnifiedNativeAd(activity, homeAdViewHolder.adContainer);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 titles, getItemCount returns 5 and position 4 is the ad row; positions 0 to 3
        // fall through to the default type 0.
        if (position == titles.size()) {
            return VIEW_TYPE_AD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, and an empty list still shows the ad row by itself.
        if (titles == null) {
            return 0;
        } else if (titles.size() == 0) {
            return 1;
        }
        return titles.size() + 1;
    }

    public void setOnItemClickListener(HomeItemClickListener listener) {
        this.listener = listener;
    }

    public interface HomeItemClickListener {
        void onItemClick(View view, int position);
    }

    private class HomeAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public HomeAdViewHolder(View view) {
            super(view);
            adContainer = (FrameLayout) view.findViewById(R.id.adsnativ_placeholder);
        }
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView icon;

        HomeViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.Main);
            icon = (ImageView) view.findViewById(R.id.inMain);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The ad row comes after all titles, so item positions match title and image
                // indices one to one.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
