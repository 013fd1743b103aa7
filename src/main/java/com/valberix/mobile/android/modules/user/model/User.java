/*
 * Serializable holder for one user's profile: identity, contact details, avatar address,
 * verification and auth flags, resume state, role label and the latest app version info. The state
 * sits in private fields filled in through setters. hasId tells whether an id is present, and
 * toString prints the identity and contact fields. Because no serialVersionUID is declared, Java
 * derives one from the class shape, so adding, removing or retyping fields breaks reading objects
 * serialized before the change.
 */
package com.valberix.mobile.android.modules.user.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户实体类
 */
public class User implements Serializable {

	private String id; // 用户ID
	private String userName;// 姓名
	/**
	 * Stored as an int code, 0 until set.
	 */
	private int userSex;// 性别
	private String cerType;// 证件类型
	private String idNumber;// 证件号码
	private String userMobile;// 用户手机号码
	private String headPic;// 用户头像地址
	private String cerImage;
	/**
	 * An int, separate from the String isRealnameAuth declared further down; the two fields are
	 * set independently.
	 */
	private int realnameAuth; // 实名验证
	private String userYiziNum;// 用户编号
	private String userEmail;// 用户邮箱
	private int userRegType; // 用户注册方式
	private int userStatus;// 用户状态
	/**
	 * An int flag, 0 until set, and not part of toString.
	 */
	private int isCircleUser;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getUserSex() {
		return userSex;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setRealnameAuth(int realnameAuth) {
		this.realnameAuth = realnameAuth;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public int getUserRegType() {
		return userRegType;
	}

	public void setUserRegType(int userRegType) {
		this.userRegType = userRegType;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	@Override
	public String toString() {
		// The output carries the ID number, mobile and email as plain text. It stops at
		// userStatus, so isCircleUser and every field declared after hasId are left out.
		return "User [id=" + id + ", userName=" + userName + ", userSex=" + userSex + ", cerType=" + cerType + ", idNumber=" + idNumber
				+ ", userMobile=" + userMobile + ", headPic=" + headPic + ", cerImage=" + cerImage + ", realnameAuth=" + realnameAuth
				+ ", userYiziNum=" + userYiziNum + ", userEmail=" + userEmail + ", userRegType=" + userRegType + ", userStatus=" + userStatus + "]";
	}

	/**
	 * 是否已有用户ID
	 */
	public boolean hasId() {
		// TextUtils.isEmpty is true for both null and "", so either one means no id, while a
		// single space counts as an id.
		return !TextUtils.isEmpty(id);
	}

	/**
	 * These flags are Strings and stay null until set, unlike the int status fields below, which
	 * start at 0.
	 */
	private String	isRealnameAuth ;//实名认证标记
	private String	isEnterpAuth ;
	private String	isCertificateAuth ;
	private String	hrAuthType ; // hr 用户认证状态
	
	/**
	 * All six int fields start at 0, so 0 cannot be told apart from never set.
	 */
	private int authProcessStatus;
	private int gdeStep1St;
	private int gdeStep2St;
	private int hasAdtSt;
	private int hasCmptSt;
	private int hasGdeSt;
	public int getAuthProcessStatus() {
		return authProcessStatus;
	}
	public void setAuthProcessStatus(int authProcessStatus) {
		this.authProcessStatus = authProcessStatus;
	}
	
	public int getIsCircleUser() {
		return isCircleUser;
	}
	public void setIsCircleUser(int isCircleUser) {
		this.isCircleUser = isCircleUser;
	}
	/**
	 * A version code and an APK address that callers fill in: 0 and null until set.
	 */
	private int lastedVersionCode;
	private	String lastedApkUrl;
	public int getLastedVersionCode() {
		return lastedVersionCode;
	}
	public void setLastedVersionCode(int lastedVersionCode) {
		this.lastedVersionCode = lastedVersionCode;
	}
	public String getLastedApkUrl() {
		return lastedApkUrl;
	}
	public void setLastedApkUrl(String lastedApkUrl) {
		this.lastedApkUrl = lastedApkUrl;
	}
	public void setGdeStep1St(int gdeStep1St) {
		this.gdeStep1St = gdeStep1St;
	}
	public int getGdeStep2St() {
		return gdeStep2St;
	}
	public void setGdeStep2St(int gdeStep2St) {
		this.gdeStep2St = gdeStep2St;
	}
	public void setHasAdtSt(int hasAdtSt) {
		this.hasAdtSt = hasAdtSt;
	}
	public void setHasCmptSt(int hasCmptSt) {
		this.hasCmptSt = hasCmptSt;
	}
	public void setHasGdeSt(int hasGdeSt) {
		this.hasGdeSt = hasGdeSt;
	}
	/**
	 * An int state code, 0 until set.
	 */
	private int	 resumeState ;//简历状态
	public int getResumeState() {
		return resumeState;
	}
	public void setResumeState(int resumeState) {
		this.resumeState = resumeState;
	}
	/**
	 * Null until set, and left out of toString.
	 */
	private String	 roleLabel; //  角色标签
	public void setRoleLabel(String roleLabel) {
		this.roleLabel = roleLabel;
	}
	public void setHrAuthType(String hrAuthType) {
		this.hrAuthType = hrAuthType;
	}
	public void setIsCertificateAuth(String isCertificateAuth) {
		this.isCertificateAuth = isCertificateAuth;
	}
	public void setIsEnterpAuth(String isEnterpAuth) {
		this.isEnterpAuth = isEnterpAuth;
	}
	public void setIsRealnameAuth(String isRealnameAuth) {
		this.isRealnameAuth = isRealnameAuth;
	}
	/**
	 * Null until set, and left out of toString.
	 */
	private  String versionDesc;
	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
}
