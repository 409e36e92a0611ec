package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop detail records go in and come back out through the provider's addresses. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailProviderTest {

    private static final String BASE = "content://com.gwt.gwtkey.shopdetailprovider/";

    @Test
    public void insertThenQueryByIdUpdateAndDelete() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("name", "Shop A");
        v.put("money", "12.50");
        v.put("date", "2024-01-02");
        v.put("state", "1");
        Uri inserted = resolver.insert(Uri.parse(BASE + "insert"), v);
        long id = ContentUris.parseId(inserted);
        assertTrue(id > 0);

        try (Cursor c = resolver.query(ContentUris.withAppendedId(Uri.parse(BASE + "query"), id), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("12.50", c.getString(c.getColumnIndex("money")));
        }

        ContentValues paid = new ContentValues();
        paid.put("state", "2");
        assertEquals(1, resolver.update(Uri.parse(BASE + "update"), paid, "_id=?", new String[]{String.valueOf(id)}));
        try (Cursor c = resolver.query(Uri.parse(BASE + "queryall"), null, "state=?", new String[]{"2"}, null)) {
            assertEquals(1, c.getCount());
        }
        assertEquals(1, resolver.delete(Uri.parse(BASE + "delete"), "_id=?", new String[]{String.valueOf(id)}));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownAddressIsRefused() {
        RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(BASE + "everything"), null, null, null, null);
    }
}
