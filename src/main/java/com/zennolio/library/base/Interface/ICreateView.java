/*
 * Builds a root View for a UI object, with two status-bar variants and a default entry point.
 */
package com.zennolio.library.base.Interface;

import android.view.View;

public interface ICreateView<UI> {
    View CreateViewGT4_4(UI mUI);
    View CreateViewLT4_4(UI mUI);
    View CreateView(UI mUI);
}
