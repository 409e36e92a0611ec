package com.dratetix.yjg.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dratetix.yjg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The H5 payment page's link back into the app opens H5PayActivity. */
@RunWith(RobolectricTestRunner.class)
public class H5PayActivityTest {

    @Test
    public void paymentLinkOpensTheH5PayScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gemallyjg://com.dratetix.yjg/H5Pay?salesOrderUID=SO1001"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(H5PayActivity.class.getName(), target.activityInfo.name);

        H5PayActivity activity = Robolectric.buildActivity(H5PayActivity.class, link).setup().get();
        assertNotNull(activity.findViewById(R.id.H5_empty_view));
    }
}
