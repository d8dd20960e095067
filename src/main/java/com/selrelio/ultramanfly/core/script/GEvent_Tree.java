/*
 * Runs one script event as a tree of command blocks: init turns the flat command table into nested
 * SNode blocks, and each run call walks the tree from the root. Step blocks execute one line per
 * visit and advance only when an order is reported done through setEnd. Sync blocks offer every
 * child to the parser on each visit and finish once all children are done. Orders that finish
 * later are parked in the shared proxyList under the user object the parser supplies, and
 * finishProxy completes them. Status 2 marks a finished block or order, and the root's status is
 * the event's status.
 */
package com.selrelio.ultramanfly.core.script;

import java.util.HashMap;

/**
 * @Description: 基于树储存脚本文件的事件处理程序
 */
public class GEvent_Tree extends GEvent {

    /**
     * Shared by every tree event: maps a user object to the {event, order} pair it must later
     * finish. A second registration for the same user replaces the first one.
     */
    private static HashMap<Object, Object[]> proxyList = new HashMap<Object, Object[]>();

    /**
     * Set during script.parse through setProxy; when it is non-null after parsing, the current
     * order is parked in proxyList instead of being ended. Cleared at the end of each parseOrder.
     */
    private Object user;


    /**
     * Set through continueRun while an order is being parsed, so parseOrder reruns the tree at
     * once; cleared at the end of each parseOrder.
     */
    boolean isContinue = false;


    /**
     * Builds the whole tree once from the order table; the root is a step block covering every
     * row, and the current root field is passed in as its parent.
     */
    @Override
    public void init(GScript script, Data data) {
        this.script = script;
        this.data = data;
        root = initTree(data.getOrders(), 0, data.getOrderSize(), root, BLOCK_STEP);
    }

    /**
     * The tag is not used; each call starts again from the root, where step blocks keep their
     * current line.
     */
    @Override
    public void run(Object tag) {
        runNode(root);
    }

    /**
     * Block types: a sync block runs all its children on each visit, and a step block runs only
     * the child at curLine.
     */
    public static final int BLOCK_SYNC = 0, BLOCK_STEP = 1;

    /**
     * 根据脚本初始化树结构
     */
    private SNode initTree(String[][] scriptData, int cLine, int cStep, SNode root, int opt) {
        SNode node = new SNode(root);
        node.type = opt;
        node.status = 0;
        node.curLine = 0;

        // cLine is 0 only for the root, which has no opener row; every nested block gets the row
        // just before its range, the one that opened it, as order 0. Example: for rows if, a,
        // endIf at 0..2 the caller passes cLine 1 and cStep 3, so the child holds if, a, endIf.
        if (cLine > 0) {
            node.addOrder(0, scriptData[cLine - 1]);
        }
        while (cLine < cStep) {
            String command = scriptData[cLine][0];
            // 分步
            if (command.equals("{")) {
                // The child range ends one past the matching closer, so the closer becomes the
                // child's last order, and cLine jumps to the closer so the increment below resumes
                // after the block.
                int blockEnd = getEndIndex(scriptData, cLine, "{", "}");
                node.addOrder(initTree(scriptData, cLine + 1, blockEnd + 1, node, BLOCK_STEP));
                cLine = blockEnd;
            } else if (command.equals("if") || command.equals("if_ex")) {
                int highEnd = getEndIndex(scriptData, cLine, "if", "endIf");
                node.addOrder(initTree(scriptData, cLine + 1, highEnd + 1, node, BLOCK_STEP));
                cLine = highEnd;
            } else if (command.equals("loop") || command.equals("loop_ex")) {
                int highEnd = getEndIndex(scriptData, cLine, "loop", "endLoop");
                node.addOrder(initTree(scriptData, cLine + 1, highEnd + 1, node, BLOCK_STEP));
                cLine = highEnd;
            } else if (command.equals("sync")) {
                // 同步
                int highEnd = getEndIndex(scriptData, cLine, "sync", "endSync");
                // Only sync rows build a BLOCK_SYNC node; if, loop and { bodies are all step
                // blocks.
                node.addOrder(initTree(scriptData, cLine + 1, highEnd + 1, node, BLOCK_SYNC));
                cLine = highEnd;
            } else {
                // Any other row, including else and the closer of the current block, becomes a
                // plain order here.
                node.addOrder(BLOCK_SYNC, scriptData[cLine]);
            }
            cLine++;
        }
        return node;
    }

