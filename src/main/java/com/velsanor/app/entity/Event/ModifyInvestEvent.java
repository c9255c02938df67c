package com.velsanor.app.entity.Event;

/**
 * 修改投资信息
 */
public class ModifyInvestEvent
{
}
