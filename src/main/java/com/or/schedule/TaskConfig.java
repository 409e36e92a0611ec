/*
 * Mutable settings for one scheduled task, which the scheduler reads and updates on every tick.
 * The run rule and the optional exclusion rule decide whether a tick matches. The enabled flag and
 * the remaining count, or the unlimited flag, decide whether a matching tick actually runs the
 * task.
 */
package com.or.schedule;

public class TaskConfig {
    boolean enabled; //任务是否有效时
    boolean logged;
    boolean unlimited; //是否循环执行
    String name;
    String label;
    String tag;
    /**
     * Runs left, checked only when unlimited is false; the scheduler decrements it after every
     * run, so for unlimited tasks it keeps falling below zero.
     */
    int remaining;
    /**
     * Must be set before the task is ticked, because the scheduler calls matches on it without a
     * null check.
     */
    ScheduleRule rule;
    /**
     * Optional; null excludes nothing.
     */
    ScheduleRule exclusion;

    /** 任务是否有效时 */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isLogged() {
        return logged;
    }

    public void setLogged(boolean value) {
        logged = value;
    }

    /** 是否循环执行 */
    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean value) {
        unlimited = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String value) {
        tag = value;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int value) {
        remaining = value;
    }

    public ScheduleRule getRule() {
        return rule;
    }

    public void setRule(ScheduleRule value) {
        rule = value;
    }

    public ScheduleRule getExclusion() {
        return exclusion;
    }

    public void setExclusion(ScheduleRule value) {
        exclusion = value;
    }
}
