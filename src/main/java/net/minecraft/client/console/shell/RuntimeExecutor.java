package net.minecraft.client.console.shell;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import jdk.jshell.Diag;
import jdk.jshell.EvalException;
import jdk.jshell.JShell;
import jdk.jshell.Snippet;
import jdk.jshell.SnippetEvent;
import jdk.jshell.SourceCodeAnalysis;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the console's code as Java, in this program's own JVM, through one JShell session that keeps its
 * variables and methods between runs. The answer is what the code printed and the value of each expression,
 * or the compiler's message or the exception thrown.
 */
public class RuntimeExecutor {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = new PrintStream(printed, true, StandardCharsets.UTF_8);
	private final JShell shell = JShell.builder().executionEngine("local").out(out).err(out).build();

	public @NotNull String runCode(@NotNull String code) {
		StringBuilder answer = new StringBuilder();
		SourceCodeAnalysis analysis = shell.sourceCodeAnalysis();
		String remaining = code;
		// The code runs in this JVM, so what it prints to the standard streams is caught while it runs.
		PrintStream stdout = System.out, stderr = System.err;
		System.setOut(out);
		System.setErr(out);
		try {
			while (!remaining.isBlank()) {
				SourceCodeAnalysis.CompletionInfo info = analysis.analyzeCompletion(remaining);
				String source = info.completeness().isComplete() ? info.source() : remaining;
				for (SnippetEvent event : shell.eval(source)) appendEvent(event, answer);
				remaining = info.completeness().isComplete() ? info.remaining() : "";
			}
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		String output = printed.toString(StandardCharsets.UTF_8);
		printed.reset();
		return (output + answer).stripTrailing();
	}

	private void appendEvent(@NotNull SnippetEvent event, @NotNull StringBuilder answer) {
		if (event.exception() != null) {
			Exception e = event.exception();
			String name = e instanceof EvalException eval ? eval.getExceptionClassName() : e.getClass().getName();
			answer.append(name).append(e.getMessage() == null ? "" : ": " + e.getMessage()).append('\n');
		} else if (event.status() == Snippet.Status.REJECTED) {
			shell.diagnostics(event.snippet()).forEach((Diag diag) -> answer.append("error: ").append(diag.getMessage(null)).append('\n'));
		} else if (event.value() != null && event.snippet().kind() != Snippet.Kind.IMPORT) {
			answer.append(event.value()).append('\n');
		}
	}
}
