/*
 * Tests the wallet against the backend: the redeem options grid, withdrawals from the redeem
 * screen, and the redeem history. wallet() opens the screen and waits for its adapter. redeem()
 * lays the grid out, taps an option, builds the redeem screen from the started intent, types the
 * account and returns the next toast. history() opens the history screen the same way and checks
 * that its empty text matches the item list. Each option costs 1000 coins, so balances move in
 * steps of 1000.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ApiService;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet: the redeem options, withdrawals by mobile number and by e-mail, and the redeem history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @After
    public void tearDown() {
        // Stopping the backend after each test keeps its accounts out of the next test.
        backend.Backend.stop();
    }

    @Test
    public void redeemByMobileAndEmailThenHistoryListsBoth() throws Exception {
        Host.signIn("Ann", "");
        ApiService api = ServiceFactory.createService(PrefsStore.getUrl());
        // 100 coins to start and 100 for each of 19 friends: 2000, for Rs 10 and $ 1 at 1000 coins each.
        for (int i = 0; i < 19; i++) {
            api.registerWithReferral(PrefsStore.getRegister(), "i" + i, "j" + i, "US", "F" + i, "t" + i,
                    PrefsStore.getReferralCode(), i + "@example.com", "", i + "@example.com").execute();
        }
        ActivityWallet wallet = wallet();
        // Position 1 is the first option after the ad slot at 0.
        assertEquals("Your redeem request of 10 is pending", redeem(wallet, 1, "Rs. 10", "9876543210"));
        assertEquals("1000", PrefsStore.getMainBalance());
        // Position 6 is the first option after the second ad slot at 5.
        assertEquals("Your redeem request of 1 is pending", redeem(wallet, 6, "$ 1", "ann@example.com"));
        assertEquals("0", PrefsStore.getMainBalance());

        RecyclerView rows = layOut(history(wallet).findViewById(R.id.recycle_history));
        // Rows 1 and 2 are read as the two requests, with the later one at 1.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The expected date is built with the same dd-MMM-yyyy pattern on the day the test runs.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        assertEquals("ann@example.com $ 1 " + today, row(rows, 1));
        assertEquals("9876543210 Rs. 10 " + today, row(rows, 2));
    }

    /** Type "0" options are Paytm rows in Rupees, the others PayPal rows in dollars; 0 and every 5th slot is a full-width ad. */
    @Test
    public void optionsHaveAdSlotEveryFifthAndPaytmOrPaypalStyle() throws Exception {
        Host.signIn("Ann", "");
        RecyclerView list = layOut(wallet().findViewById(R.id.recycle_redeemlist));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // The empty strings sit at the ad slots 0 and 5, which have no amount view.
        String[] amounts = {"", "Rs. 10", "Rs. 25", "Rs. 50", "Rs. 100", "", "$ 1", "$ 2", "$ 5", "$ 10"};
        assertEquals(amounts.length, list.getAdapter().getItemCount());
        for (int i = 0; i < amounts.length; i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            // Ad slots span both grid columns; option cells take one.
            assertEquals(i % 5 == 0 ? 2 : 1, spans.getSpanSize(i));
            assertEquals(i % 5 == 0, cell.findViewById(R.id.adsnativ_placeholder) != null);
            TextView amount = cell.findViewById(R.id.amount);
            // Ad cells have no amount view, so only option cells get the amount, color and
            // background checks.
            if (amount != null) {
                assertEquals(amounts[i], amount.getText().toString());
                // Positions below 5 are the rupee options and share one color and background; the
                // rest use the other pair.
                assertEquals(Color.parseColor(i < 5 ? "#3A407C" : "#C43364"), amount.getCurrentTextColor());
                assertEquals(i < 5 ? R.drawable.paytm : R.drawable.paypal,
                        shadowOf(cell.findViewById(R.id.main_bg).getBackground()).getCreatedFromResId());
            }
        }
    }

    /** The server refuses an empty number and an amount above the balance; nothing is withdrawn. */
    @Test
    public void withdrawalWithoutNumberOrAboveBalanceIsRefused() throws Exception {
        Host.signIn("Ann", "");
        ActivityWallet wallet = wallet();
        // A single space counts as no number.
        assertEquals("Please enter your mobile number", redeem(wallet, 1, "Rs. 10", " "));
        // A fresh account holds 100 coins, below the 1000 the option costs.
        assertEquals("Not enough coins: 1000 needed, you have 100", redeem(wallet, 1, "Rs. 10", "9876543210"));
        // Neither refused request may appear in the history.
        assertEquals(0, history(wallet).redeemItems.size());
    }

    /** Without the server the options request fails: the progress closes and the error is told. */
    @Test
    public void failedOptionsRequestClosesProgressAndTells() throws Exception {
        Host.signIn("Ann", "");
        backend.Backend.stop();
        // With the backend stopped before setup, the options request fails.
        Robolectric.buildActivity(ActivityWallet.class, new Intent().putExtra("title", "Wallet")).setup();
        // Any toast counts here; its text is the error.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static ActivityWallet wallet() {
        ActivityWallet wallet = Robolectric.buildActivity(ActivityWallet.class, new Intent().putExtra("title", "Wallet")).setup().get();
        // walletAdapter is set only after the options reply arrives.
        Host.waitFor(() -> wallet.walletAdapter != null);
        return wallet;
    }

    /** Taps the option at position, types the account on the redeem screen and returns the server's toast. */
    private static String redeem(ActivityWallet wallet, int position, String shown, String account) {
        RecyclerView list = layOut(wallet.findViewById(R.id.recycle_redeemlist));
        // The interstitial Splash preloaded may have opened over the wallet.
        shadowOf(wallet).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ActivityRedeem redeem = Robolectric.buildActivity(ActivityRedeem.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals(shown, ((TextView) redeem.findViewById(R.id.tv_amount)).getText().toString());
        ((EditText) redeem.findViewById(R.id.et_account)).setText(account);
        // Counting toasts separates the reply's toast from one already shown with the same text.
        int toasts = ShadowToast.shownToastCount();
        redeem.findViewById(R.id.btn_redeem).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static ActivityRedeemHistory history(ActivityWallet wallet) {
        shadowOf(wallet).clearNextStartedActivities();
        wallet.findViewById(R.id.rl_RedeemHis).performClick();
        ActivityRedeemHistory history = Robolectric.buildActivity(ActivityRedeemHistory.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> history.redeemItems != null);
        // The empty text must be visible exactly when there are no items.
        assertEquals(history.redeemItems.isEmpty() ? View.VISIBLE : View.GONE, history.findViewById(R.id.Empty).getVisibility());
        return history;
    }

    private static RecyclerView layOut(RecyclerView list) {
        // A 20000 px height lays out every item, so position lookups don't return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String row(RecyclerView list, int position) {
        View cell = list.findViewHolderForAdapterPosition(position).itemView;
        // Joins account, amount and date with single spaces, matching the expected strings.
        return ((TextView) cell.findViewById(R.id.Email)).getText() + " " + ((TextView) cell.findViewById(R.id.Balance)).getText()
                + " " + ((TextView) cell.findViewById(R.id.Date)).getText();
    }
}
