/*
 * Home-list entry that always carries an int type and a name, plus one extra value chosen by the
 * constructor: an AgentInfo, a height or a DbObject category. Fields that the chosen constructor
 * leaves unset stay null or 0.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.common;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class Item {
    private final int type;
    private final String name;
    private AgentInfo agent;
    private int height;
    private DbObject category;

    public Item(int type, String name, AgentInfo agent) {
        this.name = name;
        this.type = type;
        this.agent = agent;
    }

    public Item(int type, String name, int height) {
        this.name = name;
        this.type = type;
        this.height = height;
    }

    /**
     * The name is read from the category, so a null category throws NullPointerException here.
     */
    public Item(int type, DbObject category) {
        this.name = category.getName();
        this.type = type;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public AgentInfo getAgent() {
        return agent;
    }

    public int getHeight() {
        return height;
    }

    public DbObject getCategory() {
        return category;
    }
}
