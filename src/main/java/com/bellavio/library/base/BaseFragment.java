/*
 * Fragment base class that reports lifecycle events to the NBS instrumentation agent, keyed by the
 * runtime subclass name, and gives subclasses a DES decryption helper. Tracing starts after the
 * framework's onCreate, and the session is reported as started before onStart and stopped before
 * onPause.
 */
package com.bellavio.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bellavio.library.util.DesUtils;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class BaseFragment extends Fragment
{

	// Decrypts a DES-encrypted string; returns an empty string on failure
	public String decrypt(String str)
	{
		// Stays the return value if decryption throws, so callers never see the exception.
		String decrypted = "";
		try
		{
			decrypted = DesUtils.decryptDes(str, "");
		} catch (Exception e)
		{
			Log.e("decryptDes", e.toString());
			e.printStackTrace();

		}
		return decrypted;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}
	@Override
	public void onPause() {
		// Passes whether the fragment is still visible as it pauses.
		NBSFragmentSession.getInstance().fragmentSessionStopped(
				getClass().getName(), isVisible());
		super.onPause();
	}
	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(
				getClass().getName());
		super.onStart();
	}

}
