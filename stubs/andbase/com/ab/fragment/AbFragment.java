/*
 * Stand-in for AndBase's AbFragment (see com.ab.activity.AbActivity): a support Fragment.
 */
package com.ab.fragment;

import android.support.v4.app.Fragment;

public class AbFragment extends Fragment {
}
