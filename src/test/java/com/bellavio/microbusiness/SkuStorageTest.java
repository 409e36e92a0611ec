package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellavio.microbusiness.data.bean.PayErrorRecord;
import com.bellavio.microbusiness.database.SQLiteDataController;
import com.bellavio.microbusiness.database.SQLiteOperater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SKU module's payment error record: an update is kept, and a user without one has none. */
@RunWith(RobolectricTestRunner.class)
public class SkuStorageTest {

    @Test
    public void payErrorRecordKeepsItsUpdate() {
        SKUInitializer.initialize(RuntimeEnvironment.getApplication());
        SQLiteOperater.getInstance().insertBySql(
                "insert into user_error_record(gwNum,errorMinute,errorDay,recentErrorTime) values (?,?,?,?)",
                new String[]{"GW1", "1", "1", "1000"});
        assertNull(SQLiteDataController.findUserPayErrorRecord("GW2"));

        PayErrorRecord record = SQLiteDataController.findUserPayErrorRecord("GW1");
        record.setErrorMinute("2");
        record.setErrorDay("3");
        record.setRecentErrorTime("2000");
        SQLiteDataController.updateUserPayErrorRecord(record);

        PayErrorRecord read = SQLiteDataController.findUserPayErrorRecord("GW1");
        assertEquals("2", read.getErrorMinute());
        assertEquals("3", read.getErrorDay());
        assertEquals("2000", read.getRecentErrorTime());
    }
}
