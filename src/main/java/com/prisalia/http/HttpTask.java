/*
 * AsyncTask base that takes BaseHttpTask handlers as parameters and produces a list of them,
 * leaving subclasses to report a result code and whether the task is running or finished.
 */
package com.prisalia.http;

import android.os.AsyncTask;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 * 描述：基类<br>
 */
public abstract class HttpTask extends AsyncTask<BaseHttpTask, Integer, List<BaseHttpTask>>
		implements TraceFieldInterface {
	public NBSTraceUnit _nbs_trace;

	@Override
	public void _nbs_setTrace(NBSTraceUnit _nbs_trace){
		try{
			this._nbs_trace = _nbs_trace;
		}catch (Exception ex){
		}
	}
	/**
	 * 获取异步任务结果码
	 * 
	 * @param resultCode
	 */
	abstract public void taskResult(String resultCode);

	abstract public boolean isExcuting();

	abstract public boolean isFinished();
}
