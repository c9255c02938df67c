/*
 * Holds the home page's account-book list and hidden-book count, on top of what HttpResult
 * carries. Its JSON is read and written field by field by the matching mapper classes.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 首页账本列表,hideCount 为隐藏账本的个数
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeAccBookResult extends HttpResult {

    public List<AppAccBookListBean> appAccBookList;

    /**
     * hideCount is a string, not a number, so it must be parsed before any counting.
     */
    public String hideCount;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AppAccBookListBean {
        public int entityID;
        public String type;//P2P STOCK FUND BANK_ACCOUNT NATIONAL_DEBT
        public String accBookName;
        public int status;//统计开关 1 开启 0 关闭(编辑账本页读取)
        /**
         * orderIndex is kept as given and is not sorted here.
         */
        public int orderIndex;
    }
}
