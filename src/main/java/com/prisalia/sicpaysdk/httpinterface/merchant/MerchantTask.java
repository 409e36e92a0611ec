/*
 * Runs a batch of HTTP tasks in the background. For each task it builds the request, creates its
 * response bean, executes the request synchronously into that bean, and returns the tasks in input
 * order for later handling.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import com.prisalia.http.BaseHttpTask;
import com.prisalia.http.HttpRequestBean;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.Interface.HttpTaskIm;
import com.prisalia.http.Interface.HttpUtils;
import com.prisalia.utils.NotesUtil;

import java.util.ArrayList;
import java.util.List;

abstract public class MerchantTask extends HttpTaskIm {
    @Override
    protected List<BaseHttpTask> doInBackground(BaseHttpTask... params) {

        List<BaseHttpTask> nHandlers = new ArrayList<>();
        // infos is replaced on every run, so its entries match this batch's tasks one to one and
        // in the same order.
        infos = new ArrayList<>();
        for (BaseHttpTask task : params) {
            HttpRequestBean data = task.request();
            NotesUtil.log(data.getUrl(), data.toString());
            HttpResponseBean bean = task.getHttpResponseBean();
            infos.add(bean);
            NotesUtil.log(data.getUrl(), data.toString());
            // This call blocks until the request finishes, so tasks run one after another rather
            // than in parallel.
            HttpUtils.excuteHttpRequest(data,bean);
            nHandlers.add(task);
        }
        return nHandlers;
    }
}
