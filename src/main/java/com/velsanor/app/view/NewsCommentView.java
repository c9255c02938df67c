/*
 * Declares nothing beyond BaseView's loading and failure callbacks.
 */
package com.velsanor.app.view;

public interface NewsCommentView extends BaseView{
}
