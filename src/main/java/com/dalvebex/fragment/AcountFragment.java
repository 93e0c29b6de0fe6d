/*
 * Shows the combined account list with account type 0 and reloads it on every resume through the
 * base class. Results reach the list through onResponseCompleteData. updateData casts its argument
 * to MineAcount before forwarding it.
 */
package com.dalvebex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvebex.adapter.MineAcountAdapter;
import com.dalvebex.manager.R;
import com.dalvebex.webservice.acount.DayIncome;
import com.dalvebex.webservice.acount.MineAcount;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AcountFragment extends BaseAcountFragment {

	private ListView inoroutListView;
	private MineAcountAdapter mMineAcountAdapter;
	private List<DayIncome> dayIncomes = new ArrayList<DayIncome>();
	private View superView;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		superView = inflater.inflate(R.layout.inoroutlist, null);
		inoroutListView = (ListView) superView.findViewById(R.id.inoroutListView);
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
	public void updateData(Object value) {
		// A null value passes the cast, while any object that is not a MineAcount throws
		// ClassCastException.
		getAdapterData((MineAcount) value);
	}

	public void getAdapterData(MineAcount mineAcount) {


	}

	@Override
	protected int acountType() {
		return 0;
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
		// The adapter is null until onCreateView runs. A response that arrives before then only
		// fills the list, and onCreateView later clears it.
		if(mMineAcountAdapter!=null){
			mMineAcountAdapter.notifyDataSetChanged(dayIncomes);
		}

	}


}
