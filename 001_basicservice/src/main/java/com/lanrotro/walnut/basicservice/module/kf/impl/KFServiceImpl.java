/*
 * Saves hasten-order log entries straight through the DAO and reads them back a page at a time,
 * ordered by the "id desc" clause. The query uses a partly filled entity as its parameter.
 */
package com.lanrotro.walnut.basicservice.module.kf.impl;

import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.lanrotro.walnut.basicservice.module.kf.IKFService;
import com.lanrotro.walnut.basicservice.module.kf.dao.IKFHastenOrderLogDao;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;

import java.util.List;

public class KFServiceImpl implements IKFService {
    @Inject
    IKFHastenOrderLogDao _hastenOrderDao;

    @Override
    public KFHastenOrderLogEntity addHastenLog(KFHastenOrderLogEntity log) {
        return _hastenOrderDao.save(log);
    }

    @Override
    public List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, Long userId, Integer userType, String orderCode, Integer pageNo, Integer pageSize) {
        KFHastenOrderLogEntity param = new KFHastenOrderLogEntity();
        param.setOrgId( orgId );
        param.setOrgType( orgType );
        param.setUserId( userId );
        param.setUserType( userType );
        param.setOrderCode( orderCode );

        // Without both pageNo and pageSize, the first five rows are read. pageNo is zero-based, so
        // pageNo 2 with pageSize 10 gives from 20 and size 10.
        int from = 0;
        int size = 5;
        if( pageNo != null &&  pageSize != null ) {
            from = pageNo * pageSize;
            size = pageSize;
        }
        List<KFHastenOrderLogEntity> logList = _hastenOrderDao.find2( param, "id desc", from, size );
        // A null DAO result becomes an empty list, so callers never get null.
        if( logList == null ) {
            return Lists.newArrayList();
        }
        return logList;
    }

    @Override
    public List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, String orderCode, Integer pageNo, Integer pageSize) {
        // Passes null for userId and userType, leaving those fields unset on the query entity.
        return getHastenLog( orgId, orgType, null, null, orderCode, pageNo, pageSize );
    }
}
