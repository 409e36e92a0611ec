package com.bellavio.microbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellavio.microbusiness.test.MainMenuItem;
import com.bellavio.microbusiness.util.SkuMenuUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store categories menu: the first seven plus "more", the rest padded to full rows of four. */
@RunWith(RobolectricTestRunner.class)
public class SkuMenuUtilTest {

    @Test
    public void menuIsCutAndPaddedIntoRows() {
        List<MainMenuItem> shown = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MainMenuItem item = new MainMenuItem();
            item.setId(String.valueOf(i));
            shown.add(item);
        }

        List<MainMenuItem> first = SkuMenuUtil.cutMenuCount(shown, RuntimeEnvironment.getApplication());
        assertEquals(8, first.size());
        assertEquals("6", first.get(6).getId());
        assertEquals("-1", first.get(7).getId());

        List<MainMenuItem> rest = SkuMenuUtil.cutFillMenuCount(shown);
        assertEquals(4, rest.size());
        assertEquals("7", rest.get(0).getId());
        assertNull(rest.get(3).getId());

        List<MainMenuItem> six = new ArrayList<>(shown.subList(0, 6));
        assertEquals(8, SkuMenuUtil.fillMenuCount(six).size());
        assertNull(SkuMenuUtil.cutMenuCount(six));
    }
}
