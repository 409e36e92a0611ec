package com.prisalia.http.Interface;

import com.prisalia.http.BaseHttpTask;
import com.prisalia.http.HttpRequestBean;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.HttpTask;
import com.prisalia.http.HttpTaskStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each {@link BaseHttpTask}'s request in the background and hands every reply back to its
 * task on the main thread; {@link #taskResult(String)} then gets the last reply's code.
 */
public abstract class HttpTaskIm extends HttpTask {
    protected List<HttpResponseBean> infos;
    boolean excuting;
    boolean finished;

    @Override
    protected void onPreExecute() {
        excuting = true;
    }

    @Override
    protected List<BaseHttpTask> doInBackground(BaseHttpTask... params) {
        List<BaseHttpTask> handlers = new ArrayList<BaseHttpTask>();
        infos = new ArrayList<HttpResponseBean>();
        for (BaseHttpTask task : params) {
            task.setTaskStatus(HttpTaskStatus.EXCUTING);
            HttpRequestBean data = task.request();
            HttpResponseBean bean = task.getHttpResponseBean();
            infos.add(bean);
            HttpUtils.excuteHttpRequest(data, bean);
            task.setTaskStatus(HttpTaskStatus.COMPLETE);
            handlers.add(task);
        }
        return handlers;
    }

    @Override
    protected void onPostExecute(List<BaseHttpTask> result) {
        excuting = false;
        finished = true;
        String code = null;
        for (int i = 0; i < result.size(); i++) {
            HttpResponseBean bean = infos.get(i);
            result.get(i).response(bean);
            code = bean.getResponseCode();
        }
        taskResult(code);
    }

    @Override
    protected void onCancelled(List<BaseHttpTask> result) {
        excuting = false;
        finished = true;
        if (result != null) {
            for (BaseHttpTask task : result) {
                task.setTaskStatus(HttpTaskStatus.CANCEL);
            }
        }
    }

    @Override
    public boolean isExcuting() {
        return excuting;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
