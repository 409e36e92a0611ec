package com.dratetix.yjg.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.OperationCenteApplicationByOwnerCodeBean;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.SkuApplyOperationCenterShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the operation-centre applications (waiting, in audit, results): lists the
 * applications that the host hands it, opens one to show it, and asks the host to load the
 * lists again on refresh.
 */
public class SkuApplyOperationCenterFragment extends Fragment {

    public enum ApplyOperationCenter {Wait, Center, Success}

    /** The host that loads the application lists. */
    public interface ReloadCallback {
        void reload();
    }

    private ApplyOperationCenter type;
    private final List<OperationCenteApplicationByOwnerCodeBean> data = new ArrayList<>();
    private ArrayAdapter<OperationCenteApplicationByOwnerCodeBean> adapter;
    private TextView emptyView;

    public SkuApplyOperationCenterFragment withType(ApplyOperationCenter type) {
        this.type = type;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_operation_center, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_apply_operation_center);
        emptyView = (TextView) view.findViewById(R.id.tv_apply_operation_center_empty);
        adapter = new ArrayAdapter<OperationCenteApplicationByOwnerCodeBean>(getActivity(),
                android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                OperationCenteApplicationByOwnerCodeBean item = getItem(position);
                row.setText(item.getOperationCenteName() + (item.isIsExpiration() ? "（已过期）" : ""));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), SkuApplyOperationCenterShowData.class);
                intent.putExtra("OperationCente", data.get(position));
                startActivity(intent);
            }
        });
        return view;
    }

    /** The applications of this tab; null when the list could not be loaded. */
    public void setData(List<OperationCenteApplicationByOwnerCodeBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Asks the host to load the application lists again. */
    public void refresh() {
        if (getActivity() instanceof ReloadCallback) {
            ((ReloadCallback) getActivity()).reload();
        }
    }
}
