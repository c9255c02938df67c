/*
 * Two no-argument navigation callbacks, one for each page the tab can open.
 */
package com.velsanor.app.ui.Fragment;

/**
 * 发现页(第二个标签)对 MainActivity 提供的跳转：平台等级、热门资讯
 */
public interface Page1Fragment {

    void jumpPlatGradle();

    void jumpHotNews();
}
