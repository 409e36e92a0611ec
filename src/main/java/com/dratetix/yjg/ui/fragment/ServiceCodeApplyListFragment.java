package com.dratetix.yjg.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.util.ArrayList;

/**
 * A review tab of ServiceCodeActivity: one text row per item of the list the host hands over (the
 * same list object, which the host loads and refills); pulling the list down asks the host to load
 * it again.
 */
public abstract class ServiceCodeApplyListFragment<T> extends Fragment {

    protected ArrayList<T> list = new ArrayList<>();

    /** The text of one row. */
    protected abstract CharSequence rowText(T item);

    /** Asks the host to load the list again. */
    protected abstract void refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_code_apply, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_service_code_apply);
        listView.setEmptyView(view.findViewById(R.id.tv_service_code_apply_empty));
        final ArrayAdapter<T> adapter = new ArrayAdapter<T>(getActivity(), android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(rowText(getItem(position)));
                return row;
            }
        };
        listView.setAdapter(adapter);
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_service_code_apply);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                refresh();
                // The host empties the list before loading it again (and rebuilds this page once
                // it is loaded), so the rows follow the emptied list at once.
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
