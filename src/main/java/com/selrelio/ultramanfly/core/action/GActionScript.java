/*
 * Loads named action scripts from a JSON document with an "event" array and builds scene2d Action
 * trees from them. Each event's text commands are stored under its eventID after placeholder
 * substitution from its info field. getAction parses the stored commands with parseOrder, which
 * shares the static curLine cursor across its recursive calls. It turns loop, brace and sync
 * blocks into repeat, sequence and parallel actions and passes every other command to
 * GActionList.parseAction.
 */
package com.selrelio.ultramanfly.core.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.core.util.GTools;

public class GActionScript {

    /**
     * Holds one event; attribs keeps eventID, name and info, in that order.
     */
    class ActionScript {
        String[] attribs;
        /**
         * 保存脚本指令
         */
        String[] orders;

        public ActionScript(String[] attribs, String[] orders) {
            this.attribs = attribs;
            this.orders = orders;
        }
    }

    /**
     * Cursor into the command array, shared by every parseOrder call on every instance; a call
     * with Integer.MIN_VALUE resets it to 0.
     */
    private static int curLine;

    private ObjectMap<String, ActionScript> actionTable = new ObjectMap<String, ActionScript>();

    public GActionScript(String actionScriptFile) {
        loadFromJson(GRes.getActionPath(actionScriptFile));
    }

    public GActionScript(FileHandle file) {
        loadFromJson(file);
    }

    public int getSize() {
        return this.actionTable.size;
    }

    private void loadFromJson(FileHandle file) {
        String str = GRes.readTextFile(file);
        initData(str);
    }

    private void loadFromJson(String file) {
        String str = GRes.readTextFile(file);
        initData(str);
    }

    private void initData(String data) {
        JsonReader js = new JsonReader();
        // Each entry of the event array is read for eventID, name, info and script fields.
        JsonValue val = js.parse(data).get("event");
        for (int i = 0; i < val.size; i++) {
            JsonValue val2 = val.get(i);
            Array<String> tmp = new Array<String>();
            String eventID = val2.getString("eventID");
            String name = val2.getString("name");
            String info = val2.getString("info");
            tmp.add(eventID);
            tmp.add(name);
            tmp.add(info);
            String[] script = GTools.jsonValueToStringArray(val2.get("script"));
            String[] tdInfo = GTools.splitString(info, ",");

            // info holds comma-separated key=value pairs that are substituted into each command's
            // argument token. Example: info "spd=3" turns ". moveBy 0,spd,1,0" into ". moveBy
            // 0,3,1,0". Keys act as regular expressions in replaceAll, and only the first two
            // tokens are kept in the rebuilt command.
            if (tdInfo != null) {
                for (int j = 0; j < script.length; j++) {
                    String[] or = spliteOrder(script[j]);
                    if (or.length >= 2) {
                        for (int k = 0; k < tdInfo.length; k++) {
                            String[] tmpStr = GTools.splitString(tdInfo[k], "=");
                            or[1] = or[1].replaceAll(tmpStr[0], tmpStr[1]);
                        }
                        // The leading ". " is put back because spliteOrder drops the first
                        // character.
                        script[j] = ". " + or[0] + " " + or[1];
                    }
                }
            }

            String[] args = tmp.toArray(String.class);

            ActionScript act = new ActionScript(args, script);

            // A later event with the same eventID replaces the earlier one in the table.
            actionTable.put(eventID, act);
        }
    }

    /**
     * Each call builds a new Action tree from the stored commands; an unknown name gives null.
     */
    public Action getAction(String eventName) {
        ActionScript as;
        as = actionTable.get(eventName);
        if (as == null) {
            return null;
        }
        return parseOrder(as.orders, Integer.MIN_VALUE);
    }

    public static Action getAction(String[] as) {
        if (as == null) {
            return null;
        }
        return parseOrder(as, Integer.MIN_VALUE);
    }

    /**
     * Example: ". delay 1" becomes {"delay", "1"}.
     */
    public static String[] spliteOrder(String order) {
        // 去掉第一位。和最后一位空格
        String str = order.substring(1, order.length()).trim();
        return GTools.splitString(str, " ");
    }

    /**
     * 解析指令，直到块结束或指令用完
     *
     * @param order 指令列表
     * @param count 循环次数（endLoop 时使用）；Integer.MIN_VALUE 表示从第一行重新开始
     * @return 解析出的动作
     */
    private static Action parseOrder(String[] order, int count) {
        if (count == Integer.MIN_VALUE) {
            curLine = 0;
        }
        Array<Action> actions = new Array<Action>();
        while (curLine < order.length) {
            String[] orderStr = spliteOrder(order[curLine]);
            // "loop N" repeats the block N times. "loop true" uses -1, which libGDX repeat treats
            // as forever. Any other non-number leaves N at 1.
            if (orderStr[0].equals("loop")) {
                curLine++;
                int num = 1;
                try {
                    num = Integer.parseInt(orderStr[1]);
                } catch (NumberFormatException e) {
                    if (Boolean.parseBoolean(orderStr[1])) {
                        num = -1;
                    }
                }
                actions.add(parseOrder(order, num));
                continue;
            }
            // A nested block ends at the first closing word reached at its level. That word, not
            // the opening one, decides whether the block becomes a sequence, a parallel or a
            // repeat.
            if (orderStr[0].equals("{") || orderStr[0].equals("sync")) {
                curLine++;
                actions.add(parseOrder(order, 0));
                continue;
            }
            if (orderStr[0].equals("endLoop")) {
                curLine++;
                return Actions.repeat(count, Actions.sequence(actions
                        .toArray(Action.class)));
            }
            if (orderStr[0].equals("}")) {
                curLine++;
                return Actions.sequence(actions.toArray(Action.class));
            }

            if (orderStr[0].equals("endSync")) {
                curLine++;
                return Actions.parallel(actions.toArray(Action.class));
            }
            curLine++;
            Action act = GActionList.parseAction(orderStr);
            if (act != null) {
                actions.add(act);
            }
        }
        // Reached when the commands run out with no closing word; the collected actions become a
        // sequence.
        return Actions.sequence(actions.toArray(Action.class));
    }

}
