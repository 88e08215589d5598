/*
 * Turns gift records into tickets that a WeChat user holds, and lists the tickets a user holds.
 * getCanPickupTickets lists give logs for a user in an organisation that have not yet been acted
 * on. pickupTicket checks one such log against the organisation and the user. It then re-reads the
 * log under a per-ticket lock, marks it as taken, saves a user ticket built from the log plus the
 * organisation ticket, writes a matching log for the giver, and drops the user's give-log cache
 * key. Entity caching is done by the base class, which gets its Redis client from the named
 * resource service.
 */
package com.lanrotro.walnut.eshopservice.module.wealth.user.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.common.constants.UserWealthDoTypeEnum;
import com.lanrotro.walnut.basicservice.module.user.constant.UserTypeEnum;
import com.lanrotro.walnut.basicservice.module.user.entity.WeixinUserInfoEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.entity.OrgTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.ticket.service.IOrgTicketService;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserTicketDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.dao.IUserTicketLogDao;
import com.lanrotro.walnut.eshopservice.module.wealth.user.entity.UserTicketEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.log.UserTicketLogEntity;
import com.lanrotro.walnut.eshopservice.module.wealth.user.service.IUserTicketService;

import java.util.List;

public class UserTicketServiceImpl extends BaseEntityDataService<UserTicketEntity> implements IUserTicketService {
	
	@Inject
	IUserTicketDao _dao;
	@Inject
	IUserTicketLogDao _logDao;
	@Inject
	IOrgTicketService _orgTicketService;
	
	@Inject
	@ServiceRedis
	protected INameResourceService<IRedis> cacheService;
	
	private static final String VERSION = "V1.1.2_";
	/**
	 * The version prefix is part of every key, so changing it leaves entries under the old keys
	 * unused.
	 */
	private static final String CACHE_KEY = VERSION + "user_wealth_ticket_cache_%s";
	/**
	 * The two placeholders are filled with the user id and the user type, in that order, by
	 * clearTicketCacheLog.
	 */
	private static final String CACHE_TICKET_LOG_GIVE_KEY =VERSION + "user_wealth_ticket_give_log_%s_%s_cache";
	private static final int CACHE_TIME= TimeUtils.DAY_SECONDS;

	@Inject
	public UserTicketServiceImpl() {
		// Gives the base class the key pattern, a lifetime of one day in seconds and the entity
		// class.
		super(CACHE_KEY, CACHE_TIME, UserTicketEntity.class);
	}

	@Override
	protected IDao<UserTicketEntity> getDao() {
		return _dao;
	}

	@Override
	protected String[] getSubKeys(UserTicketEntity userTicketEntity) {
		// No extra sub keys are supplied for any entity.
		return new String[0];
	}
	
	private final String cacheServiceName = "core_cache_group_entity_0";
	
	@Override
	protected IRedis getCacheClient() {
		// The client comes from the injected resource service, looked up by the fixed group name
		// above.
		return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
	}
	
	/**
	 * Returns null when the organisation ticket is not the one the log points to, for example log
	 * ticketId 7 with organisation ticket id 8. Ownership and count come from the log, and the
	 * ticket and goods details come from the organisation ticket.
	 */
	UserTicketEntity toUserTicket(UserTicketLogEntity log , OrgTicketEntity orgTicket ){
		if(orgTicket.getId().longValue() != log.getTicketId()){
			return null;
		}
		UserTicketEntity userTicket = new UserTicketEntity();
		userTicket.setOrgId(log.getOrgId());
		userTicket.setOrgType(log.getOrgType());
		userTicket.setUserId(log.getUserId());
		userTicket.setUserType(log.getUserType());
		userTicket.setTicketId(orgTicket.getId());
		userTicket.setTicketName(orgTicket.getName());
		userTicket.setTicketBgurl(orgTicket.getBgurl());
		userTicket.setTicketStartTime(orgTicket.getStartTime());
		userTicket.setTicketEndTime(orgTicket.getEndTime());
		userTicket.setCount(log.getCount());
		
		userTicket.setGoodsId(orgTicket.getGoodsId());
		userTicket.setGoodsName(orgTicket.getGoodsName());
		userTicket.setGoodsType(orgTicket.getGoodsType());
		userTicket.setGoodsImg(orgTicket.getGoodsHeadImg());
		return userTicket;
	}
	
