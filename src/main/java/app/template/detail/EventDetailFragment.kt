/*
 * Shows and edits a template event's name, title, color, start and end modes and start and end
 * delays. The companion factories create it either for an account, leaving event unset, or for an
 * existing event. onViewCreated wires click listeners, spinners and text watchers, then fills the
 * form from the event or builds a new Event colored from the account. updateStartButtons and
 * updateEndButtons select one of three modes and rewrite the round or custom label from the event,
 * so they need both event and the view to exist.
 */
package app.template.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources.ResourceIds
import app.home.BaseFragment
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount
import net.cytevel.calendarhelper.common.model_proguard.Event
import net.cytevel.calendarhelper.main.event.view.LocationFragment
import unnamed.EventFormClickListener
import java.util.Calendar

class EventDetailFragment : BaseFragment() {
    companion object Factory {
        /**
         * Leaves event unset, which onViewCreated takes as the signal to build a new Event;
         * account must be set here because it is later read with !!.
         */
        fun createForAccount(account: CalendarAccount): Fragment {
            return EventDetailFragment().also { it.account = account }
        }

        /**
         * Leaves account null; the delete icon is shown only on this path, because event is
         * already initialized when onViewCreated checks it.
         */
        fun createForEvent(event: Event): Fragment {
            return EventDetailFragment().also { it.event = event }
        }

        /**
         * Exposed as a static method so Java code can read the lateinit event.
         */
        @JvmStatic
        fun getEvent(fragment: EventDetailFragment): Event {
            return fragment.event
        }
    }

    /**
     * Reading it throws on an account-created fragment before onViewCreated has assigned an event.
     */
    lateinit var event: Event
    @JvmField
    var account: CalendarAccount? = null
    @JvmField
    var locationFragment: LocationFragment? = null

