/*
 * The base for script events and the data they run on. Data turns one JSON entry into header
 * strings and split command rows. newInstance always builds a GEvent_Tree and calls its init with
 * the script and the data. SOrder and SNode form a tree of command lines and blocks with a status
 * code on each. The abstract run, setEnd, reset and status methods are left to the subclass.
 */
package com.selrelio.ultramanfly.core.script;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrelio.ultramanfly.core.util.GTools;

/**
 * @Description: 脚本事件基类，含事件数据、命令行与命令块
 */
public abstract class GEvent {

    protected GScript script;
    protected Data data;
    protected SNode root;
    protected String result;
    private boolean autoReset;

    public static GEvent newInstance(GScript s, Data d) {
        // GEvent_Tree is the only event structure, so every event type maps to it.
        GEvent e = new GEvent_Tree();
        e.init(s, d);
        return e;
    }

    public abstract void init(GScript script, Data data);

    public abstract void run(Object tag);

    public abstract void setEnd(SOrder order);

    public abstract void reset();

    public abstract int getStatus();

    public abstract void setStatus(int status);

    public String getResult() {
        return result;
    }

    public void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public boolean isAutoReset() {
        return autoReset;
    }

    /**
     * 事件数据：头信息(eventID、name、info)和拆分后的脚本行，每行 [0] 为命令，其余为参数
     */
    public static class Data {
        private ObjectMap<String, String> headers = new ObjectMap<String, String>();
        private String[][] orders;

        public Data(JsonValue entry) {
            String[] keys = {"eventID", "name", "info"};
            for (String key : keys) {
                // A missing key is stored as null rather than being left out.
                headers.put(key, entry.getString(key, null));
            }
            String info = headers.get("info");
            // info is a comma-separated list of key=value pairs, such as "hp=100,lv=2". A null or
            // empty info turns the substitution off.
            String[] tdInfo = info == null || info.length() == 0 ? null : GTools.splitString(info, ",");
            String[] script = GTools.jsonValueToStringArray(entry.get("script"));
            orders = new String[script.length][];
            for (int i = 0; i < script.length; i++) {
                // Like GActionScript: the first character is dropped and the rest split on spaces.
                String[] row = GTools.splitString(script[i].substring(1).trim(), " ");
                // Only the arguments (j from 1) are rewritten, never the command itself.
                // replaceAll treats the key as a regex and applies the pairs in order, so "hp=100"
                // turns both "hp" into "100" and "hpMax" into "100Max".
                for (int j = 1; tdInfo != null && j < row.length; j++) {
                    for (String kv : tdInfo) {
                        String[] tmp = GTools.splitString(kv, "=");
                        row[j] = row[j].replaceAll(tmp[0], tmp[1]);
                    }
                }
                orders[i] = row;
            }
        }

        public String getHeader(String key) {
            return headers.get(key);
        }

        public String[][] getOrders() {
            return orders;
        }

        public int getOrderSize() {
            return orders.length;
        }
    }

    /**
     * 单条命令，status 0 未执行，1 执行中，2 完成
     */
    public static class SOrder {
        public int status;
        public SNode parent;
        String[] line;

        public String getCommand() {
            return line[0];
        }

        public String getString(int i) {
            // Argument indices start at 0 after the command. For line ["move", "10", "20"],
            // getString(1) is "20".
            return line[i + 1];
        }

        public boolean getBool(int i) {
            return GParser.getBool(getString(i));
        }

        public boolean getBoolEX(int idIndex, int argIndex) {
            // The argument is a comma-separated list of shorts. For example, "3,4" becomes {3, 4}.
            // A value that is not a number throws NumberFormatException.
            String[] s = GTools.splitString(getString(argIndex), ",");
            short[] args = new short[s.length];
            for (int i = 0; i < s.length; i++) {
                args[i] = Short.parseShort(s[i]);
            }
            return GParser.getBoolEX(Integer.parseInt(getString(idIndex)), args);
        }
    }

    /**
     * 命令块，type 为同步(0)或分步(1)，curLine 为分步执行的当前行
     */
    public static class SNode extends SOrder {
        public int type;
        public int curLine;
        private Array<SOrder> orders = new Array<SOrder>();

        public SNode(SNode parent) {
            this.parent = parent;
        }

        /**
         * Wraps the row in a plain SOrder whose parent is this block.
         */
        public void addOrder(int type, String[] line) {
            SOrder order = new SOrder();
            order.parent = this;
            order.line = line;
            orders.add(order);
        }

        /**
         * The child's parent was already set by its SNode constructor. This call only appends it.
         */
        public void addOrder(SNode child) {
            orders.add(child);
        }

        public int getSize() {
            return orders.size;
        }

        public boolean isNode(int i) {
            return orders.get(i) instanceof SNode;
        }

        public SOrder getOrder(int i) {
            return orders.get(i);
        }

        public int lastLine() {
            // Returns -1 for an empty block.
            return orders.size - 1;
        }

        public boolean isEmpty() {
            return orders.size == 0;
        }

        /** 递归重置状态与当前行 */
        public void init() {
            status = 0;
            curLine = 0;
            for (int i = 0; i < orders.size; i++) {
                SOrder o = orders.get(i);
                // Nested blocks reset recursively, so their curLine returns to 0 as well.
                if (o instanceof SNode) ((SNode) o).init();
                else o.status = 0;
            }
        }
    }
}
