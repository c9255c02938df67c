/*
 * Callbacks through which a caller delivers a loaded HomeResult or reports no network connection.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.HomeResult;

public interface HomeView extends BaseView {
    void getHomeInfoSuccess(HomeResult result);

    void noNetConnection();
}