    /**
     * Inflating with a null parent means the container's layout params are not applied to the root
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.template_event_detail_fragment, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBackButton(view)

        // This check runs before the form is filled, so a new Event built further down never shows
        // the delete icon.
        if (::event.isInitialized) {
            view.findViewById<ImageView>(ResourceIds.iv_delete).visibility = View.VISIBLE;
            view.findViewById<ImageView>(ResourceIds.iv_delete).setOnClickListener(DeleteClickListener(this))
        }

        view.findViewById<ImageView>(ResourceIds.iv_save).setOnClickListener(EventFormClickListener(1, this));

        view.findViewById<TextView>(ResourceIds.tv_start_create).setOnClickListener(EventFormClickListener(2, this));
        view.findViewById<TextView>(ResourceIds.tv_start_round).setOnClickListener(StartRoundClickListener(this));
        view.findViewById<TextView>(ResourceIds.tv_start_custom).setOnClickListener(StartTimeClickListener(this));
        view.findViewById<ImageView>(ResourceIds.iv_start_delay).setOnClickListener(EventFormClickListener(3, this));
        // One adapter instance is shared by the start and end delay spinners; context!! requires
        // the fragment to be attached.
        val adapter = ArrayAdapter.createFromResource(
                context!!,
                R.array.template_event_detail_fragment_spin_delay_array,
                R.layout.simple_spinner_dropdown
        ).apply {
            setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        }
        view.findViewById<Spinner>(ResourceIds.spin_start_delay).apply {
            this.adapter = adapter
        }
        StartDelayTextWatcher(this).also { watcher ->
            view.findViewById<EditText>(ResourceIds.et_start_add_hour).addTextChangedListener(watcher)
            view.findViewById<EditText>(ResourceIds.et_start_add_minute).addTextChangedListener(watcher)
        }

        view.findViewById<TextView>(ResourceIds.tv_end_create).setOnClickListener(EventFormClickListener(4, this));
        view.findViewById<TextView>(ResourceIds.tv_end_round).setOnClickListener(EndRoundClickListener(this));
        view.findViewById<TextView>(ResourceIds.tv_end_custom).setOnClickListener(EndTimeClickListener(this));
        view.findViewById<ImageView>(ResourceIds.iv_end_delay).setOnClickListener(EventFormClickListener(0, this));
        view.findViewById<Spinner>(ResourceIds.spin_end_delay).apply {
            this.adapter = adapter
        }
        EndDelayTextWatcher(this).also { watcher ->
            view.findViewById<EditText>(ResourceIds.et_end_add_hour).addTextChangedListener(watcher)
            view.findViewById<EditText>(ResourceIds.et_end_add_minute).addTextChangedListener(watcher)
        }

        // The cast throws if the child at fragment_location is absent or is not a
        // LocationFragment.
        locationFragment = childFragmentManager.findFragmentById(R.id.fragment_location) as LocationFragment

        // Both update calls read view!!, which is already set while onViewCreated runs.
        if (!::event.isInitialized) {
            event = Event()
            updateStartButtons(DelayType.CREATE)
            updateEndButtons(DelayType.CREATE)
            // Throws if neither account nor event was supplied through the factories.
            event.color = account!!.color
            view.findViewById<View>(ResourceIds.view_color).setBackgroundColor(event.color)
        } else {
            // The local val reads the lateinit property once for the rest of the block.
            val event = event
            view.findViewById<EditText>(ResourceIds.et_template_name).setText(event.template_name)
            view.findViewById<EditText>(ResourceIds.et_event_title).setText(event.title)

            // a positive value is a custom time, a negative one a rounding value
            val startType = when {
                event.start_datetime > 0 -> DelayType.CUSTOM
                event.start_datetime < 0 -> DelayType.ROUND
                else -> DelayType.CREATE
            }
            // updateStartButtons reads event.start_datetime again; for example, a stored -15
            // selects ROUND and the label ends in "15".
            updateStartButtons(startType)

            // delays are stored in milliseconds and shown as hours and minutes
            var delayMinutes = event.delay_start / 1000 / 60
            // Example: a delay_start of -5400000 ms gives -90 minutes, which selects the second
            // spinner entry, then splits into 30 minutes and 1 hour; zero parts leave their field
            // blank, and delays under a minute truncate to 0 and leave the form untouched.
            if (delayMinutes != 0L) {
                if (delayMinutes < 0) {
                    // a negative delay selects the second spinner entry and is shown as positive
                    view.findViewById<Spinner>(ResourceIds.spin_start_delay).setSelection(1)
                    delayMinutes = -delayMinutes
                }
                val minutes = (delayMinutes % 60).toInt()
                if (minutes != 0) view.findViewById<EditText>(ResourceIds.et_start_add_minute).setText(minutes.toString())
                val hours = (delayMinutes / 60).toInt()
                if (hours != 0) view.findViewById<EditText>(ResourceIds.et_start_add_hour).setText(hours.toString())
            }
            val endType = when {
                event.end_datetime > 0 -> DelayType.CUSTOM
                event.end_datetime < 0 -> DelayType.ROUND
                else -> DelayType.CREATE
            }
            updateEndButtons(endType)
            // The end delay uses the same millisecond-to-minute conversion and sign rule as the
            // start delay.
            delayMinutes = event.delay_end / 1000 / 60
            if (delayMinutes != 0L) {
                if (delayMinutes < 0) {
                    view.findViewById<Spinner>(ResourceIds.spin_end_delay).setSelection(1)
                    delayMinutes = -delayMinutes
                }
                val minutes = (delayMinutes % 60).toInt()
                if (minutes != 0) view.findViewById<EditText>(ResourceIds.et_end_add_minute).setText(minutes.toString())
                val hours = (delayMinutes / 60).toInt()
                if (hours != 0) view.findViewById<EditText>(ResourceIds.et_end_add_hour).setText(hours.toString())
            }
        }
        // Runs after either branch, so the color swatch always reflects the final event.color.
        view.findViewById<View>(ResourceIds.view_color).setBackgroundColor(event.color)
    }


    /**
     * Clears all three start labels and then selects one, so exactly one stays selected; calling
     * this after the view is destroyed throws on view!!.
     */
    fun updateStartButtons(delayType: DelayType) {
        view!!.findViewById<TextView>(ResourceIds.tv_start_create).setSelected(false);
        view!!.findViewById<TextView>(ResourceIds.tv_start_round).setSelected(false);
        view!!.findViewById<TextView>(ResourceIds.tv_start_custom).setSelected(false);
        when (delayType) {
            DelayType.CREATE -> {
                view!!.findViewById<TextView>(ResourceIds.tv_start_create).setSelected(true);
            }
            DelayType.ROUND -> {
                view!!.findViewById<TextView>(ResourceIds.tv_start_round).setSelected(true);
                // The stored value for ROUND is negative, so it is negated to display as a
                // positive number.
                view!!.findViewById<TextView>(ResourceIds.tv_start_round).text =
                        getString(R.string.template_event_detail_fragment_rb_start_round) + "   " + (-event.start_datetime).toString()
            }
            DelayType.CUSTOM -> {
                view!!.findViewById<TextView>(ResourceIds.tv_start_custom).setSelected(true);
                // CUSTOM treats start_datetime as epoch milliseconds; the Calendar is passed to
                // String.format, so the formatter resource must use date/time conversions that
                // accept a Calendar.
                val time = Calendar.getInstance();
                time.setTimeInMillis(event.start_datetime)
                view!!.findViewById<TextView>(ResourceIds.tv_start_custom).text =
                        getString(R.string.template_event_detail_fragment_rb_start_custom) + ":   " +
                                java.lang.String.format(getString(R.string.template_event_detail_fragment_rb_start_custom_formatter), time)
            }
        }
    }

    /**
     * Mirrors updateStartButtons for the end fields; the ROUND and CUSTOM labels reuse the start
     * string resources, with different spacing.
     */
    fun updateEndButtons(delayType: DelayType) {
        view!!.findViewById<TextView>(ResourceIds.tv_end_create).setSelected(false);
        view!!.findViewById<TextView>(ResourceIds.tv_end_round).setSelected(false);
        view!!.findViewById<TextView>(ResourceIds.tv_end_custom).setSelected(false);
        when (delayType) {
            DelayType.CREATE -> {
                view!!.findViewById<TextView>(ResourceIds.tv_end_create).setSelected(true);
            }
            DelayType.ROUND -> {
                view!!.findViewById<TextView>(ResourceIds.tv_end_round).setSelected(true);
                view!!.findViewById<TextView>(ResourceIds.tv_end_round).text =
                        getString(R.string.template_event_detail_fragment_rb_start_round) + " " + (-event.end_datetime).toString()
            }
            DelayType.CUSTOM -> {
                view!!.findViewById<TextView>(ResourceIds.tv_end_custom).setSelected(true);
                val time = Calendar.getInstance();
                time.setTimeInMillis(event.end_datetime)
                view!!.findViewById<TextView>(ResourceIds.tv_end_custom).text =
                        getString(R.string.template_event_detail_fragment_rb_start_custom) + ":  " +
                                java.lang.String.format(getString(R.string.template_event_detail_fragment_rb_start_custom_formatter), time)
            }
        }
    }

    /**
     * The mode comes from the sign of the stored datetime when loading: zero is CREATE, negative
     * is ROUND, positive is CUSTOM.
     */
    enum class DelayType {
        CREATE, ROUND, CUSTOM
    }
}
