/*
 * Wraps the common base activity with performance-tracing hooks. Each lifecycle override reports
 * the class name to the tracing agent; in every override except onCreate, it does so before
 * handing off to the superclass. Because getClass() is used, a subclass reports under its own name
 * rather than this one.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;

import com.dratetix.yjg.ui.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class GwtPositionActivity extends BaseActivity implements TraceFieldInterface{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, unlike the other hooks, which report before calling up.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());//埋点统计当前类的页面启动速度
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());//埋点统计当前类的页面生命周期
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported under the same class-name key, each before the superclass
        // handles the event.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
