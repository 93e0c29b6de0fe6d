/*
 * Shows the expense list by requesting account type 2 through BaseAcountFragment on every resume.
 * It then replaces the adapter's contents with the parsed day incomes each time a response
 * arrives.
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

@SuppressLint("ValidFragment")
public class AcountExpendFragment extends BaseAcountFragment {

	private ListView inoroutListView;
	private MineAcountAdapter mMineAcountAdapter;
	private List<DayIncome> dayIncomes = new ArrayList<DayIncome>();
	protected Activity mActivity;
	private View superView;

	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		superView = inflater.inflate(R.layout.inoroutlist,null);
		inoroutListView = (ListView)superView. findViewById(R.id.inoroutListView);
		mActivity=getActivity();
		// The list is cleared before the adapter is built, so a recreated view starts empty until
		// the next response arrives.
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
		// BaseAcountFragment.execute sends this as the type argument of the request.
		return 2;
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
		dayIncomes.clear();
		dayIncomes.addAll(incomes);
		mMineAcountAdapter.notifyDataSetChanged(dayIncomes);
	}


}
