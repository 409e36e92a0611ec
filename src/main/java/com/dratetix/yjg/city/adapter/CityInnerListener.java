package com.dratetix.yjg.city.adapter;

import com.dratetix.yjg.city.model.City;

/** Told which city of a city list, or the located city, was tapped. */
public interface CityInnerListener {
    void onCityClick(int position, City city);

    /** The located city's row was tapped. */
    void onLocationClick();
}
