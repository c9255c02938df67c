/*
 * Shows a SegmentView above a content area and swaps child fragments as segments are checked.
 * getContentView inflates segment_layout, loads the subclass's titles and fragments, and listens
 * for checks, each of which goes to switchFragment. switchFragment works in the child fragment
 * manager, hiding the current child and showing or adding the chosen one. The default
 * canSwitchFragment returns false, so no switch happens until a subclass overrides it.
 */
package com.zennolio.library.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zennolio.library.R;
import com.zennolio.library.view.view.SegmentView;

import java.lang.reflect.Field;

public abstract class BaseSegmentFragment extends BaseFragment implements SegmentView.OnCheckedChangeListener {
    private SegmentView segment;
    private BasePagerFragment[] fragments;
    private BasePagerFragment currFragment;
    private View vDivider;


    @Override
    public View getContentView() {
        View view = View.inflate(getActivity(), R.layout.segment_layout, null);
        segment = view.findViewById(R.id.segment_view);
        // A checked position indexes this array directly, so a position past its length throws
        // ArrayIndexOutOfBoundsException.
        this.fragments = getSegmentFragments();
        this.segment.setSegmentTitles(getSegmentTitle());
        this.segment.setOnCheckedChangeListener(this);
        vDivider = view.findViewById(R.id.segment_line);
        return view;
    }


    public void switchFragment(int position) {
        if (canSwitchFragment(position)) {

            BasePagerFragment fragment = fragments[position];
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (fragment != currFragment) {
                if (currFragment != null) {
                    currFragment.Exit();
                    transaction.hide(currFragment);
                }

                // An already added child is shown and asked to restore its status. A new child is
                // added into segment_content.
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                    fragment.reStoreStatus();
                } else {
                    transaction.add(R.id.segment_content, fragment);
                }
                currFragment = fragment;
                // Entey runs before commit here, unlike AbsTabsActivity, which calls it after
                // committing.
                currFragment.Entey();
                // Plain commit throws IllegalStateException if it runs after the host has saved
                // its state.
                transaction.commit();
            }
        }
    }

    @Override
    public void onCheckedChanged(int position) {
        switchFragment(position);
    }

    protected boolean canSwitchFragment(int position) {
        return false;
    }

    protected void HideDividerView() {
        // vDivider is only set in getContentView, so this must run after the view is built.
        vDivider.setVisibility(View.GONE);
    }

    @Override
    public void reStoreStatus() {
        if (currFragment != null) {
            currFragment.reStoreStatus();
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After detaching, the private Fragment field mChildFragmentManager is set to null by
            // reflection, and any failure, such as the field not being found, is ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (Exception e) {
            // ignore
        }
    }

    protected abstract String[] getSegmentTitle();

    protected abstract BaseFragment[] getSegmentFragments();

}
