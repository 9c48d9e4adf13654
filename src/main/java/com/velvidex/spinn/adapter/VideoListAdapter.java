/*
 * Lists a user's saved videos in a RecyclerView, with a native ad row at every fourth position,
 * and handles deleting a video through a confirmation view owned by ActivityVideoList. Tapping a
 * row's delete icon stores its position in selectedPosition and shows that shared view. The view's
 * yes button hides it and calls deleteVideo, which sends a delete request through ServiceFactory
 * and, when the server flag is not "false", reloads the list with ActivityVideoList.loadVideos.
 * The yes and cancel handlers are installed on static views of ActivityVideoList during cell
 * binding, so that activity's views must exist before any cell is bound.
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
import android.widget.Toast;

import com.velvidex.spinn.Activity.ActivityVideoList;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.VideoItem;
import com.velvidex.spinn.response.MessageResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Response;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_AD = 1;
    private static final int TYPE_CELL = 2;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private ArrayList<VideoItem> videos;
    /**
     * Written by a row's delete icon and read by the yes button when it is clicked, linking the
     * tapped row to the delete request.
     */
    int selectedPosition;
    Activity activity;

    public VideoListAdapter(Activity activity, ArrayList<VideoItem> videos) {
        this.inflater = LayoutInflater.from(activity);
        this.videos = videos;
        this.activity = activity;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType){
        // Positions 0, 4, 8 and so on get the ad layout.
        if (viewType == TYPE_AD) {
            View view = inflater.inflate(R.layout.native_bottom, parent, false);
            return new AdViewHolder(view);
        }
        View view = inflater.inflate(R.layout.custom_video_list, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if(viewType == TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // Only an empty container loads an ad, so a recycled ad holder keeps its current one.
            if (adViewHolder.adContainer.getChildCount() <= 0) {
                // A stored flag of "0" picks loadNativeAd; any other value picks
                // loadUnifiedNativeAd.
                if (PrefsStore.getFbGoogle().equals("0")) {
                    AdManager.loadNativeAd(activity, adViewHolder.adContainer);
                } else {
                    AdManager.loadUnifiedNativeAd(activity, adViewHolder.adContainer);
                }
            }

            // The ad at position 0 is loaded but hidden. Visibility is set on each bind because
            // holders are recycled.
            if (position == 0) {
                adViewHolder.adContainer.setVisibility(View.GONE);
            } else {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
            }

        }else if (viewType == TYPE_CELL) {

            VideoViewHolder mainViewHolder = (VideoViewHolder) holder;

            // The adapter position indexes videos directly, with no offset for ad rows.
            VideoItem videoItem = videos.get(position);

            // The shown number is the stored position plus one, so "0" is shown as "1".
            // Integer.parseInt throws NumberFormatException if the text is not a number.
            int pos = Integer.parseInt(videoItem.getPosition()) + 1;
            mainViewHolder.number.setText("" + pos);
            mainViewHolder.title.setText(videoItem.getTitle());
            mainViewHolder.link.setText(videoItem.getLink());

            // set font
            Typeface RobotoBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
            // The bold font is read from assets again on every cell bind.
            mainViewHolder.number.setTypeface(RobotoBold);
            mainViewHolder.title.setTypeface(RobotoBold);
            mainViewHolder.link.setTypeface(RobotoBold);

            // The delete icon only records the row and opens the confirmation view; nothing is
            // sent until yes is pressed.
            mainViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    ActivityVideoList.dialogView.setVisibility(View.VISIBLE);
                }
            });

            // Every cell bind replaces this listener with an equivalent one. Because it reads
            // selectedPosition only when clicked, it doesn't matter which bind installed it.
            ActivityVideoList.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityVideoList.dialogView.setVisibility(View.GONE);
                    // The confirmation view is hidden before the request so it cannot be confirmed
                    // twice while the progress dialog shows.
                    deleteVideo(selectedPosition);
                }
            });

            // Cancel only hides the confirmation view; selectedPosition keeps its last value until
            // another delete icon is tapped.
            ActivityVideoList.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityVideoList.dialogView.setVisibility(View.GONE);

                }
            });


        }

    }

    @Override
    public int getItemCount(){
        return videos.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView number, title, link;
        ImageView delete;

        VideoViewHolder(View itemView){
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.t_no);
            title = (TextView) itemView.findViewById(R.id.tView);
            link = (TextView) itemView.findViewById(R.id.Link);
            delete = (ImageView) itemView.findViewById(R.id.Delete);
            
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){
            if(listener != null){
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.adsnativ_placeholder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 0, 4 and 8 give TYPE_AD; 1 to 3 and 5 to 7 give TYPE_CELL.
        if (position % 4 == 0) {
            return TYPE_AD;
        }
        return TYPE_CELL;
    }

    private void deleteVideo(int pos){
        // The progress dialog opened here is closed on every path of the callback below.
        AdManager.showProgressDialog(activity);
        // The video is looked up before the request, so its id comes from the list as it is when
        // yes is pressed.
        VideoItem videoItem = videos.get(pos);
        ServiceFactory.createService(PrefsStore.getUrl())
                .deleteVideo(PrefsStore.getDeleteVideo(), PrefsStore.getUserId(), videoItem.getId())
                .enqueue(new retrofit2.Callback<MessageResponse>() {
            @Override
            public void onResponse(retrofit2.Call<MessageResponse> call, Response<MessageResponse> response) {
                // A successful HTTP status can still carry a refusal, which the body's flag string
                // reports.
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();

                    // A flag of "false" only shows the server message and leaves the list
                    // unchanged. Any other flag also hides the confirmation view and reloads the
                    // list from the server.
                    if(response.body().getFlag().equals("false")){
                        Toast.makeText(activity,response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(activity,response.body().getMessage(), Toast.LENGTH_LONG).show();
                        ActivityVideoList.dialogView.setVisibility(View.GONE);
                        ActivityVideoList.loadVideos(activity);
                    }
                }else {
                    // For a non-2xx status, the HTTP reason phrase is shown instead of a body
                    // message.
                    AdManager.dismissProgressDialog();
                    AdManager.showToast(response.message());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<MessageResponse> call, Throwable t) {
                // A thrown failure closes the progress dialog and shows the error.
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }
}
