/*
 * An empty implementation of IEventMgrService that adds no state or behaviour.
 */
package com.lanrotro.walnut.basicservice.common.event.impl;

import com.lanrotro.walnut.basicservice.common.event.IEventMgrService;

public class EventMgrServiceImpl implements IEventMgrService {
}
