/*
 * Pager adapter that serves fragments and tab titles from two parallel lists passed in by the
 * caller; a position indexes both lists.
 */
package com.quarinor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的账户页面切换适配器
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> list;

	private List<String> titles;

	/**
	 * The lists are kept by reference, not copied; titles must be at least as long as list,
	 * because only list sets the page count.
	 */
	public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
		super(fm);
		this.list = list;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
