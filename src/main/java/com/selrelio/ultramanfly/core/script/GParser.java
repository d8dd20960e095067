/*
 * Evaluates the text expressions used by script commands and stores results through the GVariable
 * singleton. Assignments have the form name=value: setBool, setInt and setString split at the
 * first '=', evaluate the right side and write the variable. Integer expressions are evaluated by
 * recursive splitting at the lowest-precedence operator, boolean ones by splitting at '&' or '@'
 * and then at a comparator, and strings by replacing <type name> fields. Without a GVariable
 * instance, reads give false, the parsed name or Integer.MAX_VALUE, and writes are skipped, each
 * with a message on standard error. Subclasses supply parse, checkIn and checkOut, which GScript
 * calls.
 */
package com.selrelio.ultramanfly.core.script;

import com.selrelio.ultramanfly.core.util.GTools;

import java.util.regex.Pattern;

/**
 * @Description: 公式解析(表达式计算) 需要规定一些函数已便脚本变量(引用)的获取(或调用功能性代码)
 */
public abstract class GParser {

    /**
     * Any of these characters marks a boolean string as an expression; without one, getBool reads
     * it as a single variable name.
     */
    private static final Pattern p_bool = Pattern.compile("[@&><=~!()]");
    /**
     * Inside this negated class '+-/' is the range '+' to '/', so it matches any character other
     * than parentheses, '*', '%', '+', ',', '-', '.' and '/'. find() is therefore true for any
     * string holding a digit or letter, which sends it to parseMathExpression; that method also
     * handles plain numbers and names.
     */
    private static final Pattern p_int = Pattern.compile("[^()+-/*///%]");


    private static GVariable getVariable() {
        return GVariable.getInstance();
    }

    /**
     * Requires at least one '='. The part before the first one is the target name and the rest is
     * the value.
     */
    private static String[] getExpArray(String order) {
        // Example: 'hp=hp+1' gives {'hp', 'hp+1'}; any later '=' stays in the value.
        int eq = order.indexOf('=');
        if (eq == -1) {
            System.err.println("invalid expression (getExpArray) " + order);
            return null;
        }
        return new String[] { order.substring(0, eq), order.substring(eq + 1) };
    }

    /**
     * Only int is told apart; any other type is checked with the boolean pattern.
     */
    private static boolean isExpression(String str, Class<?> type) {
        if (type == int.class) {
            return p_int.matcher(str).find();
        }
        return p_bool.matcher(str).find();
    }

    public static boolean getBool(String str) {
        // All spaces are removed first, so 'a > 1 & b < 5' is evaluated as 'a>1&b<5'.
        str = trimString(str);
        if (isExpression(str, boolean.class)) {
            return parseBoolExpression(str);
        }
        return parseBool(str);
    }

