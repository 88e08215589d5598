/*
 * Declares the short-URL table DAO, adding one annotated query to the generic IDao.
 */
package com.lanrotro.walnut.basicservice.module.shorturl.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.basicservice.module.shorturl.entity.ShortURLEntity;

import java.util.List;

@Dao(entityClass=ShortURLEntity.class)
public interface IShortURLDao	extends IDao<ShortURLEntity>{

	/**
	 * LIMIT takes pageno as a row offset, not a page index: pageNo 100 with pageSize 50 returns
	 * rows 100 to 149 whose nstate is not 1.
	 */
	@Sql(type = SqlType.QUERY_ENTITY, columns = "", condition = "  where nstate !=1 LIMIT :pageno,:pagesize")
	List<ShortURLEntity> getNeedConvertURL(@SqlParam("pageno") Integer pageNo, @SqlParam("pagesize") Integer pageSize);
}
