// Stand-in for the game engine: the chat shown while lying in a bed on a server, which Escape does not close.
package net.minecraft.client.gui.chat;

public class ScreenSleepMP extends ScreenChat {
}