    /**
     * Scans from the block's first order and skips child nodes, so an if block finds the first
     * else at its own level, not one inside a nested block. Returns -1 when there is none.
     */
    private int getElseIndex(SNode node) {
        for (int i = 0; i < node.getSize(); i++) {
            if (!node.isNode(i)) {
                SOrder order = (SOrder) node.getOrder(i);
                String cmd = order.getCommand();
                if (cmd.equals("else")) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 获取脚本行中的 命令部分
     */
    private String getCommand(String[] line) {
        return line[0];
    }

    /**
     * 获取对应命令头的命令尾下标
     *
     * @param begin 开始命令
     * @param end 结束命令
     */
    private int getEndIndex(String[][] _order, int cLine, final String begin, final String end) {
        // Depth counts only this begin/end pair, with begin + "_ex" also counted as an opener.
        // cLine points at the opener, so depth is 1 after
        // the first line. Example: if, if, endIf, endIf returns the second endIf. Returns -1 when
        // the closer is missing.
        int h = 0;
        while (cLine < _order.length) {
            String command = getCommand(_order[cLine]);
            if (command.equals(begin) || command.equals(begin + "_ex")) {
                h++;
            }
            else if (command.equals(end)) {
                h--;
                if (h == 0) {
                    return cLine;
                }
            }
            cLine++;
        }
        return -1;
    }

    /**
     * 完成命令执行
     */
    @Override
    public void setEnd(SOrder order) {
        // After the order is marked done, the parent block is checked, which may advance its
        // curLine or finish it and carry on upward.
        order.status = 2;
        getOrderEnd(order.parent);
    }

    /**
     * 检测命令块结束状态
     *
     * @param curBlock 命令块
     */
    private int getOrderEnd(SNode curBlock) {
        // Returns 2 when the chain of finished blocks reaches the root or the type is unknown,
        // else 0; setEnd ignores the value.
        int state = 0;
        switch (curBlock.type) {
            // A sync block finishes only when every child has status 2; the first unfinished child
            // stops the check.
            case BLOCK_SYNC:
                for (int i = 0; i < curBlock.getSize(); i++) {
                    if (curBlock.getOrder(i).status != 2) {
                        return state;
                    }
                }
                curBlock.status = 2;
                if (curBlock.parent == null) {
                    return 2;
                }
                return getOrderEnd(curBlock.parent);
            // In a step block each finished child moves curLine on by one; finishing the last line
            // finishes the block and reports to the parent. Example: a block of if, a, endIf at
            // curLine 1 moves to 2 when a ends, and ending endIf finishes the block.
            case BLOCK_STEP:
                if (curBlock.curLine == curBlock.lastLine()) {
                    curBlock.status = 2;
                    if (curBlock.parent == null) {
                        return 2;
                    }
                    return getOrderEnd(curBlock.parent);
                }

                curBlock.curLine++;
                return state;
            default:
                return 2;
        }
    }

    /**
     * Empty or finished blocks are skipped, so a rerun from the root falls through to the first
     * unfinished work.
     */
    private void runNode(SNode rootNode) {
        if (rootNode.isEmpty() || rootNode.status == 2) {
            return;
        }

        switch (rootNode.type) {
            case BLOCK_SYNC:
                // Every child is offered on each visit; parseOrder ignores orders whose status is
                // not 0, so only new orders start.
                for (int i = 0; i < rootNode.getSize(); i++) {
                    if (rootNode.isNode(i)) {
                        try {
                            runNode((SNode) rootNode.getOrder(i));
                        }
                        catch (Throwable e) {
                            throw e;
                        }
                    }
                    else {
                        parseOrder((SOrder) rootNode.getOrder(i));
                    }
                }
                break;
            case BLOCK_STEP:

                // Only the line at curLine runs; most branches then recurse or restart from the
                // root, so the following line runs within the same call.
                int cLine = rootNode.curLine;

                if (rootNode.isNode(cLine)) {
                    runNode((SNode) rootNode.getOrder(cLine));
                    break;
                }
                SOrder order = (SOrder) rootNode.getOrder(cLine);
                String command = order.getCommand();
                // The loop row sits at index 0 of its block and is tested again each time endLoop
                // sets curLine back to 0. A false test jumps curLine to the last line, so ending
                // the loop row finishes the block.
                if (command.equals("loop") || command.equals("loop_ex")) {
                    boolean check = command.equals("loop") ? order.getBool(0) : order.getBoolEX(0, 1);
                    if (!check) {
                        rootNode.curLine = rootNode.lastLine();
                        setEnd(order);
                        break;
                    }
                    // A true test resets the block through SNode.init before the body runs again.
                    initNode(rootNode);
                    rootNode.curLine = cLine + 1;
                    runNode(rootNode);
                }
                else if (command.equals("if") || command.equals("if_ex")) {
                    boolean check = command.equals("if") ? order.getBool(0) : order.getBoolEX(0, 1);
                    if (!check) {
                        // A false if continues after the block's else, or finishes the block when
                        // there is none. Example: with if(0), a(1), else(2), b(3), endIf(4), a
                        // false test sets curLine to 3.
                        cLine = getElseIndex(rootNode);
                        if (cLine == -1) {
                            rootNode.curLine = rootNode.lastLine();
                            setEnd(order);
                            break;
                        }
                    }
                    rootNode.curLine = cLine + 1;
                    runNode(rootNode);
                }
                else if (command.equals("sync") || command.equals("{")) {
                    rootNode.curLine++;
                    runNode(rootNode);
                }
                else if (command.equals("else")) {
                    // Reaching else means the true branch is over, so the rest of the block is
                    // skipped, the block finishes, and the tree reruns from the root.
                    rootNode.curLine = rootNode.lastLine();
                    setEnd(order);
                    run(null);
                }
                else if (command.equals("endSync") || command.equals("endIf") || command.equals("}")) {
                    // A closer is the last line of its block, so ending it finishes the block;
                    // run(null) then continues with the parent's next line.
                    setEnd(order);
                    run(null);
                }
                else if (command.equals("endLoop")) {
                    // Back to the loop row, which tests its condition again.
                    rootNode.curLine = 0;
                    runNode(rootNode);
                }
                else if (command.equals("setResult")) {
                    // result is a GEvent field; the order then ends and the tree reruns from the
                    // root.
                    result = order.getString(0);
                    setEnd(order);
                    run(null);
                }
                else if (command.equals("setBool")) {
                    GParser.setBool(order.getString(0));
                    setEnd(order);
                    run(null);
                }
                else if (command.equals("setInt")) {
                    GParser.setInt(order.getString(0));
                    setEnd(order);
                    run(null);
                }
                else if (command.equals("setString")) {
                    GParser.setString(order.getString(0));
                    setEnd(order);
                    run(null);
                }
                else if (command.equals("break")) {
                    result = order.getString(0);
                    // Marks the root finished, so later runs return at once and getStatus reports
                    // 2; the remaining orders keep their status.
                    root.status = 2;
                }
                else {
                    parseOrder(order);
                }
                break;
        }
    }

    private void initNode(SNode node) {
        node.init();
    }

    /**
     * Orders start once: status 0 becomes 1 here and 2 in setEnd.
     */
    private void parseOrder(SOrder order) {
        if (order.status != 0) {
            return;
        }
        order.status = 1;
        // script.parse passes this event on as the instance, so the parser can hand it to setProxy
        // or continueRun during the call.
        script.parse(this, order);
        // Without a user the order ends at once; with one it waits in proxyList until finishProxy
        // is called with that user.
        if (user == null) {
            setEnd(order);
        }
        else {
            sender(user, this, order);
        }
        // A continue request reruns the tree now rather than on the next run call.
        if (isContinue) {
            run(null);
        }
        isContinue = false;
        user = null;
    }

    public void continueRun(Object isProxy) {
        if (isProxy == null) {
            return;
        }
        Class<?> cls = isProxy.getClass();
        // Only an object whose class is exactly GEvent_Tree is changed; subclasses and other
        // objects are ignored.
        if (cls == GEvent_Tree.class) {
            ((GEvent_Tree) isProxy).isContinue = true;
        }
    }

    /**
     * Records that this user must later finish the order; see finishProxy.
     */
    static void sender(Object user, GEvent event, SOrder order) {
        Object list[] = new Object[] { event, order };
        GEvent_Tree.proxyList.put(user, list);
    }

    /**
     * Returns false once the user is attached to the event, and true when either argument is null
     * or the object is not exactly a GEvent_Tree.
     */
    public static boolean setProxy(Object isProxy, Object user) {
        if (isProxy == null || user == null) {
            return true;
        }
        Class<?> cls = isProxy.getClass();
        if (cls == GEvent_Tree.class) {
            ((GEvent_Tree) isProxy).user = user;
            return false;
        }
        return true;
    }

    /**
     * Ends the parked order through its event's setEnd, which advances its block, then drops the
     * entry; unknown users are ignored. The tree itself only moves on at its next run call.
     */
    public static void finishProxy(Object user) {
        Object list[] = GEvent_Tree.proxyList.get(user);
        if (list != null) {
            GEvent event = (GEvent) list[0];
            SOrder order = (SOrder) list[1];
            event.setEnd(order);
            GEvent_Tree.proxyList.remove(user);
        }
    }

    /**
     * 事件重置
     */
    @Override
    public void reset() {
        // Delegates to SNode.init on the root; GScript calls reset when an auto-reset event
        // finishes.
        initNode(root);
    }

    @Override
    public int getStatus() {
        return root.status;
    }

    @Override
    public void setStatus(int status) {
        root.status = status;
    }

}
