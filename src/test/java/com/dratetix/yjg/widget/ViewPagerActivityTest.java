package com.dratetix.yjg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dratetix.yjg.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {
    @Test
    public void pictureViewerCountsPagesFromStartPictureAndCloses() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pic_list", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg")));
        intent.putExtra("pic_num", 1);
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.tv_count);
        TextView all = (TextView) activity.findViewById(R.id.tv_count_all);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", count.getText().toString());
        assertEquals("/3", all.getText().toString());

        pager.setCurrentItem(2);
        assertEquals("3", count.getText().toString());

        activity.findViewById(R.id.iv_vp_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
