/*
 * Loads a script's events from a JSON file and runs them by ID. Each element of the top-level
 * 'event' entry becomes a GEvent from GEvent.newInstance, stored under its 'eventID' header.
 * runEvent moves an event through status 0 (waiting for the parser's checkIn), 1 (running) and 2
 * (finished, then checkOut and an optional reset). Events call back into parse so the supplied
 * GParser can carry out each command.
 */
package com.selrelio.ultramanfly.core.script;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GRes;

/**
 * @Description: 脚本文件管理
 */
public final class GScript {

    private String packName;

    /**
     * Keyed by each event's 'eventID' header; a repeated ID replaces the earlier event.
     */
    ObjectMap<String, GEvent> eventTable = new ObjectMap<String, GEvent>();

    private int eventType;

    private GParser parser;

    /**
     * @param fileName
     *            脚本文件
     * @param eventType
     *            事件继承结构(链表 树结构等)
     * @param parser 脚本解析器
     */
    public GScript(String fileName, int eventType, GParser parser) {
        this.eventType = eventType;
        load(fileName);// 载入脚本
        this.parser = parser;
    }

    protected int getEventType() {
        return eventType;
    }

    public String getPackName() {
        return packName;
    }

    public int getEventSize() {
        return eventTable.size;
    }

    public GEvent getEvent(String eventID) {
        return eventTable.get(eventID);
    }

    /**
     * An unknown event ID gives false for every status.
     */
    public boolean checkEventStatus(String eventID, int status) {
        GEvent event = getEvent(eventID);
        if (event == null) {
            return false;
        }
        return event.getStatus() == status;
    }

    /**
     * A null ID applies the setting to every loaded event; an unknown ID is ignored.
     */
    public void setEventAutoReset(String eventID, boolean isReset) {
        // 循环(多)事件 重置
        if (eventID == null) {
            for (GEvent event : eventTable.values()) {
                event.setAutoReset(isReset);
            }
        }
        else {
            GEvent event = getEvent(eventID);
            // 事件是否存在
            if (event != null) {
                event.setAutoReset(isReset);
            }
        }
    }

    /**
     * Finished events are skipped until reset. A waiting event runs only if checkIn accepts it; a
     * refused one stays at status 0 and is asked again on the next call.
     */
    private void runEvent(Object instance, GEvent event) {
        if (event == null || event.getStatus() == 2) {
            return;
        }

        if (event.getStatus() == 0) {
            if (!parser.checkIn(instance, this, event)) {
                return;
            }
            // 事件准备
            event.setStatus(1);
        }

        // Tested again rather than in an else branch, so an event accepted just above also runs in
        // this same call.
        if (event.getStatus() == 1) {
            event.run(instance);

            // checkOut and the auto reset happen only in the call where run reports completion.
            if (event.getStatus() == 2) {
                parser.checkOut(instance, this, event);
                if (event.isAutoReset()) {// 判断事件是否需要重置
                    event.reset();
                }

            }
        }

    }

    /**
     * 运行事件
     */
    public void run(Object instance, String eventID) {
        // A null ID runs every event in turn with the same instance.
        if (eventID == null) {// 循环运行所有事件
            for (GEvent event : eventTable.values()) {
                runEvent(instance, event);
            }
        }
        else {// 运行指定事件
            runEvent(instance, getEvent(eventID));
        }
    }

    /**
     * GEvent_Tree passes itself as the instance here.
     */
    protected void parse(Object instance, GEvent.SOrder order) {
        parser.parse(instance, this, order);
    }

    public void load(String path) {
        // The name is resolved through GRes.getScriptPath and read as text; only top-level entries
        // named 'event' are used, and every entry name is printed.
        JsonValue root = new JsonReader().parse(GRes.readTextFile(GRes.getScriptPath(path)));
        for (int i = 0; i < root.size; i++) {
            String name = root.get(i).name;
            System.out.println("key name : " + name);
            if (name.equals("event")) {
                JsonValue eventData = root.get(i);
                for (int j = 0; j < eventData.size; j++) {
                    GEvent.Data data = new GEvent.Data(eventData.get(j));
                    GEvent event = GEvent.newInstance(this, data);
                    eventTable.put(data.getHeader("eventID"), event);
                    System.out.println("put id : " + data.getHeader("eventID"));
                }
            }
        }
    }
}
