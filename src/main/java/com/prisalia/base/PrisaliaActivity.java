package com.prisalia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * The one activity of the SDK: it shows the page (a fragment) named in its intent, with the
 * intent's extras as the page's arguments, and hands results, permission answers and the back key
 * to that page.
 */
public class PrisaliaActivity extends FragmentActivity {
    public static final String EXTRA_PAGE = "prisalia_page";

    public static Intent createIntent(Context context, Class<? extends Fragment> page) {
        return new Intent(context, PrisaliaActivity.class).putExtra(EXTRA_PAGE, page.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(com.prisalia.R.id.prisalia_activity_container);
        setContentView(container);
        if (savedInstanceState == null) {
            String pageName = getIntent().getStringExtra(EXTRA_PAGE);
            if (pageName == null) {
                finish();
                return;
            }
            Fragment page = Fragment.instantiate(this, pageName, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(com.prisalia.R.id.prisalia_activity_container, page).commitNow();
        }
    }

    Fragment currentPage() {
        return getSupportFragmentManager().findFragmentById(com.prisalia.R.id.prisalia_activity_container);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = currentPage();
        // Requests a page started itself (index in the upper bits) were handed to it by super.
        if (page != null && (requestCode & 0xffff0000) == 0) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment page = currentPage();
        // Requests a page made itself (index in the upper bits) were handed to it by super.
        if (page != null && (requestCode & 0xffff0000) == 0) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = currentPage();
        if (page instanceof DoFragment) {
            ((DoFragment) page).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
