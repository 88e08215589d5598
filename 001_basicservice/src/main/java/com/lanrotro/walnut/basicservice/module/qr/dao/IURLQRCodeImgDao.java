/*
 * Binds the QR image queries to SQL through annotations; each SqlParam name fills the matching
 * :name placeholder in that method's condition.
 */
package com.lanrotro.walnut.basicservice.module.qr.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.basicservice.module.qr.entity.URLQRCodeImgEntity;

import java.util.List;

@Dao(entityClass = URLQRCodeImgEntity.class)
public interface IURLQRCodeImgDao extends IDao<URLQRCodeImgEntity> {

	/**
	 * 获取需要转换的连接
	 * 
	 * @return
	 */
	@Sql(type = SqlType.QUERY_ENTITY, columns = "", condition = "  where nstate !=1 LIMIT :pageno,:pagesize")
	List<URLQRCodeImgEntity> getNeedConvertURL(@SqlParam("pageno") Integer pageNo, @SqlParam("pagesize") Integer pageSize);

	/**
	 * 根据url获取多想
	 * 
	 * @param url
	 * @return
	 */
	@Sql(type = SqlType.QUERY_ENTITY, columns = "", condition = "  where url =:url")
	List<URLQRCodeImgEntity> getURLImgByURL(@SqlParam("url") String url);

}
