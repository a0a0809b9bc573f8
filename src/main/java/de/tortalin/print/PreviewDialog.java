package de.tortalin.print;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

/** Class for showing a preview on a printable object, supporting
multiple pages and zoom control. */
public class PreviewDialog extends JDialog implements ActionListener {
    /** The default increment in zoom factor for preview, 10%. */
    private static final double DEFAULT_ZOOM_FACTOR_STEP = 0.1;

    /** The starting zoom level for the print preview, 50%. */
    private static final double START_ZOOM_FACTOR = 0.5;

    /**
     * The pageable object referenced by this Preview, that is,
     * the object supplying the printable pages for preview.
     */
    protected Pageable pageable;

    /**
     * Dialog size in pixels, also used for centering below.
     */
    private int sizex = 350;
    private int sizey = 550;
    private PDFPrint pdfPrint;
    private JButton closeButton = new JButton("Schließen");

    /**
     * Constructor for the preview dialog, taking as parameters
     * the AWT frame owning this dialog, the name for the dialog, and
     * the page container implementation.
     *
     * @param frame    The AWT frame that is the "owner" of this dialog.
     * @param name     The name of this dialog.
     * @param pageable The page holding (pageable) object.
     * @param zoom     The zoom with which to show the displayed page.
     */
    public PreviewDialog(String name, JFrame frame, Pageable pageable, double zoom) {
        // Modal, so setVisible(true) blocks until the dialog is closed.
        super(frame, name, true);
        this.pageable = pageable;
        Preview preview = new Preview(pageable, zoom);
        JScrollPane scroller = new JScrollPane(preview);
        // The PDF export uses the same Pageable as the preview, so a format chosen in page setup
        // also applies to the PDF.
        pdfPrint = new PDFPrint(this, pageable);
        JToolBar toolbar = new JToolBar();
        toolbar.add(getButton("pdficon.png", pdfPrint));
        toolbar.add(new JToolBar.Separator());
        // Print and page setup both go through the preview, so they use its current format.
        toolbar.add(getButton("Print.png", new PrintAction(preview)));
        toolbar.add(getButton("Print2.png", new PageFormatAction(preview)));
        toolbar.add(new JToolBar.Separator());
        // Moves one page back or forward.
        toolbar.add(getButton("Left.png", new BrowseAction(preview, -1)));
        toolbar.add(getButton("Right.png", new BrowseAction(preview, 1)));
        toolbar.add(new JToolBar.Separator());
        // Zoom steps of 0.1 in either direction.
        toolbar.add(getButton("ZoomIn.png", new ZoomAction(preview, DEFAULT_ZOOM_FACTOR_STEP)));
        toolbar.add(getButton("ZoomOut.png", new ZoomAction(preview, -DEFAULT_ZOOM_FACTOR_STEP)));

        JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        p.add(closeButton);
        getContentPane().add(toolbar, BorderLayout.NORTH);
        getContentPane().add(scroller, BorderLayout.CENTER);
        getContentPane().add(p, BorderLayout.SOUTH);
        closeButton.addActionListener(this);
        setSize(sizex, sizey);
        // Centers the dialog on screen: a 1920 x 1080 screen gives the location (785, 265).
        setLocation((Toolkit.getDefaultToolkit().getScreenSize().width / 2) - (sizex / 2), (Toolkit.getDefaultToolkit().getScreenSize().height / 2) - (sizey / 2));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }


    /**
     * Constructor for the preview dialog, taking as parameters
     * the AWT frame owning this dialog, the name for the dialog, and
     * the page container implementation. Uses the starting zoom level.
     *
     * @param frame    The AWT frame that is the "owner" of this dialog.
     * @param name     The name of this dialog.
     * @param pageable The page holding (pageable) object.
     */
    public PreviewDialog(String name, JFrame frame, Pageable pageable) {
        this(name, frame, pageable, START_ZOOM_FACTOR);
    }

