package com.velsanor.app.entity.Event;

//修改交易密码成功
public class TradePassEvent {
}
