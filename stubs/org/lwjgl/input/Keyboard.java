// Stand-in for the old LWJGL keyboard class: key codes in its numbering, and which keys are held, fed from the
// window's GLFW key callback by the start class.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public final class Keyboard {
	public static final int KEY_NONE = 0, KEY_ESCAPE = 1, KEY_BACK = 14, KEY_TAB = 15, KEY_T = 20, KEY_RETURN = 28,
		KEY_LCONTROL = 29, KEY_A = 30, KEY_LSHIFT = 42, KEY_LMENU = 56, KEY_SPACE = 57, KEY_RMENU = 184, KEY_GRAVE = 41, KEY_RSHIFT = 54, KEY_NUMPADENTER = 156, KEY_RCONTROL = 157, KEY_HOME = 199,
		KEY_UP = 200, KEY_LEFT = 203, KEY_RIGHT = 205, KEY_END = 207, KEY_DOWN = 208, KEY_DELETE = 211;

	private static final Set<Integer> DOWN = new HashSet<>();
	private static boolean repeatEvents;

	public static boolean isKeyDown(int key) { return DOWN.contains(key); }
	public static void setKeyDown(int key, boolean down) { if (down) DOWN.add(key); else DOWN.remove(key); }
	public static void enableRepeatEvents(boolean enable) { repeatEvents = enable; }
	public static boolean areRepeatEventsEnabled() { return repeatEvents; }

	private Keyboard() {}
}
