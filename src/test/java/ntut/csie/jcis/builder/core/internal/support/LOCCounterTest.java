/*
 * Tests for LOCCounter and LOCData that count Java text from temporary files and from strings,
 * then check the total, blank, comment and code counts, the percentage strings and equal. Each
 * count also adds into the counter's running total until reset. setLOCData makes a given LOCData
 * receive the later counts.
 */
package ntut.csie.jcis.builder.core.internal.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LOCCounterTest {
	@Rule
	public TemporaryFolder	folder	= new TemporaryFolder();

	/**
	 * JUnit builds a new test instance for each test method, so every test starts with its own
	 * counter and an empty running total.
	 */
	private final LOCCounter	counter	= new LOCCounter();

	private static void assertLOC(int total, int blank, int comments, int code, LOCData loc) {
		assertEquals(total, loc.getTotalLine());
		assertEquals(blank, loc.getBlankLine());
		assertEquals(comments, loc.getCommentLine());
		assertEquals(code, loc.getCodeLine());
	}

	@Test
	public void countsFileAndRefusesMissingOne() throws Exception {
		File file = folder.newFile("A.java");
		Files.writeString(file.toPath(), "// a\n\nclass A {}\n");
		LOCData loc = counter.countFileLOC(file);
		assertEquals("A.java", loc.getFileName());
		assertEquals(file.getPath(), loc.getFilePath());
		// The three lines are "// a", a blank line and "class A {}"; the final newline does not
		// add a fourth line.
		assertLOC(3, 1, 1, 1, loc);
		try {
			counter.countFileLOC(new File(folder.getRoot(), "missing.java"));
			throw new AssertionError("a missing file was counted");
		} catch (FileNotFoundException expected) {
		}
		// on Linux this file opens, then every read fails with an I/O error
		File unreadable = new File("/proc/self/mem");
		// This check runs only where /proc/self/mem exists, so it is skipped on other systems.
		if (unreadable.exists()) {
			File openFiles = new File("/proc/self/fd");
			int open = openFiles.list().length;
			try {
				counter.countFileLOC(unreadable);
				throw new AssertionError("a file that failed to read was counted");
			} catch (UncheckedIOException expected) {
			}
			// Equal descriptor counts before and after mean the failing read left no file open.
			assertEquals("the failed file stays open", open, openFiles.list().length);
			// The running total still holds only A.java's counts, so the failed read added
			// nothing.
			assertLOC(3, 1, 1, 1, counter.getAllLOC());
		}
	}

	@Test
	public void countsStringUnderGivenNameAndPath() {
		LOCData loc = counter.countStringLOC("int a;\n\n// b", "B.java", "src/B.java");
		assertEquals("B.java", loc.getFileName());
		assertEquals("src/B.java", loc.getFilePath());
		assertLOC(3, 1, 1, 1, loc);
	}

	@Test
	public void sumsEveryCountUntilReset() {
		counter.countStringLOC("int a;\n\n// b", "B.java", "B.java");
		counter.countStringLOC("/* c */\nint d;", "C.java", "C.java");
		assertLOC(5, 1, 2, 2, counter.getAllLOC());
		counter.reset();
		assertLOC(0, 0, 0, 0, counter.getAllLOC());
		LOCData earlier = new LOCData(10, 2, 3);
		counter.setLOCData(earlier);
		counter.countStringLOC("int a;\n\n// b", "B.java", "B.java");
		// Counting B adds its 3 total, 1 blank, 1 comment and 1 code line into earlier itself.
		assertLOC(13, 3, 4, 6, earlier);
	}

	@Test
	public void showsSharesOfTotal() {
		LOCData loc = counter.countStringLOC("// a\n\nint b;\nint c;\nint d;", "D.java", "D.java");
		// One comment, one blank and three code lines out of five give 20.00%, 20.00% and 60.00%.
		assertEquals("20.00%", loc.getCommentsPct());
		assertEquals("20.00%", loc.getBlanksPct());
		assertEquals("60.00%", loc.getCodePct());
		// Text with no lines reports 0.00% for every share.
		LOCData empty = counter.countStringLOC("", "E.java", "E.java");
		assertEquals("0.00%", empty.getCommentsPct());
		assertEquals("0.00%", empty.getBlanksPct());
		assertEquals("0.00%", empty.getCodePct());
	}

	@Test
	public void comparesNamePathAndCounts() {
		LOCData loc = counter.countStringLOC("int a;\n// b", "F.java", "F.java");
		// Different text with the same name, path and counts still compares equal.
		assertTrue(loc.equal(counter.countStringLOC("int x;\n// y", "F.java", "F.java")));
		assertFalse(loc.equal(counter.countStringLOC("int a;\n// b", "F.java", "other/F.java")));
		assertFalse(loc.equal(counter.countStringLOC("int a;\nint b;", "F.java", "F.java")));
		assertFalse(loc.equal(null));
	}

	@Test
	public void blockCommentRunsToItsClosingLineAndKeepsBlanks() {
		String text = "/* one line */\n"
				+ "int a;\n"
				+ "/*\n"
				+ "\n"
				+ " * text\n"
				+ " */\n"
				+ "int b;";
		// The lines inside the block comment up to its closing line count as comments, except the
		// blank one: 1 + 3 comments, 1 blank, 2 code.
		assertLOC(7, 1, 4, 2, counter.countStringLOC(text, "G.java", "G.java"));
	}

	@Test
	public void lineCommentsCountAsCommentsAndTrailingOnesAsCode() {
		String text = "// note\n"
				+ "  // indented\n"
				+ "int a; // trailing\n"
				+ "int b; /* trailing */\n"
				+ "\n";
		// A comment after code leaves the line as code, and the text after the last newline is the
		// blank fifth line.
		assertLOC(5, 1, 2, 2, counter.countStringLOC(text, "H.java", "H.java"));
	}
}
