package de.tortalin.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * DIN A4 im Hochformat: 595 x 842 pt, bedruckbar innerhalb eines Randes von 36 pt.
 */
public class PageFormatDinA4 extends PageFormat {
    private static final double BREITE = 595;
    private static final double HOEHE = 842;
    private static final double RAND = 36;

    public PageFormatDinA4() {
        Paper paper = new Paper();
        paper.setSize(BREITE, HOEHE);
        paper.setImageableArea(RAND, RAND, BREITE - 2 * RAND, HOEHE - 2 * RAND);
        setPaper(paper);
        setOrientation(PORTRAIT);
    }
}
