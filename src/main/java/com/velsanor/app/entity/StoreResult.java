package com.velsanor.app.entity;

import java.util.List;

/**
 * Groups a store listing: prize entries, banner entries, an untyped exchange-info list and a coin
 * total, all as public fields with no accessors.
 */
public class StoreResult extends BaseResult {
    public List<PrizeEntity> prizeList;
    /**
     * The element type is a wildcard, so readers can treat the items only as Object.
     */
    public List<?> prizeExchangeInfoList;
    public List<BannerEntity> bannerList;
    public int totalCoin;

    public static class PrizeEntity{
        public String shortName;
        public int entityID;
        public int prizeCount;
        public String prizeDescription;
        public String exchangeFlow;
        public String prizeName;
        public int isDummyGoods;
        public String prompt;
        public int limitCount;
        public String textField;
        public int marketPrice;
        public String imgUrl;
        public int exchangeCoin;
        public int isShow;
        public String importantExplain;
    }

    public static class BannerEntity{
        public String title;
        public String imgUrl;
        public String gotoUrl;
    }
}
