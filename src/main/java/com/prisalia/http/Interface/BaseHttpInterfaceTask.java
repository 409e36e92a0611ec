/*
 * Base for one interface call: subclasses name the interface and may supply parameters and files,
 * and the base builds the request, runs it on an AsyncTask and routes the reply. RunRequest starts
 * an HttpTaskIm with this object as its parameter and keeps it in mJsonTask. request builds the
 * request bean and, by default, shows a cancelable loading dialog; response hides the dialog and
 * calls SuccCallBack or FailRequest. The dialog's cancel handler uses mJsonTask, so it depends on
 * RunRequest having stored the task.
 */
package com.prisalia.http.Interface;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.prisalia.base.FormInterface;
import com.prisalia.http.BaseHttpTask;
import com.prisalia.http.HttpRequestBean;
import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.HttpTask;
import com.prisalia.utils.NotesUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public abstract class BaseHttpInterfaceTask extends BaseHttpTask implements InterfaceHandler {
	protected JSONObject mErrorJsonObject;
	protected FormInterface mBaseForm;
	protected HttpTask mJsonTask;
	/**
	 * When true, request shows a loading dialog; change it through AutoStartLoadingDialog before
	 * the request is built.
	 */
	boolean mAutoStartLoadingDialog = true;

	public BaseHttpInterfaceTask(FormInterface form) {
		mBaseForm = form;
	}

	@Override
	public HttpResponseBean getHttpResponseBean() {
		// Each call builds a new response bean that has not yet been initialized with any
		// response.
		return new HttpResponseBeanIm();
	}

	@Override
	public HttpRequestBean request() {
		if (mAutoStartLoadingDialog) {
			mBaseForm.showCancelableLoadingDialog(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog cancels the running task and reports failure to the
					// subclass.
					mJsonTask.cancel(true);
					FailRequest();
				}
			});
		}
		HttpRequestBean requestBean = getRequestBean();
		ContentValues nContentValues = BuildParams();

		if (nContentValues != null) {
			requestBean.addAllParams(nContentValues);
		}

		Map<String, File> nMap = BuildFiles();
		if (nMap != null) {
			Iterator<Entry<String, File>> nIterator = nMap.entrySet().iterator();
			while (nIterator.hasNext()) {
				Entry<String, File> nEntry = nIterator.next();
				requestBean.addFile(nEntry.getKey(), nEntry.getValue());
			}
		}

		return requestBean;
	}
	
	protected HttpRequestBean getRequestBean() {
		// The default bean posts to the configured base URL under the subclass's InterfaceName;
		// override to change URL, method or charset.
		HttpRequestBean nBean = new HttpRequestBeanIm(InterfaceName());
		return nBean;
	}

	@Override
	public void response(HttpResponseBean responseBean) {
		mBaseForm.hideLoadingDialog_mt();
		JSONObject nJsonObject = responseBean.getResponseData();
		if (responseBean.isSuccess()) {
			SuccCallBack(nJsonObject);
		} else if (!"100026".equals(responseBean.getResponseCode())) {
			NotesUtil.alertL(mBaseForm.getContext(), responseBean.getResponseMessage());
			FailRequest();
		}
	}

	@Override
	public Map<String, File> BuildFiles() {
		return null;
	}

	@Override
	public ContentValues BuildParams() {
		return null;
	}

	public void FailRequest() {
	}

	public void RunRequest() {
		// Clears the error left by a previous call before a new task starts.
		mErrorJsonObject = null;
		excuteJsonTask(mJsonTask = new HttpTaskIm() {
			@Override
			public void taskResult(String resultCode) {
				mBaseForm.taskResult(resultCode);
			}
		}, this);
	}

	/**
	 * 在线程池中并行执行 AsyncTask
	 */
	public static void excuteAsyncTask(AsyncTask task, Object... params) {
		// From Honeycomb on, tasks go to the shared thread pool so several calls run in parallel;
		// older platforms use plain execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
			if (task instanceof AsyncTask) {
				NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, params);
			} else {
				task.executeOnExecutor(executor, params);
			}
		} else {
			if (task instanceof AsyncTask) {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			} else {
				task.execute(params);
			}
		}
	}

	/**
	 * 在线程池中并行执行 HttpTask
	 *
	 * @param task
	 * @param params
	 */
	public static void excuteJsonTask(HttpTask task, BaseHttpTask... params) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
			if (task instanceof AsyncTask) {
				NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task, executor, params);
			} else {
				task.executeOnExecutor(executor, params);
			}
		} else {
			if (task instanceof AsyncTask) {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			} else {
				task.execute(params);
			}
		}
	}

	public boolean isExcuting() {
		// False until RunRequest has created a task.
		return mJsonTask == null ? false : mJsonTask.isExcuting();
	}

	public static final String SUCCESS_CODE = "00";
	public static final String FAIL_CODE = "0";

    /*
     * {@link InterfaceName} 接口名称
     * {@link
     * BuildFiles} 需要提交的文件
     * {@link BuildParams} 提交参数：params
     * {@link FailRequest}接口没有调取成功的处理
     */

	public void AutoStartLoadingDialog(boolean isStart) {
		mAutoStartLoadingDialog = isStart;
	}
}
