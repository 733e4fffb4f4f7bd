// Stand-in for Forge's FMLServerStoppedEvent: posted once the server has stopped.
package net.minecraftforge.fml.event.server;

import net.minecraftforge.eventbus.api.Event;

public class FMLServerStoppedEvent extends Event {
}
