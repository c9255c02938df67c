/*
 * Collects the fields of a verification-code request as public strings, and checkExist is text
 * under either constructor.
 */
package com.velsanor.app.entity;

public class requestYzmParams {
    public String mobile;
    public String checkExist;
    public String picKey;
    public String imgCode;
    public String imgKey;

    public requestYzmParams(String mobile,boolean CheckExist,String picKey,String imgCode,String imgKey){
        this.mobile = mobile;
        // Concatenation turns the boolean into "true" or "false".
        this.checkExist = "" + CheckExist;
        this.picKey = picKey;
        this.imgCode = imgCode;
        this.imgKey = imgKey;
    }

    public requestYzmParams(String mobile,String picKey,String imgCode,String imgKey){
        this.mobile = mobile;
        // With no boolean given, checkExist gets the third value "uncertain".
        this.checkExist = "uncertain";
        this.picKey = picKey;
        this.imgCode = imgCode;
        this.imgKey = imgKey;
    }
}
