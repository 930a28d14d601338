// Stand-in for the game engine's logging helper: hands out a logger named after the calling class, whose
// messages go to the console's log receiver, as the engine's log appender sends them there.
package com.mojang.logging;

import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public class LogUtils {
	public static Logger getLogger() {
		return new ReceiverLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getName());
	}

	private static final class ReceiverLogger extends LegacyAbstractLogger {
		ReceiverLogger(String name) { this.name = name; }

		@Override public boolean isTraceEnabled() { return true; }
		@Override public boolean isDebugEnabled() { return true; }
		@Override public boolean isInfoEnabled() { return true; }
		@Override public boolean isWarnEnabled() { return true; }
		@Override public boolean isErrorEnabled() { return true; }

		@Override
		protected String getFullyQualifiedCallerName() { return null; }

		@Override
		protected void handleNormalizedLoggingCall(Level level, Marker marker, String pattern, Object[] arguments, Throwable throwable) {
			String text = MessageFormatter.basicArrayFormat(pattern, arguments);
			if (throwable != null) text += "\n" + throwable;
			LogMessageReceiver.receive(new LogMessage(LogMessage.Level.valueOf(level.name()), text));
		}
	}
}
