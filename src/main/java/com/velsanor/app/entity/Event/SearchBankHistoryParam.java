/*
 * Immutable bundle of bank history search criteria: a type code and its description, a start and
 * end date, a platform and an account.
 */
package com.velsanor.app.entity.Event;

import com.velsanor.app.entity.NewSelectPlatfromResult;

public class SearchBankHistoryParam {
    public final String type;
    public final String startDate;
    public final String endDate;
    public final NewSelectPlatfromResult.AppPlatForm plat;
    public final String account;
    public final String typeDesrc;

    /**
     * Argument order differs from field order: types and typeDesrc come first, and types is stored
     * in the field named type.
     */
    public SearchBankHistoryParam(String types,String typeDesrc, String startDate, String endDate, NewSelectPlatfromResult.AppPlatForm plat, String account) {
        this.type = types;
        this.startDate = startDate;
        this.endDate = endDate;
        this.plat = plat;
        this.account = account;
        this.typeDesrc = typeDesrc;
    }
}
