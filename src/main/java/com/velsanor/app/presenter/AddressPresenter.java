package com.velsanor.app.presenter;

import com.velsanor.app.entity.AddressResult;
import com.velsanor.app.view.AddressView;

/**
 * ClassName: AddressPresenter<br/>
 * Function: 地址操作接口.<br/>
 */
public interface AddressPresenter {
    /**
     * 获取一级二级三级地址
     */
    void getAddressList(String name, AddressView view);
    
    /**
     * 添加地址方法
     *
     * @param token
     * @param addressInfoEntity
     * @param listener
     */
    void addAndModifyAddress(String name, AddressResult.AddressInfoEntity addr, AddressView view);

}
