/*
 * Shows entries with isReplied 0 in a plain ListView through an adapter that is also given the
 * ListView itself. The list is requested again on every resume and whenever the adapter reports a
 * reply. Each result replaces all rows, and request errors change nothing.
 */
package com.dalvebex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvebex.adapter.ReplingAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.replied.RepliedInfo;

import java.util.ArrayList;

public class ReplingFragment extends BaseRepliedFragment implements ReplingAdapter.OnReplyingLitener{

	private View superView;
	private ListView repliedList;
	private ReplingAdapter replingAdapter;
	private ArrayList<RepliedInfo> replings = new ArrayList<RepliedInfo>();
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		superView = inflater.inflate(R.layout.repliedlist, null);
		repliedList = (ListView) superView
				.findViewById(R.id.repliedList);
		mActivity = getActivity();
		// The list field outlives the view, so it is emptied before the new adapter is created on
		// it.
		replings.clear();
		// Unlike RepliedAdapter, this adapter also receives the ListView.
		replingAdapter = new ReplingAdapter(getActivity(), replings,repliedList);
		repliedList.setAdapter(replingAdapter);
		replingAdapter.setOnReplyingLitener(this);
		return superView;
	}
	protected Activity mActivity;


	public interface OnUpgradeHistroyListener {
		void Onchange();
	}



	@Override
	public void onResume() {
		super.onResume();
		// Each resume issues a fresh request.
		execute();
	}


	@Override
	protected int isReplied() {
		// Requests isReplied 0, where RepliedFragment requests 1.
		return 0;
	}


	@Override
	protected int isRepliedPage() {
		// Paging is not used; every load asks for page 0.
		return 0;
	}


	@Override
	protected void onRequestErrorBase(int code, String message) {
		
	}


	@Override
	protected void onResponseCompleteData(ArrayList<RepliedInfo> arrayList) {
		// Clear-then-add makes each response replace the rows, so a reload never duplicates
		// entries.
		replings.clear();
		this.replings.addAll(arrayList);
		replingAdapter.notifyDataSetChanged(replings);
	}
	@Override
	public void onReplying() {
		// The adapter calls this after a reply, and the list is fetched again so it matches the
		// new state.
		execute();
	}

}
