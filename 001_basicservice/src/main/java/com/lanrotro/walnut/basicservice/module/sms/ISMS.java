/*
 * Declares sending plain SMS messages, and sending and checking verification codes per phone
 * number. Only sendMsg may throw; the other two report through their return values.
 */
package com.lanrotro.walnut.basicservice.module.sms;

import com.alibaba.fastjson.JSONObject;

public interface ISMS {

	static final String SMS_DEFAULT = "default_sms";
	static final String SMS_BLUESWORD = "sms_bluesword";
	static final String SMS_TAOBAO = "taobao";
	static final String SMS_QQ = "qq";
	
	boolean sendMsg(String phone, String text, JSONObject data) throws Exception;

	/**
	 * 发送短信验证码
	 * @param phone
	 * @param codeLength 验证码长度
	 */
	String sendVerificationCode(String phone, int codeLength);

	/**
	 * 校验短信验证码是否有效
	 * @param phone
	 * @param code
	 */
	boolean smsValidate(String phone, String code);

}
