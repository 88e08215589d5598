/*
 * Builds one WeChat account's custom menu from stored menu rows and submits it through the given
 * WeixinProxy, on top of a cached entity data service. Rows are loaded by appid in id order and
 * split into top-level entries and children grouped by parent id. Each level is then sorted by
 * menuPos and turned into Button objects, with children attached to their parent button. The cache
 * key pattern, lifetime and DAO are handed to the base class through its constructor and
 * overrides.
 */
package com.lanrotro.walnut.basicservice.module.wechat.service.impl;

import com.beust.jcommander.internal.Lists;
import com.foxinmy.weixin4j.exception.WeixinException;
import com.foxinmy.weixin4j.http.weixin.ApiResult;
import com.foxinmy.weixin4j.model.Button;
import com.foxinmy.weixin4j.mp.WeixinProxy;
import com.foxinmy.weixin4j.type.ButtonType;
import com.google.common.collect.Maps;
import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.wechat.dao.IWechatMenuDao;
import com.lanrotro.walnut.basicservice.module.wechat.entity.WechatMenuEntity;
import com.lanrotro.walnut.basicservice.module.wechat.service.IWechatMenuService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WechatMenuServiceImpl extends BaseEntityDataService<WechatMenuEntity> implements
        IWechatMenuService {

    protected static final Logger logger = LoggerFactory.getLogger(WechatMenuServiceImpl.class);

    @Inject
    private IWechatMenuDao _wechatMenuDao;


    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    static final String VERSION = "v1.2.3_";
    public static final int CACHE_TIME = TimeUtils.DAY_SECONDS;
    private static final String CACHE_KEY = VERSION + "wechat_menu_cache_%s";

    /**
     * Redis group name that CacheUtils resolves, together with cacheService, into the client for
     * this service.
     */
    private final String cacheServiceName = "core_cache_group_entity_0";



    @Inject
    public WechatMenuServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, WechatMenuEntity.class);
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<WechatMenuEntity> getDao() {
        return _wechatMenuDao;
    }

    @Override
    protected String[] getSubKeys(WechatMenuEntity entity) {
        // An empty array means menu rows have no secondary index keys alongside the primary key
        // pattern.
        return new String[0];
    }

    @Override
    public List<WechatMenuEntity> findMenusByWeixin(String appid) {
        WechatMenuEntity param = new WechatMenuEntity();
        param.setWeixinid(appid);
        // Rows come back ordered by id ascending. The later sorts by menuPos use Collections.sort,
        // which is stable, so entries with equal menuPos keep their id order.
        return _wechatMenuDao.find2(param, " id asc ", null, null);
    }

    @Override
    public ApiResult createWechatMenu(String weixinId, WeixinProxy mp) throws Exception {
        List<WechatMenuEntity> menus = this.findMenusByWeixin(weixinId);
        // Fails before any grouping when the account has no rows or no proxy was supplied, so the
        // grouping code can assume a non-empty list.
        if (menus == null || menus.size() < 1 || mp == null) {
            throw new WeixinException("没有内容");
        }

        Map<Long, List<WechatMenuEntity>> childMap = Maps.newHashMap();
        List<WechatMenuEntity> parentMenuList = Lists.newArrayList();
        for (WechatMenuEntity menu : menus) {
            // A null or non-positive pid marks a top-level entry. For example, pids null, 0 and 5
            // make the first two parents and put the third under key 5.
            if (menu.getPid() == null || menu.getPid() < 1) {
                parentMenuList.add(menu);
            } else {
                // Creates each child list lazily on the first child seen for that pid, so every
                // list in childMap has at least one entry.
                List<WechatMenuEntity> childs = childMap.get(menu.getPid());
                if (childs == null) {
                    childs = Lists.newArrayList();
                    childMap.put(menu.getPid(), childs);
                }
                childs.add(menu);
            }
        }

        Collections.sort(parentMenuList, new WeixinMenuComparator());
        List<Button> btnList = Lists.newArrayList();
        //开始遍历菜单
        for (WechatMenuEntity menu : parentMenuList) {
            Button button = null;
            // Only types 0 (view) and 1 (click) produce a button. Any other type skips the entry
            // and, with it, all of its children.
            if (menu.getMenuType() == 0) {
                button = new Button(menu.getMenuName(), menu.getMenuContent(), ButtonType.view);
            } else if (menu.getMenuType() == 1) {
                button = new Button(menu.getMenuName(), menu.getMenuContent(), ButtonType.click);
            }
            if (button == null) {
                continue;
            }
            //如果包含有二级菜单
            List<WechatMenuEntity> subs = childMap.get(menu.getId());
            if (subs != null && !subs.isEmpty()) {
                Collections.sort(subs, new WeixinMenuComparator());
                for (WechatMenuEntity smenu : subs) {
                    Button sub = null;
                    if (smenu.getMenuType() == 0) {
                        sub = new Button(smenu.getMenuName(), smenu.getMenuContent(), ButtonType.view);
                    } else if (smenu.getMenuType() == 1) {
                        sub = new Button(smenu.getMenuName(), smenu.getMenuContent(), ButtonType.click);
                    }
                    // An unsupported child type is dropped while its siblings are still attached.
                    if (sub == null) {
                        continue;
                    }
                    button.pushSub(sub);
                }
            }
            btnList.add(button);
        }

        // When no top-level entry produced a button, an empty ApiResult is returned and WeChat is
        // not called.
        if (btnList.isEmpty()) {
            return new ApiResult();
        }

        // The whole menu tree goes out in one request.
        return mp.createMenu(btnList);
    }

    /**
     * Orders menu rows ascending by menuPos. For example, positions 3 and 1 compare as 2, so the
     * entry at 1 sorts first.
     */
    class WeixinMenuComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            WechatMenuEntity s1 = (WechatMenuEntity) o1;
            WechatMenuEntity s2 = (WechatMenuEntity) o2;
            return s1.getMenuPos() - s2.getMenuPos();
        }
    }

}
