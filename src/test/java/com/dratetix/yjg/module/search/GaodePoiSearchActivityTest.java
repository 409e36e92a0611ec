package com.dratetix.yjg.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dratetix.yjg.R;
import com.dratetix.yjg.database.LocalDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Address search: the area handed in is kept in the address history and searched for. */
@RunWith(RobolectricTestRunner.class)
public class GaodePoiSearchActivityTest {

    @Test
    public void handedAreaIsKeptInHistoryAndSearched() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaodePoiSearchActivity.class)
                .putExtra("city", "广州").putExtra("area", "天河路");
        GaodePoiSearchActivity activity = Robolectric.buildActivity(GaodePoiSearchActivity.class, intent).setup().get();

        assertTrue(LocalDataDao.containsAddressSearchKeyword("ADDRESS_SEARCH_KEY", "天河路"));
        // The map search stand-in knows no places for 天河路, so the search ends without places.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }
}
