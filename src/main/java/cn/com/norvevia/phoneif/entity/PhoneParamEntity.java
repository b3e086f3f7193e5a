/*
 * Carries a return code and message, a method name, an arbitrary request object kept for logging,
 * a user account, a role-limit menu list and a list of field configuration rows. FuncController
 * builds one as the business object of each field-list response and receives one as the input of
 * saveFielData.
 */
package cn.com.norvevia.phoneif.entity;

import cn.com.norvevia.phoneif.command.UserAccount;

import java.util.List;

public class PhoneParamEntity extends PhoneBase{
	//请求时状态
	private Integer return_code;
	//请求时的接口
	private String method;
	//请求时的消息
	private String return_message;
	
	private String temp;
	//记录日志使用
	private Object requestObject;
	/**
	 * Integer wrapper, so an unset count reads as null rather than 0.
	 */
	private Integer confirmCount;
	
	private UserAccount userAccount;

	private List<PhoneRoleLimitsEntity> phoneRoleLimits;
	
	/**
	 * FuncController fills this with the rows matched for a function even when that list is empty
	 * or null, and saveFielData reads it as the rows to store.
	 */
	private List<PhoneAutoEntity> auditFieldBaseDatas;

	public Integer getReturn_code() {
		return return_code;
	}

	public void setReturn_code(Integer return_code) {
		this.return_code = return_code;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getReturn_message() {
		return return_message;
	}

	public void setReturn_message(String return_message) {
		this.return_message = return_message;
	}

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public Object getRequestObject() {
		return requestObject;
	}

	public void setRequestObject(Object requestObject) {
		this.requestObject = requestObject;
	}

	public Integer getConfirmCount() {
		return confirmCount;
	}

	public void setConfirmCount(Integer confirmCount) {
		this.confirmCount = confirmCount;
	}

	public List<PhoneRoleLimitsEntity> getPhoneRoleLimits() {
		return phoneRoleLimits;
	}

	public void setPhoneRoleLimits(List<PhoneRoleLimitsEntity> phoneRoleLimits) {
		this.phoneRoleLimits = phoneRoleLimits;
	}

	public UserAccount getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(UserAccount userAccount) {
		this.userAccount = userAccount;
	}

	public List<PhoneAutoEntity> getAuditFieldBaseDatas() {
		return auditFieldBaseDatas;
	}

	public void setAuditFieldBaseDatas(List<PhoneAutoEntity> auditFieldBaseDatas) {
		this.auditFieldBaseDatas = auditFieldBaseDatas;
	}

	
}
