/*
 * Checks that the news and passbook screens load their lists from the test backend for a freshly
 * signed-in user and show dates as dd-MMM-yyyy. In each list row 0 is not a data row, so each list
 * has two items: the user's joining in the news, and the welcome bonus in the passbook. Loading
 * the passbook also stores the main balance and shows it in the coin label.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.util.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** News and passbook: each list loads with its formatted dates. */
@RunWith(RobolectricTestRunner.class)
public class NewsPassbookTest {

    @Test
    public void newsAndPassbookListWithFormattedDates() throws Exception {
        Host.signIn("Reader", "");
        // The expected date uses the same pattern and the default locale with the current date, so
        // it matches only items created today.
        String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date());

        ActivityNews news = Robolectric.buildActivity(ActivityNews.class).setup().get();
        RecyclerView newsList = news.findViewById(R.id.recycle_News);
        Host.waitFor(() -> newsList.getAdapter() != null);
        // Row 0 is the ad slot, then the one news item: this user's joining.
        assertEquals(2, newsList.getAdapter().getItemCount());
        View item = bind(newsList, 1);
        assertEquals("Reader joined", text(item, R.id.News));
        assertEquals(today, text(item, R.id.Date));

        ActivityPassBook passbook = Robolectric.buildActivity(ActivityPassBook.class).setup().get();
        RecyclerView passList = passbook.findViewById(R.id.recycle_passbook);
        Host.waitFor(() -> passList.getAdapter() != null);
        // Loading the passbook stores the main balance read from the backend.
        assertEquals("100", PrefsStore.getMainBalance());
        assertEquals("100", ((TextView) passbook.findViewById(R.id.Cointext)).getText().toString());
        assertEquals(2, passList.getAdapter().getItemCount());
        item = bind(passList, 1);
        assertEquals("Welcome bonus", text(item, R.id.From));
        // A credit is shown with a leading plus sign.
        assertEquals("+100", text(item, R.id.Change));
        assertEquals(today, text(item, R.id.Time));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passes the position's own view type, so a data row gets the layout that its ids are read
     * from rather than row 0's.
     */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
