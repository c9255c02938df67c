/*
 * View with one argument-less success callback for each of six dynamic actions: top, essence,
 * delete, recomment, comment delete and comment prohibit.
 */
package com.velsanor.app.view;

public interface DynamicManagerOperatorView extends BaseView {
    void switchTopDynamicSuccess();

    void switchEssenceDynamicSuccess();

    void deleteDynamicSuccess();

    void recommentDynamicSuccess();

    void deleteDynamicCommentSuccess();

    void prohibitCommentSuccess();
}
