/*
 * Pageable adapter that presents a TabelPrintable as pages. The page count comes from the
 * printable for the stored format, every page shares that one format object, and each page's
 * Printable is whatever the table printable returns for that index.
 */
package de.tortalin.print;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

public class PrintableWrapper implements Pageable {

    private TabelPrintable printable = null;
    private PageFormat format;

    public PrintableWrapper(TabelPrintable printable, PageFormat format) {
        this.printable = printable;
        this.format = format;
    }

    public int getNumberOfPages() {
        return printable.getPageCount(format);
    }

    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        return format;
    }

    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        return printable.getPrintable(pageIndex);
    }

    /**
     * Preview calls this after page setup so the printable can be reinitialised with the new
     * format; nothing happens when no printable is set.
     */
    public void initPageable(PageFormat format) {
        if (printable != null) {
            printable.initPrintable(format);
        }
    }
}
