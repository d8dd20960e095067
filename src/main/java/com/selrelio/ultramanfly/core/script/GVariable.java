/*
 * Holds one process-wide instance of a subclass that stores script variables by name, and routes
 * every package-level getter and setter into six abstract define methods. Each getter passes
 * set=false with a default (false, 0, 0f, 0 or null), and each setter passes set=true with the new
 * value. A subclass therefore decides in one method both how a variable type is read and how it is
 * written, and callers reach it through getInstance.
 */
package com.selrelio.ultramanfly.core.script;

/**
 * 全局变量控制类
 */
public abstract class GVariable {

    /**
     * Set by the first constructor call only; subclasses constructed later never replace it, and
     * it stays null until one is constructed.
     */
    private static GVariable instance;

    protected GVariable() {
        if (instance == null) {
            instance = this;
        }
    }

    /**
     * 获得全局变量实例
     */
    public static GVariable getInstance() {
        // Returns null, after a warning on stderr, when no subclass has been constructed yet.
        if (instance == null) System.err.println("************ get variable instance is null **************");
        return instance;
    }

    /*********************************************************************************
     * Get Variable
     */
    boolean getBool(String variableName) {
        // Only this getter trims; the other getters and every setter pass the name unchanged.
        // Literals are matched case-insensitively, so " TRUE " yields true without any lookup.
        String name = variableName.trim();
        // 字面量 true/false 直接解析，否则按变量名查找
        if (name.toLowerCase().equals("true") || name.toLowerCase().equals("false")) {
            return Boolean.parseBoolean(name);
        } else {
            return defineBool(name, false, false);
        }
    }

    int getInt(String variableName) {
        // The default 0 is what a subclass may return when the name is unknown; the same holds for
        // 0f, index reads and the null string default below.
        return defineInt(variableName, 0, false);
    }

    float getFloat(String variableName) {
        return defineFloat(variableName, 0f, false);
    }

    int getArray(String variableName, int index) {
        return defineArray(variableName, index, 0, false);
    }

    String getString(String variableName) {
        return defineString(variableName, null, false);
    }

    boolean getBoolEX(int key, short r[]) {
        // Passes the key and array straight through, with no default value and no set flag.
        return defineBoolEX(key, r);
    }

    /**********************************************************************************************
     * Set Variable
     */
    void setBool(String variableName, boolean value) {
        defineBool(variableName, value, true);
    }

    void setInt(String variableName, int value) {
        defineInt(variableName, value, true);
    }

    void setFloat(String variableName, float value) {
        defineFloat(variableName, value, true);
    }

    void setArray(String variableName, int index, int value) {
        defineArray(variableName, index, value, true);
    }

    void setString(String variableName, String text) {
        defineString(variableName, text, true);
    }

    /**********************************************************************************************/
    protected abstract boolean defineBool(String name, boolean defval, boolean set);

    protected abstract boolean defineBoolEX(int key, short r[]);

    protected abstract String defineString(String name, String defval, boolean set);

    protected abstract int defineInt(String name, int defval, boolean set);

    protected abstract float defineFloat(String name, float defval, boolean set);

    protected abstract int defineArray(String name, int index, int defval, boolean set);
}
