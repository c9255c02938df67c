/*
 * Response entity for platform selection: all platforms grouped under string keys, the user's
 * platforms, recent platforms and a version number. The annotation lets LoganSquare map each
 * non-private field to a JSON key of the same name, and both classes are Serializable.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class NewSelectPlatfromResult extends HttpResult implements Serializable {

    private static final long serialVersionUID = 7523967970034938905L;

    /**
     * The mapper fills this with a HashMap, so the order of keys in the JSON is not kept.
     */
    public HashMap<String, List<AppPlatForm>> allPlatForm;
    
    public List<AppPlatForm> myPlatForm;
    
    public List<AppPlatForm> recentPlatForm;
    
    public int version;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AppPlatForm implements Serializable {
    	
    	private static final long serialVersionUID = 7523967970034938905L;
    	
    	public String platName = null;
    	
    	public String platID = null;
    	
    	public String pinyin = null;

    	public String pinYinHeader = null;
    	
    	/**
    	 * Starts as true and stays true when the JSON has no isMyPlat key.
    	 */
    	public boolean isMyPlat = true; 
    	
    	public String platIco = null;
    	
    	public boolean history;
    	
    	public String mCategoryName;
    	
    	/**
    	 * Written as a float number by the mapper, and read back from a double.
    	 */
    	public float manageFee;

    	public String getPlatName() {
    		return platName;
    	}

    	public String getPlatID() {
    		return platID;
    	}
    }
}
