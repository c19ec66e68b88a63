/*
 * Fetches the signal groups from the stub server through GroupApi, blocking on the first emission,
 * then shows them in a RecyclerView through GroupAdapter and checks the second row's texts and its
 * two click targets. The list has to be measured and laid out by hand, and the main looper idled,
 * before any view holder exists. The listener stores what each click delivers in AtomicReferences
 * that the test reads afterwards.
 */
package app.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.profittrading.forkraken.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.group.model.Group;
import app.group.network.GroupApi;
import app.group.ui.adapter.GroupAdapter;
import stubserver.StubServer;

/** The signal groups list: fetched from the groups URL of the settings and shown by GroupAdapter. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theGroupsAreFetchedAndShownWithTheirNextDateAndBell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toBlocking().first() waits for the first list the observable emits, so no looper loop is
        // needed for the fetch.
        ArrayList<Group> groups = GroupApi.getInstance(activity).loadGroups().toBlocking().first();
        assertEquals(3, groups.size());
        assertEquals("Kraken Signals", groups.get(0).getName());

        GroupAdapter adapter = new GroupAdapter(activity, groups);
        AtomicReference<Group> bell = new AtomicReference<>();
        AtomicReference<Group> opened = new AtomicReference<>();
        adapter.setListener(new GroupAdapter.GroupActionListener() {
            @Override
            public void onGroupClicked(Group group) {
                opened.set(group);
            }

            @Override
            public void onNotificationClicked(Group group) {
                bell.set(group);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact 720 by 2000 pixel specs give the list room to bind its rows; without measure and
        // layout findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        shadowOf(Looper.getMainLooper()).idle();

        // Position 1 is the second group, whose title, member count and next date are checked.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Altcoin Pumps", ((TextView) row.findViewById(R.id.groupTitle)).getText().toString());
        assertEquals("830 members", ((TextView) row.findViewById(R.id.groupMembers)).getText().toString());
        // The date is expected as dd-MM-yyyy HH:mm followed by the zone as GMT with a signed
        // offset, so the pattern checks the shape without depending on the zone the test runs in.
        assertTrue(((TextView) row.findViewById(R.id.dateLabel)).getText().toString().matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d \\(GMT[+-]\\d+\\)"));
        // The bell button reports its group to onNotificationClicked, while a click on the rest of
        // the row goes to onGroupClicked with the group carrying its URL.
        row.findViewById(R.id.notifButton).performClick();
        assertEquals("g2", bell.get().getId());
        row.performClick();
        assertNotNull(opened.get());
        assertEquals("https://groups.example/altcoin-pumps", opened.get().getUrl());
    }
}
