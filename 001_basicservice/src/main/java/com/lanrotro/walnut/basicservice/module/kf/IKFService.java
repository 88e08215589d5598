/*
 * Contract for saving hasten-order log entries and reading them back a page at a time, queried by
 * org, order code and, in the longer overload, user.
 */
package com.lanrotro.walnut.basicservice.module.kf;

import com.lanrotro.walnut.basicservice.module.kf.entity.KFHastenOrderLogEntity;

import java.util.List;

public interface IKFService {
    KFHastenOrderLogEntity addHastenLog(KFHastenOrderLogEntity log);

    List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, Long userId, Integer userType, String orderCode, Integer pageNo, Integer pageSize );

    List<KFHastenOrderLogEntity> getHastenLog(Long orgId, Integer orgType, String orderCode, Integer pageNo, Integer pageSize );
}
