/*
 * Carries one prop's detail as private fields with getter and setter pairs on top of BaseResult.
 * Nothing here validates or derives values, so each getter returns what was last set or the
 * field's default.
 */
package com.velsanor.app.entity;

/**
 * 道具详情
 */
public class PropDetailResult extends BaseResult {
    private int propID;
    private String propName;
    private String logoUrl;
    private String introducation;//道具介绍
    private String process;//使用流程
    private String explain;//使用说明
    /**
     * Held as an int while discountPrice is a String, so code that compares or shows the two must
     * convert discountPrice first and handle it being empty.
     */
    private int price;//原价(金币)
    private String discountPrice;//折扣价,无折扣时为空
    private String disPriceDes;//折扣说明
    /**
     * An int that defaults to 0, so an unset stock and a real zero stock look the same.
     */
    private int inventory;//库存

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

    /**
     * The accessor pair follows the field's spelling, introducation, so anything that binds by
     * property name uses that spelling.
     */
    public String getIntroducation() {
        return introducation;
    }

    public void setIntroducation(String introducation) {
        this.introducation = introducation;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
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

    public String getDisPriceDes() {
        return disPriceDes;
    }

    public void setDisPriceDes(String disPriceDes) {
        this.disPriceDes = disPriceDes;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }
}
