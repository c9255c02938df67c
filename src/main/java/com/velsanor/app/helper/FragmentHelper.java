/*
 * Static helper that opens the login screen by handing the calling activity to
 * UserLoginFragment.jumpLogin.
 */
package com.velsanor.app.helper;

import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.zennolio.library.base.BaseAppCompatActivity;

/**
 * 用来帮助打开
 * Fragment
 * Activity等。
 */
public class FragmentHelper
{
    public static void openLogin(BaseAppCompatActivity from)
    {
        UserLoginFragment.jumpLogin(from);
    }

}
