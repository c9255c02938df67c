/*
 * Event carrying one prize count, fixed at construction.
 */
package com.velsanor.app.entity.Event;

public class ExchangGoodSuccess {
    public final int mPrizeCount;

    public ExchangGoodSuccess(int prizeCount) {
        mPrizeCount = prizeCount;
    }
}