    /**
     * Constructor for the preview dialog, wrapping a single printable
     * with one page format for the given number of pages.
     *
     * @param frame The AWT frame that is the "owner" of this dialog.
     */
    public PreviewDialog(String name, JFrame frame, Printable printable, PageFormat pageFormat, int numPages, double zoom) {
        this(name, frame, new MyPageable(printable, pageFormat, numPages), zoom);
    }

    /**
     * Constructor for the preview dialog, wrapping a single printable
     * with one page format for the given number of pages, using the
     * starting zoom level.
     *
     * @param frame The AWT frame that is the "owner" of this dialog.
     */
    public PreviewDialog(String name, JFrame frame, Printable printable, PageFormat pageFormat, int numPages) {
        this(name, frame, printable, pageFormat, numPages, START_ZOOM_FACTOR);
    }

    /**
     * These setters configure the PDF export and take effect the next time the PDF button is used.
     */
    public void setTextForCloseButton(String text) {
        closeButton.setText(text);
    }

    /**
     * PDFPrint removes spaces and replaces colons before suggesting this name.
     */
    public void setFileName(
            String fileName) {
        pdfPrint.setFileName(fileName);
    }

    /**
     * An empty message turns the dialog for this error off.
     */
    public void setFileNotFoundException(String message) {
        pdfPrint.setFileCreateExceptionMessage(message);
    }

    public void setLastOpeningPath(
            String path) {
        pdfPrint.setLastOpeningPath(path);
    }

    public void setFileNotFoundExceptionMessageTitel(String titel) {
        pdfPrint.setFileCreateExceptionMessageTitel(titel);
    }

    public void setOtherExceptionMessage(String message) {
        pdfPrint.setOtherExceptionMessage(message);
    }

    public void setPDFInfoSettings(PDFInfoSettings pdfInfos) {
        pdfPrint.setPdfInfos(pdfInfos);
    }

    /**
     * Creates a button for the action, using the image named
     * "imageName" from the images folder as its icon.
     *
     * @param imageName The file name of the image
     */
    private JButton getButton(String imageName, AbstractAction action) {
        return getButton(null, imageName, action);
    }

    /**
     * Creates a button that performs the given action, using the
     * provided image and name.
     *
     * @param imageName The file name of the image
     * @param action    The action for the button
     * @param name      The text displayed on the button
     * @return JButton The button
     */
    private JButton getButton(String name, String imageName, AbstractAction action) {
        JButton result = null;
        ImageIcon icon = null;
        // Icons come from "images/" on the classpath; if one is missing, the button is still
        // created, just without an icon.
        URL in = getClass().getClassLoader().getResource("images/" + imageName);
        if (in != null) {
            icon = new ImageIcon(in);
        }

        if (action != null) {
            if (icon != null) {
                // The icon is stored in the action so that JButton(action) picks it up.
                action.putValue(Action.SMALL_ICON, icon);
            }
            if (name != null) {
                action.putValue(Action.NAME, name);
            }
            // No margin, border or focus painting, so the button looks like a toolbar button.
            result = new JButton(action);
            result.setMargin(new Insets(0, 0, 0, 0));
            result.setBorderPainted(false);
            result.setFocusPainted(false);
        } else {
            result = new JButton(name, icon);
            result.setMargin(new Insets(0, 0, 0, 0));
            result.setBorderPainted(false);
            result.setFocusPainted(false);
        }

        return result;
    }

    /**
     * Only the close button is registered here, so any event closes the dialog.
     */
    public void actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Inner class for page holding (the "pageable")
     */
    private static class MyPageable implements Pageable {
        private Printable printable;
        private PageFormat format;
        private int pages;

        public MyPageable(Printable printable, PageFormat pageFormat, int numPages) {
            this.printable = printable;
            this.format = pageFormat;
            this.pages = numPages;
        }

        public int getNumberOfPages() {
            return pages;
        }

        public Printable getPrintable(int pageIndex) {
            if (pageIndex >= pages) {
                throw new IndexOutOfBoundsException();
            }
            return printable;
        }

        public PageFormat getPageFormat(int pageIndex) {
            if (pageIndex >= pages) {
                throw new IndexOutOfBoundsException();
            }
            return format;
        }
    }

}
