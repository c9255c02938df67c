/*
 * Holds one store item as a plain bean on top of BaseResult, with a getter and setter for each
 * field and one derived check, isVirtualGood, that reads the isDummyGoods flag.
 */
package com.velsanor.app.entity;

public class StoreInfo extends BaseResult {
    /**
     * entityID and exchangeCoin start at 0 rather than null, so their getters return 0 until set;
     * marketPrice has no initializer, so getMarketPrice returns null until a price is set.
     */
    private Integer entityID = 0;
    private String prizeName = null;
    private Integer exchangeCoin = 0;/*面值金币*/
    private Double marketPrice;/*面值价格*/
    private String imgUrl = null;/*图片地址*/
    private String prizeDescription = null;
    /**
     * Kept as a primitive int, so an item whose flag was never set reads as 0, the physical-goods
     * case.
     */
    private int isDummyGoods = 0;/*0是实物商品，1是虚拟商品*/
    private String textField = null;
    private String prompt = null;/*虚拟商品提示*/

    public Integer getEntityID() {
        return entityID;
    }

    public void setEntityID(Integer entityID) {
        this.entityID = entityID;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public Integer getExchangeCoin() {
        return exchangeCoin;
    }

    public void setExchangeCoin(Integer exchangeCoin) {
        this.exchangeCoin = exchangeCoin;
    }

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrizeDescription() {
        return prizeDescription;
    }

    public void setPrizeDescription(String prizeDescription) {
        this.prizeDescription = prizeDescription;
    }

    public int getIsDummyGoods() {
        return isDummyGoods;
    }

    public void setIsDummyGoods(int isDummyGoods) {
        this.isDummyGoods = isDummyGoods;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * True only for the exact value 1; 0, and any other number such as 2, gives false.
     */
    public boolean isVirtualGood(){
        return isDummyGoods == 1;
    }
}
