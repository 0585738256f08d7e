/*
 * Builds the home screen, which lists the active calendar accounts and up to three recent events,
 * with an ad banner that is hidden for pro users. loadEvents shows MainActivity's loading state.
 * It then reads accounts and events on a worker thread and hands the results to ViewRefresher on
 * the UI thread, which ends by calling onDataRefreshed. EventAdapter and AccountAdapter render the
 * fragment's shared events and accounts lists, and tapping a row pushes a detail fragment through
 * pushFragment. Data reloads when the view is created, when the refresh icon is tapped and
 * whenever the fragment is shown again.
 */
package app.home

import android.accounts.Account
import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.billing.purchase.PurchaseManager
import app.resources.ResourceIds
import app.template.detail.AccountFragment
import app.template.detail.EventEditFragment
import app.template.detail.TemplateEventListFragment
import app.ui.settings.SettingFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount
import net.cytevel.calendarhelper.common.model_proguard.Event
import net.cytevel.calendarhelper.lib.view.ExpandableHeightListView
import net.cytevel.calendarhelper.main.MainActivity
import java.util.Calendar
import kotlin.concurrent.thread
import unnamed.NavigationClickListener

class HomeFragment : BaseFragment(){

    companion object {
        fun setLoading(loading: Boolean) {

        }
        /**
         * Column order matters: the cursor reads in loadEvents use fixed indexes 0 to 10 in this
         * order. For example, index 10 is ALL_DAY and index 6 is DISPLAY_COLOR, so inserting or
         * reordering columns breaks those reads.
         */
        private val EVENT_PROJECTION: Array<String> = arrayOf(
            "_id",
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.CALENDAR_DISPLAY_NAME,
            CalendarContract.Events.ACCOUNT_NAME,
            CalendarContract.Events.DISPLAY_COLOR,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.ALL_DAY
        )
        fun getProjection(): Array<String> {
            return EVENT_PROJECTION
        }

        fun setRefreshing(refreshing: Boolean) {
            setLoading(refreshing)
        }

        fun newInstance(): Fragment {
            return HomeFragment()
        }
        /**
         * The companion has no instance of its own, so the caller passes the fragment to reload.
         */
        fun reloadData(fragment : HomeFragment){
            fragment.loadEvents()
        }

    }
    /**
     * Both are set in onViewCreated. Reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewEvent: View
    lateinit var viewAccount: View
    /**
     * The inner adapters read events and accounts by position in getCount and getView. Those lists
     * must therefore stay consistent with what the list views last laid out.
     */
    val eventAdapter: EventAdapter = EventAdapter()
    val accountAdapter: AccountAdapter = AccountAdapter()
    val events: ArrayList<Event> = ArrayList()
    val accounts: ArrayList<CalendarAccount> = ArrayList()

