/*
 * Carries a list of CommunityTopResult.ActiveUserEntity items on top of the BaseResult fields,
 * through a plain getter and setter.
 */
package com.velsanor.app.entity;

import java.util.List;

public class ActivityUserListResult extends BaseResult{
    private List<CommunityTopResult.ActiveUserEntity> activeUserList;

    public List<CommunityTopResult.ActiveUserEntity> getActiveUserList() {
        return activeUserList;
    }

    public void setActiveUserList(List<CommunityTopResult.ActiveUserEntity> activeUserList) {
        this.activeUserList = activeUserList;
    }
}
