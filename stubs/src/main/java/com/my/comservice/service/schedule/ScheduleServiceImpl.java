/* Stand-in for the maker's com.my framework, which can't be had: written from its callers in this project. */
package com.my.comservice.service.schedule;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.google.inject.Singleton;

@Singleton
public class ScheduleServiceImpl implements IScheduleService {

    private final ScheduledExecutorService executor =
            Executors.newScheduledThreadPool(1, new ThreadFactoryBuilder().setDaemon(true).setNameFormat("schedule-%d").build());

    @Override
    public void addFixedDelayTask(Runnable task, long initialDelay, long delay) {
        executor.scheduleWithFixedDelay(task, initialDelay, delay, TimeUnit.MILLISECONDS);
    }
}
