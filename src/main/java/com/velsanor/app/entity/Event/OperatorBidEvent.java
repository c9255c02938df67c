package com.velsanor.app.entity.Event;

/**
 * 投资记录 操作 事件
 */
public class OperatorBidEvent
{
}
