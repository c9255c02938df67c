/*
 * Carries a list of prize exchange records, each with a deal status, a coin amount, an exchange
 * date and a prize name held behind getters and setters.
 */
package com.velsanor.app.entity;

import java.util.List;

public class PrizeExchangListResult extends BaseResult{


    /**
     * Null until setPrizeExchangeList is called; the getter returns the same list object that was
     * set.
     */
    private List<PrizeExchangeEntity> prizeExchangeList;

    public void setPrizeExchangeList(List<PrizeExchangeEntity> prizeExchangeList) {
        this.prizeExchangeList = prizeExchangeList;
    }

    public List<PrizeExchangeEntity> getPrizeExchangeList() {
        return prizeExchangeList;
    }

    public static class PrizeExchangeEntity {
        private String dealStatus;
        private int exchangCoin;
        private String exchangeDate;
        private String prizeName;

        /**
         * True only when dealStatus exactly equals the fixed status literal below. dealStatus must
         * be set first, because a null value throws NullPointerException.
         */
        public boolean isHandler()
        {
            return dealStatus.equals("处理中");
        }

        public void setDealStatus(String dealStatus) {
            this.dealStatus = dealStatus;
        }

        public void setExchangCoin(int exchangCoin) {
            this.exchangCoin = exchangCoin;
        }

        public void setExchangeDate(String exchangeDate) {
            this.exchangeDate = exchangeDate;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public int getExchangCoin() {
            return exchangCoin;
        }

        public String getExchangeDate() {
            return exchangeDate;
        }

        public String getPrizeName() {
            return prizeName;
        }
    }
}