    /**
     * If showLoading fails, for example because the fragment is detached, the load still proceeds
     * without the loading state.
     */
    public fun loadEvents(){
        try {
            getMainActivity().showLoading()
        } catch (e : java.lang.Exception) {}
         thread {
             val calendar_accounts : ArrayList<CalendarAccount> = ArrayList()
             // This runs on a worker thread. If the fragment has been detached by the time it reads
             // its context, here or below, the load ends without touching the views.
             val active_accounts = CalendarAccount.getActive(context ?: return@thread)
             // A null or empty result leaves calendar_accounts empty. The event query is then
             // skipped and ViewRefresher receives two empty lists.
             if(active_accounts != null && active_accounts.isNotEmpty()){
                 calendar_accounts.addAll(active_accounts)
             }
             // Request a forced sync of every active calendar account
             val eventsUri: Uri = CalendarContract.Calendars.CONTENT_URI
             // requestSync only schedules a sync. The query below does not wait for it, so it sees
             // whatever the provider already holds.
             val authority = eventsUri.authority
             val extras = Bundle()
             extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
             for (acc:CalendarAccount in calendar_accounts){
                 val account = Account(acc.account_name,acc.account_type)
                 ContentResolver.requestSync(account, authority, extras)
             }
             val loadeds : ArrayList<Event> = ArrayList();
             if(calendar_accounts.isNotEmpty()) {
                 // Up to three non-deleted events of these calendars that start now or earlier, newest first
                 val N = calendar_accounts.size
                 // The first N slots hold the calendar IDs and slot N holds the current time. Slot
                 // N+1 holds "0" for DELETED. For example, with calIDs 5 and 9 the selection
                 // becomes "calendar_id IN (?,?) AND (dtstart <= ?) AND (deleted = ?)" with args
                 // ["5", "9", now, "0"].
                 val selectionArgs : Array<String?> = arrayOfNulls(N + 2)
                 var selection = CalendarContract.Events.CALENDAR_ID + " IN ("
                 for(i in 0 until N) {
                     // The comma goes before every placeholder except the first, so N = 1 gives
                     // "IN (?)".
                     if (i > 0) {
                         selection += ","
                     }
                     selection += "?"
                     selectionArgs[i] = calendar_accounts[i].calID.toString() + ""
                 }
                 selection += ") AND ("
                 selection += CalendarContract.Events.DTSTART + " <= ?"
                 selection += ")"
                 selection+=" AND ("
                 selection+=CalendarContract.Events.DELETED + " = ?"
                 selection+=")"
                 val finishCal = Calendar.getInstance()
                 selectionArgs[N] = finishCal.timeInMillis.toString()+""
                 selectionArgs[N+1] = "0"
                 val uri = CalendarContract.Events.CONTENT_URI
                 val calldata = (context ?: return@thread).contentResolver
                 // Sorting by DTSTART descending makes the first rows read the ones with the
                 // latest start that is not in the future.
                 val cur = calldata.query(
                     uri,
                     Companion.getProjection(),
                     selection, selectionArgs,
                     CalendarContract.Events.DTSTART + " DESC"
                 )
                 // moveToNext runs before the size check, so the cursor advances once more after
                 // the third event. That row is never read.
                 while (cur!!.moveToNext() && loadeds.size < 3) {
                     val event: Event = Event()
                     event.eventID = cur.getLong(0)
                     event.title = cur.getString(3)
                     // The provider stores ALL_DAY as an integer, and only 1 counts as all-day.
                     event.is_all_day = cur.getInt(10) == 1
                     event.start_datetime  = cur.getLong(1)
                     event.end_datetime = cur.getLong(2)
                     event.calendar_name = cur.getString(4)
                     event.account = cur.getString(5)
                     event.color = cur.getInt(6)
                     event.timezone = cur.getString(7)
                     event.location = cur.getString(8)
                     event.description = cur.getString(9)
                     loadeds.add(event)
                 }
                 cur.close()
             }
             // The fragment's context is its host activity, which is why the cast to Activity
             // below is expected to hold. A failure there is only logged, and the lists are not
             // updated.
             val uiContext = context ?: return@thread
             // The shared lists are replaced only by ViewRefresher on the UI thread, because the
             // adapters read them during layout.
             val action = ViewRefresher(this, calendar_accounts, loadeds)
             try {
                 (uiContext as Activity).runOnUiThread(action)
             } catch (e: java.lang.Exception) {
                 e.printStackTrace()
             }
         }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root means the layout's root layout parameters are not applied
        // against a parent.
        return inflater.inflate(R.layout.home_fragment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ResourceIds.iv_refresh).setOnClickListener{
            loadEvents()
        }
        requireView().findViewById<ImageView>(ResourceIds.iv_more).setOnClickListener{
            // setting, vacationSettings and help push SettingFragment, while options and calendar
            // push AccountFragment. Any value that is not a MenuActions is ignored.
            getMainActivity().menuDialog("","",{
                if(it is MainActivity.MenuActions){
                    if(it == MainActivity.MenuActions.setting){
                        pushFragment( SettingFragment.newInstance())
                    } else if(it == MainActivity.MenuActions.options){
                        pushFragment( AccountFragment.newInstance())
                    } else if(it == MainActivity.MenuActions.calendar){
                        pushFragment( AccountFragment.newInstance())
                    } else if(it == MainActivity.MenuActions.vacationSettings){
                        pushFragment( SettingFragment.newInstance())
                    } else if(it == MainActivity.MenuActions.help){
                        pushFragment( SettingFragment.newInstance())
                    }
                }
            })
        }
        // Both sections are inflated without a parent and appended to ll_body in this order, so
        // events appear above accounts.
        viewEvent = LayoutInflater.from(requireContext()).inflate(R.layout.home_fragment_view_event,null)
        viewAccount = LayoutInflater.from(requireContext()).inflate(R.layout.home_fragment_view_account,null)
        requireView().findViewById<LinearLayout>(ResourceIds.ll_body).addView(viewEvent)
        requireView().findViewById<LinearLayout>(ResourceIds.ll_body).addView(viewAccount)
        // The adapters must be attached before loadEvents runs, so that ViewRefresher's results
        // have list views to populate.
        requireView().findViewById<ExpandableHeightListView>(ResourceIds.lv_event).adapter = eventAdapter
        requireView().findViewById<ExpandableHeightListView>(ResourceIds.lv_account).adapter = accountAdapter
        requireView().findViewById<TextView>(ResourceIds.tv_edit_template).setOnClickListener{
            pushFragment(AccountFragment.newInstance())
        }
        // The empty-view text is shown whenever the account list has zero items. Tapping it opens
        // the calendars screen; home reloads when shown again.
        requireView().findViewById<ExpandableHeightListView>(ResourceIds.lv_account).emptyView = requireView().findViewById(ResourceIds.tv_lv_account_empty)
        requireView().findViewById<TextView>(ResourceIds.tv_lv_account_empty).setOnClickListener(NavigationClickListener(3, this))
        // The ad is requested before the first load, and loadEvents then returns immediately while
        // its worker runs.
        updateAd()
        loadEvents()
    }

