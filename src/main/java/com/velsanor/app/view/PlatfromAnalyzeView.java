/*
 * Callback contract that hands a finished PlatfromAnalyzeResult to the implementing view.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.PlatfromAnalyzeResult;

public interface PlatfromAnalyzeView extends BaseView {
    void loadPlatfromAnalyzeSuccess(PlatfromAnalyzeResult result);
}
