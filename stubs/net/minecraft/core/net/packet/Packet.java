// Stand-in for the game engine: a message sent between server and client.
package net.minecraft.core.net.packet;

public abstract class Packet {
}
