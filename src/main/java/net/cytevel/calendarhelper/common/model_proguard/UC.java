/*
 * Sugar ORM record that keeps one code per sku along with when it was last written. update saves a
 * record stamped with the current time in seconds multiplied by factor, get fetches the first
 * record for a sku, getLast turns the stamp back into milliseconds, and del removes the record.
 */
package net.cytevel.calendarhelper.common.model_proguard;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.orm.SugarRecord;
import com.orm.dsl.Unique;

import java.util.List;

public final class UC extends SugarRecord {

    public static final class Companion {
        public final UC get(String sku) {
            String[] strArr = new String[1];
            // String concatenation turns a null sku into the text "null" rather than passing null
            // to the query.
            strArr[0] = "" + sku;
            List<UC> list = SugarRecord.find(UC.class, "sku=?", strArr, null, null, "1");

            if (!list.isEmpty()) {
                return (UC) list.get(0);
            }
            return null;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void update(String sku, String code) {
            UC uc = new UC();
            uc.setSku(sku);
            uc.setCode(code);
            // Example: at 5500 ms the stamp is 5 * 911 = 4555.
            uc.setLast((System.currentTimeMillis() / ((long) 1000)) * ((long) 911));
            uc.save();
        }

        public final long getLast(String sku) {
            UC get = get(sku);

            if (get == null) {
                return -1;
            }
            long last = get.getLast();
            // Returns -1 for no record and -2 for a stamp that is not a multiple of 911. Otherwise
            // 4555 gives 4555 / 911 = 5 seconds, returned as 5000 ms, so the sub-second part is
            // lost.
            return last % ((long) 911) != 0 ? -2 : (last / ((long) UC.factor)) * ((long) 1000);
        }

        public final void del(String sku) {
            UC get = get(sku);
            if (get != null) {
                get.delete();
            }
        }
    }

    public String code;
    @Unique
    public String sku;
    public long last;

    public final String getSku() {
        return this.sku;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final long getLast() {
        return this.last;
    }

    public final void setLast(long last) {
        this.last = last;
    }

    public static final int factor = 911;
    public static final Companion Companion = new Companion(null);
}
