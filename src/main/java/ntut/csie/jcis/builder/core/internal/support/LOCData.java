/*
 * Holds line counts with a name and path for one source or for an aggregate, and derives code
 * lines and percentage strings from them. Each percentage divides by totalLine and shows 0.00%
 * when totalLine is zero.
 */
package ntut.csie.jcis.builder.core.internal.support;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class LOCData {
	private int			totalLine;
	private int			blankLine;
	private int			commentLine;
	/**
	 * This percent pattern scales by 100 and keeps two decimals, so 3 comment lines out of 12
	 * gives 25.00%.
	 */
	private String		pctFormat	= "0.00%";
	private NumberFormat formater	= null;
	private String		filePath	= "";
	private String		fileName	= "";

	public LOCData() {
		commentLine = 0;
		blankLine = 0;
		totalLine = 0;
		formater = new DecimalFormat(pctFormat);
	}

	public LOCData(int total, int blank, int comments) {
		totalLine = total;
		blankLine = blank;
		commentLine = comments;
		formater = new DecimalFormat(pctFormat);
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getTotalLine() {
		return totalLine;
	}

	public void setTotalLine(int totalLine) {
		this.totalLine = totalLine;
	}

	public int getBlankLine() {
		return blankLine;
	}

	public void setBlankLine(int blankLine) {
		this.blankLine = blankLine;
	}

	public int getCommentLine() {
		return commentLine;
	}

	public int getCodeLine() {
		// Code lines are not stored: with total 12, blank 2 and comment 3 this gives 7, and it
		// goes negative if the setters leave blank plus comment above total.
		return totalLine - blankLine - commentLine;
	}

	public void setCommentLine(int commentLine) {
		this.commentLine = commentLine;
	}

	public String getCommentsPct() {
		double pct = 0;
		if (totalLine != 0)
			pct = (double) commentLine / totalLine;
		return formater.format(pct);
	}

	public String getBlanksPct() {
		double pct = 0;
		if (totalLine != 0)
			pct = (double) blankLine / totalLine;
		return formater.format(pct);
	}

	public String getCodePct() {
		double pct = 0;
		if (totalLine != 0)
			pct = (double) getCodeLine() / totalLine;
		return formater.format(pct);
	}

	/**
	 * Compares by value on name, path and the three counts; it does not override Object.equals, so
	 * collections still compare by identity.
	 */
	public boolean equal(LOCData data) {
		if (data == null) return false;
		if (data.getFileName().equals(fileName) &&
				data.getFilePath().equals(filePath) &&
				data.getTotalLine() == totalLine &&
				data.getBlankLine() == blankLine &&
				data.getCommentLine() == commentLine)
			return true;
		return false;
	}
}
