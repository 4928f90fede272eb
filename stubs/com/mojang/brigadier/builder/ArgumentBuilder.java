// Stand-in for brigadier's ArgumentBuilder: a node of the command tree, its children and its command.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }

    public abstract boolean parse(String word, CommandContext<S> context) throws CommandSyntaxException;

    public int execute(String[] words, int next, CommandContext<S> context) throws CommandSyntaxException {
        if (next == words.length) {
            if (command == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            return command.run(context);
        }
        // The first child whose parse accepts the word is taken with no backtracking; brigadier
        // tries every matching child and keeps the best result.
        for (ArgumentBuilder<S, ?> argument : arguments) {
            if (argument.parse(words[next], context)) {
                return argument.execute(words, next + 1, context);
            }
        }
        throw new CommandSyntaxException("Incorrect argument for command");
    }
}
