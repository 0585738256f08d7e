/*
 * Shows a calendar account's template events in a draggable list and opens editor or detail
 * screens when rows or buttons are tapped. The factory sets the account and a detail-mode flag.
 * Detail mode shows a per-row setting icon and drag handle and hides the bottom add row and the
 * edit text. The other mode hides the top add icon, and tapping a row opens a new-event editor
 * filled from that template. onViewCreated wires the views, hands the shared events list to the
 * adapter and loads events; the list reloads whenever the fragment is shown again after being
 * hidden.
 */
package app.template.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.BaseFragment
import app.billing.purchase.PurchaseManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.woxthebox.draglistview.DragItemAdapter
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount
import net.cytevel.calendarhelper.common.model_proguard.Event
import net.cytevel.calendarhelper.lib.view.ExpandableDynamicListView

class TemplateEventListFragment : BaseFragment(), EventEditHost {
    /**
     * loadEvents clears and refills this same list in place rather than replacing it, then
     * notifies the adapter that received it in onViewCreated.
     */
    @JvmField
    val events = ArrayList<Event>()
    private val adapter = EventAdapter()
    /**
     * Set only by newInstance; reading it before that throws UninitializedPropertyAccessException,
     * so build the fragment through the factory.
     */
    private lateinit var account: CalendarAccount
    /**
     * Assigned in onViewCreated before any row or button can be clicked, and passed to every
     * editor this screen opens.
     */
    lateinit var newListener: EventEditFragment.OnEventSavedListener
    private var isDetailMode = false

    companion object {
        // Click actions of an event row
        private const val SETTING = 0
        private const val EVENT = 1

        fun newInstance(account: CalendarAccount, isDetailMode: Boolean): Fragment {
            val fragment = TemplateEventListFragment()
            fragment.account = account
            fragment.isDetailMode = isDetailMode
            return fragment
        }

        @JvmStatic
        fun getAccount(fragment: TemplateEventListFragment): CalendarAccount {
            return fragment.account
        }
    }

    private inner class EventAdapter : DragItemAdapter<Event, EventAdapter.EventViewHolder>() {

        /**
         * The id comes from the event's hashCode, so two events with equal hashes get the same
         * drag id.
         */
        override fun getUniqueItemId(position: Int) = events[position].hashCode().toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            return EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.template_event_list_fragment_lv_item, parent, false))
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val event = itemList[position]
            holder.colorView.setBackgroundColor(event.color)
            holder.templateNameView.text = event.template_name
            holder.eventNameView.text = event.title
            // The mode is fixed for the fragment's life, so every row gets the same icon
            // visibility and no branch restores visibility on recycled holders.
            if (isDetailMode) {
                holder.settingView.setOnClickListener(EventClickListener(SETTING, event))
            } else {
                holder.settingView.visibility = View.GONE
                holder.handlerView.visibility = View.GONE
            }
            holder.itemView.setOnClickListener(EventClickListener(EVENT, event))
        }

        /**
         * Dragging starts from the img_handler view; the false argument turns off long-press
         * dragging.
         */
        inner class EventViewHolder(itemView: View) : DragItemAdapter.ViewHolder(itemView, R.id.img_handler, false) {
            val colorView: View = itemView.findViewById(R.id.view_color)
            val templateNameView: TextView = itemView.findViewById(R.id.tv_template_name)
            val eventNameView: TextView = itemView.findViewById(R.id.tv_event_name)
            val settingView: ImageView = itemView.findViewById(R.id.iv_setting)
            val handlerView: ImageView = itemView.findViewById(R.id.img_handler)
        }

        private inner class EventClickListener(private val action: Int, private val event: Event) : View.OnClickListener {

            override fun onClick(view: View?) {
                when (action) {
                    SETTING -> {
                        pushFragment(EventDetailFragment.createForEvent(event))
                    }
                    EVENT -> {
                        // In detail mode a row tap does nothing, so only the setting icon acts
                        // there.
                        if (!isDetailMode) {
                            pushFragment(EventEditFragment.factory.createNewEventFragment(account, event, newListener))
                        }
                    }
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container as parent, so the layout root's own layout parameters are
        // not resolved against it.
        return inflater.inflate(R.layout.event_template_list_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBackButton(view)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_add = view.findViewById<ImageView>(R.id.iv_add)
        val ll_add = view.findViewById<LinearLayout>(R.id.ll_add)
        val tv_edit = view.findViewById<TextView>(R.id.tv_edit)
        val lv_event = view.findViewById<ExpandableDynamicListView>(R.id.lv_event)
        val ad_view = view.findViewById<AdView>(R.id.ad_view)
        if (isDetailMode) {
            tv_title.setText(R.string.template_event_detail_fragment_title)
            iv_add.setOnClickListener(unnamed.NewEventClickListener(0, this))
            ll_add.visibility = View.GONE
            tv_edit.visibility = View.GONE
        } else {
            tv_title.setText(R.string.event_new_template_fragment_title)
            iv_add.visibility = View.GONE
        }
        newListener = ButtonCallbackHolder(this)
        tv_edit.setOnClickListener(unnamed.NewEventClickListener(1, this))
        ll_add.setOnClickListener(unnamed.NewEventClickListener(2, this))
        lv_event.setLayoutManager(LinearLayoutManager(activity))
        lv_event.setAdapter(adapter, false)
        // The adapter must be attached before its list is set so the first notify reaches the
        // view.
        adapter.itemList = events
        lv_event.setCanDragHorizontally(false)

        if (!PurchaseManager.isProUser()) {
            ad_view.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            ad_view.loadAd(adRequest)
        } else {
            ad_view.visibility = View.GONE
        }
        loadEvents()
    }

    private fun loadEvents() {
        events.clear()
        // The `!!` throws a NullPointerException if the account has no owner.
        events.addAll(Event.Companion(null).getList(account.owner!!))
        adapter.notifyDataSetChanged()
    }

    /**
     * A new event saved from this list leads back to the home screen, where it shows.
     */
    override fun onEventSaved() {
        closeKeyboardAndBack()
    }

    /**
     * Showing the fragment again reloads the list, so changes made on screens pushed above it
     * appear.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            loadEvents()
        }
    }

    override fun onDestroyView() {
        // The ad view is destroyed while the view still exists; requireView would throw after
        // super.onDestroyView.
        requireView().findViewById<AdView>(R.id.ad_view).destroy()
        super.onDestroyView()
    }

    /**
     * Passes null as the event, so the editor starts a new event without a template.
     */
    private inner class NewEventClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            pushFragment(EventEditFragment.factory.createNewEventFragment(account, null, newListener))
        }
    }
}
