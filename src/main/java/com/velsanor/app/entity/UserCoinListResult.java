/*
 * Carries a coin total and a list of coin operation entries on top of BaseResult, with plain
 * getters and setters.
 */
package com.velsanor.app.entity;

import java.util.List;

public class UserCoinListResult extends BaseResult{

    private int totalCoin;

    /**
     * Null until setUserCoinList runs; the getter returns this same list reference.
     */
    private List<UserCoinEntity> userCoinList;

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public void setUserCoinList(List<UserCoinEntity> userCoinList) {
        this.userCoinList = userCoinList;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public List<UserCoinEntity> getUserCoinList() {
        return userCoinList;
    }

    /**
     * One coin-list entry: an int amount plus the operation detail and time, both kept as the
     * strings received.
     */
    public static class UserCoinEntity {
        private int coin;
        private String operateDetail;
        private String operateTime;

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setOperateDetail(String operateDetail) {
            this.operateDetail = operateDetail;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public int getCoin() {
            return coin;
        }

        public String getOperateDetail() {
            return operateDetail;
        }

        public String getOperateTime() {
            return operateTime;
        }
    }
}
