/*
 * Adds showing a load view, showing an error view and hiding the load view to the base UI
 * contract.
 */
package com.zennolio.library.base.Interface;

public interface IActivityUIControl extends IBaseUIControl
{
    void ShowLoadView();
    void ShowErrorView();
    void HideLoadView();
}
