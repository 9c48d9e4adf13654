package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ApiService;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list screens put a blank item at each ad slot and every real item between the slots. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotListTest {

    @After
    public void tearDown() {
        backend.Backend.stop();
    }

    /** 7 videos (a slot every 4th) and 9 withdrawals (every 5th): the last one used to fall on a slot. */
    @Test
    public void countsWhoseLastItemFellOnASlotShowEveryItem() throws Exception {
        Host.signIn("Ann", "");
        ApiService api = ServiceFactory.createService(PrefsStore.getUrl());
        // 100 coins and 100 for each of 9 friends pay 7 one-view orders (2 each) and 9 withdrawals of 1 (100 each).
        for (int i = 0; i < 9; i++) {
            api.registerWithReferral(PrefsStore.getRegister(), "i" + i, "j" + i, "US", "F" + i, "t" + i,
                    PrefsStore.getReferralCode(), i + "@example.com", "", i + "@example.com").execute();
        }
        for (int i = 0; i < 7; i++) {
            api.addMyVideo(PrefsStore.getAddMyVideo(), PrefsStore.getUserId(), "1", "https://youtu.be/v" + i).execute();
        }
        for (int i = 0; i < 9; i++) {
            api.withdrawWallet(PrefsStore.getWalletCoin(), PrefsStore.getUserId(), "Paytm", "1", "90000" + i).execute();
        }

        Robolectric.buildActivity(ActivityVideoList.class).setup();
        Host.waitFor(() -> ActivityVideoList.videoRecycler.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Video v0", "Video v1", "Video v2", "Video v3", "Video v4", "Video v5", "Video v6"),
                cells(ActivityVideoList.videoAdapter, ActivityVideoList.videos, video -> video.getTitle()));

        ActivityRedeemHistory history = Robolectric.buildActivity(ActivityRedeemHistory.class).setup().get();
        Host.waitFor(() -> history.redeemItems != null);
        RecyclerView historyList = history.findViewById(R.id.recycle_history);
        assertEquals(Arrays.asList("900008", "900007", "900006", "900005", "900004", "900003", "900002", "900001", "900000"),
                cells(historyList.getAdapter(), history.redeemItems, bonus -> bonus.getPaytmNumber()));
    }

    /** What the cell positions show, in order, once every ad position is seen to hold a blank item. */
    private static <T> List<String> cells(RecyclerView.Adapter<?> adapter, List<T> items, Function<T, String> text) {
        List<String> shown = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItemViewType(position) == adapter.getItemViewType(0)) {
                assertNull(text.apply(items.get(position)));
            } else {
                shown.add(text.apply(items.get(position)));
            }
        }
        return shown;
    }
}
