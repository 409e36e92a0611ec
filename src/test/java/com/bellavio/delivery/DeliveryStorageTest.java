package com.bellavio.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellavio.delivery.data.bean.AddressInfo;
import com.bellavio.delivery.db.SQLiteDataController;
import com.bellavio.delivery.db.SQLiteOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delivery module's located addresses: the newest one is found, and a deleted one is gone. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryStorageTest {

    @Test
    public void newestAddressIsFoundAndDeleted() {
        DeliveryInitializer.initialize(RuntimeEnvironment.getApplication());
        String sql = "insert into sku_locate(gwNum,lat,lng,address,city) values (?,?,?,?,?)";
        SQLiteOperate.getInstance().insertBySql(sql, new String[]{"GW1", "23.1", "113.3", "天河路1号", "广州"});
        SQLiteOperate.getInstance().insertBySql(sql, new String[]{"GW1", "23.2", "113.4", "体育西路2号", "广州"});

        AddressInfo newest = SQLiteDataController.findAddressPositionNew("GW1");
        assertEquals("体育西路2号", newest.getAddress());
        assertFalse(SQLiteDataController.isAddressPositionExist("GW2"));

        assertTrue(SQLiteDataController.delAddressPosition(newest));
        assertEquals("天河路1号", SQLiteDataController.findAddressPositionNew("GW1").getAddress());
    }
}
