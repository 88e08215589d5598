/*
 * Keeps tip messages as JSON strings in one Redis list per organization type and id. push adds at
 * the head and refreshes a one-day expiry, and popMsg takes the head. getMsgs reads a page from
 * the head and then purges entries older than TimeUtils.HOUR, and readMsg deletes one message by
 * id. Each method catches its own failures, so callers see null, an empty list or no effect
 * instead of an exception.
 */
package com.lanrotro.walnut.basicservice.module.msg.tipmsg.service.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.utils.CacheUtils;
import com.my.mycommon.utils.JSONUtil;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;
import com.lanrotro.walnut.basicservice.module.msg.tipmsg.service.ITipMsgService;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TipMsgServiceImpl implements ITipMsgService {
    protected static final Logger logger = LoggerFactory.getLogger( TipMsgServiceImpl.class );

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> _cacheService;

    /**
     * Changing this prefix switches to a fresh set of lists, and the old lists are no longer read.
     */
    private static final String VERSION = "v1.1.2_";

    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String _cacheServiceName = "core_cache_group_entity_0";

    /**
     * Filled with orgType first and orgId second; every method must keep that order to address the
     * same list.
     */
    private static final String CACHE_ORG_MSG_KEY = VERSION + "org_TIP_MSG_subcache_%s_%s_cache";

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient( this._cacheService, this._cacheServiceName );
    }

    @Override
    public void push( TipMsgEntity msg ) {
        try {
            // Messages without an org type, org id or message type are dropped without logging.
            if( msg.getOrgType() == null || msg.getOrgId() == null )
                return;
            if( msg.getMsgType() == null )
                return;
            // Overwrites the caller's fields. The id is the push time in milliseconds, so two
            // pushes in the same millisecond share an id.
            msg.setReadTime( 0L );
            msg.setId( System.currentTimeMillis() );
            msg.setCreateTime( System.currentTimeMillis() );
            IRedis redis = this.getCacheClient();
            String key = CacheUtils.genCacheKey( CACHE_ORG_MSG_KEY, msg.getOrgType() + "", msg.getOrgId() + "" );
            redis.lpush( key, JSONUtil.obj2Json( msg ) );
            // Each push resets the whole list's expiry, so the list lives one day past its latest
            // push.
            redis.expire( key, CACHE_TIME );
        } catch( Exception e ) {
            logger.error( e.getMessage(), e );
        }
    }

    @Override
    public TipMsgEntity popMsg(long orgId, int orgType ) {
        try {
            IRedis redis = this.getCacheClient();
            String key = CacheUtils.genCacheKey( CACHE_ORG_MSG_KEY, orgType + "", orgId + "" );
            // Takes the most recently pushed entry; an empty or missing list gives null.
            String dataJson = redis.lpop( key );
            if( StringUtils.isEmpty( dataJson ) )
                return null;
            return JSONUtil.json2Obj( dataJson, TipMsgEntity.class );
        } catch( Exception e ) {
            logger.error( e.getMessage(), e );
        }
        return null;
    }

    @Override
    public List< TipMsgEntity > getMsgs(long orgId, int orgType, Integer pageNo, Integer pageSize ) {
        try {
            int from = 0;
            // Without both paging values the first ten entries are read; pageNo is zero-based.
            int size = 10;
            if( pageNo != null && pageSize != null ) {
                from = pageNo * pageSize;
                size = pageSize;
            }

            IRedis redis = this.getCacheClient();
            String key = CacheUtils.genCacheKey( CACHE_ORG_MSG_KEY, orgType + "", orgId + "" );
            //读取
            long listSize = redis.llen( key );
            if( listSize < 1 )
                return Lists.newArrayList();
            if( from >= listSize && listSize > 0 )
                return Lists.newArrayList();
            // The LRANGE end is inclusive, so it is clamped to the last index. With 15 entries,
            // pageNo 1 and pageSize 10 give from 10 and end 14, which is five entries.
            long end = Math.min( from + size - 1, listSize - 1 );
            List< TipMsgEntity > msgList = Lists.newArrayList();
            List< String > msgStringList = redis.lrange( key, from, end );

            List< String > deleteMsgList = Lists.newArrayList();

            long timeNow = System.currentTimeMillis();
            for( String dataJson : msgStringList ) {
                try {
                    // An entry that fails to parse is logged and left out of the result, but it
                    // stays in the list.
                    TipMsgEntity msg = JSONUtil.json2Obj( dataJson, TipMsgEntity.class );
                    msgList.add( msg );
                    // Stale entries are still returned in this page and only then queued for
                    // removal.
                    if( timeNow - msg.getCreateTime() > TimeUtils.HOUR )
                        deleteMsgList.add( dataJson );
                } catch( Exception e ) {
                    logger.error( e.getMessage(), e );
                }
            }
            try {
                // LREM with count 1 deletes the first entry with this exact text. Errors here are
                // ignored, so the page is still returned.
                for( String dataJson : deleteMsgList )
                    redis.lrem( key, 1, dataJson );
            } catch( Exception ee ) {

            }
            return msgList;
        } catch( Exception e ) {
            logger.error( e.getMessage(), e );
        }
        return Lists.newArrayList();
    }

    @Override
    public void readMsg(long orgId, int orgType, long msgId ) {
        try {
            IRedis redis = this.getCacheClient();
            String key = CacheUtils.genCacheKey( CACHE_ORG_MSG_KEY, orgType + "", orgId + "" );
            // Scans in windows of 50 entries (0-49, 50-99, ...) against the length read once here.
            long listSize = redis.llen( key );
            if( listSize < 1 )
                return;
            int from = 0;
            while( from < listSize ) {
                boolean isfind = false;
                long end = Math.min( from + 50 - 1, listSize - 1 );
                List< String > msgStringList = redis.lrange( key, from, end );

                for( String dataJson : msgStringList )
                    try {
                        TipMsgEntity msg = JSONUtil.json2Obj( dataJson, TipMsgEntity.class );
                        // The first entry whose id equals msgId is deleted outright rather than
                        // given a read time.
                        if( msg.getId() != msgId )
                            continue;
                        redis.lrem( key, 1, dataJson );
                        isfind = true;
                        break;
                    } catch( Exception e ) {
                        logger.error( e.getMessage(), e );
                    }
                from += 50;

                // The inner break only leaves the for loop; this flag ends the outer scan too.
                if( isfind )
                    break;
                if( from >= listSize )
                    break;
            }
        } catch( Exception e ) {
            logger.error( e.getMessage(), e );
        }
    }
}
