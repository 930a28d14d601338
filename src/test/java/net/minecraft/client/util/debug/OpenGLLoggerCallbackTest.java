/*
 * Feeds hand-built OpenGL debug messages into an OpenGLLoggerCallback and checks the level and
 * text of each resulting log entry. A static initializer registers the RECEIVED list with
 * LogMessageReceiver when the class loads, so every callback message lands there in call order.
 * The test clears the list first and then reads entries by index. report() builds each message
 * off-heap and frees it in finally.
 */
package net.minecraft.client.util.debug;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;

import org.junit.jupiter.api.Test;
import org.lwjgl.system.MemoryUtil;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.opengl.GL43.*;

class OpenGLLoggerCallbackTest {
	/**
	 * Shared by the whole class, so it is cleared at the start of the test to make index 0 match
	 * that test's first report.
	 */
	private static final List<LogMessage> RECEIVED = new ArrayList<>();

	static {
		LogMessageReceiver.addCallback(RECEIVED::add);
	}

	private static void report(OpenGLLoggerCallback callback, int type, int id, int severity, String text) {
		// With false there is no trailing null byte, so the length passed to invoke must bound the
		// read. The buffer is native memory, which is why it is freed in finally even if invoke
		// throws.
		ByteBuffer message = MemoryUtil.memASCII(text, false);
		try {
			callback.invoke(GL_DEBUG_SOURCE_API, type, id, severity, text.length(), MemoryUtil.memAddress(message), 0);
		} finally {
			MemoryUtil.memFree(message);
		}
	}

	@Test
	void glMessagesReachTheOpenGLLoggerAtTheirSeverityAndRepeatedDeprecationsOnlyOnce() {
		OpenGLLoggerCallback callback = new OpenGLLoggerCallback();
		RECEIVED.clear();
		report(callback, GL_DEBUG_TYPE_ERROR, GL_INVALID_ENUM, GL_DEBUG_SEVERITY_HIGH, "bad enum");
		assertEquals(LogMessage.Level.ERROR, RECEIVED.get(0).getLevel());
		assertTrue(RECEIVED.get(0).getMessage().startsWith("High Severity error from 'OpenGL API' Type='Error' ErrorCode[Invalid Enum]: bad enum"), RECEIVED.get(0).getMessage());

		// Low severity maps to WARN and notification severity to DEBUG, after high severity gave
		// ERROR above.
		report(callback, GL_DEBUG_TYPE_PERFORMANCE, 7, GL_DEBUG_SEVERITY_LOW, "slow");
		assertEquals(LogMessage.Level.WARN, RECEIVED.get(1).getLevel());
		report(callback, GL_DEBUG_TYPE_OTHER, 8, GL_DEBUG_SEVERITY_NOTIFICATION, "note");
		assertEquals(LogMessage.Level.DEBUG, RECEIVED.get(2).getLevel());

		report(callback, GL_DEBUG_TYPE_DEPRECATED_BEHAVIOR, 9, GL_DEBUG_SEVERITY_MEDIUM, "old");
		report(callback, GL_DEBUG_TYPE_DEPRECATED_BEHAVIOR, 9, GL_DEBUG_SEVERITY_MEDIUM, "old");
		// Three earlier reports plus the repeat notice and one deprecation message make 5; the
		// second identical deprecation adds nothing.
		assertEquals(5, RECEIVED.size(), "a deprecation is reported once, after a notice that repeats are dropped");
	}
}
