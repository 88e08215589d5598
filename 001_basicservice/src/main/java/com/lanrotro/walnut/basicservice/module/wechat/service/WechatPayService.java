/*
 * Singleton facade over the pay clients: each pay operation fetches the IWechatPay for an account
 * key from the injected named-resource service, makes one pay API call and maps the outcome into a
 * WechatResponse. Most results are judged in two steps: the return code must be "SUCCESS", and
 * then the result code must not be "FAIL". The operations catch any exception, log it and return
 * FAIL with code "-1" and the exception message, so callers normally get a response object rather
 * than an exception.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service;

import com.foxinmy.weixin4j.payment.mch.MchPayPackage;
import com.foxinmy.weixin4j.payment.mch.MerchantResult;
import com.foxinmy.weixin4j.payment.mch.Order;
import com.foxinmy.weixin4j.payment.mch.PrePay;
import com.foxinmy.weixin4j.payment.mch.Redpacket;
import com.foxinmy.weixin4j.payment.mch.RedpacketSendResult;
import com.foxinmy.weixin4j.payment.mch.RefundRecord;
import com.foxinmy.weixin4j.payment.mch.RefundResult;
import com.foxinmy.weixin4j.type.IdQuery;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.my.basicservcie.INameResourceService;
import com.lanrotro.walnut.basicservice.common.annotation.ServiceWechat;
import com.lanrotro.walnut.basicservice.module.wechat.config.WXPaySignInfo;
import com.lanrotro.walnut.basicservice.module.wechat.config.WechatResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class WechatPayService {

    protected final static Logger logger = LoggerFactory.getLogger(WechatPayService.class);

    /**
     * Field injection, so this is still null while the no-arg constructor runs and is usable only
     * after Guice has finished building the instance.
     */
    @Inject
    @ServiceWechat
    protected INameResourceService<IWechatPay> wechatService;

    public WechatPayService(){
    }

    /**
     * The lookup is inside each operation's try block, so an unknown key or a failed client load
     * ends up as a FAIL "-1" response.
     */
    public IWechatPay getWechatPay(String key) throws Exception{
        return wechatService.get(key);
    }

    /**
     * Produces the signed parameter set a client needs to start a payment: it creates the prepay
     * order, then builds and signs WXPaySignInfo from that order's appId and nonce. Unlike the
     * other operations, only the return code is checked here, not the result code.
     */
    public WechatResponse weixinpayAction(MchPayPackage payInfo,String weixinIdPay,String openIdPay) throws Exception {
        try {

            IWechatPay weixinPay = getWechatPay(weixinIdPay);

            /**
             * 第一步 ：生成预支付对象
             */
            PrePay result = weixinPay.createPrePay(payInfo);

            if("SUCCESS".equals(result.getReturnCode())){

                String prePayId = result.getPrepayId();

                //noncestr
                String noncestr = result.getNonceStr();
                // The package field has the form "prepay_id=<id>"; a prepay id of "abc" gives
                // "prepay_id=abc".
                String packageValue = "prepay_id=" + prePayId;
                // Seconds since the epoch as a string, truncated by integer division: 12345678 ms
                // becomes "12345".
                String timestamp = System.currentTimeMillis()/1000 + "";

                WXPaySignInfo info = new WXPaySignInfo(result.getAppId(),timestamp,noncestr,packageValue,"MD5");
                // The signature is computed before setPaySign, so it covers only the fields passed
                // to the constructor and is then stored on the same object that is returned.
                String sign = weixinPay.getWeixinSignature(info);
                info.setPaySign(sign);

                return WechatResponse.OK(info);
            }
            else{
                // The error code is logged at info level; the full code and description go back to
                // the caller in the FAIL response.
                logger.info("weixin pay faile: "+ result.getErrCode());
                return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
            }

        } catch (Exception e) {
            logger.error("wechat pay error", e);
            return WechatResponse.FAIL("-1",e.getMessage());
        }
    }

    public WechatResponse queryWeixinOrder(IdQuery idQuery,String weixinId){

        try {
            IWechatPay weixinPay = getWechatPay(weixinId);

            Order result = weixinPay.queryOrder(idQuery);

            // "SUCCESS" with result code "FAIL" and a return code other than "SUCCESS" both map to
            // FAIL with the same errCode and errCodeDes; only the success path returns the whole
            // Order.
            if(  "SUCCESS".equals(result.getReturnCode()) ){
                if(  "FAIL".equals(result.getResultCode())  ){
                    return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
                }
                else
                    return WechatResponse.OK(result);
            }
            else
                return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());

        }catch (Exception e){
            String message = e.getMessage();
            // An exception whose message starts with "ORDERNOTEXIST" becomes a NOTEXIST response
            // and is not logged as an error, so callers can tell an unknown order apart from other
            // failures; the null check avoids an NPE when the exception has no message.
            if( message != null && message.startsWith("ORDERNOTEXIST") ){
                return WechatResponse.NOTEXIST();
            }
            logger.error(e.getMessage(), e);
            return WechatResponse.FAIL("-1",e.getMessage());
        }
    }

    public WechatResponse closeOrder(String weixinId,String outTrade){
        try {
            IWechatPay weixinPay = getWechatPay(weixinId);

            MerchantResult result = weixinPay.closeOrder(outTrade);
            if(  "SUCCESS".equals(result.getReturnCode()) ){
                if(  "FAIL".equals(result.getResultCode())  ){
                    return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
                }
                else
                    return WechatResponse.OK(result);
            }
            else
                return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());

        }catch (Exception e){
            logger.error("wechat close error", e);
            return WechatResponse.FAIL("-1",e.getMessage());
        }
    }

    /**
     * outTrade is passed as the refund number and payment as the total. The method declares
     * Exception, but every exception from the try block is caught and returned as FAIL "-1".
     */
    public WechatResponse refoundOrder(String weixinId,IdQuery idQuery,String outTrade,Double payment) throws Exception{

        try {
            IWechatPay weixinPay = getWechatPay(weixinId);

            RefundResult result = weixinPay.applyRefund(idQuery,outTrade,payment);
            if(  "SUCCESS".equals(result.getReturnCode()) ){
                if(  "FAIL".equals(result.getResultCode())  ){
                    return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
                }
                else
                    return WechatResponse.OK(result);
            }
            else
                return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());

        }catch (Exception e){
            logger.error("wechat refund error", e);
            return WechatResponse.FAIL("-1",e.getMessage());
        }
    }


    public WechatResponse queryRefoundOrder(String weixinId,IdQuery idQuery ){

        try {
            IWechatPay weixinPay = getWechatPay(weixinId);

            RefundRecord result = weixinPay.queryRefund(idQuery);

            if(  "SUCCESS".equals(result.getReturnCode()) ){
                if(  "FAIL".equals(result.getResultCode())  ){
                    return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
                }
                else
                    return WechatResponse.OK(result);
            }
            else
                return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());

        }catch (Exception e){
            logger.error("wechat query refund error", e);
            return WechatResponse.FAIL("-1",e.getMessage());
        }
    }

   /**
    * Same two-step check as the order operations; on an exception the log message is the
    * exception's own message.
    */
   public WechatResponse sendRedpack(String weixinId,Redpacket redpacket){
        try{

            IWechatPay weixinPay = getWechatPay(weixinId);

            RedpacketSendResult result = weixinPay.sendRedpack(redpacket);

            if(  "SUCCESS".equals(result.getReturnCode()) ){
                if(  "FAIL".equals(result.getResultCode())  ){
                    return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
                }
                else
                    return WechatResponse.OK(result);
            }
            else
                return WechatResponse.FAIL(result.getErrCode(),result.getErrCodeDes());
        }
        catch (Exception e){
            logger.error(e.getMessage(),e);
            return WechatResponse.FAIL("-1",e.getMessage());
        }
    }

    //TODO 发送卡券红包
    public WechatResponse sendCard(String weixinId,Redpacket message){
        return WechatResponse.FAIL("-1","");
    }
}
