// Stand-in for the game engine's logging backend: an slf4j provider whose loggers, named as asked, send every
// message to the console's log receiver, as the engine's log appender does, and print warnings and errors.
package com.mojang.logging;

import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.BasicMDCAdapter;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

public class ReceiverLoggerProvider implements SLF4JServiceProvider {
	private final ILoggerFactory loggerFactory = ReceiverLogger::new;
	private final IMarkerFactory markerFactory = new BasicMarkerFactory();
	private final MDCAdapter mdcAdapter = new BasicMDCAdapter();

	@Override public ILoggerFactory getLoggerFactory() { return loggerFactory; }
	@Override public IMarkerFactory getMarkerFactory() { return markerFactory; }
	@Override public MDCAdapter getMDCAdapter() { return mdcAdapter; }
	@Override public String getRequestedApiVersion() { return "2.0.99"; }
	@Override public void initialize() {}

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
			// Warnings and errors also reach the terminal, as the engine's console appender shows them.
			if (level.toInt() >= Level.WARN.toInt()) System.err.println("[" + level + "] [" + name + "] " + text);
		}
	}
}
