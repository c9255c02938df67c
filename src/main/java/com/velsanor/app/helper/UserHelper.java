/*
 * Opens the login screen, or logs out by cancelling auto-login, removing the User entity from
 * EntityFactory and then calling the activity's userLogout, in that order.
 */
package com.velsanor.app.helper;

import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;

public class UserHelper {
   static public void openLogin(BaseAppCompatActivity activity){
       UserLoginFragment.jumpLogin(activity);
   }

   static public void exitLogin(MainActivity activity){
      UserSettingPreference.cancelAutoLogin(activity);
      EntityFactory.RemoveEntity(User.class);
      activity.userLogout();
   }
}
