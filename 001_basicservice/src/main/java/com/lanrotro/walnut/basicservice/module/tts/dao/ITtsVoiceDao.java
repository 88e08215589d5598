/*
 * Declares data access for TTS voice rows. It adds one paged query to the inherited IDao
 * operations, and TtsVoiceDBServiceImpl calls that query.
 */
package com.lanrotro.walnut.basicservice.module.tts.dao;

import com.my.dal.db.IDao;
import com.my.dal.db.annotation.Dao;
import com.my.dal.db.annotation.Sql;
import com.my.dal.db.annotation.SqlParam;
import com.my.dal.db.annotation.SqlType;
import com.lanrotro.walnut.basicservice.module.tts.entity.TtsVoiceEntity;

import java.util.List;

@Dao(entityClass = TtsVoiceEntity.class)
public interface ITtsVoiceDao extends IDao<TtsVoiceEntity> {
    /**
     * Returns rows whose nstate is not 1. pageno goes straight into the LIMIT offset, so it counts
     * rows, not pages: pageno 20 with pagesize 10 yields rows 21 to 30.
     */
    @Sql(type = SqlType.QUERY_ENTITY,columns = "", condition = "  where nstate !=1 LIMIT :pageno,:pagesize")
    List<TtsVoiceEntity> getNeedTTSVoice(@SqlParam("pageno") Integer pageNo,
                                         @SqlParam("pagesize") Integer pageSize);
}
