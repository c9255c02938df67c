/*
 * Carries one outcome in mType, either add (1) or modify (2); 0 when neither setter has been
 * called, and only the add outcome can be queried.
 */
package com.velsanor.app.entity;

public class PlatfromEvent
{
    private static final int AddSuccess = 1;
    private static final int ModifySuccess = 2;
    public int mType;

    public void setAddSuccess()
    {
        this.mType = AddSuccess;
    }

    public void setModifySuccess()
    {
        this.mType = ModifySuccess;
    }

    public boolean isAddSuccess()
    {
        return this.mType == AddSuccess;
    }
}
