/*
 * Carries an integer operator type as a one-field event payload.
 */
package com.velsanor.app.entity.Event;

public class BankOperatorEvent {
    public int operatorType;

    public BankOperatorEvent(int operatorType) {
        this.operatorType = operatorType;
    }
}
