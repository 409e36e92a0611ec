package com.dratetix.yjg.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.city.adapter.CityInnerListener;
import com.dratetix.yjg.city.model.City;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker's search results: the cities found, and the tapped one handed to the picker. */
@RunWith(RobolectricTestRunner.class)
public class CitySearchResultFragmentTest {

    @Test
    public void tappedCityIsHandedToThePicker() {
        final List<City> picked = new ArrayList<>();
        CitySearchResultFragment fragment = CitySearchResultFragment.newInstance(
                Arrays.asList(new City("广州市", "440100"), new City("广安市", "511600")));
        fragment.setInnerListener(new CityInnerListener() {
            @Override
            public void onCityClick(int position, City city) {
                picked.add(city);
            }

            @Override
            public void onLocationClick() {
            }
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_search_result);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.tv_search_empty).getVisibility());
        list.performItemClick(null, 1, 1);
        assertEquals("511600", picked.get(0).getCode());
    }
}
