package com.dratetix.yjg.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.city.adapter.CityInnerListener;
import com.dratetix.yjg.city.db.CitySearchDao;
import com.dratetix.yjg.city.model.City;
import com.dratetix.yjg.city.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择页的城市列表：当前城市、定位城市（可重新定位）与全部城市。
 */
public class InternalCityFragment extends Fragment {

    private static final String KEY_CITY_NAME = "cityName";
    private static final String KEY_FINISH_WITH_RESULT = "finishWithResult";

    /** Asks the picker to locate again. */
    public interface ReLocationListener {
        void onReLocate();
    }

    private ReLocationListener reLocationListener;
    private CityInnerListener innerListener;
    private LocatedCity locatedCity;
    private final List<City> cities = new ArrayList<>();

    public static InternalCityFragment newInstance(String cityName, boolean finishWithResult) {
        InternalCityFragment fragment = new InternalCityFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CITY_NAME, cityName);
        args.putBoolean(KEY_FINISH_WITH_RESULT, finishWithResult);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickReLocationListener(ReLocationListener listener) {
        this.reLocationListener = listener;
    }

    public void setInnerListener(CityInnerListener listener) {
        this.innerListener = listener;
    }

    public void setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        View root = getView();
        if (root != null) {
            ((TextView) root.findViewById(R.id.tv_located_city)).setText(locatedCity == null ? "" : locatedCity.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internal_city, container, false);
        String cityName = getArguments() == null ? null : getArguments().getString(KEY_CITY_NAME);
        ((TextView) view.findViewById(R.id.tv_current_city)).setText(cityName == null ? "" : cityName);

        TextView located = (TextView) view.findViewById(R.id.tv_located_city);
        located.setText(locatedCity == null ? "" : locatedCity.getName());
        located.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerListener != null && locatedCity != null) {
                    innerListener.onCityClick(-1, new City(locatedCity.getName(), locatedCity.getCode()));
                }
            }
        });
        view.findViewById(R.id.tv_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reLocationListener != null) {
                    reLocationListener.onReLocate();
                }
            }
        });

        cities.clear();
        cities.addAll(CitySearchDao.getInstance(getActivity()).getAllCities());
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        ListView list = (ListView) view.findViewById(R.id.lv_all_city);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.public_text, R.id.text_id, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                if (innerListener != null) {
                    innerListener.onCityClick(position, cities.get(position));
                }
            }
        });
        return view;
    }
}
