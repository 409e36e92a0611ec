/*
 * Contract for a task the scheduler can run: it carries the TaskConfig that governs it and does
 * its work in execute.
 */
package com.or.schedule;

//****************************************************
//  功能描述：任务计划定义接口，可以通过config的配置运行定时任务
//****************************************************
public interface ScheduledTask {
    TaskConfig getConfig();
    void setConfig(TaskConfig value);
    void execute();
}
