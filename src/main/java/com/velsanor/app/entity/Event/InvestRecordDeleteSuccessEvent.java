package com.velsanor.app.entity.Event;

//投标记录 删除成功
public class InvestRecordDeleteSuccessEvent {
}
