/*
 * Holds the prop store list on top of BaseResult. appProps is a list of PropsBean items, each with
 * the id, name, logo, price and discount price also found in PropDetailResult.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 商城道具列表
 */
public class PropListResult extends BaseResult {
    /**
     * Null until set, so callers need a null check before iterating.
     */
    private List<PropsBean> appProps;

    public List<PropsBean> getAppProps() {
        return appProps;
    }

    public void setAppProps(List<PropsBean> appProps) {
        this.appProps = appProps;
    }
    /**
     * Static, so items can be created without an enclosing PropListResult instance. price and
     * discountPrice keep the same int-versus-String split as the detail result.
     */
    public static class PropsBean {
        private int propID;
        private String propName;
        private String logoUrl;
        private int price;//原价(金币)
        private String discountPrice;//折扣价,无折扣时为空

        public int getPropID() {
            return propID;
        }

        public void setPropID(int propID) {
            this.propID = propID;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }
    }

}
