/*
 * A response holding a list of coin rules next to BaseResult's flags. Each rule gives the coins
 * gained, an operation and a description, all as strings.
 */
package com.velsanor.app.entity;

import java.util.List;

public class CoinRuleListResult extends BaseResult {


    /**
     * Null until setRuleList is called; the getter returns this same list, so a caller's changes
     * to it show through.
     */
    private List<CoinRuleEntity> ruleList;

    public void setRuleList(List<CoinRuleEntity> ruleList) {
        this.ruleList = ruleList;
    }

    public List<CoinRuleEntity> getRuleList() {
        return ruleList;
    }

    public static class CoinRuleEntity {

        /**
         * Kept as a string, so arithmetic on the coin amount needs parsing first.
         */
        private String gainCoins;
        private String operate;
        private String ruleDescribe;

        public void setGainCoins(String gainCoins) {
            this.gainCoins = gainCoins;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public void setRuleDescribe(String ruleDescribe) {
            this.ruleDescribe = ruleDescribe;
        }

        public String getGainCoins() {
            return gainCoins;
        }

        public String getOperate() {
            return operate;
        }

        public String getRuleDescribe() {
            return ruleDescribe;
        }
    }
}
