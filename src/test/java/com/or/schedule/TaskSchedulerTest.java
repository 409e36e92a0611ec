package com.or.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.or.schedule.rule.DayOfMonthRule;
import com.or.schedule.rule.DayOfWeekRule;
import com.or.schedule.rule.DayOfYearRule;
import com.or.schedule.rule.IntervalRule;
import com.or.schedule.rule.MinuteRule;
import com.or.schedule.rule.NeverRule;
import com.or.schedule.rule.NotDayOfMonthRule;
import com.or.schedule.rule.NotDayOfWeekRule;
import com.or.schedule.rule.SpecificDateRule;
import com.or.schedule.rule.SpecificTimeRule;
import com.or.schedule.rule.WeekOfYearRule;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TaskSchedulerTest {

    static class CountingTask implements ScheduledTask {
        TaskConfig config;
        final AtomicInteger runs = new AtomicInteger();
        final CountDownLatch done;

        CountingTask(TaskConfig config, int expected) {
            this.config = config;
            this.done = new CountDownLatch(expected);
        }

        public TaskConfig getConfig() {
            return config;
        }

        public void setConfig(TaskConfig value) {
            config = value;
        }

        public void execute() {
            runs.incrementAndGet();
            done.countDown();
        }
    }

    static TaskConfig config(ScheduleRule rule, boolean enabled, int remaining) {
        TaskConfig config = new TaskConfig();
        config.setRule(rule);
        config.setEnabled(enabled);
        config.setRemaining(remaining);
        return config;
    }

    /** A limited task runs as often as its config allows, then the scheduler drops it; pausing holds
     *  every task, a task that throws stops no other, and a task never runs at its excluded times. */
    @Test
    public void runsLimitedTaskThenRemovesIt() throws Exception {
        TaskScheduler scheduler = new TaskScheduler();
        scheduler.setPeriod(1);
        scheduler.setRemoveOnComplete(true);
        CountingTask failing = new CountingTask(config(new IntervalRule(1), true, 1), 1) {
            public void execute() {
                super.execute();
                throw new IllegalStateException("task failed");
            }
        };
        assertTrue(scheduler.addTask(failing));
        CountingTask limited = new CountingTask(config(new IntervalRule(1), true, 2), 2);
        CountingTask disabled = new CountingTask(config(new IntervalRule(1), false, 5), 1);
        CountingTask never = new CountingTask(config(new NeverRule(), true, 5), 1);
        CountingTask excluded = new CountingTask(config(new IntervalRule(1), true, 5), 1);
        excluded.getConfig().setExclusion(new DayOfWeekRule(Arrays.asList(0, 1, 2, 3, 4, 5, 6)));
        assertTrue(scheduler.addTask(limited));
        assertTrue(scheduler.addTask(disabled));
        assertTrue(scheduler.addTask(never));
        assertTrue(scheduler.addTask(excluded));
        assertFalse(scheduler.addTask(new CountingTask(null, 1)));

        scheduler.setPaused(true);
        scheduler.start();
        try {
            Thread.sleep(1200);
            assertEquals(0, limited.runs.get());
            scheduler.setPaused(false);
            assertTrue(limited.done.await(5, TimeUnit.SECONDS));
            Thread.sleep(1300);
        } finally {
            scheduler.stop();
        }
        assertEquals(1, failing.runs.get());
        assertEquals(2, limited.runs.get());
        assertEquals(0, limited.getConfig().getRemaining());
        assertFalse(scheduler.getTasks().contains(limited));
        assertEquals(0, disabled.runs.get());
        assertEquals(0, never.runs.get());
        assertEquals(0, excluded.runs.get());
        assertEquals(Arrays.asList(disabled, never, excluded), scheduler.getTasks());
    }

    static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month - 1, day, hour, minute, second);
    }

    /** Each calendar rule matches the times it names; the "not" rules match all others. */
    @Test
    public void calendarRulesMatchTheirTimes() {
        Calendar mon = at(2024, 1, 15, 9, 30, 0); // Monday, day 15 of year, week 3
        Calendar sun = at(2024, 1, 14, 9, 30, 0);
        assertTrue(new DayOfWeekRule(1).matches(mon, null, true));
        assertFalse(new DayOfWeekRule(1).matches(sun, null, true));
        assertFalse(new NotDayOfWeekRule(Arrays.asList(0, 6)).matches(sun, null, true));
        assertTrue(new NotDayOfWeekRule(Arrays.asList(0, 6)).matches(mon, null, true));
        assertTrue(new DayOfMonthRule(15).matches(mon, null, true));
        assertFalse(new NotDayOfMonthRule(15).matches(mon, null, true));
        assertTrue(new NotDayOfMonthRule(15).matches(sun, null, true));
        assertTrue(new DayOfYearRule(15).matches(mon, null, true));
        assertTrue(new WeekOfYearRule(3).matches(mon, null, true));
        assertFalse(new WeekOfYearRule(3).matches(at(2024, 1, 14, 0, 0, 0), null, true));
        assertTrue(new MinuteRule(30).matches(mon, null, true));
        assertFalse(new MinuteRule(31).matches(mon, null, true));
        assertFalse(new DayOfWeekRule(1).matches(mon, null, false));

        Calendar date = at(2024, 1, 15, 9, 30, 0);
        assertTrue(new SpecificDateRule(date).matches(at(2024, 1, 15, 9, 30, 45), null, true));
        assertFalse(new SpecificDateRule(date).matches(at(2024, 1, 15, 9, 31, 0), null, true));
        assertTrue(new SpecificDateRule(Arrays.asList(date, at(2024, 1, 16, 8, 0, 0)))
                .matches(at(2024, 1, 16, 8, 0, 30), null, true));
        assertTrue(new SpecificTimeRule(date).matches(at(2024, 1, 15, 9, 30, 0), null, true));
        assertTrue(new SpecificTimeRule(date).matches(at(2024, 1, 15, 9, 30, 45), null, true));
        assertFalse(new SpecificTimeRule(date).matches(at(2024, 1, 16, 9, 30, 0), null, true));
    }

    /** An interval rule is due on the first tick and again once its seconds have passed. */
    @Test
    public void intervalRuleWaitsForItsSeconds() {
        IntervalRule rule = new IntervalRule(60);
        Calendar last = at(2024, 1, 15, 9, 0, 0);
        assertTrue(rule.matches(last, null, true));
        assertFalse(rule.matches(at(2024, 1, 15, 9, 0, 59), last, true));
        assertTrue(rule.matches(at(2024, 1, 15, 9, 1, 0), last, true));
        assertEquals(60L, rule.getValue());
    }
}
