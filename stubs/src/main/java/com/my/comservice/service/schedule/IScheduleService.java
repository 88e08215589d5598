/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.comservice.service.schedule;

import com.google.inject.ImplementedBy;

@ImplementedBy(ScheduleServiceImpl.class)
public interface IScheduleService {

    /** Runs the task after {@code initialDelay} ms, then {@code delay} ms after each run ends. */
    void addFixedDelayTask(Runnable task, long initialDelay, long delay);
}
