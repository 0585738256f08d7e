/*
 * Edits one calendar event through the Android calendar provider. It either creates a new event in
 * a given account, optionally prefilled from a template, or changes or deletes an existing one.
 * Factory picks the mode by setting either account, templateEvent and listener, or event alone.
 * onViewCreated reads those fields to fill the form, wire the buttons and set startCalendar and
 * endCalendar, which the date and time buttons then change from outside. saveEvent turns the form
 * into ContentValues and inserts or updates, asking for the write permission first and retrying
 * once it is granted.
 */
package app.template.detail

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.home.BaseFragment
import app.ui.dialog.YesNoDialog
import java.util.Calendar
import java.util.TimeZone
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount
import net.cytevel.calendarhelper.common.model_proguard.Event
import net.cytevel.calendarhelper.main.event.view.LocationFragment
import unnamed.CalendarNavClickListener

class EventEditFragment : BaseFragment() {

    /**
     * Marker type with no methods. saveEvent casts it to ButtonCallbackHolder to reach its host.
     */
    interface OnEventSavedListener

    /**
     * Set only by createNewEventFragment, and the edit path never assigns it. Only the new-event
     * branches of onViewCreated and saveEvent read it, so reading it on the edit path would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var account: CalendarAccount
    /**
     * Prefill source for a new event. Null means an empty title, the account color and the current
     * time.
     */
    private var templateEvent: Event? = null
    /**
     * Non-null switches the fragment into edit mode: it shows the delete icon, makes saveEvent
     * update instead of insert, and gives confirmDelete its eventID.
     */
    private var event: Event? = null
    /**
     * Stays 0 until applyColor runs in onViewCreated, which every branch there calls. saveEvent
     * writes it as EVENT_COLOR.
     */
    private var color: Int = 0
    private lateinit var contentResolver: ContentResolver
    /**
     * Matched in onRequestPermissionsResult so that only this fragment's own WRITE_CALENDAR
     * request triggers the retry.
     */
    private val permissionRequestCode = 1000
    /**
     * Found in onViewCreated. saveEvent reads the location text from it, so it must be assigned
     * before any save.
     */
    private lateinit var locationFragment: LocationFragment

    /**
     * Notified after a save. It is null for fragments made by createEditEventFragment, and then
     * nothing is called.
     */
    var listener: OnEventSavedListener? = null

    companion object {
        @JvmField
        val factory: Factory = Factory()

        /**
         * These static entry points let outside click handlers reach the private save and delete
         * methods with only the fragment instance.
         */
        @JvmStatic
        fun onSaveRequested(c: EventEditFragment) {
            c.saveEvent()
        }

        @JvmStatic
        fun onDeleteRequested(c: EventEditFragment) {
            c.confirmDelete()
        }

        /**
         * Restores start <= end after one side has moved, by moving the other side instead of the
         * one just edited. Example: with isStartCalendar true, moving start to 10:00 while end is
         * 9:00 sets end to 10:00. With false, moving end to 8:00 before a 9:00 start sets start to
         * 8:00. Equal times are left alone because after is strict.
         */
        @JvmStatic
        fun adjustCalendarRange(c: EventEditFragment, isStartCalendar: Boolean) {
            if (isStartCalendar) {
                if (c.startCalendar.after(c.endCalendar)) {
                    c.endCalendar.time = c.startCalendar.time
                }
            } else {
                if (c.startCalendar.after(c.endCalendar)) {
                    c.startCalendar.time = c.endCalendar.time
                }
            }
            // Runs even when neither calendar changed, so the text matches both calendars after
            // every call.
            c.refreshDateTimeText()
        }
    }



    /**
     * Public and mutable so the date and time listeners can change them directly. onViewCreated
     * overwrites both with the event's times, so their initial values only last until then.
     */
    @JvmField
    var startCalendar: Calendar = Calendar.getInstance()
    @JvmField
    var endCalendar: Calendar = Calendar.getInstance()

