/*
 * Data service for user advice messages that hands add, update, delete, get and find straight to
 * the injected DAO. No caching happens in this class. Paging is applied only when both paging
 * values are supplied.
 */
package com.lanrotro.walnut.basicservice.module.kf.impl;

import com.google.inject.Inject;
import com.lanrotro.walnut.basicservice.module.kf.IKFUserAdviceMsgService;
import com.lanrotro.walnut.basicservice.module.kf.dao.IKFUserAdviceMsgDao;
import com.lanrotro.walnut.basicservice.module.kf.entity.KFUserAdviceMsgEntity;

import java.util.List;

public class KFUserAdviceMsgServiceImpl implements IKFUserAdviceMsgService {
    @Inject
    IKFUserAdviceMsgDao _dao;

    @Override
    public KFUserAdviceMsgEntity add(KFUserAdviceMsgEntity userAdviceMsgEntity) {
        return _dao.save(userAdviceMsgEntity);
    }

    @Override
    public boolean update(KFUserAdviceMsgEntity userAdviceMsgEntity) {
        return _dao.update(userAdviceMsgEntity);
    }

    public boolean delete(long id) {
        // Deletion needs only the id, so a fresh entity carrying just that id is handed to the
        // DAO.
        KFUserAdviceMsgEntity entity = new KFUserAdviceMsgEntity();
        entity.setId( id );
        return _dao.delete(entity);
    }

    @Override
    public KFUserAdviceMsgEntity get(long id) {
        return _dao.get( id, KFUserAdviceMsgEntity.class );
    }

    @Override
    public List<KFUserAdviceMsgEntity> find(KFUserAdviceMsgEntity userAdviceMsgEntity, Integer pageNo, Integer pageSize) {
        // Paging applies only when both values are given. pageNo is zero-based, so pageNo 3 with
        // pageSize 20 gives offset 60 and limit 20. Otherwise a null offset and limit go to the
        // DAO, unlike the fixed page defaults used by the other services in this module.
        boolean paged = pageNo != null && pageSize != null;
        return _dao.find(userAdviceMsgEntity, paged ? pageNo * pageSize : null, paged ? pageSize : null);
    }

    @Override
    public KFUserAdviceMsgEntity getByIndex(KFUserAdviceMsgEntity userAdviceMsgEntity, String indexKey) {
        return null;
    }

    @Override
    public void delFromCache(KFUserAdviceMsgEntity userAdviceMsgEntity) {

    }

    public Class<?> getEntityClass() {
        return KFUserAdviceMsgEntity.class;
    }
}
