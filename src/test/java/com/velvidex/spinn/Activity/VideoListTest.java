/*
 * Tests the video order screen against the backend. open signs in, stores a coin balance of 100
 * and waits until the coin rate has loaded and the empty-list text shows. It then opens the order
 * dialog, and order fills the link and views fields and submits. The shown cost is views × 2, so
 * 20 views cost 40 and leave 60 once the server accepts. Row 0 of the list is the ad slot, so
 * row() binds row 1 with view type 2 to read a video's fields.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Promote video: the order form, my videos list and a row's delete. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Set by open(); every helper reads its views from it.
     */
    private ActivityVideoList screen;

    /** A signed-in user with Home's coin balance (100), on this screen with its list loaded. */
    private void open() throws Exception {
        Host.signIn("Promoter", "");
        PrefsStore.setCoin("100");
        screen = Robolectric.buildActivity(ActivityVideoList.class).setup().get();
        // Both come from server replies: the rate prices orders, and the visible empty text shows
        // the list finished loading.
        Host.waitFor(() -> ActivityVideoList.coinRate > 0 && ActivityVideoList.emptyText.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.Upload).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reletiv_Dialog).getVisibility());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void order(String link, String views) {
        ((EditText) screen.findViewById(R.id.edit_AddLink)).setText(link);
        ((EditText) screen.findViewById(R.id.edit_View)).setText(views);
        screen.findViewById(R.id.btSubmit).performClick();
    }

    /** Binds row 1 (row 0 is the ad slot) of the list shown now. */
    private View row() {
        RecyclerView list = screen.findViewById(R.id.r_list);
        // Creates and binds the holder directly with view type 2 for a video row, so no layout
        // pass is needed.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 2);
        list.getAdapter().bindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void orderComputesCoinsSubmitsListsAndDeletes() throws Exception {
        open();
        order("https://www.youtube.com/watch?v=abcDEF12345", "20");
        // The cost is filled in on submit: 20 × 2 = 40.
        assertEquals("40", text(R.id.edit_Coin));
        Host.waitFor(() -> "Your order of 20 views is placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60", text(R.id.Cointext));
        assertEquals("60", PrefsStore.getCoin());
        assertEquals(View.GONE, screen.findViewById(R.id.reletiv_Dialog).getVisibility());
        Host.waitFor(() -> ActivityVideoList.videoRecycler.getVisibility() == View.VISIBLE);
        // Two items: the ad slot and the one ordered video.
        assertEquals(2, ActivityVideoList.videoAdapter.getItemCount());
        View row = row();
        assertEquals("1", ((TextView) row.findViewById(R.id.t_no)).getText().toString());
        // The row title is built from the id part of the link.
        assertEquals("Video abcDEF12345", ((TextView) row.findViewById(R.id.tView)).getText().toString());
        assertEquals("https://www.youtube.com/watch?v=abcDEF12345", ((TextView) row.findViewById(R.id.Link)).getText().toString());

        row.findViewById(R.id.Delete).performClick();
        // Delete only opens a confirmation; the video is removed after yes.
        assertEquals(View.VISIBLE, ActivityVideoList.dialogView.getVisibility());
        ActivityVideoList.yesButton.performClick();
        Host.waitFor(() -> "Video removed".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitFor(() -> ActivityVideoList.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ActivityVideoList.videoRecycler.getVisibility());
    }

    @Test
    public void emptyFieldsAndTooManyViewsAreRefusedAndCancelKeepsTheVideo() throws Exception {
        open();
        order("", "5");
        // The cost is computed even when the link is empty (5 × 2 = 10), and the empty link is
        // then refused.
        assertEquals("10", text(R.id.edit_Coin));
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
        order("https://youtu.be/xyz", "");
        // An empty views field prices as 0 coins.
        assertEquals("0", text(R.id.edit_Coin));
        assertEquals("Please enter order views", ShadowToast.getTextOfLatestToast());
        // The server refuses an order above the balance; the app shows its message.
        order("https://youtu.be/xyz", "60");
        // 60 × 2 = 120 is more than 100, so the order is refused and the balance text stays 100.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Not enough coins: 120 needed"));
        assertEquals("100", text(R.id.Cointext));

        // 50 × 2 = 100 equals the balance and is accepted.
        order("https://youtu.be/xyz", "50");
        Host.waitFor(() -> ActivityVideoList.videoRecycler.getVisibility() == View.VISIBLE);
        row().findViewById(R.id.Delete).performClick();
        ActivityVideoList.cancelButton.performClick();
        assertEquals(View.GONE, ActivityVideoList.dialogView.getVisibility());
        // The settle gives a delete that cancel might wrongly send time to reach the server before
        // the list is fetched directly.
        Host.settle(500);
        assertEquals(1, ServiceFactory.createService(PrefsStore.getUrl())
                .fetchMyVideos(PrefsStore.getMyVideoList(), PrefsStore.getUserId()).execute().body().getVideos().size());

        // Without the server the order fails: the progress closes and the error is told.
        backend.Backend.stop();
        // Counting toasts separates a new toast from an older one with the same text.
        int toasts = ShadowToast.shownToastCount();
        // Reopens the order dialog, which the accepted order closed.
        screen.findViewById(R.id.Upload).performClick();
        order("https://youtu.be/xyz", "5");
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