    /**
     * Saving needs WRITE_CALENDAR. Without it the method asks for the permission and returns.
     * onRequestPermissionsResult calls it again once the permission is granted, so nothing is
     * written before the grant.
     */
    private fun saveEvent() {
        val res = context!!
        if (ContextCompat.checkSelfPermission(res, Manifest.permission.WRITE_CALENDAR)!= PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_CALENDAR),permissionRequestCode)
            return
        }
        // Every column is read fresh from the form and the two calendars. An update therefore
        // overwrites all these fields of the stored event, not only the ones the user changed.
        val values = ContentValues()
        values.put(CalendarContract.Events.EVENT_COLOR, color)
        values.put(CalendarContract.Events.DTSTART, startCalendar.timeInMillis)
        val isAllDay = requireView().findViewById<Switch>(R.id.switch_all_day).isChecked
        values.put(CalendarContract.Events.ALL_DAY, if (isAllDay) 1 else 0)
        values.put(CalendarContract.Events.DTEND, endCalendar.timeInMillis)
        // Times go in as epoch milliseconds, with the device's current default zone recorded as
        // the event zone.
        val timeZone = TimeZone.getDefault()
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        values.put(CalendarContract.Events.TITLE, requireView().findViewById<EditText>(R.id.et_title).text.toString())
        values.put(CalendarContract.Events.EVENT_LOCATION, locationFragment.getLocationText())
        values.put(CalendarContract.Events.DESCRIPTION, requireView().findViewById<EditText>(R.id.et_description).text.toString())

        // Only inserts set CALENDAR_ID. An update targets the single row by its id and sends no
        // CALENDAR_ID.
        if (event == null) {
            val uri = CalendarContract.Events.CONTENT_URI
            values.put(CalendarContract.Events.CALENDAR_ID, account.calID)
            contentResolver.insert(uri, values)
        } else {
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event!!.eventID)
            contentResolver.update(uri, values, null, null)
        }

        closeKeyboardAndBack()
        // The listener has to be a ButtonCallbackHolder, because the cast throws for any other
        // implementation. It runs after navigating back.
        listener?.let { (it as ButtonCallbackHolder).callback.onEventSaved() }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.event_edit_fragment, null)
    }

    /**
     * Only the first result is checked, since only one permission is requested. A denial does
     * nothing, so the user has to press save again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveEvent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBackButton(view)

        val res = context!!
        contentResolver = res.contentResolver
        // The delete icon is shown only in edit mode, which is why confirmDelete can assume event
        // is set.
        if (event != null)
            requireView().findViewById<ImageView>(R.id.iv_delete).run {
                visibility = View.VISIBLE
                setOnClickListener(CalendarNavClickListener(10, this@EventEditFragment))
            }
        // Each button passes a distinct integer code and this fragment to
        // CalendarNavClickListener. No code is reused anywhere in this method.
        requireView().findViewById<ImageView>(R.id.iv_save).setOnClickListener(CalendarNavClickListener(17, this))

        requireView().findViewById<Switch>(R.id.switch_all_day).setOnCheckedChangeListener(ToggleTimeVisibilityListener(this))

        val startDatePickListener = StartDatePickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_date_year).setOnClickListener(startDatePickListener)
        requireView().findViewById<TextView>(R.id.tv_start_date_month).setOnClickListener(startDatePickListener)
        requireView().findViewById<TextView>(R.id.tv_start_date_day).setOnClickListener(startDatePickListener)

        requireView().findViewById<ImageView>(R.id.iv_start_date_year_add).setOnLongClickListener(LongClickListener(this))
        // A plain click calls the same long-click handler through a fresh instance, so a tap and a
        // long press on this icon run the same handler.
        requireView().findViewById<ImageView>(R.id.iv_start_date_year_add).setOnClickListener { LongClickListener(this).onLongClick(it) }
        requireView().findViewById<ImageView>(R.id.iv_start_date_year_de).setOnClickListener(CalendarNavClickListener(18,this))
        requireView().findViewById<ImageView>(R.id.iv_start_date_month_add).setOnClickListener(CalendarNavClickListener(19,this))
        requireView().findViewById<ImageView>(R.id.iv_start_date_month_de).setOnClickListener(CalendarNavClickListener(20,this))
        requireView().findViewById<ImageView>(R.id.iv_start_date_day_add).setOnClickListener(CalendarNavClickListener(21,this))
        requireView().findViewById<ImageView>(R.id.iv_start_date_day_de).setOnClickListener(CalendarNavClickListener(22,this))

        val startTimePickListener = StartTimePickListener(this)
        requireView().findViewById<TextView>(R.id.tv_start_time_hour).setOnClickListener(startTimePickListener)
        requireView().findViewById<TextView>(R.id.tv_start_time_minute).setOnClickListener(startTimePickListener)

        requireView().findViewById<ImageView>(R.id.iv_start_time_hour_add).setOnClickListener(CalendarNavClickListener(0,this))
        requireView().findViewById<ImageView>(R.id.iv_start_time_hour_de).setOnClickListener(CalendarNavClickListener(1,this))
        requireView().findViewById<ImageView>(R.id.iv_start_time_minute_add).setOnClickListener(CalendarNavClickListener(2,this))
        requireView().findViewById<ImageView>(R.id.iv_start_time_minute_de).setOnClickListener(CalendarNavClickListener(3,this))

        requireView().findViewById<TextView>(R.id.tv_start_now).setOnClickListener(CalendarNavClickListener(4,this))

        val endDatePickListener = EndDatePickListener(this)
        requireView().findViewById<TextView>(R.id.tv_end_date_year).setOnClickListener(endDatePickListener)
        requireView().findViewById<TextView>(R.id.tv_end_date_month).setOnClickListener(endDatePickListener)
        requireView().findViewById<TextView>(R.id.tv_end_date_day).setOnClickListener(endDatePickListener)

        requireView().findViewById<ImageView>(R.id.iv_end_date_year_add).setOnClickListener(CalendarNavClickListener(5,this))
        requireView().findViewById<ImageView>(R.id.iv_end_date_year_de).setOnClickListener(CalendarNavClickListener(6,this))
        requireView().findViewById<ImageView>(R.id.iv_end_date_month_add).setOnClickListener(CalendarNavClickListener(7,this))
        requireView().findViewById<ImageView>(R.id.iv_end_date_month_de).setOnClickListener(CalendarNavClickListener(8,this))
        requireView().findViewById<ImageView>(R.id.iv_end_date_day_add).setOnClickListener(CalendarNavClickListener(9,this))
        requireView().findViewById<ImageView>(R.id.iv_end_date_day_de).setOnClickListener(CalendarNavClickListener(11,this))

        val endTimePickListener = EndTimePickListener(this)
        requireView().findViewById<TextView>(R.id.tv_end_time_hour).setOnClickListener(endTimePickListener)
        requireView().findViewById<TextView>(R.id.tv_end_time_minute).setOnClickListener(endTimePickListener)

        requireView().findViewById<ImageView>(R.id.iv_end_time_hour_add).setOnClickListener(CalendarNavClickListener(12,this))
        requireView().findViewById<ImageView>(R.id.iv_end_time_hour_de).setOnClickListener(CalendarNavClickListener(13,this))
        requireView().findViewById<ImageView>(R.id.iv_end_time_minute_add).setOnClickListener(CalendarNavClickListener(14,this))
        requireView().findViewById<ImageView>(R.id.iv_end_time_minute_de).setOnClickListener(CalendarNavClickListener(15,this))

        requireView().findViewById<TextView>(R.id.tv_end_now).setOnClickListener(CalendarNavClickListener(16,this))

        // The layout must host a LocationFragment at this id. The cast throws if it is missing or
        // of another type.
        locationFragment = childFragmentManager.findFragmentById(R.id.fragment_location) as LocationFragment

        val title: String
        val startDateTime: Long
        val endDateTime: Long
        // The form starts from one of three sources: nothing, a template, or an existing event.
        // Only the existing event fills the all-day switch, location and description; otherwise
        // they keep the layout's state.
        if (event == null)
            if (templateEvent == null) {
                title = ""
                applyColor(color = account.color)
                startDateTime = System.currentTimeMillis()
                endDateTime = System.currentTimeMillis()
            } else {
                val e = templateEvent!!
                title = e.title
                applyColor(color = e.color)
                // A negative value is a step in minutes: the current time is rounded up to it
                startDateTime = (if (e.start_datetime == 0L) System.currentTimeMillis() else {
                    // Worked example for -15: src is 15 * 60000 = 900000 ms. A current time of
                    // 1000000 ms is not a multiple of src, so it becomes 1 * 900000 + 900000 =
                    // 1800000. A time that is already an exact multiple is kept. A stored zero
                    // means now, and a positive value is used as an absolute time.
                    if (e.start_datetime < 0) {
                        val src = -e.start_datetime * 1000L * 60L
                        var timestamp = System.currentTimeMillis()
                        if (timestamp % src != 0L) {
                            timestamp = (timestamp / src).toInt() * src + src
                        }
                        timestamp
                    } else
                        e.start_datetime
                }) + e.delay_start
                // The end follows the same rules with its own step and delay_end, independent of
                // the start. Nothing in this method reorders them, so a template can yield an end
                // before its start.
                endDateTime = (if (e.end_datetime == 0L) System.currentTimeMillis() else {
                    if (e.end_datetime < 0) {
                        val src = -e.end_datetime * 1000L * 60L
                        var timestamp = System.currentTimeMillis()
                        if (timestamp % src != 0L) {
                            timestamp = (timestamp / src).toInt() * src + src
                        }
                        timestamp
                    } else
                        e.end_datetime
                }) + e.delay_end
            }
        else {
            val e = event!!
            title = e.title
            applyColor(color = e.color)
            requireView().findViewById<Switch>(R.id.switch_all_day).isChecked = e.is_all_day
            // Stored times are used as they are, with no rounding or delay.
            startDateTime = e.start_datetime
            endDateTime = e.end_datetime
            locationFragment.setLocationText(e.location ?: "")
            requireView().findViewById<EditText>(R.id.et_description).setText(e.description)
        }
        requireView().findViewById<EditText>(R.id.et_title).setText(title)
        // Both calendars are set before refreshDateTimeText so that the text shows the loaded
        // times.
        startCalendar.timeInMillis = startDateTime
        endCalendar.timeInMillis = endDateTime
        refreshDateTimeText()

    }

    /**
     * Keeps the saved color and the swatch in step. It needs the view to exist, because it looks
     * up view_color.
     */
    private fun applyColor(color: Int) {
        this.color = color
        requireView().findViewById<View>(R.id.view_color).setBackgroundColor(color)
    }

    /**
     * Deletion waits for the dialog's yes. The row is then removed by eventID and the fragment
     * navigates back, while no leaves the event untouched.
     */
    private fun confirmDelete() {
        val res = context!!
        YesNoDialog.Companion(null).show(res, R.string.delete_warning, object : YesNoDialog.YesNoListener {
            override fun onYes() {
                contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event!!.eventID), null, null)
                closeKeyboardAndBack()
            }

            override fun onNo() {
            }
        })
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Hours come from HOUR_OF_DAY, 0 to 23. Values are
     * plain numbers without padding, so 9:05 shows as 9 and 5.
     */
    fun refreshDateTimeText() {
        requireView().findViewById<TextView>(R.id.tv_start_date_year).text = "" + startCalendar.get(Calendar.YEAR)
        requireView().findViewById<TextView>(R.id.tv_start_date_month).text = "" + (startCalendar.get(Calendar.MONTH) + 1)
        requireView().findViewById<TextView>(R.id.tv_start_date_day).text = "" + startCalendar.get(Calendar.DAY_OF_MONTH)
        requireView().findViewById<TextView>(R.id.tv_start_time_hour).text = "" + startCalendar.get(Calendar.HOUR_OF_DAY)
        requireView().findViewById<TextView>(R.id.tv_start_time_minute).text = "" + startCalendar.get(Calendar.MINUTE)

        requireView().findViewById<TextView>(R.id.tv_end_date_year).text = "" + endCalendar.get(Calendar.YEAR)
        requireView().findViewById<TextView>(R.id.tv_end_date_month).text = "" + (endCalendar.get(Calendar.MONTH) + 1)
        requireView().findViewById<TextView>(R.id.tv_end_date_day).text = "" + endCalendar.get(Calendar.DAY_OF_MONTH)
        requireView().findViewById<TextView>(R.id.tv_end_time_hour).text = "" + endCalendar.get(Calendar.HOUR_OF_DAY)
        requireView().findViewById<TextView>(R.id.tv_end_time_minute).text = "" + endCalendar.get(Calendar.MINUTE)

    }



    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Fields are assigned directly on the new instance, not through an arguments Bundle. The two
     * methods set different fields, and that choice decides between new and edit mode.
     */
    class Factory {
        fun createNewEventFragment(account: CalendarAccount, templateEvent: Event?, listener: OnEventSavedListener): Fragment = EventEditFragment().apply {
            this.account = account
            this.templateEvent = templateEvent
            this.listener = listener
        }

        /**
         * Edit mode needs only the event; account and listener stay unset.
         */
        fun createEditEventFragment(event: Event): Fragment = EventEditFragment().apply {
            this.event = event
        }
    }
}
