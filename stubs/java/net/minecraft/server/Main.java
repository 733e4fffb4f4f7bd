// Stand-in for Minecraft's server launcher: constructs the mod, starts the server and runs standard input as the op player's commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class Main {

    /** Arguments: the @Mod class, then the world folder (default "world"). */
    public static void main(String[] args) throws Exception {
        Class.forName(args[0]).getConstructor().newInstance();
        MinecraftServer server = new MinecraftServer(new File(args.length > 1 ? args[1] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim());
                server.execute(line);
            }
        }
        server.stop();
    }
}
