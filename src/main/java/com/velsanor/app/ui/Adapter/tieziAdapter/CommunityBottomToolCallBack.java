/*
 * Receives share, comment and ding actions for one data item at a list position.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

public interface CommunityBottomToolCallBack<Data> {

    void sharedOperator(Data data, int position);

    void commentOperator(Data data, int position);

    void dingOperator(Data data, int position);
}
