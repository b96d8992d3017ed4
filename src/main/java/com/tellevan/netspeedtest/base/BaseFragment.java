/*
 * Fragment base that caches its host activity as both activity and context in onCreate, and sizes
 * a status-bar spacer inside the fragment's own view.
 */
package com.tellevan.netspeedtest.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevan.netspeedtest.util.StatusBarUtil;

public class BaseFragment extends Fragment {
	protected Activity activity;
	protected Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		context = this.getActivity ();
		activity = getActivity ();
	}

	protected void applyStatusBarHeight(View rootView, int barId, int color) {
		// Relies on fields set in onCreate, so it must run later, for example in onCreateView.
		// barId must name a TextView in rootView.
		StatusBarUtil.setStatusBarColor(activity, color);
		TextView barView = rootView.findViewById(barId);
		ViewGroup.LayoutParams params = barView.getLayoutParams();
		int barHeight = StatusBarUtil.getStatusBarHeight(context);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = barHeight;
		barView.setLayoutParams(params);
	}

}
