/*
 * Robolectric tests cover the template list opened from a home calendar row. In detail mode it
 * lists, adds and edits templates; otherwise a row starts a new event from that template. setUp
 * stores one account and one template named Meeting under the same owner before any activity
 * starts, and each test then opens the list through openFromHome. shown idles the main looper
 * before reading fl_fragment, so it is also the step that lets clicks and transactions finish.
 */
package app.template.detail;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.dialog.PurchaseDialog;

import com.woxthebox.draglistview.DragListView;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.common.model_proguard.Event;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateListTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppHost.calendars();
        AppHost.grantCalendar();
        CalendarAccount account = new CalendarAccount();
        account.setOwner("ann@example.com");
        account.save();
        // This single template is what row 0 shows and what the add limit counts.
        template("Meeting", "Team meeting");
    }

    /**
     * Saves a template under the account's owner so that it appears in that calendar's list.
     */
    static Event template(String name, String title) {
        Event event = new Event();
        event.setOwner("ann@example.com");
        event.setTemplate_name(name);
        event.setTitle(title);
        event.setColor(0xFF112233);
        event.save();
        return event;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /** The template list of home's first calendar row (not detail mode). */
    private Fragment openFromHome() {
        activity = AppHost.start();
        ListView accounts = activity.findViewById(R.id.lv_account);
        accounts.getAdapter().getView(0, null, accounts).performClick();
        return shown();
    }

    /**
     * Creates and binds a detached view holder of view type 0 for the position instead of reading
     * an on-screen row; clicks on it still reach the adapter's listeners.
     */
    private static View row(Fragment fragment, int position) {
        RecyclerView list = ((DragListView) fragment.requireView().findViewById(R.id.lv_event)).getRecyclerView();
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void detailModeListsAddsAndEditsTemplates() {
        // tv_edit switches to detail mode, whose title is template_event_detail_fragment_title.
        openFromHome().requireView().findViewById(R.id.tv_edit).performClick();
        Fragment list = shown();
        assertEquals(activity.getString(R.string.template_event_detail_fragment_title), text(list, R.id.tv_title));
        View first = row(list, 0);
        assertEquals("Meeting", ((TextView) first.findViewById(R.id.tv_template_name)).getText());
        // In detail mode, clicking the row body keeps the same fragment; the settings button opens
        // the editor.
        first.performClick();
        assertSame(list, shown());

        first.findViewById(R.id.iv_setting).performClick();
        Fragment editor = shown();
        assertTrue(editor instanceof EventDetailFragment);
        assertEquals("Team meeting", text(editor, R.id.et_event_title));
        editor.requireView().findViewById(R.id.iv_back).performClick();

        // A template stored after going back shows up on the next idle, making two items.
        template("Lunch", "Lunch break");
        shown();
        assertEquals(2, ((DragListView) list.requireView().findViewById(R.id.lv_event)).getAdapter().getItemCount());
    }

    @Test
    public void nonProUserKeepsOneTemplatePerCalendar() {
        openFromHome().requireView().findViewById(R.id.tv_edit).performClick();
        Fragment list = shown();
        list.requireView().findViewById(R.id.iv_add).performClick();
        // With one template already stored, add shows a PurchaseDialog instead of an editor.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);

        Event.Companion.getList("ann@example.com").get(0).delete();
        // onHiddenChanged(false) reloads the list after the delete, and add then opens an editor
        // for the same account's owner.
        list.onHiddenChanged(false);
        list.requireView().findViewById(R.id.iv_add).performClick();
        Fragment editor = shown();
        assertTrue(editor instanceof EventDetailFragment);
        assertEquals("ann@example.com", ((EventDetailFragment) editor).account.getOwner());
    }

    @Test
    public void newEventFromTemplateIsSavedAndShownOnHome() {
        Fragment list = openFromHome();
        // Outside detail mode, add is hidden and a row click opens an EventEditFragment filled
        // from the template, with no delete button.
        assertEquals(View.GONE, list.requireView().findViewById(R.id.iv_add).getVisibility());
        row(list, 0).performClick();
        Fragment editor = shown();
        assertTrue(editor instanceof EventEditFragment);
        assertEquals("Team meeting", text(editor, R.id.et_title));
        assertEquals(View.GONE, editor.requireView().findViewById(R.id.iv_delete).getVisibility());

        editor.requireView().findViewById(R.id.iv_save).performClick();
        AppHost.settle(activity);
        // Saving returns to home, where the new event is first in the event list.
        assertTrue(shown() instanceof app.home.HomeFragment);
        ListView events = activity.findViewById(R.id.lv_event);
        assertEquals("Team meeting", ((Event) events.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void blankNewEventStartsEmpty() {
        openFromHome().requireView().findViewById(R.id.ll_add).performClick();
        Fragment editor = shown();
        assertTrue(editor instanceof EventEditFragment);
        assertEquals("", ((EditText) editor.requireView().findViewById(R.id.et_title)).getText().toString());
        // The blank editor opens with an empty title and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