    public static void setBool(String variable, boolean value) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (setBool)");
            return;
        }
        v.setBool(variable.trim(), value);
    }

    /** (规定传入方式)将表达式的运算结果赋值给变量
     *
     * @param str 表达式 如 debug_s = !@( int sCount > 1, int sCount <5 )<br>
     *
     * &、@--与，或 >、<--大于，小于 =、~--等于，不等于 !--非 ()--优先运算<br>
     * @eg !@( sCount > 1, sCount <5 )
     *
     */
    public static void setBool(String str) {
        String[] exp = getExpArray(str);
        if (exp == null) {
            return;
        }
        // Without a comma the value is a boolean expression or name. With commas it is
        // method,arg,...: the first field picks a GVariable getBoolEX method and the rest are
        // parsed as shorts, so 'ok=3,10,20' calls getBoolEX(3, {10, 20}).
        if (exp[1].indexOf(",") == -1) {
            setBool(exp[0], getBool(exp[1]));
        }
        else {
            String temp2[] = GTools.splitString(exp[1], ",");
            int len = temp2.length - 1;
            short args[] = new short[len];
            for (int i = 0; i < len; i++) {
                args[i] = Short.parseShort(temp2[i + 1]);
            }
            boolean b = getBoolEX(Integer.parseInt(temp2[0]), args);
            setBool(exp[0], b);
        }
    }

    private static boolean parseBool(String variable) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (parseBool)");
            return false;
        }
        return v.getBool(variable);
    }

    public static boolean getBoolEX(int methodID, short[] parameter) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (getBoolEX)");
            return false;
        }
        return v.getBoolEX(methodID, parameter);
    }

    public static String getString(String variable) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (getString)");
            return parseString(variable);
        }
        // The stored value passes through parseString, so <type name> fields in it are expanded
        // when read.
        return parseString(v.getString(variable));
    }

    public static void setString(String variable, String value) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (setString)");
            return;
        }
        // Fields in the value are expanded here when it is written, and again by getString
        // whenever it is read.
        v.setString(variable.trim(), parseString(value));
    }

    /**
     * 将字符串赋值给变量
     *
     * @param str 赋值语句 如 name=text&lt;int count&gt;，&lt;&gt; 内的变量会被替换为其值
     */
    public static void setString(String str) {
        String[] exp = getExpArray(str);
        if (exp == null) {
            return;
        }
        setString(exp[0], exp[1]);
    }

    public static int getInt(String strint) {
        strint = trimString(strint);
        if (isExpression(strint, int.class)) {
            return parseMathExpression(strint);
        }
        return parseInt(strint);
    }

    public static void setInt(String variable, int value) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (setIntValue)");
            return;
        }
        // A name such as 'arr[2]' writes element 2 of arr; the index is read with
        // Integer.parseInt, so it must be a literal integer.
        String[] array = checkArray(variable);
        if (array == null) {
            v.setInt(variable.trim(), value);
        }
        else {
            v.setArray(array[0], Integer.parseInt(array[1]), value);
        }
    }

    /**
     * 将表达式的运算结果赋值给变量
     *
     * @param str 表达式 如
     *            story_type=100,story_type=100+100,story_type=story_type+100+100
     */
    public static void setInt(String str) {
        String[] exp = getExpArray(str);
        if (exp == null) {
            return;
        }
        setInt(exp[0], getInt(exp[1]));
    }

    protected static int parseInt(String str) {
        str = str.trim();
        // Tries, in order, an integer literal, a name[index] element with a literal index, and a
        // plain variable. Example: '42' returns 42 at once, while 'lv[1]' reads element 1 of lv.
        try {
            return Integer.parseInt(str);
        }
        catch (NumberFormatException e) {}
        String[] array = checkArray(str);
        if (array != null) {
            return getArrayValue(array[0], Integer.parseInt(array[1]));
        }
        else {
            GVariable v = getVariable();
            if (v == null) {
                System.err.println("get variable instance is null  (parseInt)");
                return Integer.MAX_VALUE;
            }
            return v.getInt(str);
        }
    }

    private static int getArrayValue(String variable, int index) {
        GVariable v = getVariable();
        if (v == null) {
            System.err.println("get variable instance is null  (getArrayValue)");
            return Integer.MAX_VALUE;
        }
        return v.getArray(variable, index);
    }

    /**
     * Splits name[index] at the first '[' and the first ']'; null when there is no '['. A '['
     * without a later ']' throws StringIndexOutOfBoundsException.
     */
    private static String[] checkArray(String variable) {
        int head = variable.indexOf("[");
        if (head == -1) {
            return null;
        }
        String name = variable.substring(0, head);
        String index = variable.substring(head + 1, variable.indexOf("]"));
        return new String[] { name, index };
    }

    /**
     * Copies text outside angle brackets and replaces each <type name> field: 'int' uses parseInt,
     * 'bool' getBool, 'str' or 'string' getString. Example: 'Lv<int level>' with level 5 gives
     * 'Lv5'. A null input gives the empty string.
     */
    private static String parseString(String inputString) {
        if (inputString == null) {
            return "";
        }
        // 结果
        StringBuffer result = new StringBuffer();

        // 看是不是 "<>" 里面内容的char
        boolean isOut = true;
        // "<>" 里面的内容 如 variable基本内容
        StringBuffer entityBuffer = new StringBuffer();

        for (int i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);

            // Text after a '<' that has no later '>' is never appended to the result.
            if (c == '<') {
                isOut = false;
            }
            else if (c == '>') {
                // The field text is split on spaces with GTools.splitString; the first part is the
                // type and the second the name.
                String es[] = (GTools.splitString(entityBuffer.toString(), " "));
                if (es[0].equals(int.class.getSimpleName())) {
                    result.append(parseInt(es[1]));
                }
                else if (es[0].equals("bool")) {
                    result.append(getBool(es[1]));
                }
                else if (es[0].equals("str") || es[0].equals("string")) {// string
                    result.append(getString(es[1]));
                }
                else {
                    // An unknown type is reported and the field adds nothing to the result.
                    System.err.println("无效的类型 ： " + es[0]);
                }
                entityBuffer = new StringBuffer();
                isOut = true;
            }
            else {
                if (isOut) {
                    result.append(c);
                }
                else {
                    entityBuffer.append(c);
                }
            }
        }
        return result.toString();
    }
    
    /**
     * Returns the first '&' or '@' at bracket depth 0, skipping position 0, or -1. Because the
     * first one is taken, 'a&b@c' splits at index 1 and means a & (b @ c); the two operators have
     * no precedence over each other.
     */
    private static int getFlagIndex(String exp) {
        int brackets = 0;// 括号数 （前 “（”为正， 后 “）”为负
        for (int i = 0; i < exp.length(); i++) {
            char c = exp.charAt(i);
            if (c == '(') {
                brackets++;
            }
            else if (c == ')') {
                brackets--;
            }
            if (i > 0 && brackets == 0) {
                switch (c) {
                    case '&':
                    case '@':
                        return i;
                }
            }
        }
        return -1;
    }

    /**
     * Evaluates one comparison or one, possibly negated, variable. The last of '>', '<', '=' and
     * '~' splits the string and both sides go through parseMathExpression; only these
     * single-character comparators exist, '~' meaning not equal. Example: with count 3, 'count>1'
     * compares 3 > 1 and returns true.
     */
    private static boolean getCompValue(String exp) {
        boolean value = false;
        int index = -1;
        // 逻辑运算符查找
        for (int i = 0; i < exp.length(); i++) {
            char c = exp.charAt(i);
            switch (c) {
                case '>':
                case '<':
                case '=':
                case '~':
                    index = i;
            }
        }
        if (index == -1) {// 只有逻辑
            // With no comparator, a '!' anywhere makes this a negation of the name that follows
            // the first character, so '!ready' returns the opposite of ready.
            boolean inverse = exp.indexOf('!') != -1;
            if (inverse) {
                if (!parseBool(exp.substring(1, exp.length()))) {
                    value = true;
                }
            }
            else {
                value = parseBool(exp);
            }

            return value;
        }

        String prevStr = exp.substring(0, index);
        String nextStr = exp.substring(index + 1, exp.length());

        char c = exp.charAt(index);
        switch (c) {
            case '~':// 不等于
                if (parseMathExpression(prevStr) != parseMathExpression(nextStr)) {
                    value = true;
                }
                break;
            case '=':// 等于
                if (parseMathExpression(prevStr) == parseMathExpression(nextStr)) {
                    value = true;
                }
                break;
            case '>':// 大于
                if (parseMathExpression(prevStr) > parseMathExpression(nextStr)) {
                    value = true;
                }
                break;
            case '<':// 小于
                if (parseMathExpression(prevStr) < parseMathExpression(nextStr)) {
                    value = true;
                }
                break;
        }
        return value;
    }

    public static String trimString(String str) {
        // Removes only ' ' characters; tabs and other whitespace stay.
        return str.replaceAll(" ", "");
    }

    /**
     * Unwraps one outer pair of parentheses and records a leading negation in isNot. Leading '!'
     * are counted; if a '(' follows and its ')' is the last character, an even count returns the
     * inside and an odd count returns the group with its parentheses and sets isNot. Example:
     * '!!(a&b)' gives 'a&b', '!(a&b)' gives '(a&b)' with isNot true, and '(a)&(b)' comes back
     * unchanged because the first group closes early.
     */
    private static String getSubString(String exp, int start, int end) {
        String subStr = exp.substring(start, end);
        isNot = false;
        // 获取最开始的“(” 段
        int flag = 0;
        int i;
        for (i = 0; i < subStr.length(); i++) {
            char c = subStr.charAt(i);
            if (c == '!' && i == flag) {
                flag++;
            }
            else {
                break;
            }
        }
        if (subStr.charAt(flag) == '(') {
            int index1 = flag + 1;
            int index2 = index1;
            int level = 1;
            for (int j = index1; j < subStr.length(); j++) {
                char c = subStr.charAt(j);
                if (c == '(') {
                    level++;
                }
                else if (c == ')') {
                    level--;
                }
                if (level == 0 && j < subStr.length() - 1) {
                    return subStr;
                }
            }

            isNot = flag % 2 != 0;
            if (isNot) {
                return subStr.substring(flag, subStr.length());
            }

            return subStr.substring(index2, subStr.length() - 1);
        }
        return subStr;
    }

    /**
     * Shared by all callers; written only by getSubString and read right after it by
     * parseBoolExpression.
     */
    private static boolean isNot = false;

    /**
     * Example: with a=2 and b=7, '!(a>1&b<5)' unwraps to '(a>1&b<5)' with inverse true; no
     * top-level operator remains, so the bracketed text is evaluated as 'a>1&b<5' = true & false =
     * false and negated to true.
     */
    private static boolean parseBoolExpression(String exp) {
        int end = exp.length();
        boolean value = false;
        String subStr = getSubString(exp, 0, end);

        // Copied at once because the recursive calls below reset the shared isNot.
        boolean inverse = isNot;

        int index = getFlagIndex(subStr);
        if (index == -1) {// 无逻辑运算符(可能有逻辑比较运算符)
            // With no top-level operator, a remaining '&', '@' or '(' can only sit inside
            // brackets, so the text is evaluated again.
            boolean isBrackets = false;
            for (int i = 0; i < subStr.length(); i++) {
                char c = subStr.charAt(i);
                switch (c) {
                    case '&':
                    case '@':
                    case '(':
                        isBrackets = true;
                        i = subStr.length(); // break for
                        break;
                }
            }
            if (isBrackets) {// 有括号
                if (inverse) {
                    return !parseBoolExpression(subStr);
                }
                return parseBoolExpression(subStr);
            }
            else {
                if (inverse) {
                    return !getCompValue(subStr);
                }
                return getCompValue(subStr);
            }
        }
        // Both sides are always evaluated before they are combined; there is no short-circuit.
        boolean boolValue1 = parseBoolExpression(subStr.substring(0, index));
        char c = subStr.charAt(index);
        boolean boolValue2 = parseBoolExpression(subStr.substring(index + 1, subStr.length()));
        switch (c) {
            case '&':
                if (boolValue1 && boolValue2) {
                    value = true;
                }
                break;
            case '@':
                if (boolValue1 || boolValue2) {
                    value = true;
                }
                break;
        }
        return value;
    }

    /**
     * Same unwrapping for integers, with '^' as unary minus: one or more leading '^' set minus. A
     * wrapped group keeps its parentheses when minus is set; without a group the '^' are dropped
     * only if no top-level operator follows. Example: '^5' gives '5' with minus true, while '^5+3'
     * comes back unchanged so the caller splits at '+'.
     */
    private static String getSubString_Var(String exp, int start, int end) {
        String subStr = exp.substring(start, end);
        minus = false;
        // 获取最开始的“(” 段
        int flag = 0;
        for (int i = 0; i < subStr.length(); i++) {
            char c = subStr.charAt(i);
            if (c == '^' && i == flag) {
                flag++;
                minus = true;
            }
            else {
                break;
            }
        }
        if (subStr.charAt(flag) == '(') {
            int index1 = flag + 1;
            int index2 = index1;
            int level = 1;
            for (int j = index1; j < subStr.length(); j++) {
                char c = subStr.charAt(j);
                if (c == '(') {
                    level++;
                }
                else if (c == ')') {
                    level--;
                }
                if (level == 0 && j < subStr.length() - 1) {
                    return subStr;
                }
            }

            if (minus) {
                return subStr.substring(flag, subStr.length());
            }

            return subStr.substring(index2, subStr.length() - 1);
        }

        if (minus && getFlag4Index(subStr) == -1) {
            return subStr.substring(flag, subStr.length());
        }
        return subStr;
    }

    /**
     * Shared like isNot; written by getSubString_Var and copied by parseMathExpression before it
     * recurses.
     */
    private static boolean minus = false;

    /**
     * Finds the last + or - outside parentheses, else the last * / or %, position 0 included.
     * Splitting there evaluates * / % before + - and each from the left: "10-2-3" is (10-2)-3 = 5,
     * and "2*3+4" is (2*3)+4 = 10. A leading '-' leaves an empty left side, so negatives are
     * written with '^'.
     */
    private static int getFlag4Index(String exp) {
        int brackets = 0;// 括号数 （前 “（”为正， 后 “）”为负
        int add = -1, mul = -1;
        for (int i = 0; i < exp.length(); i++) {
            char c = exp.charAt(i);
            if (c == '(') {
                brackets++;
            }
            else if (c == ')') {
                brackets--;
            }

            if (brackets == 0) {
                switch (c) {
                    case '+':
                    case '-':
                        add = i;
                        break;
                    case '*':
                    case '/':
                    case '%':
                        mul = i;
                }
            }
        }
        return add != -1 ? add : mul;
    }

    /**
     * 计算表达式结果 如 "(12+(180-120)*20)%5*2+18-2"
     */
    private static int parseMathExpression(String exp) {
        // The example above is (1212 % 5) * 2 + 18 - 2 = 20. Division or remainder by zero throws
        // ArithmeticException, and int overflow wraps.
        int end = exp.length();
        int arrayValue = 0;
        String subStr = getSubString_Var(exp, 0, end);

        // Copied before the recursion below resets the shared minus.
        boolean inverse = minus;

        int index = getFlag4Index(subStr);
        if (index == -1) {// 无逻辑及其他运算符
            // No top-level operator but one of these characters means brackets or a leading '^'
            // remain, so the text is evaluated again; otherwise it is a literal, name or array
            // element for parseInt.
            boolean isBrackets = false;
            for (int i = 0; i < subStr.length(); i++) {
                char c = subStr.charAt(i);
                switch (c) {
                    case '+':
                    case '-':
                    case '*':
                    case '/':
                    case '%':
                    case '^':
                    case '(':
                        isBrackets = true;
                        i = subStr.length(); // break for
                        break;
                }
            }
            int value;
            if (isBrackets) {// 有括号或运算符
                if (inverse) {
                    value = parseMathExpression(subStr);
                }
                else {
                    return parseMathExpression(subStr);
                }
            }
            else {
                if (inverse) {
                    value = parseInt(subStr);
                }
                else {
                    return parseInt(subStr);
                }
            }
            // Reached only for a negated operand. Example: '^5+3' splits at '+', the left '^5'
            // becomes -5, and the total is -2.
            return -value;
        }
        int iV1 = parseMathExpression(subStr.substring(0, index));
        char c = subStr.charAt(index);
        int iV2 = parseMathExpression(subStr.substring(index + 1, subStr.length()));
        switch (c) {
            case '+':// 加
                arrayValue = iV1 + iV2;
                break;
            case '-':// 减
                arrayValue = iV1 - iV2;
                break;
            case '*':// 乘
                arrayValue = iV1 * iV2;
                break;
            case '/':// 除
                arrayValue = iV1 / iV2;
                break;
            case '%':// 取余
                arrayValue = iV1 % iV2;
                break;
        }
        return arrayValue;
    }

    /**
     * 脚本解析总命令
     */
    protected abstract void parse(Object object, GScript script, GEvent.SOrder order);

    /**
     * 将对象加入事件(判断事件可行性)
     */
    protected abstract boolean checkIn(Object object, GScript script, GEvent event);

    /**
     * 将对象退出事件(脚本已将解析完毕)
     */
    protected abstract void checkOut(Object object, GScript script, GEvent event);

}
