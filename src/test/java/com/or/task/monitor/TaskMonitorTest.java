package com.or.task.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.or.task.timerole.DateTimeOfYear;
import com.or.task.timerole.DayOfMonth;
import com.or.task.timerole.DayOfTheWeek;
import com.or.task.timerole.DayOfYear;
import com.or.task.timerole.ExcludedDayOfMonth;
import com.or.task.timerole.ExcludedDayOfWeek;
import com.or.task.timerole.MinuteOfHour;
import com.or.task.timerole.NoExecuteDate;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TaskMonitorTest {

    static class CountingTask implements ITask {
        TaskSetting setting;
        final AtomicInteger runs = new AtomicInteger();
        final CountDownLatch done;

        CountingTask(TaskSetting setting, int expected) {
            this.setting = setting;
            done = new CountDownLatch(expected);
        }

        public void setTaskSetting(TaskSetting value) {
            setting = value;
        }

        public TaskSetting getTaskSetting() {
            return setting;
        }

        public void execute() {
            runs.incrementAndGet();
            done.countDown();
        }
    }

    static TaskSetting setting(ITimeRule rule, int count, boolean always) {
        TaskSetting setting = new TaskSetting();
        setting.setExecuteTimeRule(rule);
        setting.setEnable(true);
        setting.setExecuteCount(count);
        setting.setAlwayExecute(always);
        return setting;
    }

    /** The monitor runs a counted task its count of times and disposes of it; an always task keeps running. */
    @Test
    public void runsTasksByTheirRules() throws Exception {
        Calendar now = new GregorianCalendar();
        ITimeRule today = new DayOfMonth(now.get(Calendar.DAY_OF_MONTH));
        TaskMonitor monitor = new TaskMonitor();
        monitor.setInteral(1);
        monitor.setAutoDispose(true);
        CountingTask once = new CountingTask(setting(today, 1, false), 1);
        CountingTask always = new CountingTask(setting(today, 0, true), 2);
        CountingTask never = new CountingTask(setting(new NoExecuteDate(), 3, false), 1);
        assertTrue(monitor.addTask(once));
        assertTrue(monitor.addTask(always));
        assertTrue(monitor.addTask(never));
        assertFalse(monitor.addTask(new CountingTask(null, 1)));

        monitor.start();
        try {
            assertTrue(always.done.await(5, TimeUnit.SECONDS));
        } finally {
            monitor.stop();
        }
        assertEquals(1, once.runs.get());
        assertEquals(0, never.runs.get());
        assertEquals(Arrays.asList(always, never), monitor.getTaskList());
    }

    /** A task that throws does not stop the timer: the other tasks keep running. */
    @Test
    public void throwingTaskDoesNotStopTheMonitor() throws Exception {
        ITimeRule today = new DayOfMonth(new GregorianCalendar().get(Calendar.DAY_OF_MONTH));
        TaskMonitor monitor = new TaskMonitor();
        monitor.setInteral(1);
        monitor.addTask(new CountingTask(setting(today, 0, true), 1) {
            public void execute() {
                throw new IllegalStateException("task failed");
            }
        });
        CountingTask always = new CountingTask(setting(today, 0, true), 2);
        monitor.addTask(always);
        monitor.start();
        try {
            assertTrue(always.done.await(5, TimeUnit.SECONDS));
        } finally {
            monitor.stop();
        }
    }

    static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month - 1, day, hour, minute, second);
    }

    /** The time rules match the days and minutes they name; the excluded rules match all others. */
    @Test
    public void timeRulesMatchTheirTimes() {
        Calendar mon = at(2024, 1, 15, 9, 30, 0);
        Calendar sun = at(2024, 1, 14, 9, 30, 0);
        assertTrue(new DayOfTheWeek(1).isActionTime(mon, null, true));
        assertFalse(new DayOfTheWeek(1).isActionTime(sun, null, true));
        assertTrue(new ExcludedDayOfWeek(0).isActionTime(mon, null, true));
        assertFalse(new ExcludedDayOfWeek(0).isActionTime(sun, null, true));
        assertFalse(new ExcludedDayOfMonth(15).isActionTime(mon, null, true));
        assertTrue(new DayOfYear(15).isActionTime(mon, null, true));
        assertTrue(new MinuteOfHour(Arrays.asList(10, 30)).isActionTime(mon, null, true));
        assertFalse(new MinuteOfHour(Arrays.asList(10, 30)).isActionTime(mon, null, false));

        DateTimeOfYear dateTime = new DateTimeOfYear(at(2024, 1, 15, 9, 30, 5));
        for (int i = 0; i < 200; i++) {
            assertTrue(dateTime.isActionTime(at(2024, 1, 15, 9, 30, 59), null, true));
        }
        assertFalse(dateTime.isActionTime(at(2024, 1, 15, 9, 31, 0), null, true));
    }
}
