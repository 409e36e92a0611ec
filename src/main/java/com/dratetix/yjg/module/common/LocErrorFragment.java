package com.dratetix.yjg.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavio.library.bean.LocationInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.module.home.HomeMainFragment;
import com.dratetix.yjg.ui.activity.YJGCityPickerActivity;
import com.dratetix.yjg.util.LocationHelper;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 定位失败页：重新定位，或手动选择城市。
 * A location found either way is stored app-wide and the home list is told to refresh.
 */
public class LocErrorFragment extends Fragment {

    public static final int START_POSITION_CODE = HomeMainFragment.START_POSITION_CODE;

    LinearLayout loadingMaskLl;
    Button btnPosDiy;
    Button btnReload;
    LinearLayout loadFailLl;
    TextView locErrorMessage;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loc_error, container, false);
        unbinder = ButterKnife.bind(this, view);
        showFailed("定位失败");
        return view;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_reload) {//重新定位
            relocate();
        } else if (view.getId() == R.id.btn_pos_diy) {//手动选择城市
            Intent intent = new Intent(getActivity(), YJGCityPickerActivity.class);
            LocationInfo last = GwtKeyApp.getInstance().getLocationInfo();
            if (last != null) {
                intent.putExtra("cityName", last.getCityName());
            }
            startActivityForResult(intent, START_POSITION_CODE);
        }
    }

    private void relocate() {
        loadingMaskLl.setVisibility(View.VISIBLE);
        loadFailLl.setVisibility(View.GONE);
        GwtKeyApp.getInstance().getAppHelper().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(LocationInfo info) {
                if (info != null) {
                    located(info);
                } else if (loadFailLl != null) {
                    showFailed("定位失败，请重新定位或手动选择城市");
                }
            }
        });
    }

    private void showFailed(String message) {
        loadingMaskLl.setVisibility(View.GONE);
        loadFailLl.setVisibility(View.VISIBLE);
        locErrorMessage.setText(message);
    }

    private void located(LocationInfo info) {
        GwtKeyApp.getInstance().setLocationInfo(info);
        EventBus.getDefault().post(HomeMainFragment.REFRESH_LIST);
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker answers 10001 with the chosen LocationInfo, as on the home page.
        if (resultCode == 10001 && data != null) {
            LocationInfo info = (LocationInfo) data.getSerializableExtra("LocationInfo");
            if (info != null) {
                located(info);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
