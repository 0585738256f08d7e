/*
 * Represents one device calendar, combining columns read from the calendar content provider with
 * an owner and sort order stored through Sugar ORM. getAll reads visible calendars into fresh
 * instances, and list_active_not_check loads the stored records ordered by sort. getActive
 * intersects the two by owner: it keeps the stored order but returns the instances built from
 * provider rows. Equality compares only owner, which is what lets a stored record find its
 * provider row.
 */
package net.cytevel.calendarhelper.common.model_proguard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import androidx.core.content.ContextCompat
import com.orm.SugarRecord
import com.orm.dsl.Ignore
import com.orm.dsl.Unique

class CalendarAccount: SugarRecord() {
    @Ignore
    var calID:Long = 0
    @Ignore
    var display_name:String?=null
    @Ignore
    var account_name:String?=null
    /**
     * Stored records are unique per owner, so each owner appears at most once in
     * list_active_not_check.
     */
    @Unique
    var owner: String?=null
    @Ignore
    var color = 0

    @Ignore
    var account_type:String? =null
    /**
     * This is the stored ordering key that list_active_not_check passes as the order-by column.
     */
    var sort = 0

    /**
     * A failed cast, including a null other, ends in the catch and returns false; two accounts
     * whose owners are both null compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            val v = (other as CalendarAccount).owner
            this.owner == v
        } catch (e: java.lang.Exception) {
            false
        }

    }


    companion object {

        @JvmField
        val CALENDAR_PROJECTION: Array<String> = arrayOf(Calendars._ID,                           // 0
                Calendars.ACCOUNT_NAME,                 // 1
                Calendars.CALENDAR_DISPLAY_NAME,        // 2
                Calendars.OWNER_ACCOUNT,
                Calendars.CALENDAR_COLOR,
                Calendars.ACCOUNT_TYPE
        )

        // The indices for the projection array above.
        const val PROJECTION_ID_INDEX = 0
        const val PROJECTION_ACCOUNT_NAME_INDEX = 1
        const val PROJECTION_DISPLAY_NAME_INDEX = 2
        const val PROJECTION_OWNER_ACCOUNT_INDEX = 3
        const val PROJECTION_COLOR_INDEX = 4
        const val PROJECTION_ACCOUNT_TYPE_INDEX = 5

        /**
         * This returns null whenever getAll does, i.e. without READ_CALENDAR. Example: stored
         * owners [b, a] in sort order and provider rows [a, c] give [a]. b is dropped because no
         * visible calendar matches it, and c is dropped because it was never stored.
         */
        fun getActive(context: Context):List<CalendarAccount>?{
            val result = ArrayList<CalendarAccount>()
            val all = getAll(context)
            if(all == null){
                return null
            }
            if(all.isNotEmpty()){
                list_active_not_check.forEach {
                    val indexOf = all.indexOf(it)
                    if(indexOf >=0){
                        // Removing the match means a provider row is returned at most once.
                        val removeAt = all.removeAt(indexOf)
                        result.add(removeAt)
                    }
                }
            }
            return result
        }
        
        fun getAll(context:Context): MutableList<CalendarAccount>? {
            // Without the runtime permission, null is returned instead of an empty list.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            val uri = Calendars.CONTENT_URI
            // Only calendars whose VISIBLE column is 1 are read.
            val selection = ("(" + Calendars.VISIBLE + " = ?)")
            val selectionArgs = arrayOf("1")


            // No sort order is passed, so rows come in the provider's order.
            val cur = context.contentResolver.query(uri,CALENDAR_PROJECTION, selection, selectionArgs, null)
            val results = ArrayList<CalendarAccount>()
            // Columns are read by fixed index, so the PROJECTION_*_INDEX constants must follow the
            // CALENDAR_PROJECTION order.
            while (cur!!.moveToNext()) {
                var calID: Long
                var displayName: String?
                var accountName: String?


                calID = cur.getLong(PROJECTION_ID_INDEX)
                displayName = cur.getString(PROJECTION_DISPLAY_NAME_INDEX)
                accountName = cur.getString(PROJECTION_ACCOUNT_NAME_INDEX)
                val ownerName = cur.getString(PROJECTION_OWNER_ACCOUNT_INDEX)
                val color = cur.getInt(PROJECTION_COLOR_INDEX)
                val account_type = cur.getString(PROJECTION_ACCOUNT_TYPE_INDEX)
                val element = CalendarAccount()
                element.calID = calID
                element.display_name = displayName
                element.account_name = accountName
                element.owner = ownerName
                element.color = color
                element.account_type = account_type
                results.add(element)
            }
            cur.close()
            return results
        }

        /**
         * This runs a database query on every read; nothing is cached.
         */
        val list_active_not_check: List<CalendarAccount>
            get() {
                val result = SugarRecord.listAll(CalendarAccount::class.java, "sort")
                return result
            }
    }
}
