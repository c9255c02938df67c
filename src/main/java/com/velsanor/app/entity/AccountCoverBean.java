/*
 * Serializable pair of a public int id and a public String bg, set directly without setters.
 */
package com.velsanor.app.entity;

import java.io.Serializable;

/**
 * 账本封面:账本ID对应的封面图片路径,序列化后保存在本地
 */
public class AccountCoverBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;

    public String bg;
}
