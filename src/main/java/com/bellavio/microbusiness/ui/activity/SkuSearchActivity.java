/*
 * Adds no screen behaviour of its own and inherits everything else from BaseAppCompatActivity. It
 * only reports lifecycle events to the networkbench agent. onPostCreate and onPostResume record
 * the event through NBSEventTraceEngine, and onStart and onStop tell NBSApplicationStateMonitor
 * that the activity started or stopped. Each report is keyed by the runtime class name and is sent
 * before the superclass method runs.
 */
package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;

import com.bellavio.iccs.ui.base.BaseAppCompatActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 搜索界面
 */
@NBSInstrumented
public class SkuSearchActivity extends BaseAppCompatActivity implements TraceFieldInterface{

    public static final String TAG = "SkuSearchActivity";

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
