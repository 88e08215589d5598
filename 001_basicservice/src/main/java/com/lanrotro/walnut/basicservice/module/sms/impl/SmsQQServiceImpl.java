/*
 * Sends SMS as a JSON POST over HTTP and runs a verification-code flow backed by Redis.
 * sendVerificationCode makes a code, stores it under a key built from phone and code with a
 * five-minute expiry, then sends it through sendMsg. smsValidate looks up the same key and deletes
 * it on a match, so a code works only once.
 */
package com.lanrotro.walnut.basicservice.module.sms.impl;

import com.alibaba.fastjson.JSONObject;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.utils.CacheUtils;
import com.my.mycommon.utils.MD5;
import com.lanrotro.walnut.basicservice.common.constants.CoreLoggers;
import com.lanrotro.walnut.basicservice.common.utils.DataUtil;
import com.lanrotro.walnut.basicservice.common.utils.HttpClientUtils;
import com.lanrotro.walnut.basicservice.module.sms.ISMS;
import com.lanrotro.walnut.basicservice.module.sms.config.SmsAccount;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsQQServiceImpl implements ISMS{

	protected final static Logger logger = LoggerFactory
			.getLogger(SmsQQServiceImpl.class);
	
	private SmsAccount account;
	private IRedis redis;
	private final static String CACHE_SMS_REGIST = "user_sms_regist_%s_%s" ;
	
	/**
	 * qq的短信接口
	 * @param account
	 * @param redis
	 */
	public SmsQQServiceImpl(SmsAccount account, IRedis redis){
		this.account = account;
		this.redis = redis;
	}
	@Override
	public boolean sendMsg(String mobile, String content,JSONObject relt)throws Exception {
		long timenow = System.currentTimeMillis();
		// The millisecond timestamp is appended to the configured URL with no separator.
		String requestURL = account.getCallUrl() + timenow;
		
		JSONObject smsbody = new JSONObject();
		JSONObject telobj = new JSONObject();
		telobj.put("nationcode", "86");
		telobj.put("phone", mobile);
		smsbody.put("tel",telobj);
		smsbody.put("type", "0");
		smsbody.put("msg", content);
		// The signature is the MD5 of the app key followed by the phone number. Neither the
		// message nor the timestamp is part of it.
		String sig = MD5.stringToMD5(account.getAppKey()+mobile);
		smsbody.put("sig", sig);
		smsbody.put("extend", "");
		smsbody.put("ext", "");
		String reltString = HttpClientUtils.doPostURL(requestURL, smsbody.toString(), null);
		JSONObject reltobj = JSONObject.parseObject(reltString);
		logger.debug(reltobj.toString());
		System.out.println(reltobj.toString());
		// When the caller passes an object, every field of the provider's response is copied into
		// it, so the caller can inspect details beyond the boolean.
		if(relt != null){
			for(String key : reltobj.keySet()){
				relt.put(key, reltobj.get(key));
			}
		}
		int resultCode = reltobj.getIntValue("result");
		if(resultCode == 0){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public String sendVerificationCode(String telephone,int num) {
		String code = null;
		try {
			code = DataUtil.getRandNum(num);
			String smskey = CacheUtils.genCacheKey(CACHE_SMS_REGIST, telephone,code);
			// The code is cached before sending. If the send fails, the key remains until it
			// expires, but the method returns null.
			redis.set(smskey, code,5 * 60);
			// The 5 in the text matches the 5 * 60 second expiry above, so the two must change
			// together.
			if(!this.sendMsg(telephone, String.format("%s为您的登录验证码，请于%s分钟内填写。如非本人操作，请忽略本短信。", code,"5"), null)) code = null;
		} catch (Exception e) {
			CoreLoggers.serverLogger.error("sms短信接口失败", e);
			code = null;
		}
		return code;
	}
	@Override
	public boolean smsValidate(String telephone, String verifyCode) {
		String smskey = CacheUtils.genCacheKey(CACHE_SMS_REGIST, telephone,verifyCode);
		String value = redis.get(smskey);
		// Because the code is part of the key, a wrong code finds no entry. The value is then null
		// and equals returns false.
		boolean result = verifyCode.equals(value);
		if(result){
			// Removing the key on success makes each code single-use.
			redis.del(smskey);
		}
		return result;
	}
}
