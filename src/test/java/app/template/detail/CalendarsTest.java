/*
 * Robolectric tests of the calendar screen reached from home's tv_edit_template. They cover the
 * permission prompt, adding, removing and dragging calendars with the stored sort order, the
 * one-calendar limit for non-pro users, the template list in detail mode, and CalendarAccount
 * equality. setUp adds a third calendar, "Trips", to AppHost's two. activeRow binds a drag-list
 * view holder the way the RecyclerView would, and stored lists each owner with its sort value.
 */
package app.template.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.dialog.PurchaseDialog;

import com.orm.SugarRecord;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import net.cytevel.calendarhelper.AppHost;
import net.cytevel.calendarhelper.R;
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.common.model_proguard.UC;
import net.cytevel.calendarhelper.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppHost.calendars();
        AppHost.calendar("Trips", "trips@example.com", 0xFFAA3333);
    }

    /** From home's tv_edit_template, as the user gets there. */
    private Fragment openCalendars() {
        activity = AppHost.start();
        activity.findViewById(R.id.tv_edit_template).performClick();
        return shown();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /** Row views of the active drag list, bound as the list binds them. */
    private View activeRow(Fragment fragment, int position) {
        RecyclerView list = ((DragListView) fragment.requireView().findViewById(R.id.lv_active)).getRecyclerView();
        // The holder is created and bound by hand, so a row exists for any position without a
        // layout pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private View inactiveRow(Fragment fragment, int position) {
        ListView list = fragment.requireView().findViewById(R.id.lv_inactive);
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> stored() {
        List<String> owners = new ArrayList<>();
        // Ordered by the sort column, the order home shows.
        for (CalendarAccount account : SugarRecord.listAll(CalendarAccount.class, "sort")) {
            owners.add(account.getOwner() + "#" + account.getSort());
        }
        return owners;
    }

    private static void pro() {
        // Storing a code for the pro sku makes isProUser true.
        UC.Companion.update("upgrade_pro", "code-1");
    }

    @Test
    public void withoutPermissionAsksAndLoadsAfterTheGrant() {
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.READ_CALENDAR);
        Fragment fragment = openCalendars();
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.view_permission).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.sv_main).getVisibility());
        // The screen asks for READ_CALENDAR on opening; tapping tv_permission makes a new request.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CALENDAR, first.requestedPermissions[0]);
        fragment.requireView().findViewById(R.id.tv_permission).performClick();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        AppHost.grantCalendar();
        // A grant for request code 1000 loads the screen, which lists all three calendars as
        // inactive.
        fragment.onRequestPermissionsResult(1000, new String[] {Manifest.permission.READ_CALENDAR},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.sv_main).getVisibility());
        assertEquals(3, ((ListView) fragment.requireView().findViewById(R.id.lv_inactive)).getAdapter().getCount());
    }

    @Test
    public void addRemoveAndDragStoreTheOrderThatHomeShows() {
        pro();
        AppHost.grantCalendar();
        Fragment fragment = openCalendars();
        // Index 2 is Trips; each later add takes index 0 of the shrinking list, and every add
        // appends with the next sort value.
        inactiveRow(fragment, 2).findViewById(R.id.iv_add).performClick();
        inactiveRow(fragment, 0).findViewById(R.id.iv_add).performClick();
        inactiveRow(fragment, 0).findViewById(R.id.iv_add).performClick();
        assertEquals(List.of("trips@example.com#0", "ann@example.com#1", "home@example.com#2"), stored());

        // Removing the middle calendar renumbers the rest 0 and 1, and Work returns to the top of
        // the inactive list.
        activeRow(fragment, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of("trips@example.com#0", "home@example.com#1"), stored());
        assertEquals("Work", ((TextView) inactiveRow(fragment, 0).findViewById(R.id.tv_display)).getText());

        DragListView list = fragment.requireView().findViewById(R.id.lv_active);
        list.getAdapter().changeItemPosition(1, 0);
        // The drag listener is read by reflection and called as a finished drag would call it,
        // after the adapter has been moved by hand.
        DragListView.DragListListener listener = ReflectionHelpers.getField(list, "mDragListListener");
        listener.onItemDragEnded(1, 0);
        assertEquals(List.of("home@example.com#0", "trips@example.com#1"), stored());

        fragment.requireView().findViewById(R.id.iv_back).performClick();
        AppHost.settle(activity);
        ListView home = activity.findViewById(R.id.lv_account);
        assertEquals(2, home.getAdapter().getCount());
        assertEquals("home@example.com", ((CalendarAccount) home.getAdapter().getItem(0)).getOwner());
    }

    @Test
    public void nonProUserMayActivateOneCalendar() {
        AppHost.grantCalendar();
        Fragment fragment = openCalendars();
        // The first add shows no dialog; the second opens PurchaseDialog and stores nothing.
        inactiveRow(fragment, 0).findViewById(R.id.iv_add).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        inactiveRow(fragment, 0).findViewById(R.id.iv_add).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
        assertEquals(1, stored().size());
    }

    @Test
    public void settingIconOpensTheDetailModeTemplateList() {
        AppHost.grantCalendar();
        Fragment fragment = openCalendars();
        inactiveRow(fragment, 1).findViewById(R.id.iv_add).performClick();
        activeRow(fragment, 0).findViewById(R.id.iv_setting).performClick();
        Fragment list = shown();
        assertTrue(list instanceof TemplateEventListFragment);
        assertEquals("home@example.com", TemplateEventListFragment.getAccount((TemplateEventListFragment) list).getOwner());
        assertEquals(View.GONE, list.requireView().findViewById(R.id.ll_add).getVisibility());
        assertEquals(activity.getString(R.string.template_event_detail_fragment_title),
                ((TextView) list.requireView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void calendarsAreEqualByOwnerOnly() {
        CalendarAccount a = new CalendarAccount();
        a.setOwner("x@example.com");
        a.setDisplay_name("A");
        CalendarAccount b = new CalendarAccount();
        b.setOwner("x@example.com");
        b.setDisplay_name("B");
        CalendarAccount c = new CalendarAccount();
        c.setOwner("y@example.com");
        // Equality compares the owner only; the display name is ignored, and a string or null is
        // never equal.
        assertEquals(a, b);
        assertFalse(a.equals(c));
        assertFalse(a.equals("x@example.com"));
        assertFalse(a.equals(null));
    }
}
