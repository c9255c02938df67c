/*
 * Each entry is an empty subclass, so its fields come entirely from
 * PlatInvestHistoryResult.InvestHistoryEntity.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 平台的历史投资记录,条目与 PlatInvestHistoryResult 的相同
 */
public class investRecordResult extends HttpResult {

    public List<InvestRecordListHistoryEntity> investRecordListHistory;

    public static class InvestRecordListHistoryEntity extends PlatInvestHistoryResult.InvestHistoryEntity {
    }
}
