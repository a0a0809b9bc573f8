package de.tortalin.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

/**
 * Report of a table: the title on top, one column per header entry under its header, and the page
 * label with the page number at the bottom. daten[i] holds the values of column i.
 */
public class TabelPrintable implements Printable {
    /** Height of one line in pt. */
    private static final int ZEILENHOEHE = 15;
    /** Lines that every page needs besides the rows: title, blank line, header and page label. */
    private static final int FESTE_ZEILEN = 4;
    private static final Font SCHRIFT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final Font KOPF_SCHRIFT = SCHRIFT.deriveFont(Font.BOLD);
    private static final Font TITEL_SCHRIFT = new Font(Font.SANS_SERIF, Font.BOLD, 14);

    private Vector[] daten;
    private Vector header;
    private String titel, seite;
    private PageFormat format = new PageFormatDinA4();

    public TabelPrintable(Vector[] daten, Vector header, String titel, String seite) {
        this.daten = daten;
        this.header = header;
        this.titel = titel;
        this.seite = seite;
    }

    private int zeilenProSeite(PageFormat pf) {
        return Math.max(1, (int) (pf.getImageableHeight() / ZEILENHOEHE) - FESTE_ZEILEN);
    }

    /**
     * Pages the rows need in the given format, at least 1.
     */
    public int getPageCount(PageFormat pf) {
        int zeilen = 0;
        for (Vector spalte : daten)
            zeilen = Math.max(zeilen, spalte.size());
        int proSeite = zeilenProSeite(pf);
        return Math.max(1, (zeilen + proSeite - 1) / proSeite);
    }

    /**
     * Throws IndexOutOfBoundsException for a page outside the current format's pages.
     */
    public Printable getPrintable(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount(format))
            throw new IndexOutOfBoundsException("Seite " + pageIndex);
        return this;
    }

    /**
     * Makes the format the current one, which getPrintable counts the pages in.
     */
    public void initPrintable(PageFormat format) {
        this.format = format;
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount(pf))
            return NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(pf.getImageableX(), pf.getImageableY());
        int breite = (int) pf.getImageableWidth();
        int hoehe = (int) pf.getImageableHeight();
        g2.setColor(Color.black);
        g2.setFont(TITEL_SCHRIFT);
        g2.drawString(titel, 0, ZEILENHOEHE);

        // Every column gets the same share of the width, and its texts are cut at its edge.
        int spaltenBreite = breite / header.size();
        int kopfY = 3 * ZEILENHOEHE;
        int proSeite = zeilenProSeite(pf);
        int erste = pageIndex * proSeite;
        for (int i = 0; i < header.size(); i++) {
            Graphics2D spalte = (Graphics2D) g2.create();
            spalte.clipRect(i * spaltenBreite, 0, spaltenBreite - 2, hoehe);
            spalte.setFont(KOPF_SCHRIFT);
            spalte.drawString(header.get(i).toString(), i * spaltenBreite, kopfY);
            spalte.setFont(SCHRIFT);
            int letzte = Math.min(daten[i].size(), erste + proSeite);
            for (int zeile = erste; zeile < letzte; zeile++)
                spalte.drawString(daten[i].get(zeile).toString(), i * spaltenBreite,
                        kopfY + (zeile - erste + 1) * ZEILENHOEHE);
            spalte.dispose();
        }
        g2.drawLine(0, kopfY + 4, breite, kopfY + 4);

        g2.setFont(SCHRIFT);
        g2.drawString(seite + " " + (pageIndex + 1), 0, hoehe - 4);
        g2.dispose();
        return PAGE_EXISTS;
    }
}
