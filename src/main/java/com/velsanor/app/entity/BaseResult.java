/*
 * Result flags and error text shared by the response classes that extend it; callSuccess and
 * bizSuccess are separate booleans, both false until set, and ErrorMsg starts null.
 */
package com.velsanor.app.entity;

public class BaseResult {

    private String ErrorMsg;
    private boolean bizSuccess;
    private boolean callSuccess;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.ErrorMsg = errorMsg;
    }

    public void setBizSuccess(boolean bizSuccess) {
        this.bizSuccess = bizSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        this.callSuccess = callSuccess;
    }

    public boolean isBizSuccess() {
        return bizSuccess;
    }

    public boolean isCallSuccess() {
        return callSuccess;
    }
}
