/*
 * Shows the device's calendar accounts in two lists, a drag-reorderable active list and a plain
 * inactive list, and lets the user move accounts between them. loadAccounts fills both lists from
 * CalendarAccount.getAll, and each move rewrites the stored order through persistSortOrder and
 * then refreshLists. Both adapters read the fragment's shared activeAccounts and inactiveAccounts
 * lists, so each move changes a list first and only then notifies the adapters. If the calendar
 * cannot be read, a permission panel replaces the lists and READ_CALENDAR is requested, and the
 * lists are reloaded once it is granted. Users without pro are limited to one active account and
 * are shown a banner ad.
 */
package app.template.detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.dialog.PurchaseDialog
import app.billing.purchase.PurchaseManager
import app.home.BaseFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.orm.SugarRecord
import com.woxthebox.draglistview.DragItemAdapter
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount
import net.cytevel.calendarhelper.lib.view.ExpandableDynamicListView
import net.cytevel.calendarhelper.lib.view.ExpandableHeightListView

class AccountFragment: BaseFragment() {

    /**
     * Matched in onRequestPermissionsResult so that only this fragment's calendar request triggers
     * a reload.
     */
    private val permissionRequestCode = 1000
    private val activeAdapter = ActiveAdapter()
    private val inactiveAdapter = InactiveAdapter()
    /**
     * Order here is the display order and becomes each account's sort value in persistSortOrder.
     */
    private val activeAccounts = arrayListOf<CalendarAccount>()
    private val inactiveAccounts = arrayListOf<CalendarAccount>()

    inner class InactiveAdapter: BaseAdapter() {

        override fun getCount(): Int {
            return inactiveAccounts.size
        }

        override fun getItem(position: Int): Any {
            return inactiveAccounts[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        // A new row is inflated on every call, ignoring convertView, and the delete, setting and
        // drag-handle icons are hidden so that only the add icon works.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val layoutInflater = LayoutInflater.from(context)
            val v = layoutInflater.inflate(R.layout.template_account_fragment_lv_item, parent, false)
            val account = inactiveAccounts[position]
            v.findViewById<View>(R.id.view_color).setBackgroundColor(account.color)
            v.findViewById<TextView>(R.id.tv_display).text = account.display_name
            v.findViewById<TextView>(R.id.tv_account).text = account.account_name
            v.findViewById<ImageView>(R.id.iv_add).setOnClickListener {
                // Without pro, only one account may be active
                if (PurchaseManager.isProUser().not() && activeAccounts.size >= 1) {
                    PurchaseDialog.Companion(null).show(context!!)
                } else {
                    // The captured position moves the account to the end of the active list, so it
                    // gets the highest sort value, for example index 2 when two accounts were
                    // already active.
                    activeAccounts.add(inactiveAccounts.removeAt(position))
                    persistSortOrder()
                    refreshLists()
                }
            }
            v.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            v.findViewById<ImageView>(R.id.iv_setting).visibility = View.GONE
            v.findViewById<ImageView>(R.id.img_handler).visibility = View.GONE
            return v
        }
    }

    inner class ActiveAdapter: DragItemAdapter<CalendarAccount, ActiveAdapter.ActiveViewHolder>() {

        inner class ActiveViewHolder constructor(v: View): DragItemAdapter.ViewHolder(v, R.id.img_handler, false) {

            val colorView = itemView.findViewById<View>(R.id.view_color)
            val displayNameView = itemView.findViewById<TextView>(R.id.tv_display)
            val accountNameView = itemView.findViewById<TextView>(R.id.tv_account)
            val addIcon = itemView.findViewById<ImageView>(R.id.iv_add)
            val deleteIcon = itemView.findViewById<ImageView>(R.id.iv_delete)
            val settingIcon = itemView.findViewById<ImageView>(R.id.iv_setting)
        }

        /**
         * onBindViewHolder reads the row from mItemList, while the delete click and
         * getUniqueItemId use activeAccounts, so both must hold the same order.
         */
        override fun onBindViewHolder(holder: ActiveViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val account = mItemList[position]
            holder.colorView.setBackgroundColor(account.color)
            holder.displayNameView.text = account.display_name
            holder.accountNameView.text = account.account_name
            holder.addIcon.visibility = View.GONE
            holder.deleteIcon.setOnClickListener {
                // Example: with active [A, B, C], deleting B at position 1 leaves active [A, C],
                // saved with sort 0 and 1, and appends B to the inactive list.
                inactiveAccounts.add(activeAccounts.removeAt(position))
                persistSortOrder()
                refreshLists()
            }

            holder.settingIcon.setOnClickListener {
                pushFragment(TemplateEventListFragment.newInstance(account, isDetailMode = true))
            }
        }

        /**
         * The id comes from the account's hashCode, so a row keeps its id while dragging as long
         * as that hash does not change.
         */
        override fun getUniqueItemId(position: Int): Long {
            return activeAccounts[position].hashCode().toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.template_account_fragment_lv_item, parent, false)
            return ActiveViewHolder(v)
        }
    }

