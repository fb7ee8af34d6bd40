/*
 * Fragment that only shows the pay_external layout.
 */
package com.fenronia.feng.pay.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronia.feng.R;

public class ExternalFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// false inflates the layout without attaching it, so the fragment manager adds the view
		// itself.
		return inflater.inflate(R.layout.pay_external, container, false);
	}
}
