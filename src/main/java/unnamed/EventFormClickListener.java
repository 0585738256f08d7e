/*
 * Carries out one of five actions on an EventDetailFragment, chosen by the code given to the
 * constructor. Codes 0 and 3 flip the selected state of the end and start delay icons, and code 1
 * reads those states when it copies the form fields into the fragment's event, calls save on it,
 * then closes the keyboard and goes back. Codes 2 and 4 clear the start or end datetime to 0 and
 * ask the fragment to redraw the matching buttons in CREATE mode. Views are looked up through the
 * fragment's findViewCached by resource id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import app.resources.ResourceIds;
import app.template.detail.EventDetailFragment;

import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.common.model_proguard.Event;
import net.cytevel.calendarhelper.main.event.view.LocationFragment;

public final class EventFormClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to EventDetailFragment in each case, so another type fails with
     * ClassCastException on click.
     */
    public final Object target;
    public final int action;

    public EventFormClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Both lookups use the same id, so this sets the icon to the opposite of its
                // current state: selected becomes unselected and back.
                ImageView imageView = (ImageView) ((EventDetailFragment) this.target).findViewCached(ResourceIds.iv_end_delay);
                ImageView imageView2 = (ImageView) ((EventDetailFragment) this.target).findViewCached(ResourceIds.iv_end_delay);
                imageView.setSelected(imageView2.isSelected() ^ true);
                return;
            case 1:
                EventDetailFragment eventDetailFragment = (EventDetailFragment) this.target;
                EditText editText = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_template_name);
                eventDetailFragment.event.setTemplate_name(editText.getText().toString());
                EditText editText2 = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_event_title);
                eventDetailFragment.event.setTitle(editText2.getText().toString());
                ImageView imageView3 = (ImageView) eventDetailFragment.findViewCached(ResourceIds.iv_start_delay);
                // The start delay is only rewritten while its icon is selected; otherwise the
                // event keeps whatever delay_start it already had.
                if (imageView3.isSelected()) {
                    // Hours that do not parse, such as a blank field, count as 0. Minutes that do not
                    // parse are skipped.
                    try {
                        EditText editText3 = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_start_add_hour);
                        // Hours become milliseconds through the multiplications by 60, 60 and
                        // 1000, so a field of 3 gives 10,800,000.
                        eventDetailFragment.event.setDelay_start(Long.parseLong(editText3.getText().toString()) * 60 * 60 * 1000);
                    } catch (Exception e) {
                        eventDetailFragment.event.setDelay_start(0);
                    }
                    try {
                        Event event = eventDetailFragment.event;
                        long delay_start = event.getDelay_start();
                        EditText editText4 = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_start_add_minute);
                        // Minutes are added to the current value, e.g. 2 h and 30 min gives
                        // 7,200,000 + 1,800,000 = 9,000,000.
                        event.setDelay_start(Long.parseLong(editText4.getText().toString()) * 60 * 1000 + delay_start);
                    } catch (Exception ignored) {
                    }
                    Spinner spinner = (Spinner) eventDetailFragment.findViewCached(ResourceIds.spin_start_delay);
                    // the second spinner entry turns the delay negative
                    if (spinner.getSelectedItemId() == 1) {
                        // Negation runs after both parses, so 1 h and 30 min with the second entry
                        // stores -5,400,000.
                        eventDetailFragment.event.setDelay_start(-eventDetailFragment.event.getDelay_start());
                    }
                }
                ImageView imageView4 = (ImageView) eventDetailFragment.findViewCached(ResourceIds.iv_end_delay);
                // The end delay follows the same steps with its own fields and spinner, and is
                // left untouched while iv_end_delay, the icon code 0 flips, is unselected.
                if (imageView4.isSelected()) {
                    try {
                        EditText editText5 = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_end_add_hour);
                        eventDetailFragment.event.setDelay_end(Long.parseLong(editText5.getText().toString()) * 60 * 60 * 1000);
                    } catch (Exception e) {
                        eventDetailFragment.event.setDelay_end(0);
                    }
                    try {
                        Event event = eventDetailFragment.event;
                        long delay_end = event.getDelay_end();
                        EditText editText6 = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_end_add_minute);
                        // Example: hours that fail to parse and minutes of 45 give 0 + 2,700,000 =
                        // 2,700,000.
                        event.setDelay_end(Long.parseLong(editText6.getText().toString()) * 60 * 1000 + delay_end);
                    } catch (Exception ignored) {
                    }
                    Spinner spinner2 = (Spinner) eventDetailFragment.findViewCached(ResourceIds.spin_end_delay);
                    if (spinner2.getSelectedItemId() == 1) {
                        eventDetailFragment.event.setDelay_end(-eventDetailFragment.event.getDelay_end());
                    }
                }
                // The location comes from the child LocationFragment's text rather than from a
                // view of this fragment.
                LocationFragment locationFragment = eventDetailFragment.locationFragment;
                eventDetailFragment.event.setLocation(locationFragment.getLocationText());
                EditText editText7 = (EditText) eventDetailFragment.findViewCached(ResourceIds.et_description);
                eventDetailFragment.event.setDescription(editText7.getText().toString());
                CalendarAccount account = eventDetailFragment.account;
                // Without an account the owner is not set here, so the event keeps its previous
                // owner value.
                if (account != null) {
                    eventDetailFragment.event.setOwner(account.getOwner());
                }
                // save is called only after every field above has been copied, and before
                // closeKeyboardAndBack leaves the screen.
                eventDetailFragment.event.save();
                eventDetailFragment.closeKeyboardAndBack();
                return;
            case 2:
                // Clearing comes before updateStartButtons, so that call sees the event with
                // start_datetime already 0.
                EventDetailFragment.getEvent((EventDetailFragment) this.target).setStart_datetime(0L);
                ((EventDetailFragment) this.target).updateStartButtons(EventDetailFragment.DelayType.CREATE);
                return;
            case 3:
                ImageView imageView5 = (ImageView) ((EventDetailFragment) this.target).findViewCached(ResourceIds.iv_start_delay);
                ImageView imageView6 = (ImageView) ((EventDetailFragment) this.target).findViewCached(ResourceIds.iv_start_delay);
                imageView5.setSelected(imageView6.isSelected() ^ true);
                return;
            case 4:
                EventDetailFragment.getEvent((EventDetailFragment) this.target).setEnd_datetime(0);
                ((EventDetailFragment) this.target).updateEndButtons(EventDetailFragment.DelayType.CREATE);
                return;
            // An unknown code throws a NullPointerException through throw null.
            default:
                throw null;
        }
    }
}
