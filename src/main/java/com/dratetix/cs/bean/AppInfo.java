package com.dratetix.cs.bean;

/**
 * One app whose customer service can be chosen: its category id and its name.
 */
public class AppInfo {
    private int id;
    private String name;

    public AppInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
