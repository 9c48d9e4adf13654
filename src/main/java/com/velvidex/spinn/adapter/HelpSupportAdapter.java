/*
 * RecyclerView adapter for a support conversation. Each row is a map holding a status and a
 * message under keys from ActivityHelpSupport. A status of "1" shows the message as a reply with
 * its icon; any other status shows it as the user's own message with the user icon.
 */
package com.velvidex.spinn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvidex.spinn.Activity.ActivityHelpSupport;
import com.velvidex.spinn.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpSupportAdapter extends RecyclerView.Adapter<HelpSupportAdapter.HelpSupportViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> items;

    public HelpSupportAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public HelpSupportAdapter.HelpSupportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, not the stored one, so the row takes the theme of
        // the RecyclerView it sits in.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_help_support, parent, false);
        return new HelpSupportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpSupportAdapter.HelpSupportViewHolder holder, int position) {
        // Every map must contain KEY_STATUS. Both branches set all four views because holders are
        // recycled; if one were left out, a reply row could keep a user message shown by an
        // earlier bind.
        if (items.get(position).get(ActivityHelpSupport.KEY_STATUS).equals("1")) {
            holder.userMsg.setVisibility(View.GONE);
            holder.userIcon.setVisibility(View.GONE);

            holder.userComIcon.setVisibility(View.VISIBLE);
            holder.replyView.setVisibility(View.VISIBLE);
            holder.replyView.setText(items.get(position).get(ActivityHelpSupport.KEY_MSG));

        } else {
            holder.userMsg.setVisibility(View.VISIBLE);
            holder.replyView.setVisibility(View.GONE);
            holder.userIcon.setVisibility(View.VISIBLE);
            holder.userComIcon.setVisibility(View.GONE);
            holder.userMsg.setText(items.get(position).get(ActivityHelpSupport.KEY_MSG));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of both row forms, reply and user message, so a single view type serves
     * every row.
     */
    public static class HelpSupportViewHolder extends RecyclerView.ViewHolder {
        public TextView userMsg, replyView;
        public ImageView userIcon, userComIcon;

        public HelpSupportViewHolder(View view) {
            super(view);
            userMsg = (TextView) view.findViewById(R.id.UserMsg);
            replyView = (TextView) view.findViewById(R.id.Replay);
            userIcon = (ImageView) view.findViewById(R.id.user);
            userComIcon = (ImageView) view.findViewById(R.id.user_com);
        }
    }
}
