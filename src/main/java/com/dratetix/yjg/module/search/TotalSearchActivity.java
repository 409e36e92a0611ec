/*
 * Drives the shop search screen, where one text field switches a shared container between a
 * history fragment and a result fragment. Both fragments are added to the same container at
 * creation and the history one is shown first; while the field is non-empty the result fragment is
 * shown and receives the current text on every edit. Submitting from the keyboard stores the
 * keyword in local history. The history fragment can push a keyword back through setCallbackData,
 * which refills the field and so triggers a search.
 */
package com.dratetix.yjg.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.database.LocalDataDao;
import com.dratetix.yjg.ui.FragmentHelper;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 商家搜索界面
 */
@NBSInstrumented
public class TotalSearchActivity extends BaseNewActivity implements View.OnClickListener, SkuStoreFragmentRoot.CallbackData {

    private EditText searchEdit;
    private ImageView clearButton;
    private TextView cancelButton;
    private SkuStoreFragmentRoot resultFragment;
    private SkuStoreFragmentRoot historyFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_search);
        // Views are bound and fragments created before listeners are set, because the text watcher
        // and click handlers use both.
        bindViews();
        setupFragments();
        setupListeners();
        CommonUtils.showKeyboard(C, searchEdit);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindViews() {
        searchEdit = (EditText) findViewById(R.id.edit_search_key);
        clearButton = (ImageView) findViewById(R.id.ivClear);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
    }

    private void setupListeners() {
        // Runs the left_animation resource on the cancel button when the screen opens.
        cancelButton.setAnimation(AnimationUtils.loadAnimation(C,R.anim.left_animation));
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // On the keyboard's search action the keyword is saved and the keyboard
                    // hidden; returning true consumes the action, while any other action falls
                    // through to default handling.
                    saveSearchHistory();
                    CommonUtils.hideKeyboard(searchEdit, C);
                    return true;
                }
                return false;
            }
        });
        // Saves whatever text the field holds at setup; an empty field is skipped by
        // saveSearchHistory.
        saveSearchHistory();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    clearButton.setVisibility(View.VISIBLE);
                    // Any non-empty text shows the result fragment and hands it the full text, so
                    // each keystroke refreshes the results; clearing the field returns to history.
                    FragmentHelper.switchFragment(historyFragment,resultFragment);
                    resultFragment.setObjectData(s.toString());
                }else {
                    clearButton.setVisibility(View.GONE);
                    FragmentHelper.switchFragment(resultFragment,historyFragment);
                }
            }
        });
    }

    private void setupFragments(){
        fragmentManager = getSupportFragmentManager();
        resultFragment = new SearchResultFragment();
        historyFragment = new SearchHistoryFragment();
        // Both fragments share R.id.searchRoot, and only one is shown at a time through
        // FragmentHelper.switchFragment.
        FragmentHelper.addFragment(fragmentManager, resultFragment, R.id.searchRoot);
        FragmentHelper.addFragment(fragmentManager, historyFragment, R.id.searchRoot);

        showInitialFragment();
    }

    private void showInitialFragment(){
        FragmentHelper.switchFragment(resultFragment,historyFragment);
    }

    @Override
    public Object setCallbackData(Object... obj) {
        CommonUtils.hideKeyboard(searchEdit, C);
        // obj must hold at least one element; setting the text fires the watcher, which shows the
        // result fragment with this keyword, and the cursor is then moved to the end of it.
        searchEdit.setText(obj[0].toString());
        searchEdit.setSelection(searchEdit.length());
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent when this activity is reused.
        setIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Clearing the field first makes the watcher switch back to history before the activity
        // finishes with its exit transition.
        searchEdit.setText("");
        CommonUtils.hideKeyboard(searchEdit, C);
        ActivityCompat.finishAfterTransition(this);
    }

    protected void saveSearchHistory() {
        String key = CommonUtils.getTextAs(searchEdit,String.class);
        if (!TextUtils.isEmpty(key)) {
            // An existing copy is deleted before inserting, so a repeated keyword is stored once
            // under SEARCH_KEY rather than duplicated.
            if (LocalDataDao.containsSearchKeyword("SEARCH_KEY", key)) {
                LocalDataDao.deleteSearchKeyword("SEARCH_KEY", key);
            }
            LocalDataDao.insertSearchKeyword("SEARCH_KEY", key);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            // Clearing the text also hides this button and shows history through the watcher.
            case R.id.ivClear:
                searchEdit.setText("");
                CommonUtils.hideKeyboard(searchEdit, C);
                break;
            case R.id.tvCancel:
                onBackPressed();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
