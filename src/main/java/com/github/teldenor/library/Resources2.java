/*
 * Groups fixed integer resource IDs by kind (colors, integers, strings, attributes) into nested
 * constant holders, plus one styleable array with index constants into it; nothing here holds
 * state.
 */
package com.github.teldenor.library;

/** 库的资源ID常量 **/
public final class Resources2 {

    public final static  class ColorIds{
        public static final int tick_gray = 2131100047;
        public static final int tick_white = 2131100048;
        public static final int tick_yellow = 2131100049;
    }

    public final static  class IntegerIds{
        public static final int fast = 2131296874;
        public static final int normal = 2131297458;
        public static final int slow = 2131298256;
    }

    public final static  class StringIds{
        public static final int  app_name = 2131755315;
    }

    public final static class AttrIds{
        /**
         * Each attribute value here also appears in Styleable.TickView.
         */
        public static final int check_base_color = 2130968701;
        public static final int check_tick_color = 2130968702;
        public static final int clickable = 2130968715;
        public static final int radius = 2130969115;
        public static final int rate = 2130969116;
        public static final int uncheck_base_color = 2130969336;
    }

    public final  static class Styleable {
        /**
         * Holds the six AttrIds values in the same ascending order; each TickView_ index below is
         * its attribute's position, e.g. TickView_rate = 4 selects the AttrIds.rate value.
         */
        public static final int[] TickView = {
                2130968701, 2130968702, 2130968715,
                2130969115, 2130969116, 2130969336
        };

        /**
         * Reordering the array requires renumbering these indexes to match.
         */
        public static final int TickView_check_base_color = 0;
        public static final int TickView_check_tick_color = 1;
        public static final int TickView_clickable = 2;
        public static final int TickView_radius = 3;
        public static final int TickView_rate = 4;
        public static final int TickView_uncheck_base_color = 5;
    }

}
