// Stand-in for RongCloud IM kit's ConversationFragment (io.rong.imkit.fragment), which Maven Central does not
// serve. With no IM service it shows whom the conversation is with (from the screen's rong:// address) and
// that messages cannot be sent; it takes no back press of its own.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConversationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        String target = data == null ? null : data.getQueryParameter("title");
        view.setText((target == null ? "" : target + "\n") + "聊天服务未连接");
        return view;
    }

    /** Whether the fragment handled the back press (it never does). */
    public boolean onBackPressed() {
        return false;
    }
}
