// Stand-in for com.mojang.brigadier.exceptions.CommandSyntaxException (Brigadier): a line the dispatcher could not run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    // The game's English texts for Brigadier's dispatcher errors.
    public static final Message UNKNOWN_COMMAND = () -> "Unknown or incomplete command, see below for error";
    public static final Message UNKNOWN_ARGUMENT = () -> "Incorrect argument for command";
    private static final int CONTEXT_AMOUNT = 10;

    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        // No stack trace is ever recorded here; Brigadier records one unless
        // ENABLE_COMMAND_STACK_TRACES is off.
        super(message.getString(), null, false, false);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    public Message getRawMessage() { return message; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }

    @Override public String getMessage() {
        String context = getContext();
        return context == null ? message.getString() : message.getString() + " at position " + cursor + ": " + context;
    }

    /** The input up to the error, shortened to its last characters, with the game's marker. */
    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        return (c > CONTEXT_AMOUNT ? "..." : "") + input.substring(Math.max(0, c - CONTEXT_AMOUNT), c) + "<--[HERE]";
    }
}
