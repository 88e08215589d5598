package com.lanrotro.walnut.basicservice.common.event;

/**
 * Event manager service bound in BASIC_MODULE_EVENT_SERVICE. Nothing calls a member of it yet.
 */
public interface IEventMgrService {
}