	/**
	 * Copies only organisation and ticket data and stamps the current time, so the caller must set
	 * the user, the action types and the count.
	 */
	UserTicketLogEntity createTicketLog(OrgTicketEntity orgTicket){
		UserTicketLogEntity log = new UserTicketLogEntity();
		log.setOrgId(orgTicket.getOrgId());
		log.setOrgType(orgTicket.getOrgType());
		log.setTicketId(orgTicket.getId());
		log.setTicketName(orgTicket.getName());
		log.setTicketBgurl(orgTicket.getBgurl());
		log.setTicketStartTime(orgTicket.getStartTime());
		log.setTicketEndTime(orgTicket.getEndTime());
		log.setGoodsId(orgTicket.getGoodsId());
		log.setGoodsType(orgTicket.getGoodsType());
		log.setGoodsName(orgTicket.getGoodsName());
		log.setDoTime(System.currentTimeMillis());
		return log;
	}
	
	@Override
	public void delFromCache(UserTicketEntity userTicketEntity) {
		super.delFromCache(userTicketEntity);
		// Also drops the give-log key for the ticket's owner, so both cached views go stale
		// together.
		this.clearTicketCacheLog(userTicketEntity.getUserId(),userTicketEntity.getUserType());
	}
	
	private static String pickupLock(Long ticketId){
		// intern() makes equal ids share one String instance, so a lock on it makes pickups of the
		// same ticket wait for each other within this JVM, for example id 42 giving
		// "user_ticket_pickup_42".
		return ("user_ticket_pickup_" + ticketId).intern();
	}
	
	private void clearTicketCacheLog(long userId , int userType ){
		// Any exception here is swallowed, so failing to clear the cache never fails the caller.
		try {
			IRedis redis = getCacheClient();
			String key = CacheUtils.genCacheKey(CACHE_TICKET_LOG_GIVE_KEY,userId+"",userType+"");
			redis.del(key);
		} catch (Exception e) {
			
		}
	}

	@Override
	public List<UserTicketEntity> getUserTicketList(WeixinUserInfoEntity wechatUser, long orgId, int orgType, Integer pageNo,
			Integer pageSize) {
		
		// The filter entity limits results to this organisation and this WeChat user.
		UserTicketEntity param = new UserTicketEntity();
		param.setOrgId(orgId);
		param.setOrgType(orgType);
		
		param.setUserId(wechatUser.getId());
		param.setUserType(UserTypeEnum.weixin.getIndex());
		
		Integer from = null;
		Integer size = null;
		// Pages start at zero: pageNo 2 with pageSize 10 gives from 20 and size 10. If either
		// value is null, both stay null and no paging is applied.
		if(pageNo!=null&&pageSize!=null){
			from = pageNo*pageSize;
			size = pageSize;
		}
		// Newest first, by descending id.
		return _dao.find2(param , "id desc" , from, size) ;
	}

	@Override
	public List<UserTicketLogEntity> getCanPickupTickets(WeixinUserInfoEntity wechatUser, long orgId, int orgType) {
		
		
		List<UserTicketLogEntity> ticketLogList = Lists.newArrayList();
		if(ticketLogList.isEmpty()){
			UserTicketLogEntity param = new UserTicketLogEntity();
			param.setOrgId(orgId);
			param.setOrgType(orgType);
			param.setUserId(wechatUser.getId());
			param.setUserType(UserTypeEnum.weixin.getIndex());
			// Only logs that record a gift to this user are read.
			param.setDoType(UserWealthDoTypeEnum.give.getIndex());
			// Reads every give log, drops those whose userdoType is already above none, and keeps
			// at most ten of the rest.
			List<UserTicketLogEntity> alllist = _logDao.find(param, null, null);
			
			if(alllist!=null&&alllist.size()>0){
				for(UserTicketLogEntity entity : alllist){
					// A null userdoType counts as not yet acted on, so that log is kept.
					if(entity.getUserdoType()!=null
							&&entity.getUserdoType() > UserWealthDoTypeEnum.none.getIndex() ){
						continue;
					}
					ticketLogList.add(entity);
				}
			}
		}
		// Returns a new list with the first ten kept logs at most: 13 gives 10, 3 gives 3, and
		// none gives an empty list.
		return Lists.newArrayList(ticketLogList.subList(0, Math.min(10, ticketLogList.size())));
	}

