// Stand-in for com.mojang.brigadier.context.CommandContext (Brigadier): the source and line a command runs with.
package com.mojang.brigadier.context;

import com.mojang.brigadier.tree.CommandNode;
import java.util.List;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final List<CommandNode<S>> nodes;

    public CommandContext(S source, String input, List<CommandNode<S>> nodes) {
        this.source = source;
        this.input = input;
        this.nodes = nodes;
    }

    public S getSource() { return source; }
    public String getInput() { return input; }
    /**
     * Brigadier returns ParsedCommandNode entries that carry each node's string range, not bare
     * nodes.
     */
    public List<CommandNode<S>> getNodes() { return nodes; }
}
