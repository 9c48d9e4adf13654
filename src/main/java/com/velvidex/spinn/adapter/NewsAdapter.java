/*
 * RecyclerView adapter for news entries with a native ad slot at every fifth position, starting at
 * 0. onCreateViewHolder picks the ad or news layout by view type. onBindViewHolder either loads an
 * ad into an empty container or fills in the news text and a formatted date, both in a bold font.
 * Item clicks pass the adapter position to the listener set with setOnItemClickListener.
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
import com.velvidex.spinn.model.News;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Read by adapter position, ad positions included, so entries at 0, 5, 10 and so on are never
     * shown as news.
     */
    private ArrayList<News> items;
    private NewsItemClickListener listener;

    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_AD = 1;
    Activity activity;
    public NewsAdapter(Activity activity, ArrayList<News> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new NewsAdViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.cell_news, parent, false);
            return new NewsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_AD) {
            NewsAdViewHolder adViewHolder = (NewsAdViewHolder) holder;
            // An ad is requested only into an empty container, so a recycled ad holder keeps the
            // ad it already shows. Source "0" uses loadNativeAd; any other value uses
            // loadUnifiedNativeAd.
            if (adViewHolder.adContainer.getChildCount() <= 0) {
                String ad_source = PrefsStore.getFbGoogle();
                if (ad_source.equals("0")) {
                    AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                } else {
                    AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                }
            }
            // Position 0 is hidden even though its ad is requested. Visibility is reset on every
            // bind because holders move between positions.
            if(position == 0)
            {
                adViewHolder.adContainer.setVisibility(View.GONE);
            }
            else
            {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }

        } else if (viewType == VIEW_TYPE_ITEM) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            newsViewHolder.title.setText(items.get(position).getNews());
            // Strips the wrapper text around the value before formatting, so "/Date(123)/" reaches
            // formatTimestamp as "123", together with the pattern dd-MMM-yyyy.
            newsViewHolder.date.setText(AdManager.formatTimestamp(items.get(position).getDate().replace("/Date(", "").replace(")/", ""), "dd-MMM-yyyy"));
            // The font is loaded from assets on each bind and applied to both the date and the
            // title.
            Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
            newsViewHolder.date.setTypeface(type);
            newsViewHolder.title.setTypeface(type);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 12 entries, positions 0, 5 and 10 are ad slots and the other 9 are news rows.
        if (position % 5 == 0) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }
    public void setOnItemClickListener(NewsItemClickListener listener) {
        this.listener = listener;
    }

    private class NewsAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public NewsAdViewHolder(View view) {
            super(view);
            adContainer = (FrameLayout) view.findViewById(R.id.adsnativ_placeholder);
        }
    }
    public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, date;

        NewsViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.Date);
            title = (TextView) view.findViewById(R.id.News);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The adapter position passed on counts ad slots, so it indexes items directly.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
    public interface NewsItemClickListener {
        void onItemClick(View view, int position);
    }
}
