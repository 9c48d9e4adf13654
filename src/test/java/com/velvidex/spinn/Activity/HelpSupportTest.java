/*
 * Checks the help and support chat against the test backend. After sign-in the list's adapter
 * arrives with no rows. A question of only spaces is refused with a toast, while a real question
 * is trimmed, sent and cleared from the input, and the list reloads with the user's message and
 * the backend's reply.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help and support: the chat loads, an empty question is refused, a question is sent. */
@RunWith(RobolectricTestRunner.class)
public class HelpSupportTest {

    @Test
    public void chatLoadsEmptyQuestionIsRefusedAndAQuestionRefreshesTheList() throws Exception {
        Host.signIn("Asker", "");
        ActivityHelpSupport screen = Robolectric.buildActivity(ActivityHelpSupport.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.help_list);
        Host.waitFor(() -> list.getAdapter() != null);
        // A new user has no messages, so the adapter arrives with zero rows.
        assertEquals(0, list.getAdapter().getItemCount());

        EditText question = screen.findViewById(R.id.help_text);
        // Spaces alone count as empty, so the screen trims before testing for an empty question.
        question.setText("   ");
        screen.findViewById(R.id.Send_Help).performClick();
        assertEquals("type your question..", ShadowToast.getTextOfLatestToast());

        question.setText(" How do I redeem? ");
        screen.findViewById(R.id.Send_Help).performClick();
        // Sending is asynchronous; two rows mean the refreshed list holds the question and its
        // reply.
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", question.getText().toString());
        // The leading and trailing spaces were trimmed before the question was sent.
        assertEquals("How do I redeem?", ((TextView) bind(list, 0).findViewById(R.id.UserMsg)).getText().toString());
        View reply = bind(list, 1);
        // A reply row hides the user-message view and shows the reply text instead.
        assertEquals(View.GONE, reply.findViewById(R.id.UserMsg).getVisibility());
        assertEquals("Hi Asker, we got your question #1 and will answer it here",
                ((TextView) reply.findViewById(R.id.Replay)).getText().toString());
    }

    /**
     * Creates and binds a row without laying out the list, so its views can be read directly; view
     * type 0 is passed for every position, so every row is built from the same layout.
     */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
