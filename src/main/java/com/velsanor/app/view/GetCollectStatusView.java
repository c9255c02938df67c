package com.velsanor.app.view;

/**
 * Receives the status request's type and its collect, follow (gz) and like flags.
 */
public interface GetCollectStatusView extends BaseView {

    void getCollectStatusSuccess(int type, boolean collectStatus, boolean gzStatus, boolean likeStatus);

}
