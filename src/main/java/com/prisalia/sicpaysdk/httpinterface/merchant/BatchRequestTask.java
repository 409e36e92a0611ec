/*
 * Runs the given requests one after another, keeps each response in the inherited responses list,
 * and returns the requests in the order given.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import java.util.ArrayList;
import java.util.List;

import com.prisalia.http.HttpRequestBase;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.RequestParams;
import com.prisalia.http.net.HttpHelper;
import com.prisalia.http.net.RequestTask;
import com.prisalia.utils.UiHelper;

public abstract class BatchRequestTask extends RequestTask {

	@Override
	protected List<HttpRequestBase> runRequests(HttpRequestBase... requests) {
		List<HttpRequestBase> lstReq = new ArrayList<HttpRequestBase>();
		// A fresh list is made on each run, so responses[i] always pairs with the i-th returned
		// request.
		responses = new ArrayList<HttpResponse>();
		for (HttpRequestBase req : requests) {
			RequestParams params = req.getParams();
			UiHelper.discard(params.getContentType(), params.toString());
			HttpResponse httpResponse = req.getResponse();
			responses.add(httpResponse);
			UiHelper.discard(params.getContentType(), params.toString());
			// The params and that request's own response object go to HttpHelper.upload together.
			HttpHelper.upload(params, httpResponse);
			lstReq.add(req);
		}
		return lstReq;
	}
	
	@Override
	protected List<HttpRequestBase> doInBackground(HttpRequestBase... params) {
		return this.runRequests(params);
	}
}
