/*
 * Polls a list of tasks on a java.util.Timer thread. start schedules a TickTask that fires at once
 * and then every period milliseconds, and each tick tests every task's rule and exclusion against
 * the current time and the task's last recorded run. An enabled task that matches and has runs
 * left is executed, its tick time is recorded and its remaining count is decremented. setPeriod
 * must be called with a positive value before start, because Timer.schedule rejects a period of
 * zero. With removeOnComplete set, tasks whose count runs out are dropped after the tick.
 */
package com.or.schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//****************************************************
//  功能描述：定时任务的调度器，指定时间轮询加载任务所对应的提醒规则和运行时间
//****************************************************
public class TaskScheduler {
    /**
     * Tick interval in milliseconds; setPeriod takes seconds.
     */
    long period;
    boolean removeOnComplete;
    /**
     * volatile so the timer thread sees a change made by setPaused from another thread on its next
     * tick.
     */
    volatile boolean paused;

    private Timer timer;
    /**
     * Each call is synchronized, so addTask can run on another thread while the tick loop reads by
     * index; a task appended mid-tick is seen in that same tick, because size is read again on
     * each pass.
     */
    private List<ScheduledTask> tasks = Collections.synchronizedList(new ArrayList<ScheduledTask>());
    /**
     * Last tick time at which each task ran, written only from the timer thread; a task without an
     * entry gets null, which IntervalRule treats as due.
     */
    private HashMap<ScheduledTask, Calendar> lastRuns = new HashMap<ScheduledTask, Calendar>();

    // 返回任务添加是否成功
    public boolean addTask(ScheduledTask task){
        // A task without config is refused, because each tick reads the config without checking
        // it.
        if (task == null || task.getConfig() == null){
            return false;
        }
        tasks.add(task);
        return true;
    }

    public void start(){
        // Each start creates a new Timer thread; the zero delay runs the first tick immediately.
        timer = new Timer();
        timer.schedule(new TickTask(), 0, getPeriod());
    }

    public void stop(){
        // A cancelled Timer cannot be reused, so resuming needs start again; setPaused only skips
        // ticks and keeps the thread alive.
        timer.cancel();
    }

    private Calendar now(){
        return new  GregorianCalendar();
    }

    private void  recordRun(ScheduledTask task, Calendar now){
        if (lastRuns.containsKey(task)){
            lastRuns.remove(task);
        }
        lastRuns.put(task, now);
    }

    private Calendar lastRunOf(ScheduledTask task){
        return lastRuns.containsKey(task) ?  lastRuns.get(task)  : null;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long value) {
        // Converts seconds to milliseconds: setPeriod(60) stores 60000.
        period = value * 1000;
    }

    public boolean isRemoveOnComplete() {
        return removeOnComplete;
    }

    public void setRemoveOnComplete(boolean value) {
        removeOnComplete = value;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean value) {
        paused = value;
    }

    public List<ScheduledTask> getTasks() {
        return tasks;
    }

    class TickTask extends TimerTask{
        @Override
        public void run(){
            if (paused) {
                return;
            }
            Calendar now = now();
            List<ScheduledTask> toBeRemove = new ArrayList<ScheduledTask>();
            for (int i = 0; i < tasks.size(); i++){
                ScheduledTask task = tasks.get(i);
                int remaining = task.getConfig().getRemaining();
                Calendar lastRun = lastRunOf(task);
                // The rule is evaluated for every task, disabled ones included. Day-level rules
                // match on every tick of a matching day, so the task runs once per tick that day
                // unless remaining limits it. A tick that the exclusion rule matches does not run.
                ScheduleRule exclusion = task.getConfig().getExclusion();
                // isInterval is always passed as true here, so every rule decides on the times
                // alone.
                boolean isMatched = task.getConfig().getRule().matches(now, lastRun, true)
                        && (exclusion == null || !exclusion.matches(now, lastRun, true));

                // Example: remaining 2 and not unlimited, so the first match runs and stores 1,
                // the second stores 0, and after that remaining > 0 fails and the task stays idle.
                if (task.getConfig().isEnabled() && (task.getConfig().isUnlimited() || remaining > 0) && isMatched) {
                    // A runtime exception from the task is printed and the loop goes on to the
                    // next task; the run still counts, since the lines below record it.
                    try {
                        task.execute();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Stores the tick's start time, not when execute finished, so IntervalRule
                    // measures from tick to tick.
                    recordRun(task, now);
                    remaining--;
                    task.getConfig().setRemaining(remaining);

                    if (removeOnComplete && !task.getConfig().isUnlimited() && remaining < 1) {
                        // The list can't be modified while iterating, so finished tasks are removed after the loop
                        toBeRemove.add(task);
                    }
                }
            }

            if (removeOnComplete) {
                for (int i = 0; i < toBeRemove.size(); i++) {
                    ScheduledTask task = toBeRemove.get(i);
                    tasks.remove(task);
                }
            }
        }
    }
}
