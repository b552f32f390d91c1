// Stand-in for com.mojang.brigadier.CommandDispatcher (Brigadier): a literal command tree that parses and runs lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Matches space-separated literals from the root, seeing only the nodes the source may use. */
    public ParseResults<S> parse(String input, S source) {
        List<CommandNode<S>> nodes = new ArrayList<>();
        CommandNode<S> node = root;
        int cursor = 0;
        while (cursor < input.length()) {
            // Only literal words are matched, whereas Brigadier also parses argument nodes and
            // follows redirects and forks.
            int start = cursor == 0 ? 0 : cursor + 1;
            if (cursor > 0 && input.charAt(cursor) != ' ') break;
            int end = input.indexOf(' ', start);
            if (end < 0) end = input.length();
            CommandNode<S> child = node.getChild(input.substring(start, end));
            if (child == null || !child.canUse(source)) break;
            nodes.add(child);
            node = child;
            cursor = end;
        }
        return new ParseResults<>(source, input, nodes, cursor);
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        String input = parse.getInput();
        List<CommandNode<S>> nodes = parse.getNodes();
        if (parse.getCursor() < input.length()) {
            throw new CommandSyntaxException(nodes.isEmpty() ? CommandSyntaxException.UNKNOWN_COMMAND
                    : CommandSyntaxException.UNKNOWN_ARGUMENT, input, parse.getCursor() + (nodes.isEmpty() ? 0 : 1));
        }
        Command<S> command = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1).getCommand();
        if (command == null) throw new CommandSyntaxException(CommandSyntaxException.UNKNOWN_COMMAND, input, input.length());
        return command.run(new CommandContext<>(parse.getSource(), input, nodes));
    }
}