	@Override
	public UserTicketEntity pickupTicket(long logId, WeixinUserInfoEntity wechatUser, long orgId, int orgType) throws Exception {
		
		// This first read is used only for the checks below and is done again under the lock.
		UserTicketLogEntity ticketLog = _logDao.get(logId, UserTicketLogEntity.class);
		
		if(ticketLog == null){
			throw new Exception("\u4e0d\u5b58\u5728\u8be5\u7535\u5b50\u7968");
		}
		if(ticketLog.getDoType().intValue() != UserWealthDoTypeEnum.give.getIndex()){
			throw new Exception("\u8be5\u7535\u5b50\u7968\u4e0d\u662f\u8d60\u4e88\u7684\uff0c\u65e0\u6cd5\u9886\u53d6");
		}
		
		// The log must belong to the organisation the request names.
		if(ticketLog.getOrgId()!=orgId
				||ticketLog.getOrgType()!=orgType){
			throw new Exception("\u8be5\u7535\u5b50\u7968\u4e0e\u7528\u6237\u6240\u5c5e\u4e0d\u4e00\u81f4");
		}
		
		// The log's user is the receiver, so it must be the WeChat user who is picking it up.
		if(ticketLog.getUserId().longValue()!=wechatUser.getId().longValue()
				||ticketLog.getUserType()!=UserTypeEnum.weixin.getIndex()){
			
			throw new Exception("\u8be5\u7535\u5b50\u7968\u4e0d\u5c5e\u4e8e\u7528\u6237");
		}
		
		OrgTicketEntity orgTicket = _orgTicketService.get(ticketLog.getTicketId());
		if(orgTicket == null){
			throw new Exception("\u4e0d\u5b58\u5728\u6b64\u7535\u5b50\u7968");
		}
		
		// The log is re-read inside the lock so that a second pickup waiting on the same ticket
		// sees the userdoType written by the first one and fails below.
		synchronized (pickupLock(orgTicket.getId())) {
			ticketLog = _logDao.get(logId, UserTicketLogEntity.class);
			if(ticketLog == null){
				throw new Exception("\u4e0d\u5b58\u5728\u8be5\u7535\u5b50\u7968");
			}
			// a gift log can only be picked up once
			if(ticketLog.getUserdoType() != null &&
					ticketLog.getUserdoType()> UserWealthDoTypeEnum.none.getIndex()){
				throw new Exception("\u4f60\u5df2\u7ecf\u9886\u53d6");
			}
			UserTicketEntity userTicket = this.toUserTicket(ticketLog, orgTicket);
			if(userTicket == null){
				throw new Exception("\u7535\u5b50\u7968\u4e0d\u5b58\u5728");
			}
			
			// The log is marked as taken and updated before the user ticket is saved.
			ticketLog.setUserdoType(UserWealthDoTypeEnum.get.getIndex());
			_logDao.update(ticketLog);

			_dao.save(userTicket);
			
			// The new log is stored from the giver's side: its user is the original giver, and the
			// picker is the acting user.
			UserTicketLogEntity log = createTicketLog(orgTicket);
			// Clearing the id makes the save insert a new row.
			log.setId(null);
			log.setDoUserId(wechatUser.getId());
			log.setDoUserType(UserTypeEnum.weixin.getIndex());
			log.setDoType(UserWealthDoTypeEnum.get.getIndex());
			log.setUserdoType(UserWealthDoTypeEnum.get.getIndex());
			log.setUserId(ticketLog.getDoUserId());
			log.setUserType(ticketLog.getDoUserType());
			log.setCount(ticketLog.getCount());
			log.setDoTime(System.currentTimeMillis());
			_logDao.save(log);
			
			// Removes the picker's give-log cache key so it is not served stale after the pickup.
			clearTicketCacheLog(wechatUser.getId(), UserTypeEnum.weixin.getIndex());
			
			return userTicket;
		}
		
	}

}
