/*
 * Toolbar action that opens the printer page-setup dialog on the preview's current format and
 * passes any non-null result to Preview.setPageFormat.
 */
package de.tortalin.print;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

public class PageFormatAction extends AbstractAction {
    private Preview preview;

    public PageFormatAction(Preview preview) {
        this.preview = preview;
    }

    public void actionPerformed(ActionEvent e) {
        PageFormat pf = PrinterJob.getPrinterJob().pageDialog(preview.getPageFormat());
        if (pf != null)
            preview.setPageFormat(pf);
    }
}
