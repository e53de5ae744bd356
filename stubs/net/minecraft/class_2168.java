// Stand-in for the game's command source (net.minecraft.server.command.ServerCommandSource).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_44023() { return player; }

    public MinecraftServer server() { return server; }

    public boolean isOp() { return player == null || server.method_3760().isOp(player.method_5477().getString()); }

    public void reply(String text) {
        // With no player the reply is dropped, whereas the game's server source sends it to the
        // console.
        if (player != null) player.method_7353(class_2561.method_43470(text), false);
    }
}
