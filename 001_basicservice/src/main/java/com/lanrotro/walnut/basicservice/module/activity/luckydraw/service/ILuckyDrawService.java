/*
 * Declares the lucky-draw data service: prize items looked up by activity, plus reading and saving
 * per-user draw log records. It extends the generic entity data service over prize items, so its
 * cache and persistence operations apply to items, while log records go through separate methods.
 */
package com.lanrotro.walnut.basicservice.module.activity.luckydraw.service;

import com.my.comservice.service.core.dataservice.IEntityDataService;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.LuckDrawItemEntity;
import com.lanrotro.walnut.basicservice.module.activity.luckydraw.entity.UserLuckyDrawLogEntity;

import java.util.List;

public interface ILuckyDrawService extends IEntityDataService<LuckDrawItemEntity>{
	/**
	 * 根据活动id获取奖品列表
	 * @param activity
	 * @return
	 */
	public List<LuckDrawItemEntity> getLuckyDrawItemListByActivity(long activity);
	
	/**
	 * 获取用户最后一次抽奖记录
	 * @param activityId
	 * @param weixinUserId
	 * @return
	 */
	public UserLuckyDrawLogEntity getLastLuckyDrawLog(long activityId,long weixinUserId)throws Exception;
	
	/**
	 * 根据编号获取抽奖记录
	 * @param logId
	 * @return
	 */
	public UserLuckyDrawLogEntity getLuckDrawLog(long logId);
	
	/**
	 * 保存记录
	 * @param logEntity
	 * @return
	 */
	public UserLuckyDrawLogEntity addLuckDrawLog(UserLuckyDrawLogEntity logEntity)throws Exception;
}
