package com.velsanor.app.entity.Event;

/**
 * 用来通知 切换用户事件
 */
public class SwitchUserEvent {
}
