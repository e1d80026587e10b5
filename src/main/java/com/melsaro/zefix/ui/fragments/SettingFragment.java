/*
 * Hosts a child settings fragment declared in its layout and asks it to rebuild its UI each time
 * this fragment resumes; the toolbar, setup and screen-logging hooks have empty bodies.
 */
package com.melsaro.zefix.ui.fragments;

import androidx.fragment.app.Fragment;

import com.hd.movies.vidman.movcy.R;
import com.melsaro.zefix.base.BaseFragment;
import com.melsaro.zefix.databinding.FragmentSettingBinding;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {

	public static SettingFragment newInstance() {
		return new SettingFragment();
	}

	@Override
	public int layoutId() {
		return R.layout.fragment_setting;
	}

	@Override
	public void initToolbar() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The instanceof check also skips the call when no fragment with that id is found.
		Fragment childSettingFragment = getChildFragmentManager().findFragmentById(R.id.childSettingFragment);
		if (childSettingFragment instanceof ChildSettingFragment)
			((ChildSettingFragment) childSettingFragment).buildUI();
	}

	@Override
	public void setupUI() {

	}

	@Override
	public void logScreenView() {

	}
}
