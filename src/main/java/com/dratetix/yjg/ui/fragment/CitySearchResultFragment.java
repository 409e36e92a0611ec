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

import com.dratetix.yjg.R;
import com.dratetix.yjg.city.adapter.CityInnerListener;
import com.dratetix.yjg.city.model.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索结果：按关键字找到的城市，无结果时显示提示。
 */
public class CitySearchResultFragment extends Fragment {

    private static final String KEY_CITIES = "cities";

    private CityInnerListener innerListener;

    public static CitySearchResultFragment newInstance(List<City> cities) {
        CitySearchResultFragment fragment = new CitySearchResultFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CITIES, new ArrayList<>(cities));
        fragment.setArguments(args);
        return fragment;
    }

    public void setInnerListener(CityInnerListener listener) {
        this.innerListener = listener;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city_search_result, container, false);
        final List<City> cities = (List<City>) getArguments().getSerializable(KEY_CITIES);
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getName());
        }
        ListView list = (ListView) view.findViewById(R.id.lv_search_result);
        list.setEmptyView(view.findViewById(R.id.tv_search_empty));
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
