package com.velsanor.app.entity;

/**
 * 银行当前交易记录
 */

public class AddBankRecordEvent {
}
