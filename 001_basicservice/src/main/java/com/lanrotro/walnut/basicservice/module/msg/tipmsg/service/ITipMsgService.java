/*
 * Contract for tip messages kept per organization id and type: pushing one, listing a page,
 * popping one and reading one by id.
 */
package com.lanrotro.walnut.basicservice.module.msg.tipmsg.service;

import com.lanrotro.walnut.basicservice.module.msg.tipmsg.entity.TipMsgEntity;

import java.util.List;

public interface ITipMsgService {

    void push( TipMsgEntity tipMsgEntity );

    List< TipMsgEntity > getMsgs(long orgId, int orgType, Integer pageNo, Integer pageSize );

    TipMsgEntity popMsg(long orgId, int orgType );

    void readMsg( long orgId, int orgType, long msgId );

}
