package com.velsanor.app.entity.Event;

//投资记录  修改成功
public class InvestRecordModifySuccessEvent {
}
