package com.dratetix.yjg.city.adapter;

import com.dratetix.yjg.city.model.City;

/** Taps in the city lists: a city of a list, or the located city. */
public interface CityInnerListener {

    void onCityClick(int position, City city);

    default void onLocationClick() {
    }
}
