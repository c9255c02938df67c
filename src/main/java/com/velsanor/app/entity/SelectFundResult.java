/*
 * Data model that extends HttpResult with a string version and a list of FundInfo entries.
 * NONPRIVATE_FIELDS makes each non-private field a JSON field under its Java name.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SelectFundResult extends HttpResult {
	/**版本号*/
	public String version;
	
	public List<FundInfo> appFundInfoList;

	@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
	public static class FundInfo implements Serializable{
		/**
		 * With a fixed serialVersionUID, Java serialization of FundInfo does not depend on a
		 * computed class hash. Changing this value makes earlier serialized forms unreadable.
		 */
		private static final long serialVersionUID = 7523967970034938905L;
		public String pinyin;
		public String code;
		public String fundName;
		public String fundID;
		public String pyType;
		public String pyFirLet;
		public int enable;
	}
}
