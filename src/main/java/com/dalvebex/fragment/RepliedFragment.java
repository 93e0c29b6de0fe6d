/*
 * Shows entries with isReplied 1 in a plain ListView and requests them again each time the
 * fragment resumes or the adapter reports a deletion. Each result replaces the whole list. Request
 * errors leave the current rows as they are.
 */
package com.dalvebex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvebex.adapter.RepliedAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.replied.RepliedInfo;

import java.util.ArrayList;

public class RepliedFragment extends BaseRepliedFragment implements RepliedAdapter.OnDeleteLitener{

	private View superView;
	private ListView repliedList;
	private RepliedAdapter repliedAdapter;
	private ArrayList<RepliedInfo> replieds = new ArrayList<RepliedInfo>();
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		superView = inflater.inflate(R.layout.repliedlist, null);
		repliedList = (ListView) superView
				.findViewById(R.id.repliedList);
		mActivity = getActivity();
		// The list field outlives the view, so it is emptied before a new adapter is built on it.
		replieds.clear();
		repliedAdapter = new RepliedAdapter(getActivity(), replieds);
		repliedList.setAdapter(repliedAdapter);
		repliedAdapter.setOnDeleteLitener(this);
		return superView;
	}
	protected Activity mActivity;


	public interface OnUpgradeHistroyListener {
		void Onchange();
	}



	@Override
	public void onResume() {
		super.onResume();
		// Every resume requests the list again.
		execute();
	}


	@Override
	protected int isReplied() {
		return 1;
	}


	@Override
	protected int isRepliedPage() {
		// Fixed at page 0, so each load asks only for the first page.
		return 0;
	}


	@Override
	protected void onRequestErrorBase(int code, String message) {
		
	}


	@Override
	protected void onResponseCompleteData(ArrayList<RepliedInfo> arrayList) {
		// Clearing first makes each reload replace the rows instead of appending duplicates.
		replieds.clear();
		this.replieds.addAll(arrayList);
		repliedAdapter.notifyDataSetChanged(replieds);
	}
	@Override
	public void onDeleting() {
		// After a delete, the adapter calls this and the list is reloaded rather than the row
		// being removed locally.
		execute();
	}
}
