/*
 * Sugar ORM record for an event template: each saved row holds an event's title, times, delays,
 * colour, location, time zone and description under a unique template name and a required owner.
 * Fields marked @Ignore live only in memory and get no database column. Companion.getList loads
 * every row for one owner, and the rest of the class is plain getters and setters over the public
 * fields.
 */
package net.cytevel.calendarhelper.common.model_proguard;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Unique;


import java.util.List;

public final class Event extends SugarRecord {

    @Ignore
    public String account;
    @Ignore
    public String calendar_name;
    public int color;
    public long delay_end;
    public long delay_start;
    public String description;
    public long end_datetime;
    @Ignore
    public long eventID;
    public String location;
    /**
     * The owner column is created NOT NULL, so the database rejects a row saved without an owner.
     */
    @com.orm.dsl.NotNull
    public String owner;
    /**
     * The start, end and delay values are plain longs; this class fixes no unit for them and its
     * getters and setters only copy them.
     */
    public long start_datetime;
    /**
     * The template_name column gets a UNIQUE constraint, so two stored templates cannot share a
     * name.
     */
    @Unique
    public String template_name;
    public String timezone;
    public String title;
    public boolean is_all_day;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null owner is rejected with the Kotlin null-check exception before any query runs.
         */
        public final List<Event> getList(String owner) {
            if (owner == null) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                throw null;
            }
            // The owner is bound to the placeholder in the where-clause, so it is matched as a
            // value and never spliced into the SQL text.
            List record = SugarRecord.find(Event.class, "owner = ?", owner);
            Intrinsics.checkExpressionValueIsNotNull(record, "find(Event::class.java, \"owner = ?\", owner)");
            return record;
        }
    }

    public static final Companion Companion = new Companion(null);


    public final long getStart_datetime() {
        return this.start_datetime;
    }

    public final void setStart_datetime(long start_datetime) {
        this.start_datetime = start_datetime;
    }

    public final long getDelay_start() {
        return this.delay_start;
    }

    public final void setDelay_start(long delay_start) {
        this.delay_start = delay_start;
    }

    public final long getEnd_datetime() {
        return this.end_datetime;
    }

    public final void setEnd_datetime(long end_datetime) {
        this.end_datetime = end_datetime;
    }

    public final long getDelay_end() {
        return this.delay_end;
    }

    public final void setDelay_end(long delay_end) {
        this.delay_end = delay_end;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final String getAccount() {
        return this.account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getCalendar_name() {
        return this.calendar_name;
    }

    public final void setCalendar_name(String calendar_name) {
        this.calendar_name = calendar_name;
    }

    public final long getEventID() {
        return this.eventID;
    }

    public final void setEventID(long eventID) {
        this.eventID = eventID;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getTemplate_name() {
        return this.template_name;
    }

    public final void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public final String getOwner() {
        return this.owner;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void set_all_day(boolean is_all_day) {
        this.is_all_day = is_all_day;
    }
    public final boolean is_all_day() {
        return this.is_all_day;
    }

}
