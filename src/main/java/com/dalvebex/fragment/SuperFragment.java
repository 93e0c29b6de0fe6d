/*
 * Base fragment that declares an abstract updateData hook and owns one lazily created
 * ProcessDialog, shared by its show and dismiss helpers.
 */
package com.dalvebex.fragment;

import com.ab.fragment.AbFragment;
import com.dalvebex.dialog.ProcessDialog;

public abstract class SuperFragment extends AbFragment {

	public abstract void updateData(Object value);
	
	private ProcessDialog processDialog = null;
	public void showProcessDialog() {
		if (processDialog == null) {
			processDialog = new ProcessDialog(getActivity());
		}
		// Guarded so repeated calls do not show the dialog twice; a dismiss before any show does
		// nothing.
		if (!processDialog.isShowing()) {
			processDialog.show();
		}
	}
	public void dismissProcessDialog() {
		if(processDialog!=null)
		processDialog.dismiss();
	}
}
