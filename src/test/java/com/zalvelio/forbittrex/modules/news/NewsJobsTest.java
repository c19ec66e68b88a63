/*
 * Drives the news screen and its feed chooser against StubServer. The first test checks the empty
 * prompts of the tabs, chooses the first offered feed in `NewsFeedSelectionRDActivity`, and then
 * sees that feed's articles listed and opened. The second points the server setting elsewhere and
 * checks that a chosen feed that gets no answer leaves the prompt and an empty list. Loops of
 * `idle()` and short sleeps let background loads finish before each check.
 */
package com.zalvelio.forbittrex.modules.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsFeedSelectionRDActivity;
import com.zalvelio.forbittrex.modules.news.presentation.ui.activity.NewsRDActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.billing.orders.sync.SessionManager;
import stubserver.StubServer;

/** The news screen's tabs, the choice of feeds, and the chosen feeds' articles from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static void idle() {
        // Runs every task already posted to the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the view of the given row. */
    static View row(RecyclerView list, int position) {
        // Measuring at exactly 720 by 2000 px and laying out makes the list create and bind its
        // rows. Without this, `findViewHolderForAdapterPosition` returns null for an unlaid list
        // and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aChosenFeedsArticlesAreListedNewestFirst() throws Exception {
        ActivityController<NewsRDActivity> controller = Robolectric.buildActivity(NewsRDActivity.class).setup().visible();
        NewsRDActivity news = controller.get();
        idle();
        // With nothing chosen, the first tab shows the blogs prompt; the news tab's prompt
        // differs.
        assertEquals("Currently there are not any blogs in the list", text(news.getWindow().getDecorView(), R.id.empty_text));

        news.findViewById(R.id.newsButton).performClick();
        idle();
        assertEquals("Add your favorite news feeds", text(news.getWindow().getDecorView(), R.id.empty_text));

        news.findViewById(R.id.addButton).performClick();
        // The add button's intent is recorded, not run, so the chooser is built from it by hand.
        Intent choose = shadowOf(news).getNextStartedActivity();
        NewsFeedSelectionRDActivity selection = Robolectric.buildActivity(NewsFeedSelectionRDActivity.class, choose).setup().visible().get();
        // Half a second of looper time lets the chooser fill its unselected list of 3 feeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView others = selection.findViewById(R.id.newsSelectorUnselectedRecyclerView);
        assertEquals(3, others.getAdapter().getItemCount());
        View first = row(others, 0);
        assertEquals("Crypto News", text(first, R.id.groupTitle));
        CompoundButton choice = first.findViewById(R.id.enableSwitch);
        // The switch is clicked while it reports `isPressed()` true.
        choice.setPressed(true);
        choice.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Choosing the first feed stores its key, and the stored collection prints as `[news]`.
        assertEquals("[news]", SessionManager.getInstance(RuntimeEnvironment.getApplication()).getSelectedNewsFeeds().toString());
        assertEquals(1, ((RecyclerView) selection.findViewById(R.id.newsSelectorSelectedRecyclerView)).getAdapter().getItemCount());

        // Pausing and resuming the news screen makes it pick up the feed chosen in the other
        // activity.
        controller.pause().resume();
        RecyclerView articles = news.findViewById(R.id.newsRecyclerView);
        // Waits up to 1000 rounds of idle plus a 10 ms sleep for the articles to load; the count
        // of 3 is checked afterwards.
        for (int i = 0; i < 1000 && (articles.getAdapter() == null || articles.getAdapter().getItemCount() == 0); i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(3, articles.getAdapter().getItemCount());
        View newest = row(articles, 0);
        // Row 0 holds the newest article, which is what "newest first" means here.
        assertEquals("Litecoin miners prepare for the next halving", text(newest, R.id.newsTitle));
        assertEquals("Crypto News", text(newest, R.id.groupTitle));
        newest.performClick();
        Intent page = shadowOf(news).getNextStartedActivity();
        // Tapping an article opens its link with `ACTION_VIEW`.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://news.example/3", page.getDataString());

        news.findViewById(R.id.videosButton).performClick();
        idle();
        assertEquals("Currently there are not any videos in the list", text(news.getWindow().getDecorView(), R.id.empty_text));
        assertTrue(news.findViewById(R.id.videosButton).isSelected());
    }

    @Test
    public void aFeedThatCannotBeReachedLeavesThePrompt() throws Exception {
        // A feed is chosen up front, so the news tab tries to load it instead of showing its
        // prompt for lack of feeds.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).addNewsFeed("blog");
        // Points the server setting at a local address that the test treats as unreachable.
        // Activities built after this line use it.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:1");
        try {
            NewsRDActivity news = Robolectric.buildActivity(NewsRDActivity.class).setup().visible().get();
            idle();
            news.findViewById(R.id.newsButton).performClick();
            // Waits until the failed load has put the prompt back.
            for (int i = 0; i < 1000 && !"Add your favorite news feeds".equals(text(news.getWindow().getDecorView(), R.id.empty_text)); i++) {
                idle();
                Thread.sleep(10);
            }
            assertEquals("Add your favorite news feeds", text(news.getWindow().getDecorView(), R.id.empty_text));
            assertEquals(0, ((RecyclerView) news.findViewById(R.id.newsRecyclerView)).getAdapter().getItemCount());
        } finally {
            // Starts the server again in `finally`, whether the asserts passed or not, so the
            // class's remaining tests have a server.
            StubServer.start(0);
        }
    }
}
