package com.velsanor.app.presenter;

import com.velsanor.app.view.PropOperatorView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.StorePropView;
import com.velsanor.app.view.StoreView;
import com.velsanor.app.view.myPropListView;

/**
 * ClassName: StorePresenter<br/>
 * Function: 商店接口.<br/>
 */
public interface StorePresenter {

    /**
     * 商店出售列表
     */
    void propsList(StorePropView view);
    
    /**
     * 商店购买银币
     */
    void buyProp(String username, int propId, PropOperatorView view);

    /**
     * 查询道具使用信息
     */
    void useProp(String username,int propId,RequestStatusView view);

    /**
     * 商店我的道具
     */
    void myPropList(String username,int pageNumber, myPropListView view);

    /**
     * 奖品列表s
     */
    void prizeList(String name, StoreView view);

    /**
     * 获取用户是否可中奖
     */
    void checkUserCanExchange(String username, int id, StoreView view);

    /**
     * 奖品兑换
     */
    void prizeExchange(String name, int id, String addressInfo, StoreView view);

    /**
     * 商店银币详情
     */
    void propDetail(String username, int propId, PropOperatorView view);

    /**
     * 奖品兑换记录
     */
    void getPrizeExchangList(String name, StoreView view);

    /**
     * 奖品详情
     */
    void prizeDetail(String name, int prizeId, StoreView view);

    /**
     * 银币购买确认返回
     */
    void confirmUseProp(String username, int propId, PropOperatorView view);

    /**
     * 金币规则
     */
    void coinRuleList(String username, StoreView view);

    /**
     * 获取用户金币列表
     */
    void getUserCoinList(String name, int pageNumber, StoreView view);
}
