/*
 * Backs a ViewPager2 with a caller-supplied list of fragments, so that list sets both how many
 * pages there are and which fragment each position shows.
 */
package com.as.gamelearningsystem.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2: page i is fragments[i].
 */
public class SectionsPagerAdapter extends FragmentStateAdapter {
    List<Fragment> fragments;

    public SectionsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Hands back the list's own instance for the position, not a newly built fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
