/*
 * Builds five accounts with known balances and checks how the top-user screen ranks them. Each
 * account starts at 100, and check-in day d adds d × 10. Days 3, 7, 5 and 1 for the first four
 * give 130, 170, 150 and 110, and the fifth stays at 100. The adapter is expected to hold three
 * items: a header with the top three, then one row each for ranks 4 and 5.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ApiService;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Top users: the three best earners in the header, the rest ranked below. */
@RunWith(RobolectricTestRunner.class)
public class TopUserTest {

    @After
    public void tearDown() {
        // Stopping the backend after the test keeps its accounts out of the next test.
        backend.Backend.stop();
    }

    @Test
    public void earnersAreRankedByBalance() throws Exception {
        String ann = Host.signIn("Ann", "");
        ApiService api = ServiceFactory.createService(PrefsStore.getUrl());
        // Each starts with 100 coins; check-in day d pays d x 10 more.
        String[] users = {ann, join(api, "Bo"), join(api, "Cy"), join(api, "Di"), join(api, "Ed")};
        // Only the first four users check in; the fifth keeps the starting 100.
        String[] days = {"3", "7", "5", "1"};
        for (int i = 0; i < days.length; i++) {
            api.submitCheckin(PrefsStore.getClaimCheckin(), users[i], days[i]).execute();
        }
        ActivityTopUser top = Robolectric.buildActivity(ActivityTopUser.class, new Intent().putExtra("title", "Top Users")).setup().get();
        Host.waitFor(() -> top.adapter != null);
        RecyclerView list = top.findViewById(R.id.recycle_top);
        // Measure and layout create the view holders that the position lookups below read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);

        // One header item plus two rows, for ranks 4 and 5.
        assertEquals(3, top.adapter.getItemCount());
        assertEquals("1.Bo 170 2.Cy 150 3.Ann 130", texts(list, 0, R.id.userName_first, R.id.userCoin_first,
                R.id.userName_second, R.id.userCoin_second, R.id.userName_third, R.id.userCoin_third));
        assertEquals("4 Di 110", texts(list, 1, R.id.No, R.id.UserName, R.id.userCoin));
        assertEquals("5 Ed 100", texts(list, 2, R.id.No, R.id.UserName, R.id.userCoin));
    }

    private static String join(ApiService api, String name) throws java.io.IOException {
        // Every field is derived from the name so the accounts differ; the referral code argument
        // is empty, so no other balance changes.
        return api.registerWithReferral(PrefsStore.getRegister(), "i-" + name, "i2-" + name, "US", name, "t-" + name, "",
                name + "@example.com", "", name + "@example.com").execute().body().getUser().getId();
    }

    private static String texts(RecyclerView list, int position, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // Joins the texts with single spaces, in the order the ids are given.
            s.append(s.length() > 0 ? " " : "").append(((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText());
        }
        return s.toString();
    }
}
