/*
 * Variant of the platform selection fragment that sets isShowPlatDetail in its constructor and
 * loads its list through the presenter's platform detail request, with itself as callback.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import com.velsanor.app.presenter.impl.TallyPresenterImpl;

public class PlatArchivesFragment extends SelectPlatfromFragment{

    public PlatArchivesFragment(){
        super();
        isShowPlatDetail=true;
    }

    @Override
    void requestNewPlatfrom() {
        mPresenter = TallyPresenterImpl.getInstance();
        mPresenter.loadPlatfromDetailList(this);
    }
}
