/*
 * Toolbar action that prints the preview's pageable. It copies each page's printable and format
 * into a Book, one entry per page, then shows the system print dialog and prints only if the user
 * confirms; a printer failure is written to standard error.
 */
package de.tortalin.print;

import java.awt.event.ActionEvent;
import java.awt.print.Book;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

public class PrintAction extends AbstractAction {
    private Preview preview;

    public PrintAction(Preview preview) {
        this.preview = preview;
    }

    public void actionPerformed(ActionEvent e) {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        Pageable pageable = preview.getPageable();
        Book book = new Book();
        // All pages are fetched up front, so getNumberOfPages, getPrintable and getPageFormat must
        // agree on the page count.
        for (int i = 0; i < pageable.getNumberOfPages(); i++) {
            book.append(pageable.getPrintable(i),
                    pageable.getPageFormat(i));
        }
        printJob.setPageable(book);
        if (printJob.printDialog()) {
            try {
                printJob.print();
            } catch (PrinterException ex) {
                System.err.println("Printing error: " + ex);
            }
        }
    }
}
