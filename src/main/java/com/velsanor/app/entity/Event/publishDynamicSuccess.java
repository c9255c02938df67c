package com.velsanor.app.entity.Event;

/**
 * 通知
 */
public class publishDynamicSuccess {
}
