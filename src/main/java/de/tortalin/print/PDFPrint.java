/*
 * Swing action that exports every page of a Pageable into an A4 PDF file using iText. Triggering
 * it opens a save dialog seeded with the last path and a cleaned-up file name. On approval,
 * createPDF opens a Document sized and oriented from page 0 and fills in metadata from
 * PDFInfoSettings. It then goes page by page: it first sets the size for the next page, then draws
 * the current page through its Printable onto a Graphics2D backed by the PDF content stream.
 * Errors appear as message boxes owned by the dialog passed in, and the message texts and metadata
 * holder can be replaced through setters before the action runs.
 */
package de.tortalin.print;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class PDFPrint extends AbstractAction {
    private Pageable pageable;
    private String fileName;
    private String fileCreateExceptionMessage, fileCreateExceptionMessageTitel;

    private PDFInfoSettings pdfInfos;
    private String otherExceptionMessage;
    private String lastOpeningPath;
    private JDialog owner;

    public PDFPrint(JDialog owner, Pageable pageable) {
        this.pageable = pageable;
        this.owner = owner;
        pdfInfos = new PDFInfoSettings();
        lastOpeningPath = "";
        fileName = "";
        fileCreateExceptionMessage = "Die Datei konnte nicht erstellt werden !\nBitte sorgen Sie dafür dass Sie ausreichend \nSchreibrechte besitzen und versuchen Sie es erneut.";
        fileCreateExceptionMessageTitel = "Dateifehler";
        otherExceptionMessage = "Fehler beim Erstellen der Datei. \nDer Vorgang wurde abgebrochen";
    }

    /**
     * The chooser starts in lastOpeningPath when that is set, otherwise in the user's home
     * directory, and offers only the PDF filter.
     */
    private void showSaveDialog() {
        JFileChooser fc;
        if (!"".equals(lastOpeningPath))
            fc = new JFileChooser(lastOpeningPath);
        else fc = new JFileChooser(System.getProperty("user.home"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF File", "pdf");
        fc.setAcceptAllFileFilterUsed(false);
        fc.addChoosableFileFilter(filter);
        // Colons become underscores and spaces are removed before the name is suggested, e.g.
        // "Report 12:30" becomes "Report12_30"; the cleaned name is stored back into fileName.
        fileName = fileName.replace(":", "_");
        fileName = fileName.replace(" ", "");
        fc.setSelectedFile(new File(fileName));
        int choice = fc.showSaveDialog(owner);
        if (choice == JFileChooser.APPROVE_OPTION) {
            String path = fc.getSelectedFile().getPath();
            // ".pdf" is appended only when the path does not already contain that text, so "out"
            // becomes "out.pdf" and "a.pdf" stays as it is.
            if (!path.contains(".pdf"))
                path += ".pdf";
            createPDF(path);
        }
    }

    /**
     * An empty message or title suppresses the box, so setting either text to an empty string
     * silences that error.
     */
    private void showErrorMessage(String message, String titel) {
        if (!"".equals(message) && !"".equals(titel))
            JOptionPane.showMessageDialog(owner, message, titel, JOptionPane.ERROR_MESSAGE);
    }

    private void createPDF(String path) {
        Document document = null;
        // Only portrait and landscape produce a document; any other orientation leaves document
        // null, so no writer is created and nothing is written.
        if (pageable.getPageFormat(0).getOrientation() == PageFormat.LANDSCAPE)
            document = new Document(PageSize.A4.rotate());
        if (pageable.getPageFormat(0).getOrientation() == PageFormat.PORTRAIT)
            document = new Document(PageSize.A4);
        PdfWriter writer = null;
        try {
            // If the file cannot be opened, writer stays null after the error box, and the whole
            // page loop is skipped.
            if (document != null)
                writer = PdfWriter.getInstance(document, new FileOutputStream(path));
        } catch (FileNotFoundException e) {
            showErrorMessage(fileCreateExceptionMessage, fileCreateExceptionMessageTitel);
        } catch (DocumentException e1) {
            showErrorMessage(fileCreateExceptionMessage, fileCreateExceptionMessageTitel);
        }
        if (writer != null) {
            document.open();
            document.addAuthor(pdfInfos.getPdfVerfasser());
            document.addCreator(pdfInfos.getPdfAnwendungsName());
            document.addTitle(pdfInfos.getPdfTitel());
            document.addKeywords(pdfInfos.getPdfKeywords());
            document.addSubject(pdfInfos.getPdfThema());
            document.addProducer();
            // All pages draw into this one direct content stream, and newPage at the end of each
            // pass moves it on to a fresh page.
            PdfContentByte cb = writer.getDirectContent();

            final int maxCount = pageable.getNumberOfPages();
            int i = 0;
            //gibt einzelne Seiten wieder
            while (i < maxCount) {
                Printable print = pageable.getPrintable(i);
                final int pageIndex = i;
                // set page size of the following page
                if (i != maxCount - 1) {
                    PageFormat pf = pageable.getPageFormat(i + 1);
                    if (pf.getOrientation() == PageFormat.LANDSCAPE)
                        document.setPageSize(PageSize.A4.rotate());
                    if (pf.getOrientation() == PageFormat.PORTRAIT)
                        document.setPageSize(PageSize.A4);
                }

                //getting the width and height from a pageformat
                int width = (int) pageable.getPageFormat(i).getWidth();
                // Width and height are truncated to whole points and used both as the graphics
                // area and as the clip rectangle.
                int height = (int) pageable.getPageFormat(i).getHeight();
                // i is advanced here, so the format below is read at i - 1, and pageIndex keeps the
                // zero-based index passed to print().
                i++;
                document.setPageCount(i);

                // Save State of PDF Ojektes
                cb.saveState();
                // Create Printable Objekt for PDF
                Graphics2D g2 = cb.createGraphicsShapes(width, height);
                // The clip keeps the printable's drawing inside the page rectangle; the old clip
                // is put back and the graphics disposed before the state is restored and the next
                // page begins.
                Shape oldClip = g2.getClip();
                g2.clipRect(0, 0, width, height);
                //print Bild in PDF
                try {
                    // If one page fails to print, an error box is shown but the loop continues, so
                    // the PDF still gets a page for that index.
                    print.print(g2, pageable.getPageFormat(i - 1), pageIndex);
                } catch (IndexOutOfBoundsException e) {
                    showErrorMessage(otherExceptionMessage, fileCreateExceptionMessageTitel);
                } catch (PrinterException e) {
                    showErrorMessage(otherExceptionMessage, fileCreateExceptionMessageTitel);
                }
                g2.setClip(oldClip);
                g2.dispose();

                // Restore State of PDF Objekt
                cb.restoreState();
                document.newPage();
            }
            // Reached only when the writer was created, this closes the document and finishes the
            // file.
            document.close();
        }
    }

    /**
     * Sets the name suggested by the save dialog; it is cleaned each time the dialog opens.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileCreateExceptionMessage(String fileCreateExceptionMessage) {
        this.fileCreateExceptionMessage = fileCreateExceptionMessage;
    }

    /**
     * Sets the folder the save dialog opens in; an empty string means the home directory.
     */
    public void setLastOpeningPath(
            String lastOpeningPath) {
        this.lastOpeningPath = lastOpeningPath;
    }

    public void setFileCreateExceptionMessageTitel(String fileCreateExceptionMessageTitel) {
        this.fileCreateExceptionMessageTitel = fileCreateExceptionMessageTitel;
    }

    public void setPdfInfos(PDFInfoSettings pdfInfos) {
        this.pdfInfos = pdfInfos;
    }

    public void setOtherExceptionMessage(String otherExceptionMessage) {
        this.otherExceptionMessage = otherExceptionMessage;
    }

    /**
     * Each trigger only opens the save dialog; the PDF is written only after the user approves a
     * file.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        showSaveDialog();
    }
}
