/*
 * Sends one or more requests in the background and hands each response back to its request.
 * onPreExecute registers the task, clears valid and marks it cancelable. doInBackground marks each
 * request EXCUTING, takes its params and a fresh response, calls HttpHelper.upload, then marks it
 * COMPLETE. onPostExecute gives each request its response by index, passes the last raw body to
 * setTag, sets valid and unregisters the task. On cancel, each returned request is marked CANCEL,
 * its execute() runs, and the task unregisters. Subclasses supply setTag.
 */
package com.prisalia.http.net;

import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpRequestBase;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.HttpTaskStatus;
import com.prisalia.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public abstract class RequestTask extends HttpAsyncTask {
    public boolean cancelable = false;
    public boolean valid = false;
    /**
     * Filled in runRequests and read in completeRequests; index i belongs to request i.
     */
    protected List<HttpResponse> responses;

    @SuppressWarnings("unchecked")
    protected List<HttpRequestBase> runRequests(HttpRequestBase... datas) {
        List<HttpRequestBase> list = new ArrayList<HttpRequestBase>();
        responses = new ArrayList<HttpResponse>();
        for (HttpRequestBase request : datas) {
            request.setStatus(HttpTaskStatus.EXCUTING);
            // getParams is called before getResponse, so a request's dialog and values are ready
            // before its response object exists.
            RequestParams params = request.getParams();
            HttpResponse response = request.getResponse();
            responses.add(response);
            HttpHelper.upload(params, response);
            request.setStatus(HttpTaskStatus.COMPLETE);
            list.add(request);
        }

        return list;
    }

    protected void completeRequests(List<HttpRequestBase> result) {
        for (int i = 0; i < result.size(); i++) {
            HttpRequestBase request = result.get(i);
            // Pairs each request with its response by list index, relying on runRequests adding to
            // both lists in the same loop.
            request.setResponse(responses.get(i));
        }
        setTag(responses.get(responses.size() - 1).getRawBody());
        cancelable = false;
        valid = true;
        removeTask(this);
    }

    protected void showProgress(Integer... value) {
        System.out.println("" + value[0]);
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    protected void cancelRequests(List<HttpRequestBase> result) {
        super.onCancelled(result);
        if (result != null) {
            for (HttpRequestBase request : result) {
                request.setStatus(HttpTaskStatus.CANCEL);
                request.execute();
            }
        }
        removeTask(this);
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    protected List<HttpRequestBase> doInBackground(HttpRequestBase... params) {
        return runRequests(params);
    }

    @Override
    protected void onCancelled(List<HttpRequestBase> result) {
        cancelRequests(result);
    }

    @Override
    protected void onPostExecute(List<HttpRequestBase> result) {
        completeRequests(result);
    }

    @Override
    protected void onPreExecute() {
        addTask(this);
        cancelable = true;
        valid = false;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        showProgress(values);
    }
}
