/*
 * Lists the accounts linked to the signed-in user and switches to another one on tap. showUsers
 * rebuilds the rows from UserSettingPreference and tags each row with its index into mUsers.
 * onClick and onLongClick read that tag, so mUsers and the rows must always be rebuilt together. A
 * switch saves the chosen user, registers it with EntityFactory, flags the home books for reload
 * and posts SwitchUserEvent before closing.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.SwitchUserEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 切换用户：列出与当前用户关联的账号，点击切换，长按取消关联，"添加账号"以关联模式打开登录页
 */
public class SwitchUserragment extends SimpleFragment implements View.OnClickListener, View.OnLongClickListener {
    @Bind(R.id.user_list_layout)
    ViewGroup vUserList;

    /**
     * Filled by showUsers; index 0 is the current user, and each row's tag indexes this list.
     */
    private ArrayList<User> mUsers;

    @Override
    public View getContentView() {
        return inflateView(R.layout.switch_user_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void setViewData() {
        showUsers();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Back from the linking login, the new account shows in the list.
        if (isVisibleToUser && vUserList != null) {
            showUsers();
        }
    }

    void showUsers() {
        User curr = EntityFactory.getEntity(User.class);
        // Old rows are removed first, so with no current user the list ends up empty.
        vUserList.removeAllViews();
        if (curr == null) {
            return;
        }
        // The list comes from preferences for the current user, which is expected first.
        mUsers = UserSettingPreference.getRelevanceUser(getActivity(), curr);
        for (int i = 0, z = mUsers.size(); i < z; i++) {
            User user = mUsers.get(i);
            View item = inflateView(R.layout.switch_user_item);
            ((TextView) item.findViewById(R.id.user_name)).setText(user.getUsername());
            Glide.with(this).load(user.getUserHeader()).into((ImageView) item.findViewById(R.id.user_head));
            // The first user is the current one.
            item.findViewById(R.id.user_select).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            // The row index is stored as the tag so both click handlers can find the matching
            // user.
            item.setTag(i);
            item.setOnClickListener(this);
            item.setOnLongClickListener(this);
            vUserList.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // Tapping the current user's row does nothing.
        if (index == 0) {
            return;
        }
        User user = mUsers.get(index);
        UserSettingPreference.saveUserInfo(getActivity(), user, false);
        // The entity is replaced before the event is posted, so any subscriber that reads the User
        // entity from EntityFactory gets the new user.
        EntityFactory.AddEntity(user);
        // This tells the home side to reload its account books for the new user.
        AccountBookHelper.getInstance().needLoadPages = true;
        EventBus.getDefault().post(new SwitchUserEvent());
        finish();
    }

    @Override
    public boolean onLongClick(View v) {
        int index = (Integer) v.getTag();
        if (index == 0) {
            // For the current user's row, the long press is left unconsumed.
            return false;
        }
        // Passes the chosen user's uuid to updateRelevanceUser, then rebuilds the rows so mUsers
        // and the row tags are renewed together.
        UserSettingPreference.updateRelevanceUser(getActivity(), mUsers.get(index).getUuid());
        showUsers();
        return true;
    }

    @OnClick({R.id.action_bar_back, R.id.add_user})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.add_user:
                // The host activity must be a BaseAppCompatActivity for this cast to succeed.
                UserLoginFragment.relevanceUser((BaseAppCompatActivity) getActivity());
                break;
        }
    }
}
