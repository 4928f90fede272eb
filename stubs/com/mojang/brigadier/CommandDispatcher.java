// Stand-in for brigadier's CommandDispatcher: parses a command, a space-separated word at a time, and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Splitting on runs of spaces allows no quoted strings or greedy arguments, which
        // brigadier's own parser supports.
        String[] words = input.trim().split(" +");
        CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
        for (LiteralArgumentBuilder<S> root : roots) {
            if (root.parse(words[0], context)) {
                return root.execute(words, 1, context);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command");
    }
}