    /**
     * ViewRefresher calls this last: it ends the loading state that loadEvents started.
     */
    fun onDataRefreshed() {
        // hideLoading swallows any failure, so a refresh that finishes after detach leaves no
        // error behind.
        hideLoading()
    }

    /**
     * Non-pro users get a new ad request on every call, which includes each time the fragment
     * becomes visible again.
     */
    private fun updateAd() {
        val view_ad = requireView().findViewById<AdView>(ResourceIds.ad_view)
        if(PurchaseManager.isProUser()){
            view_ad.visibility = View.GONE
        } else {
            view_ad.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            view_ad.loadAd(adRequest)
        }
    }

    /**
     * This fires only on show or hide transactions, not on the first creation. The first load
     * comes from onViewCreated instead.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden){
            loadEvents()
            updateAd()
        }
    }


    inner class AccountAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return accounts.size
        }

        override fun getItem(position: Int): Any {
            return accounts[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Inflating with the parent and attachToRoot set to false keeps the row's layout
            // parameters without adding the row twice.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.template_account_fragment_lv_item,parent,false) as ViewGroup
            val acc = accounts[position]
            view.findViewById<View>(ResourceIds.view_color)!!.setBackgroundColor(acc.color)
            view.findViewById<TextView>(ResourceIds.tv_display)!!.text = acc.display_name
            view.findViewById<TextView>(ResourceIds.tv_account)!!.text = acc.account_name
            // The shared row layout carries add, delete, setting and handle icons. Hiding them
            // leaves a display-only row whose only action is the tap below.
            view.findViewById<ImageView>(ResourceIds.iv_add).visibility = View.GONE
            view.findViewById<ImageView>(ResourceIds.iv_delete).visibility = View.GONE
            view.findViewById<ImageView>(ResourceIds.iv_setting).visibility = View.GONE
            view.findViewById<ImageView>(ResourceIds.img_handler).visibility = View.GONE
            view.setOnClickListener{
                // acc is captured per row, so each tap opens the list for that row's account.
                pushFragment(TemplateEventListFragment.newInstance(acc,false))
            }
            return view
        }
    }

    inner class EventAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return events.size
        }

        override fun getItem(position: Int): Event {
            return events[position]
        }

        override fun getItemId(position: Int): Long {
            // The ID is taken from the event's hashCode, so two events with equal hashes report
            // the same ID.
            return getItem(position).hashCode().toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Inflating with a null parent drops the row root's layout parameters, unlike
            // AccountAdapter.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.event_edit_list_fragment_lv_item,null) as ViewGroup
            val event = getItem(position)
            view.findViewById<View>(ResourceIds.view_color)!!.setBackgroundColor(event.color)
            view.findViewById<TextView>(ResourceIds.tv_name)!!.text = event.title
            view.findViewById<TextView>(ResourceIds.tv_account)!!.text = event.calendar_name + "  ( " + event.account + " )"
            val s_date = Calendar.getInstance()
            s_date.timeInMillis = event.start_datetime
            val e_date = Calendar.getInstance()
            e_date.timeInMillis = event.end_datetime
            // Calendar months start at zero, hence the +1. Hours and minutes are zero-padded to
            // two digits while year, month and day are not, so a start at 9:05 shows as "09 : 05".
            // Both times use the device's default time zone from Calendar.getInstance, not
            // event.timezone.
            view.findViewById<TextView>(ResourceIds.tv_date).text =
                s_date.get(Calendar.YEAR).toString()+" / "+(s_date.get(Calendar.MONTH) + 1)+" / "+s_date.get(Calendar.DATE)+"    "+(String.format("%02d",s_date.get(Calendar.HOUR_OF_DAY)))+" : "+(String.format("%02d",s_date.get(Calendar.MINUTE)))+"\n"+
                        e_date.get(Calendar.YEAR)+" / "+(e_date.get(Calendar.MONTH) + 1)+" / "+e_date.get(Calendar.DATE)+"    "+(String.format("%02d",e_date.get(Calendar.HOUR_OF_DAY)))+" : "+(String.format("%02d",e_date.get(Calendar.MINUTE)))
            view.setOnClickListener{
                // The tapped event object itself is passed to the factory to build the edit
                // screen.
                pushFragment(EventEditFragment.factory.createEditEventFragment(event))
            }
            return view
        }


    }

}
