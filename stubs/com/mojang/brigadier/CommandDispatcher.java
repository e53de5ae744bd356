// Stand-in for Brigadier's CommandDispatcher (command library of the game).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = parse(root, new StringReader(input), source, arguments);
        return command.run(new CommandContext<>(source, arguments));
    }

    private Command<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
            return node.getCommand();
        }
        if (node != root) {
            if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
            reader.skip();
            if (!reader.canRead()) throw new CommandSyntaxException("Unknown or incomplete command");
        }
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        // This stub returns the first child whose whole subtree parses, with literals tried before
        // arguments. Brigadier instead parses every relevant child and keeps the best result, so
        // an ambiguous tree can resolve differently here.
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            try {
                if (child.getType() == null) {
                    String rest = reader.getRemaining();
                    if (!rest.equals(child.getName()) && !rest.startsWith(child.getName() + " ")) continue;
                    reader.setCursor(start + child.getName().length());
                } else {
                    arguments.put(child.getName(), child.getType().parse(reader));
                }
                return parse(child, reader, source, arguments);
            } catch (CommandSyntaxException e) {
                arguments.remove(child.getName());
                if (error == null) error = e;
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
    }
}
