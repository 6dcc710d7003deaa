/*
 * Counts total, blank and comment lines of text from a file or a string, returns the figures for
 * that source and adds them to the running total in totalLOC. Both public count methods hand a
 * reader to countLOC, which sorts each trimmed line while a flag tracks whether a block comment is
 * open.
 */
package ntut.csie.jcis.builder.core.internal.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;

public class LOCCounter {
	LOCData	totalLOC	= null;

	public LOCCounter() {
		totalLOC = new LOCData();
	}

	public void setLOCData(LOCData data) {
		totalLOC = data;
	}

	public LOCData getAllLOC() {
		return totalLOC;
	}

	public void reset() {
		totalLOC = new LOCData();
	}

	public LOCData countFileLOC(File file) throws FileNotFoundException {
		return countLOC(new FileReader(file), file.getName(), file.getPath());
	}

	public LOCData countStringLOC(String content, String name, String path) {
		return countLOC(new StringReader(content), name, path);
	}

	private LOCData countLOC(Reader reader, String fileName, String filePath) {
		LOCData loc = new LOCData();
		loc.setFileName(fileName);
		loc.setFilePath(filePath);
		boolean inBlockComment = false;
		int total = 0;
		int blank = 0;
		int comments = 0;
		try {
			LineNumberReader lnr = new LineNumberReader(reader);
			String line = null;
			while ((line = lnr.readLine()) != null) {
				String trimmed = line.trim();
				// This check comes first, so blank lines inside a block comment count as blank,
				// not as comment.
				if (trimmed.isEmpty()) {
					blank++;
				} else {
					if (inBlockComment) {
						comments++;
						if (trimmed.contains("*/"))
							inBlockComment = false;
					} else {
						if (trimmed.startsWith("//"))
							comments++;
						else if (trimmed.startsWith("/*")) {
							comments++;
							// a block comment closed on its opening line does not span further lines
							if (trimmed.indexOf("*/", 2) < 0)
								inBlockComment = true;
						}
					}
				}
			}
			// This is the number of lines read, including a last line with no terminator; empty
			// input gives 0.
			total = lnr.getLineNumber();
			lnr.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// a read error fails the count, so partial figures never reach the running total
			throw new UncheckedIOException(e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		loc.setBlankLine(blank);
		loc.setCommentLine(comments);
		loc.setTotalLine(total);
		totalLOC.setTotalLine(totalLOC.getTotalLine() + total);
		totalLOC.setCommentLine(totalLOC.getCommentLine() + comments);
		totalLOC.setBlankLine(totalLOC.getBlankLine() + blank);
		return loc;
	}
}