    private fun refreshLists() {
        activeAdapter.notifyDataSetChanged()
        inactiveAdapter.notifyDataSetChanged()
    }

    private fun requestCalendarPermission() {
        requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR), permissionRequestCode)
    }

    /**
     * Both lists are cleared first, so calling this again after permission is granted does not
     * duplicate rows.
     */
    fun loadAccounts() {
        activeAccounts.clear()
        inactiveAccounts.clear()
        val list = CalendarAccount.getAll(context!!)
        // A null list means the calendar cannot be read yet
        if (list == null) {
            requireView().findViewById<LinearLayout>(R.id.view_permission).visibility = View.VISIBLE
            requireView().findViewById<ScrollView>(R.id.sv_main).visibility = View.GONE
            requestCalendarPermission()
        } else {
            requireView().findViewById<LinearLayout>(R.id.view_permission).visibility = View.GONE
            requireView().findViewById<ScrollView>(R.id.sv_main).visibility = View.VISIBLE
            inactiveAccounts.addAll(list)
            // Active order follows list_active_not_check, not the device order. Entries that
            // indexOf (equals) cannot find in the device list are skipped.
            CalendarAccount.list_active_not_check.forEach { account ->
                val index = inactiveAccounts.indexOf(account)
                if (index >= 0) {
                    activeAccounts.add(inactiveAccounts.removeAt(index))
                }
            }
        }
        // Both branches notify, so in the null case the adapters show the now-empty lists.
        activeAdapter.notifyDataSetChanged()
        inactiveAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.template_account_fragment, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            Log.d("@@@@@@@@@@", "l: ${grantResults.size}, g: ${grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED}")
            // Only the first result is checked. On denial the permission panel stays visible, and
            // tv_permission offers another request.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAccounts()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupBackButton(view)
        // The drag list needs its layout manager and adapter before setItemList hands it the
        // shared active list.
        requireView().findViewById<ExpandableDynamicListView>(R.id.lv_active).setLayoutManager(LinearLayoutManager(activity))
        requireView().findViewById<ExpandableDynamicListView>(R.id.lv_active).setAdapter(activeAdapter, false)
        activeAdapter.setItemList(activeAccounts)
        requireView().findViewById<ExpandableDynamicListView>(R.id.lv_active).setDragListListener(DragItemListener(this))
        requireView().findViewById<ExpandableDynamicListView>(R.id.lv_active).setCanDragHorizontally(false)
        requireView().findViewById<ExpandableHeightListView>(R.id.lv_inactive).adapter = inactiveAdapter
        requireView().findViewById<TextView>(R.id.tv_permission).setOnClickListener(PermissionClickListener(this))

        val adView = requireView().findViewById<AdView>(R.id.ad_view)

        // Pro users get no ad request at all; the view is only hidden.
        if (PurchaseManager.isProUser()) {
            adView.visibility = View.GONE
        } else {
            adView.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }

        // Called last because loadAccounts uses requireView and needs the adapters already
        // attached to the lists.
        loadAccounts()
    }

    fun persistSortOrder() {
        // Every stored CalendarAccount is deleted first, so afterwards only the currently active
        // accounts remain in storage, each with its list index as sort. Inactive ones are simply
        // absent.
        SugarRecord.deleteAll(CalendarAccount::class.java)
        for (i in 0 until activeAccounts.size) {
            val account = activeAccounts[i]
            account.sort = i
            account.save()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): Fragment {
            return AccountFragment()
        }

        @JvmStatic
        fun requestCalendarPermission(owner: AccountFragment) {
            owner.requestCalendarPermission()
        }
    }
}
