/*
 * View told, with no payload, when feedback succeeds.
 */
package com.velsanor.app.view;

public interface FeedBackView extends BaseView{

    void feedbackSuccess();

}
