/*
 * Checks that page counts follow the page format, that preview browsing and zoom stay in range,
 * that TabelPrintable refuses pages outside its format, and that the PDF export uses the preview's
 * current format and the info settings.
 */
package de.tortalin.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lowagie.text.pdf.PdfReader;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Test;

/**
 * Preview, page setup and PDF export over a report of the demo's shape: 9 columns of 35 rows.
 */
public class PreviewTest {

    /**
     * Every column gets the same 35 rows, so the longest column, which sets the page count, also
     * holds 35 rows.
     */
    private static TabelPrintable bericht() {
        Vector header = new Vector();
        Vector[] daten = new Vector[9];
        for (int i = 0; i < daten.length; i++) {
            header.add("Spalte " + i);
            daten[i] = new Vector();
            for (int t = 0; t < 35; t++)
                daten[i].add("Reihe " + i + " - " + t);
        }
        return new TabelPrintable(daten, header, "Testbericht", "Seite");
    }

    /**
     * A4 turned to landscape leaves 595 - 72 = 523 pt of printable height, so 523 / 15 = 34 lines,
     * less 4 fixed lines, gives 30 rows per page.
     */
    private static PageFormat quer() {
        PageFormat pf = new PageFormatDinA4();
        pf.setOrientation(PageFormat.LANDSCAPE);
        return pf;
    }

    @Test
    public void pageSetupChangesPageCountAndBrowsingKeepsToThePages() {
        PrintableWrapper wrapper = new PrintableWrapper(bericht(), new PageFormatDinA4());
        Preview preview = new Preview(wrapper, 0.5);
        // In portrait the printable height is 842 - 72 = 770 pt, so 770 / 15 = 51 lines, less 4,
        // gives 47 rows per page, and the 35 rows fit on one page.
        assertEquals(1, wrapper.getNumberOfPages());
        // With only one page, moving forward leaves the preview on page 0.
        preview.moveIndex(1);
        assertEquals(0, preview.index);

        preview.setPageFormat(quer());
        // 35 rows at 30 per page need (35 + 29) / 30 = 2 pages.
        assertEquals(2, wrapper.getNumberOfPages());
        assertEquals(PageFormat.LANDSCAPE, preview.getPageFormat().getOrientation());
        assertEquals(0, preview.index);
        // Moving by more pages than exist stops at the last index, 1, and moving back stops at 0.
        preview.moveIndex(5);
        assertEquals(1, preview.index);
        preview.moveIndex(-5);
        assertEquals(0, preview.index);
    }

    @Test
    public void zoomStaysAtOrAboveHalf() {
        Preview preview = new Preview(new PrintableWrapper(bericht(), new PageFormatDinA4()), 0.5);
        new ZoomAction(preview, 0.1).actionPerformed(null);
        assertEquals(0.6, preview.zoom, 1e-9);
        // A step of -1 from 0.6 would give -0.4, but the zoom is held at 0.5.
        new ZoomAction(preview, -1).actionPerformed(null);
        assertEquals(0.5, preview.zoom, 1e-9);
        assertEquals(421, preview.getPreferredSize().width);
    }

    @Test
    public void pagesOutsideTheFormatAreRefused() throws Exception {
        TabelPrintable bericht = bericht();
        // The square image is large enough for both the portrait and the landscape page.
        BufferedImage bild = new BufferedImage(842, 842, BufferedImage.TYPE_INT_RGB);
        assertEquals(Printable.PAGE_EXISTS, bericht.print(bild.createGraphics(), new PageFormatDinA4(), 0));
        // Portrait has only page 0, so page index 1 is refused, while landscape has a page at
        // index 1.
        assertEquals(Printable.NO_SUCH_PAGE, bericht.print(bild.createGraphics(), new PageFormatDinA4(), 1));
        assertEquals(Printable.PAGE_EXISTS, bericht.print(bild.createGraphics(), quer(), 1));
        try {
            // getPrintable counts pages in the format it holds, which is portrait until
            // initPrintable changes it.
            bericht.getPrintable(1);
            fail("page 2 in portrait");
        } catch (IndexOutOfBoundsException expected) {
        }
        bericht.initPrintable(quer());
        assertEquals(bericht, bericht.getPrintable(1));
    }

    @Test
    public void pdfHoldsEveryPageInThePreviewsFormatAndTheInfo() throws Exception {
        PrintableWrapper wrapper = new PrintableWrapper(bericht(), new PageFormatDinA4());
        // The landscape format set through the preview reaches the wrapper that the export below
        // reads.
        new Preview(wrapper, 0.5).setPageFormat(quer());
        PDFInfoSettings infos = new PDFInfoSettings();
        infos.setPdfVerfasser("Verfasser");
        infos.setPdfTitel("Titel");
        PDFPrint pdfPrint = new PDFPrint(null, wrapper);
        pdfPrint.setPdfInfos(infos);
        File datei = File.createTempFile("bericht", ".pdf");
        // createPDF is reached by reflection with access checks turned off, then called with the
        // file path.
        Method createPDF = PDFPrint.class.getDeclaredMethod("createPDF", String.class);
        createPDF.setAccessible(true);
        createPDF.invoke(pdfPrint, datei.getPath());

        PdfReader reader = new PdfReader(datei.getPath());
        assertEquals(2, reader.getNumberOfPages());
        // Page 2 should be 842 by 595 pt with a tolerance of 1, which shows the export kept the
        // landscape format.
        assertEquals(842, reader.getPageSizeWithRotation(2).getWidth(), 1);
        assertEquals(595, reader.getPageSizeWithRotation(2).getHeight(), 1);
        assertEquals("Verfasser", reader.getInfo().get("Author"));
        assertEquals("Titel", reader.getInfo().get("Title"));
        // A content stream longer than 1000 bytes shows the second page has drawn content and is
        // not blank.
        assertTrue(reader.getPageContent(2).length > 1000);
        datei.delete();
    }
}
