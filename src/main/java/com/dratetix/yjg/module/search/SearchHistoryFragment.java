/*
 * Shows two tag clouds for the search screen: past keywords read from LocalDataDao under
 * "SEARCH_KEY", and hot keywords fetched from the server config "HotSearchKeywordConfig".
 * onCreateView wires the history adapter and starts the hot request. onResume reloads history into
 * the same list that adapter wraps, while the hot adapter is built only after a valid response
 * arrives. Tapping a tag in either cloud passes its text to the host through mylistener cast to
 * CallbackData. The clear button wipes stored history and hides that section.
 */
package com.dratetix.yjg.module.search;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.database.LocalDataDao;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SearchHistoryFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.CallbackData> {
    private LinearLayout hotLayout, historyLayout;
    private TagFlowLayout hotSearchFlowLayout, historySearchFlowLayout;
    private TagAdapter<String> hotTagAdapter;
    private TagAdapter<String> historyTagAdapter;
    /**
     * Backing list of hotTagAdapter; parseHotStrings empties and refills this same instance.
     */
    private List<String> hotStrings = new ArrayList<>();
    /**
     * Backing list of historyTagAdapter, refilled in place by loadHistory so the adapter keeps
     * seeing it.
     */
    private List<String> historyStrings = new ArrayList<>();
    /**
     * Holds only the view inflated last by either adapter's getView.
     */
    private TextView itemTextView;
    private TextView tv_clearSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_search, container, false);
        hotLayout = (LinearLayout) view.findViewById(R.id.hotLayout);
        hotSearchFlowLayout = (TagFlowLayout) view.findViewById(R.id.hotSearchFlowLayout);
        historyLayout = (LinearLayout) view.findViewById(R.id.historyLayout);
        historySearchFlowLayout = (TagFlowLayout) view.findViewById(R.id.historySearchFlowLayout);
        tv_clearSearch = (TextView) view.findViewById(R.id.tv_clearSearch);
        // Must run before onResume, whose loadHistory notifies historyTagAdapter.
        initHistoryTags();
        requestHotSearch();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
        // The history section is shown only when at least one non-blank keyword was loaded.
        if (historyStrings != null && historyStrings.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    private void initHistoryTags() {
        historyTagAdapter = new TagAdapter<String>(historyStrings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own view, and history texts are trimmed again for display.
                itemTextView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_hotkey_tv, null, false);
                itemTextView.setText(s.trim());
                return itemTextView;
            }
        };
        historySearchFlowLayout.setAdapter(historyTagAdapter);
        historySearchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView) view;
                TextView tv_hot_kongkey = (TextView) tagView.getTagView();
                // The keyword is read back from the tapped tag's TextView rather than from
                // historyStrings, then handed to the host through mylistener.
                String hotTitle = tv_hot_kongkey.getText().toString().trim();
                ((CallbackData) mylistener).setCallbackData(hotTitle);
                return false;
            }
        });
        tv_clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reloading after the delete empties historyStrings and redraws the cloud before
                // the section is hidden.
                clearSearchHistory();
                loadHistory();
                historyLayout.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initHotTags() {
        // Created on each successful hot response, around the list that parseHotStrings just
        // refilled.
        hotTagAdapter = new TagAdapter<String>(hotStrings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                itemTextView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_hotkey_tv, null, false);
                itemTextView.setText(s);
                return itemTextView;
            }
        };
        hotSearchFlowLayout.setAdapter(hotTagAdapter);
        hotSearchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView) view;
                TextView tv_hot_kongkey = (TextView) tagView.getTagView();
                // Hot tags pass their text untrimmed, unlike history tags.
                String hotTitle = tv_hot_kongkey.getText().toString();
                ((CallbackData) mylistener).setCallbackData(hotTitle);
                return false;
            }
        });
    }

    private void clearSearchHistory() {
        // Deletion runs only when something is stored under "SEARCH_KEY".
        if (LocalDataDao.hasSearchKeyword("SEARCH_KEY")) {
            LocalDataDao.deleteSearchKeywords("SEARCH_KEY");
        }
    }

    private void loadHistory() {
        historyStrings.clear();
        if (LocalDataDao.hasSearchKeyword("SEARCH_KEY")) {
            List<String> stringList = LocalDataDao.listSearchKeywords("SEARCH_KEY");
            if (stringList.size() > 0) {
                for (int i = 0; i < stringList.size(); i++) {
                    // Blank entries are skipped and the rest trimmed: stored " tea ", "  " and
                    // "cake" load as "tea" and "cake".
                    if (stringList.get(i).trim().length() > 0 && stringList.get(i).trim() != null) {
                        historyStrings.add(stringList.get(i).trim());
                    }
                }
            }
        }
        // Runs even when nothing is stored, so a cleared history also redraws as empty.
        historyTagAdapter.notifyDataChanged();
    }


    private void requestHotSearch() {
        // The loading dialog is dismissed in both the response and failure callbacks.
        TipDialogHelper.getInstance().showLoading(mActivity, getString(R.string.common_loading_text_load));
        String json = "{\"ConfigKey\":\"HotSearchKeywordConfig\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<SkuBaseResponse<YJGConfigBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(requestBody);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
            @TargetApi(17)
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
                TipDialogHelper.dismissDialog();
                // Tags are rebuilt only while the activity is alive and the body holds data with
                // code "1000"; isDestroyed needs API level 17, as the annotation above declares.
                if (!mActivity.isDestroyed() && response.body() != null && response.body().getResData() != null && "1000".equals(response.body().getCode())) {
                    String entities = response.body().getResData().getConfigValue();
                    // parseHotStrings refills hotStrings and returns that same list.
                    hotStrings = parseHotStrings(entities);
                    initHotTags();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
                TipDialogHelper.dismissDialog();
            }
        });
    }

    private List<String> parseHotStrings(String hotkeys) {
        // Splits on an ASCII ';' or a full-width '；' and keeps only non-blank trimmed pieces:
        // "a;b；;  c" gives a, b and c.
        String reg = "[;；]";
        String[] hotkeySplit = hotkeys.split(reg);
        hotStrings.clear();
        for (int i = 0; i < hotkeySplit.length; i++) {
            CommonUtils.log("分割后的字符串===", hotkeySplit[i].trim());
            if (!TextUtils.isEmpty(hotkeySplit[i].trim())) {
                hotStrings.add(hotkeySplit[i].trim());
            }
        }
        // The hot section is hidden when the config yields no keywords.
        if (hotStrings.size() > 0) {
            hotLayout.setVisibility(View.VISIBLE);
        } else {
            hotLayout.setVisibility(View.GONE);
        }
        return hotStrings;
    }
}
