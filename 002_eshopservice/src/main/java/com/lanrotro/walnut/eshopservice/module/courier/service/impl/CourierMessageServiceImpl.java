/*
 * Stores courier messages through the base entity service and keeps, per courier, a Redis list of
 * pending message ids. addMessage saves the entity and pushes its id. getCourierOrderMsgByPop
 * drains ids from the other end and loads their entities. getMessageList reads ids without
 * removing them and prunes ids that fail to parse or load, and removeMessage deletes a given id
 * from the list. The read methods log and swallow Redis errors, returning whatever they collected
 * so far.
 */
package com.lanrotro.walnut.eshopservice.module.courier.service.impl;

import com.beust.jcommander.internal.Lists;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.JacksonUtil;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.user.entity.CourierUserEntity;
import com.lanrotro.walnut.eshopservice.module.courier.dao.ICourierMessageDao;
import com.lanrotro.walnut.eshopservice.module.courier.entity.CourierMessageEntity;
import com.lanrotro.walnut.eshopservice.module.courier.service.ICourierMessageService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CourierMessageServiceImpl extends BaseEntityDataService<CourierMessageEntity> implements ICourierMessageService {
    protected static final Logger logger = LoggerFactory.getLogger(CourierMessageServiceImpl.class);
    @Inject
    private ICourierMessageDao _courierMessageDao;
    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;
    /**
     * Prefixes both key templates, so changing it makes every earlier key unreachable without
     * deleting it.
     */
    private static final String VERSION = "v1.2.2_";
    /**
     * Template handed to the base class for its per-entity cache.
     */
    private static final String CACHE_KEY = VERSION + "courier_app_message_cache_%s";
    /**
     * Key of one courier's list of pending message ids; every method below fills it with the
     * courier id.
     */
    private static final String COURIER_CACHE_KEY = VERSION + "courier_%s_app_message_cache";
    /**
     * Cache lifetime passed to the base class.
     */
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    /**
     * Name of the Redis resource that getCacheClient resolves through cacheService.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public CourierMessageServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, CourierMessageEntity.class);
    }

    protected IDao<CourierMessageEntity> getDao() {
        return this._courierMessageDao;
    }

    /**
     * No secondary index keys: messages are reached only by id, directly or through the courier
     * lists.
     */
    @Override
    protected String[] getSubKeys(CourierMessageEntity entity) {
        return new String[0];
    }

    /**
     * Looked up on every call rather than stored, so each method uses whatever client the resource
     * service returns at that moment.
     */
    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(this.cacheService, cacheServiceName);
    }

    @Override
    public void addMessage(CourierMessageEntity entity) {
        // Stored first so that the id read from the entity afterwards is the one it holds once
        // saved.
        this.add(entity);

        String key = CacheUtils.genCacheKey(COURIER_CACHE_KEY, entity.getCourierId());
        IRedis cacheClient = this.getCacheClient();
        // Pushing on the left while getCourierOrderMsgByPop pops on the right makes each courier's
        // list first in, first out under Redis list semantics.
        cacheClient.lpush(key, entity.getId() + "");
    }

    @Override
    public List<CourierMessageEntity> getCourierOrderMsgByPop(CourierUserEntity courier, int max) {
        List<CourierMessageEntity> msgList = Lists.newArrayList();
        try {
            String key = CacheUtils.genCacheKey(COURIER_CACHE_KEY, courier.getId());
            IRedis cacheClient = this.getCacheClient();
            // Each pass pops one id; with max 3 and two queued ids, the third rpop returns null
            // and the two loaded messages come back early. If max is zero or less, nothing is
            // popped.
            for(int i = 0; i < max; i++){
                String id = cacheClient.rpop(key);
                // A null id means the list is empty or absent, so there is nothing more to pop.
                if(id == null){
                    return msgList;
                }
                if(StringUtils.isNotEmpty(id)){
                    CourierMessageEntity entity = null;
                    // A failed parse or load leaves entity null; the id is already popped, so such
                    // ids are dropped rather than requeued.
                    try {
                        entity = this.get(Long.valueOf(id));
                    }catch (Exception e){
                    }
                    if(entity != null){
                        // Only status null or 0 is returned; ids with other statuses are logged
                        // and are likewise already consumed.
                        if(entity.getNstatus() ==null || entity.getNstatus().intValue() == 0) {
                            msgList.add(entity);
                        } else {
                            logger.error("订单消息，状态有问题:" + JacksonUtil.toJson(entity));
                        }
                    }
                }
            }
            return msgList;
        }catch ( Exception e){
            // Any Redis or key error ends the drain, and the messages popped so far are returned.
            logger.error(e.getMessage(), e);
            return msgList;
        }
    }

    @Override
    public void removeMessage(CourierUserEntity courier, String id) {
        try {
            String key = CacheUtils.genCacheKey(COURIER_CACHE_KEY, courier.getId());
            IRedis redisClient = this.getCacheClient();
            redisClient.lrem(key, 0L, id);
        }catch ( Exception e){
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public List<CourierMessageEntity> getMessageList(CourierUserEntity courier, int max) {
        List<CourierMessageEntity> msgList = Lists.newArrayList();
        Map<Long, Long> msgIdMap = Maps.newHashMap();
        List<String> errorList = Lists.newArrayList();
        try {
            String key = CacheUtils.genCacheKey(COURIER_CACHE_KEY, courier.getId());
            IRedis redisClient = this.getCacheClient();
            // The range 0 to -1 fetches the whole list head first, so with lpush the newest ids
            // come first.
            List<String> idstringList = redisClient.lrange(key, 0L, -1L);
            for(String idstring : idstringList){
                try {
                    // Map keys de-duplicate ids, so an id queued twice counts once toward max; for
                    // example, ["5","x","5","7"] with max 2 keeps 5 and 7 and marks "x" as an
                    // error.
                    Long id = Long.valueOf(idstring);
                    if(id != null){
                        msgIdMap.put(id, id);
                    }
                    else{
                        errorList.add(idstring);
                    }
                }
                catch (Exception e){
                    // Unparseable entries are collected so that the cleanup step below removes
                    // them from the list.
                    errorList.add(idstring);
                }
                // stops once max ids are kept
                if(msgIdMap.size() >= max){
                    break;
                }
            }
            // Iteration follows HashMap order, so the returned messages need not follow list
            // order.
            for(Map.Entry<Long, Long> entry : msgIdMap.entrySet()){
                CourierMessageEntity entity = null;
                try {
                    entity = this.get(entry.getKey());
                    if(entity == null){
                        // An id whose message cannot be found is also marked for removal, while a
                        // load that throws is skipped but stays in the list.
                        logger.error("消息获取不到,message id:" + entry.getKey());
                        errorList.add(entry.getKey() + "");
                    }
                }
                catch (Exception e){
                    entity = null;
                }
                if(entity != null){
                    msgList.add(entity);
                }
            }
            try {
                for(String errorId : errorList){
                    // Count 0 removes all occurrences of each error id; if the cleanup fails, the
                    // loaded messages are still returned.
                    redisClient.lrem(key, 0L, errorId);
                }
            }
            catch (Exception e){
                return msgList;
            }
            return msgList;
        }catch ( Exception e){
            logger.error(e.getMessage(), e);
            return msgList;
        }
    }
}
