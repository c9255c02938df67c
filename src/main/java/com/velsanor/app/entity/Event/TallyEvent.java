package com.velsanor.app.entity.Event;

//记账
public class TallyEvent {
}
