/*
 * Checks that the shell's runtime executor answers a line of Java with what it printed or with the
 * thrown exception as text, and that it can read the program's own constants.
 */
package net.minecraft.client.console.shell;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RuntimeExecutorTest {
	@Test
	void answersWithWhatWasPrintedOrTheExceptionThrown() {
		RuntimeExecutor executor = new RuntimeExecutor();
		assertEquals("hi", executor.runCode("System.out.println(\"hi\");"));
		assertEquals("java.lang.IllegalStateException: no", executor.runCode("throw new IllegalStateException(\"no\");"));
		// The declaration yields 3 and the expression a + 4 yields 7, so the two results come back
		// joined by a newline.
		assertEquals("3\n7", executor.runCode("int a = 3; a + 4"), "each statement of the line runs in turn");
	}

	@Test
	void reachesTheProgramsOwnClasses() {
		assertEquals("20", new RuntimeExecutor().runCode("net.minecraft.client.Start.TICKS_PER_SECOND"));
	}
}
