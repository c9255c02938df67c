/*
 * Abstract activity base that answers the base class's hooks with fixed values: no entity
 * injection, no status view, no action view, a zero status color, no super create, and an empty
 * network-change callback. It also gives subclasses shortcuts to the shared NewApiPresenterImpl
 * instance and to the current User held by EntityFactory.
 */
package com.velsanor.app.ui.Activity.App2;

import android.view.View;

import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;

public abstract class SimpleActivity extends BaseAppCompatActivity{
    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    protected NewApiPresenterImpl getNewApi(){
        return NewApiPresenterImpl.getInstance();
    }
    /**
     * May return null when EntityFactory holds no User; callers must check.
     */
    protected User requestUser(){
        return EntityFactory.getEntity(User.class);
    }
    /**
     * When no User exists, this opens the login screen through UserHelper and still returns null,
     * so callers must stop their work on a null result.
     */
    protected User requestUserOrLogin(){
        User user = EntityFactory.getEntity(User.class);
        if(user == null){
            UserHelper.openLogin(this);
        }
        return user;
    }
}
