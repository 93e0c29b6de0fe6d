/*
 * Shows the income list of the account screen. The view is inflated with an adapter over a local
 * list, and each resume calls the base class's execute, which requests account type 1. The base
 * class's response listener hands the parsed day incomes to onResponseCompleteData, which replaces
 * the list contents and refreshes the adapter.
 */
package com.dalvebex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvebex.adapter.MineAcountAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.acount.DayIncome;

import java.util.ArrayList;
import java.util.List;

public class AcountEarnFragment extends BaseAcountFragment {

	private ListView inoroutListView;

	private MineAcountAdapter mMineAcountAdapter;
	private List<DayIncome> dayIncomes = new ArrayList<DayIncome>();
	protected Activity mActivity;
	private View superView;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout params are not applied to the root
		// view.
		superView = inflater.inflate(R.layout.inoroutlist, null);
		inoroutListView = (ListView) superView.findViewById(R.id.inoroutListView);
		mActivity = getActivity();
		dayIncomes.clear();
		mMineAcountAdapter = new MineAcountAdapter(getActivity(), dayIncomes);

		inoroutListView.setAdapter(mMineAcountAdapter);
		return superView;
	}

	@Override
	public void onResume() {
		super.onResume();
		execute();
	}

	@Override
	protected int acountType() {
		return 1;
	}

	@Override
	protected int acountPage() {
		return 0;
	}

	@Override
	protected void onRequestErrorBase(int code, String message) {

	}

	@Override
	protected void onResponseCompleteData(ArrayList<DayIncome> incomes) {
		// Clearing before adding makes each resume replace the previous result rather than append
		// to it.
		dayIncomes.clear();
		dayIncomes.addAll(incomes);
		mMineAcountAdapter.notifyDataSetChanged(dayIncomes);
	}

	public interface OnUpgradeHistroyListener {
		public void Onchange();
	}

}
