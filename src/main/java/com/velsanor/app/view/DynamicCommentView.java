/*
 * View told, with no payload, when a dynamic comment succeeds.
 */
package com.velsanor.app.view;

public interface DynamicCommentView extends BaseView {

    void dynamicCommentSuccess();
}
