/*
 * Receives OpenGL debug messages through LWJGL's GLDebugMessageCallbackI and writes them to an
 * SLF4J logger named "OpenGL", picking the log level from the message severity. The three lookup
 * methods turn the source, type and id codes into readable labels for each line, and fall back to
 * a hex string for codes they do not list. Deprecated-behavior messages are logged once per id,
 * tracked in a per-instance map, so suppression holds only while the same callback instance keeps
 * being invoked.
 */
package net.minecraft.client.util.debug;

import it.unimi.dsi.fastutil.ints.Int2BooleanMap;
import it.unimi.dsi.fastutil.ints.Int2BooleanOpenHashMap;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GLDebugMessageCallbackI;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static org.lwjgl.opengl.GL43.*;

public class OpenGLLoggerCallback implements GLDebugMessageCallbackI {

	private static final Logger LOGGER = LoggerFactory.getLogger("OpenGL");

	/** Avoids hyper frequency error logs */
	private final Int2BooleanMap didReport = new Int2BooleanOpenHashMap();

	@Override
	public void invoke(int source, int type, int id, int severity, int length, long message, long userParam) {
		// Only deprecated-behavior messages are deduplicated: the first time an id arrives it is
		// recorded and a notice is logged, and that message still falls through to the severity
		// switch; later messages with the same id return here unlogged.
		if (type == GL_DEBUG_TYPE_DEPRECATED_BEHAVIOR) {
			if (didReport.getOrDefault(id, false)) return;
			didReport.put(id, true);
			LOGGER.warn("Disabling repeated logging of next error, due to known hyper frequency");
		}
		// The message arrives as a native pointer plus byte length, so the text is read from
		// native memory as ASCII.
		final String msg = MemoryUtil.memASCII(message, length);
		switch (severity) {
			case GL_DEBUG_SEVERITY_HIGH:
				// The trailing RuntimeException has no matching placeholder, so SLF4J logs it as a
				// throwable, attaching the current call stack to the entry.
				LOGGER.error("High Severity error from '{}' Type='{}' ErrorCode[{}]: {}", getSourceName(source), getTypeName(type), getIdName(id), msg, new RuntimeException());
			break;
			case GL_DEBUG_SEVERITY_MEDIUM:
				LOGGER.warn("Medium Severity error from '{}' Type='{}' ErrorCode[{}]: {}", getSourceName(source), getTypeName(type), getIdName(id), msg, new RuntimeException());
			break;
			case GL_DEBUG_SEVERITY_LOW:
				LOGGER.warn("Low Severity issue from '{}' Type='{}' ErrorCode[{}]: {}", getSourceName(source), getTypeName(type), getIdName(id), msg, new RuntimeException());
			break;
			default:
				// Notifications and any unlisted severity go to debug level without a stack trace.
				LOGGER.debug("Notification from '{}' Type='{}' ErrorCode[{}]\t'{}'", getSourceName(source), getTypeName(type), getIdName(id), msg);
		}
	}

	/**
	 * Only the core GL error codes are named; any other id prints as hex, e.g. 4096 becomes
	 * "Unknown 0x1000".
	 */
	public @NotNull String getIdName(int error) {
		return switch (error) {
			case GL_INVALID_ENUM -> "Invalid Enum";
			case GL_INVALID_VALUE -> "Invalid Value";
			case GL_INVALID_OPERATION -> "Invalid Operation";
			case GL_STACK_OVERFLOW -> "Stack Overflow";
			case GL_STACK_UNDERFLOW -> "Stack Underflow";
			case GL_OUT_OF_MEMORY -> "Out of Memory";
			case GL_INVALID_FRAMEBUFFER_OPERATION -> "Invalid Framebuffer Operation";
			default -> "Unknown 0x" + Integer.toHexString(error);
		};
	}

	public @NotNull String getSourceName(int source) {
		return switch (source) {
			case GL_DEBUG_SOURCE_API -> "OpenGL API";
			case GL_DEBUG_SOURCE_WINDOW_SYSTEM -> "Window System API";
			case GL_DEBUG_SOURCE_SHADER_COMPILER -> "Shader Compiler";
			case GL_DEBUG_SOURCE_THIRD_PARTY -> "Third Party";
			case GL_DEBUG_SOURCE_APPLICATION -> "Application";
			case GL_DEBUG_SOURCE_OTHER -> "Other";
			default -> "Other 0x" + Integer.toHexString(source);
		};
	}

	public @NotNull String getTypeName(int type) {
		return switch (type) {
			case GL_DEBUG_TYPE_ERROR -> "Error";
			case GL_DEBUG_TYPE_DEPRECATED_BEHAVIOR -> "Deprecated Behavior";
			case GL_DEBUG_TYPE_UNDEFINED_BEHAVIOR -> "Undefined Behavior";
			case GL_DEBUG_TYPE_PORTABILITY -> "Not Portable";
			case GL_DEBUG_TYPE_PERFORMANCE -> "Performance";
			case GL_DEBUG_TYPE_OTHER -> "Other";
			case GL_DEBUG_TYPE_MARKER -> "Marker";
			case GL_DEBUG_TYPE_PUSH_GROUP -> "Group Push";
			case GL_DEBUG_TYPE_POP_GROUP -> "Group Pop";
			default -> "Other 0x" + Integer.toHexString(type);
		};
	}

}
