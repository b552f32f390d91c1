// Stand-in for com.mojang.brigadier.ParseResults (Brigadier): how far a line matched the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.tree.CommandNode;
import java.util.List;

public class ParseResults<S> {
    private final S source;
    private final String input;
    private final List<CommandNode<S>> nodes;
    private final int cursor;

    ParseResults(S source, String input, List<CommandNode<S>> nodes, int cursor) {
        this.source = source;
        this.input = input;
        this.nodes = nodes;
        this.cursor = cursor;
    }

    public S getSource() { return source; }
    public String getInput() { return input; }
    /** The matched nodes, root excluded. */
    public List<CommandNode<S>> getNodes() { return nodes; }
    /** Where matching stopped (input length when all of it matched). */
    public int getCursor() { return cursor; }
}
