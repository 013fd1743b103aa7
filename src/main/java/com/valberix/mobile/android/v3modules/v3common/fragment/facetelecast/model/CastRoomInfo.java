package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.model;

/**
 * A cast room as its screen knows it: the room, its cast (webCastId) and title, its creator (IM
 * account, user id and type, avatar, name) and how many viewers it has.
 */
public class CastRoomInfo {

	private String creatorAccount;
	private String roomId;
	private String userType;
	private String userId;
	private String roomTitle;
	private String webCastId;
	private String avatar;
	private String nickName;
	private int memberCount;

	public String getCreatorAccount() {
		return creatorAccount;
	}

	public void setCreatorAccount(String creatorAccount) {
		this.creatorAccount = creatorAccount;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRoomTitle() {
		return roomTitle;
	}

	public void setRoomTitle(String roomTitle) {
		this.roomTitle = roomTitle;
	}

	public String getWebCastId() {
		return webCastId;
	}

	public void setWebCastId(String webCastId) {
		this.webCastId = webCastId;
	}

	/** The creator's avatar. */
	public String getHeadImage() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/** The creator's name. */
	public String getUserName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/** The viewers. */
	public int getCastCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}
}
