/*
 * Stock list answer on top of HttpResult. LoganSquare maps the non-private fields, and each Stock
 * is Serializable so the list can be stored locally with its version.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * 股票列表,version 为列表版本,本地缓存时一起保存
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SelectStockResult extends HttpResult {

    public List<Stock> appStocks;

    /**
     * Kept with the cached list; it reads 0 when the answer had no version.
     */
    public int version;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Stock implements Serializable {
        private static final long serialVersionUID = 1L;
        public String stockID;
        public String name;
        public String code;
        public String pinyin;
        public String pinyinHead;
    }
}
