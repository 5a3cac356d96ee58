/*
 * Feeds a ViewPager one fragment per frame model, giving each fragment its position, category id
 * and image. The page count comes from the constructor, not the list.
 */
package com.dralaria.photoeditor;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dralaria.photoeditor.fragment.ViewPagerFragment;
import com.dralaria.photoeditor.model.FrameData_Model;

import java.util.ArrayList;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    int numOfTabs;
    private ArrayList<FrameData_Model> arrayList;

    public CustomPagerAdapter(FragmentManager fm, int NumOfTabs, ArrayList<FrameData_Model> arrayList) {
        super(fm);
        this.numOfTabs = NumOfTabs;
        this.arrayList = arrayList;

    }

    @Override
    public Fragment getItem(int position) {
        FrameData_Model model = arrayList.get(position);
        return ViewPagerFragment.getInstance(position, model.getCatid(), model.getImage());
    }

    @Override
    public int getCount() {
        // The count must not exceed arrayList's size, or getItem fails with an index out of range
        // when paging to the end.
        return numOfTabs;
    }
}
