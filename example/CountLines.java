import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

import ntut.csie.jcis.builder.core.internal.support.LOCCounter;
import ntut.csie.jcis.builder.core.internal.support.LOCData;

/**
 * Example, not part of the library: counts every file named, then prints the running total.
 * After the build: java -cp target/classes example/CountLines.java FILE...
 */
public class CountLines {
	public static void main(String[] args) {
		LOCCounter counter = new LOCCounter();
		for (String name : args) {
			try {
				LOCData loc = counter.countFileLOC(new File(name));
				print(loc.getFileName() + " (" + loc.getFilePath() + ")", loc);
			} catch (FileNotFoundException | UncheckedIOException e) {
				System.out.println("not counted: " + e.getMessage());
			}
		}
		print("running total", counter.getAllLOC());
	}

	private static void print(String title, LOCData loc) {
		System.out.println(title + ": total " + loc.getTotalLine() + ", blank " + loc.getBlankLine()
				+ ", comment " + loc.getCommentLine() + ", code " + loc.getCodeLine() + "; comments "
				+ loc.getCommentsPct() + ", blanks " + loc.getBlanksPct() + ", code " + loc.getCodePct());
	}
}
