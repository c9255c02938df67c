package com.velsanor.app.entity.Event;

/**
 * 刷新任务列表界面的任务条
 */
public class RefreshTask
{
}
