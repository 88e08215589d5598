/*
 * Manages organisation user addresses, cached by id only, with paged reads straight from the DAO.
 * saveAddress and updateAddress write the row first and, when isDefault is 1, call
 * updateAddressDefault. That method clears the flag on every default address of that user, user
 * type and org type, then sets it on the chosen address.
 */
package com.lanrotro.walnut.basicservice.module.user.service.impl;

import com.google.inject.Inject;
import com.my.basicservcie.INameResourceService;
import com.my.basicservcie.intergration.guice.annotation.ServiceRedis;
import com.my.basicservcie.redis.IRedis;
import com.my.comservice.service.core.dataservice.base.BaseEntityDataService;
import com.my.comservice.utils.CacheUtils;
import com.my.dal.db.IDao;
import com.my.mycommon.utils.TimeUtils;
import com.lanrotro.walnut.basicservice.module.user.dao.IOrgUserAddressDao;
import com.lanrotro.walnut.basicservice.module.user.entity.OrgUserAddressEntity;
import com.lanrotro.walnut.basicservice.module.user.service.IOrgUserAddressService;

import java.util.List;

public class OrgUserAddressServiceImpl extends BaseEntityDataService<OrgUserAddressEntity> implements IOrgUserAddressService {

    @Inject
    private IOrgUserAddressDao _customerAddressDao;

    @Inject
    @ServiceRedis
    protected INameResourceService<IRedis> cacheService;

    private static final String VERSION = "v1.3.3_";
    private static final String CACHE_KEY = VERSION + "customer_address_cache_%s";
    private static final int CACHE_TIME = TimeUtils.DAY_SECONDS;

    private final String cacheServiceName = "core_cache_group_entity_0";

    @Inject
    public OrgUserAddressServiceImpl() {
        super(CACHE_KEY, CACHE_TIME, OrgUserAddressEntity.class);
    }


    @Override
    protected String[] getSubKeys(OrgUserAddressEntity entity) {
        return new String[0];
    }

    protected IRedis getCacheClient() {
        return CacheUtils.getRedisCacheClient(cacheService, cacheServiceName);
    }

    @Override
    protected IDao<OrgUserAddressEntity> getDao() {
        return _customerAddressDao;
    }

    @Override
    public List<OrgUserAddressEntity> findAddress(OrgUserAddressEntity param, Integer pageNum, Integer limit) {
        boolean paged = pageNum != null && limit != null;
        // Paging needs both values; pageNum counts from zero, so pageNum 1 with limit 20 skips 20
        // rows and returns the next 20, newest create_time first.
        return _customerAddressDao.find2(param, " create_time desc", paged ? pageNum * limit : null, paged ? limit : null);
    }

    @Override
    public void saveAddress(OrgUserAddressEntity address) {
        // add runs before the default handling, and the id passed on is read from the address
        // after add returns.
        add(address);
        Integer isDefault = address.getIsDefault();
        // Only 1 marks a default; a null isDefault does not.
        if (isDefault != null && isDefault == 1) {
            updateAddressDefault(address.getUserId(), address.getUserType(), address.getId(), address.getOrgType());
        }
    }

    @Override
    public OrgUserAddressEntity updateAddressDefault(Long customerId, Integer customerType, Long addressId, Integer orgType) {
        OrgUserAddressEntity param = new OrgUserAddressEntity();
        param.setUserId(customerId);
        param.setUserType(customerType);
        param.setOrgType(orgType);
        // The query matches only rows whose flag is 1 for this user, user type and org type.
        param.setIsDefault(1);//default

        List<OrgUserAddressEntity> list = _customerAddressDao.find(param, null, null);
        //clear the old default address flag
        if (list != null) {
            // Each old default is written back with 0, one update per row; the chosen address is
            // cleared too if it was already 1, then set back to 1 below.
            list.forEach(item -> {
                item.setIsDefault(0);
                update(item);
            });
        }

        //set new default Address
        OrgUserAddressEntity address = get(addressId);
        // An unknown addressId leaves no default at all after the clearing above, and null is
        // returned.
        if (address != null) {
            address.setIsDefault(1);
            update(address);
        }

        return address;
    }

    @Override
    public void updateAddress(OrgUserAddressEntity address) {
        update(address);
        Integer isDefault = address.getIsDefault();
        if (isDefault != null && isDefault == 1) {
            updateAddressDefault(address.getUserId(), address.getUserType(), address.getId(), address.getOrgType());
        }
    }

    @Override
    public OrgUserAddressEntity getAddress(Long addressId) {
        return get(addressId);
    }

    @Override
    public boolean deleteAddress(Long id) {
        return delete(id);
    }


    @Override
    public void delFromCache(OrgUserAddressEntity address) {
        super.delFromCache(address);
    }


}
