/*
 * Checks the my-network screen, which lists the users registered with the signed-in user's
 * referral code. A fresh user sees the empty layout. Three registrations are then made through the
 * API, two of them with that code, and a new screen shows those two. Waiting for items to be
 * non-null marks the list load as finished. tearDown stops the backend so each test starts with
 * fresh data.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** My network: the users who joined with my code (none at first); invite opens Refer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @After
    public void tearDown() {
        backend.Backend.stop();
    }

    @Test
    public void listsReferredUsersAndInviteOpensRefer() throws Exception {
        Host.signIn("Ann", "");
        // A new user has no referrals, so the empty layout shows.
        assertEquals(View.VISIBLE, network().emptyLayout.getVisibility());
        ApiService api = ServiceFactory.createService(PrefsStore.getUrl());
        for (String name : new String[]{"Bo", "Cy", "Di"}) {
            api.registerWithReferral(PrefsStore.getRegister(), "i-" + name, "i2-" + name, "US", name, "t-" + name,
                    name.equals("Cy") ? "" : PrefsStore.getReferralCode(), name + "@example.com", "", name + "@example.com").execute();
        }
        ActivityNetwork network = network();
        assertEquals(View.GONE, network.emptyLayout.getVisibility());
        RecyclerView list = network.findViewById(R.id.rv_group);
        // Laying the list out at a fixed size creates view holders for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Three items for two users: position 0 is not a user row, so the joined users sit at
        // positions 1 and 2 in registration order.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bo", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.Name)).getText().toString());
        assertEquals("Di", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.Name)).getText().toString());

        shadowOf(network).clearNextStartedActivities();
        network.findViewById(R.id.btnRefer).performClick();
        Intent next = shadowOf(network).getNextStartedActivity();
        // Invite opens Refer with "Refer & Win" as its title extra.
        assertEquals(ActivityRefer.class.getName() + " Refer & Win", next.getComponent().getClassName() + " " + next.getStringExtra("title"));
    }

    private static ActivityNetwork network() {
        // The screen is started with a title extra, as the home menu passes one.
        ActivityNetwork network = Robolectric.buildActivity(ActivityNetwork.class, new Intent().putExtra("title", "My Network")).setup().get();
        Host.waitFor(() -> network.items != null);
        return network;
    }
}
