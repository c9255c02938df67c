/*
 * Callback contract with seven hooks: five each receive one result type, such as the store list,
 * coin rules or prize detail. Every implementer must supply all seven.
 */
package com.velsanor.app.view;

import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.UserCoinListResult;

public interface StoreView extends BaseView {

    void storeList(StoreResult result);

    void coinRuleList(CoinRuleListResult result);

    void userCoinList(UserCoinListResult result);

    void prizeDetail(StoreInfo result);

    void prizeExchangList(PrizeExchangListResult result);

    /**
     * These two hooks take a plain String message instead of a result object.
     */
    void exchangeGoodSuccess(String message);

    void canExchangeGood(String message);
}
