/*
 * Holds one community search response: for each result category (dynamics, invest combinations,
 * news and users) a count and a list of nested entity objects, plus a lastTime value. The outer
 * class and the nested classes are plain setter/getter holders that store and return fields
 * unchanged. Nothing ties a count to the size of its matching list, so the two can disagree. The
 * one computed value is NewsEntity.getImagePaths, which derives an image URL from the raw
 * imagePaths string on first use and caches it in the public imgUrl field.
 */
package com.velsanor.app.entity;

import android.text.TextUtils;

import java.util.List;

public class CommunitySearchResult extends BaseResult {

	private int dynamicCount;

	private int investCombinationCount;
	/**
	 * Kept as a raw long exactly as set; nothing here converts or compares it.
	 */
	private long lastTime;
	private int newsCount;
	private int usersCount;

	/**
	 * Lists are stored and returned by reference, so edits to a returned list change the list this
	 * result holds, and each list stays null until its setter runs.
	 */
	private List<DynamicEntity> dynamicList;

	private List<InvestCombinationEntity> investCombinationList;

	private List<NewsEntity> newsList;

	private List<UserInfoEntity> userInfoList;

	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
	}

	public void setInvestCombinationCount(int investCombinationCount) {
		this.investCombinationCount = investCombinationCount;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public void setNewsCount(int newsCount) {
		this.newsCount = newsCount;
	}

	public void setUsersCount(int usersCount) {
		this.usersCount = usersCount;
	}

	public void setDynamicList(List<DynamicEntity> dynamicList) {
		this.dynamicList = dynamicList;
	}

	public void setInvestCombinationList(
			List<InvestCombinationEntity> investCombinationList) {
		this.investCombinationList = investCombinationList;
	}

	public void setNewsList(List<NewsEntity> newsList) {
		this.newsList = newsList;
	}

	public void setUserInfoList(List<UserInfoEntity> userInfoList) {
		this.userInfoList = userInfoList;
	}

	public int getDynamicCount() {
		return dynamicCount;
	}

	public int getInvestCombinationCount() {
		return investCombinationCount;
	}

	public long getLastTime() {
		return lastTime;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public int getUsersCount() {
		return usersCount;
	}

	public List<DynamicEntity> getDynamicList() {
		return dynamicList;
	}

	public List<InvestCombinationEntity> getInvestCombinationList() {
		return investCombinationList;
	}

	public List<NewsEntity> getNewsList() {
		return newsList;
	}

	public List<UserInfoEntity> getUserInfoList() {
		return userInfoList;
	}

	/**
	 * Carries one dynamic search hit with its author's details. InvestCombinationEntity declares
	 * the same field names and types, so a field added to one class is not picked up by the other.
	 */
	public static class DynamicEntity {

		private int commentCount;
		private String content;
		private int dynamicID;

		private int fansNum;
		private int imgCount;

		private String publishDate;
		private String title;
		private int topCount;
		private String userHeader;
		private int userID;
		private String username;

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDynamicID(int dynamicID) {
			this.dynamicID = dynamicID;
		}

		public void setFansNum(int fansNum) {
			this.fansNum = fansNum;
		}

		public void setImgCount(int imgCount) {
			this.imgCount = imgCount;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTopCount(int topCount) {
			this.topCount = topCount;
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

		public int getCommentCount() {
			return commentCount;
		}

		public String getContent() {
			return content;
		}

		public int getDynamicID() {
			return dynamicID;
		}

		public int getFansNum() {
			return fansNum;
		}

		public int getImgCount() {
			return imgCount;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public String getTitle() {
			return title;
		}

		public int getTopCount() {
			return topCount;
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
	 * Has the same shape as DynamicEntity, including a field named dynamicID rather than one named
	 * for invest combinations.
	 */
	public static class InvestCombinationEntity {

		private int commentCount;
		private String content;
		private int dynamicID;
		private int fansNum;
		private int imgCount;
		private String publishDate;
		private String title;
		private int topCount;

		private String userHeader;
		private int userID;
		private String username;

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDynamicID(int dynamicID) {
			this.dynamicID = dynamicID;
		}

		public void setFansNum(int fansNum) {
			this.fansNum = fansNum;
		}

		public void setImgCount(int imgCount) {
			this.imgCount = imgCount;
		}

		public void setPublishDate(String publishDate) {
			this.publishDate = publishDate;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTopCount(int topCount) {
			this.topCount = topCount;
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

		public int getCommentCount() {
			return commentCount;
		}

		public String getContent() {
			return content;
		}

		public int getDynamicID() {
			return dynamicID;
		}

		public int getFansNum() {
			return fansNum;
		}

		public int getImgCount() {
			return imgCount;
		}

		public String getPublishDate() {
			return publishDate;
		}

		public String getTitle() {
			return title;
		}

		public int getTopCount() {
			return topCount;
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

	public static class NewsEntity {

		private int commentCount;
		private int imageCount;

		private String imagePaths;
		/**
		 * Public, unlike the other fields, and doubles as the cache for getImagePaths: once it is
		 * non-empty, that method returns it and no longer looks at imagePaths, and outside code
		 * can set it directly to override the derived value.
		 */
		public String imgUrl;
		private int newsID;
		private String title;

		public void setCommentCount(int commentCount) {
			this.commentCount = commentCount;
		}

		public void setImageCount(int imageCount) {
			this.imageCount = imageCount;
		}

		/**
		 * Changing imagePaths after getImagePaths has filled imgUrl has no effect on what
		 * getImagePaths returns.
		 */
		public void setImagePaths(String imagePaths) {
			this.imagePaths = imagePaths;
		}

		public void setNewsID(int newsID) {
			this.newsID = newsID;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getCommentCount() {
			return commentCount;
		}

		public int getImageCount() {
			return imageCount;
		}

		/**
		 * Returns imgUrl rather than the imagePaths field. imgUrl is filled from imagePaths only
		 * when imgUrl is null or empty and imagePaths is not, using TextUtils.isEmpty, which
		 * treats null and the empty string alike.
		 */
		public String getImagePaths() {
			if (TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(imagePaths)) {
				// With several comma-separated paths only the first is kept, e.g. "a.jpg,b.jpg"
				// gives imgUrl "a.jpg".
				if (imagePaths.contains(",")) {
					imgUrl = imagePaths.split(",")[0];
				} else {
					// A single path without commas is used whole.
					imgUrl = imagePaths;
				}
			}
			// When both strings are null or empty this returns imgUrl unchanged: null if it was
			// never set, or an empty string if it was set to one.
			return imgUrl;
		}

		public int getNewsID() {
			return newsID;
		}

		public String getTitle() {
			return title;
		}

	}

	/**
	 * Its name accessors are getUserName and setUserName with a capital N, unlike the getUsername
	 * used by DynamicEntity and InvestCombinationEntity, so code mapping between these classes
	 * must use the differing names.
	 */
	public static class UserInfoEntity {

		private String userHeader;
		private int userID;
		private String userName;

		public void setUserHeader(String userHeader) {
			this.userHeader = userHeader;
		}

		public void setUserID(int userID) {
			this.userID = userID;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserHeader() {
			return userHeader;
		}

		public int getUserID() {
			return userID;
		}

		public String getUserName() {
			return userName;
		}

	}

}
