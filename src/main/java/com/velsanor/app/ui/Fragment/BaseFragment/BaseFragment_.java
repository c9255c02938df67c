/*
 * Abstract fragment for tabs hosted by MainActivity. Subclasses react to login, logout and the
 * ChangeUserName or ChangeUserImage codes. The login checks and tab switching are delegated to the
 * activity, which must be a MainActivity or the casts throw.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.SimpleFragment;

public abstract class BaseFragment_ extends SimpleFragment {
    public abstract void userLoginSuccess(User user);

    public void userLogout(){

    }
    public static final int ChangeUserName=1;
    public static final int ChangeUserImage=2;
    public void changeUI(int type){

    }
    public boolean checkUserLogin() {
        return ((MainActivity) getActivity()).checkUserLogin(false);
    }
    public boolean checkAndForceUserLogin() {
        return ((MainActivity) getActivity()).checkUserLogin(true);
    }
    //切换到对应的Fragment
    public void switchFragmentByIndex(int index) {
        ((MainActivity) getActivity()).clickTabViewByIndex(index);
    }
}
