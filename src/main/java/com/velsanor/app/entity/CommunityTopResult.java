/*
 * Holds one community top-list response: a list of active users and a list of top dynamic entries,
 * each element described by a nested static class. Every method only stores or returns a field, so
 * lists come back as the same references that were set, or null if never set.
 */
package com.velsanor.app.entity;

import java.util.List;

public class CommunityTopResult extends BaseResult {

	private List<ActiveUserEntity> activeUserList;

	private List<CommunityNewsEntity> dynamicToplist;

	public void setActiveUserList(List<ActiveUserEntity> activeUserList) {
		this.activeUserList = activeUserList;
	}

	public void setDynamicToplist(List<CommunityNewsEntity> dynamicToplist) {
		this.dynamicToplist = dynamicToplist;
	}

	public List<ActiveUserEntity> getActiveUserList() {
		return activeUserList;
	}

	public List<CommunityNewsEntity> getDynamicToplist() {
		return dynamicToplist;
	}

	public static class ActiveUserEntity {

		private int dynamicCount;

		/**
		 * Level is kept as a string, so any ordering or numeric use is left to the caller.
		 */
		private String level;
		private String userHeader;
		private int userID;
		private String username;

		public void setDynamicCount(int dynamicCount) {
			this.dynamicCount = dynamicCount;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public void setUserHeader(String userHeader) {
			this.userHeader = userHeader;
		}

		public void setUserID(int userID) {
			this.userID = userID;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public int getDynamicCount() {
			return dynamicCount;
		}

		public String getLevel() {
			return level;
		}

		public String getUserHeader() {
			return userHeader;
		}

		public int getUserID() {
			return userID;
		}

		public String getUsername() {
			return username;
		}

	}

	/**
	 * Element type of dynamicToplist. Each entry is identified by investorDynamicID, and its type
	 * is a string this class does not check.
	 */
	public static class CommunityNewsEntity {

		private int investorDynamicID;

		private String title;

		private String type;

		public void setInvestorDynamicID(int investorDynamicID) {
			this.investorDynamicID = investorDynamicID;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}

		public int getInvestorDynamicID() {
			return investorDynamicID;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

	}
}
