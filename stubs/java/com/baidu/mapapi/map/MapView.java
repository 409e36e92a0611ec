// Stand-in for Baidu map's MapView (com.baidu.mapapi.map), which Maven Central does not serve. With no map engine
// it is a plain grey panel that says where the map looks and how many marks it holds, and hands touches to the
// map's touch listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends TextView {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }

    public BaiduMap getMap() {
        return map;
    }

    void redraw(MapStatus status, int marks) {
        setText(String.format(Locale.US, "%.5f, %.5f  (%d)", status.target.latitude, status.target.longitude, marks));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
