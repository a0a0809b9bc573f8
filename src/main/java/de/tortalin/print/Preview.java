/*
 * Swing component that paints one page of a Pageable at a time, scaled by a zoom factor, on a
 * white sheet with a black border. The current page index and the zoom are the state that the
 * dialog's actions change through moveIndex, changeZoom and setPageFormat. Index and zoom changes
 * call resize, which updates the square preferred size so the surrounding scroll pane adapts.
 */
package de.tortalin.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;

class Preview extends JComponent {
    private static final int DEFAULT_PREVIEW_SIZE = 300;
    private static final double MINIMUM_ZOOM_FACTOR = 0.5;
    protected Pageable pageable;
    protected int index = 0;
    protected double zoom;

    public Preview(Pageable pageable, double zoom) {
        this.zoom = zoom;
        this.pageable = pageable;

        PageFormat pageFormat = pageable.getPageFormat(index);
        // A zoom of 0 means fit to 300 pixels, using the height for portrait and the width
        // otherwise; e.g. a portrait height of 842 points gives about 0.356.
        if (zoom == 0) {
            if (pageFormat.getOrientation() == PageFormat.PORTRAIT)
                this.zoom = DEFAULT_PREVIEW_SIZE / pageFormat.getHeight();
            else this.zoom = DEFAULT_PREVIEW_SIZE / pageFormat.getWidth();
        }
        resize();
    }

    protected void paintPaper(Graphics g, PageFormat format) {
        g.setColor(Color.white);
        g.fillRect(0, 0, (int) format.getWidth(), (int) format.getHeight());
        g.setColor(Color.black);
        g.drawRect(0, 0, (int) format.getWidth() - 1, (int) format.getHeight() - 1);
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // Scaling first lets paintPaper and the printable draw in page units while the component
        // shows them zoomed; if an exception is thrown, whatever was painted so far is left.
        g2d.scale(zoom, zoom);
        try {
            PageFormat pageFormat = pageable.getPageFormat(index);
            Printable printable = pageable.getPrintable(index);
            paintPaper(g, pageFormat);
            printable.print(g, pageFormat, index);
        } catch (PrinterException e) {
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * The target is clamped to 0 through pages - 1, e.g. index 0 with step -1 stays at 0; if
     * getPrintable throws, the index is left unchanged.
     */
    public void moveIndex(int relative) {
        int newIndex = index + relative;
        if (newIndex < 0)
            newIndex = 0;
        else if (newIndex >= pageable.getNumberOfPages())
            newIndex = pageable.getNumberOfPages() - 1;

        try {
            pageable.getPrintable(newIndex);
            resize();
            index = newIndex;
        } catch (IndexOutOfBoundsException e) {
        }
    }

    public void changeZoom(double delta) {
        // Zoom never goes below 0.5, or below a smaller starting zoom such as the fit zoom.
        zoom = Math.max(Math.min(MINIMUM_ZOOM_FACTOR, zoom), zoom + delta);
        resize();
    }

    public void resize() {
        PageFormat pageFormat = pageable.getPageFormat(index);
        // The preferred size is a square based on the longer zoomed side, so rotating the page
        // does not change it; e.g. 595 by 842 at zoom 0.5 gives 421 by 421.
        int w = (int) Math.max(pageFormat.getWidth() * zoom, pageFormat.getHeight() * zoom);
        Dimension d = new Dimension(w, w);
        setPreferredSize(d);
        revalidate();
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public Pageable getPageable() {
        return pageable;
    }

    /**
     * Copies orientation and paper into the page-0 format object the pageable returns, so when one
     * format is shared by all pages, as in PrintableWrapper, every page changes; a
     * PrintableWrapper also reinitialises its printable.
     */
    public void setPageFormat(PageFormat pageFormat) {
        this.index = 0;
        pageable.getPageFormat(index).setOrientation(pageFormat.getOrientation());
        pageable.getPageFormat(index).setPaper(pageFormat.getPaper());
        if (pageable instanceof PrintableWrapper) {
            ((PrintableWrapper)pageable).initPageable(pageFormat);
        }
        repaint();
    }

    public PageFormat getPageFormat() {
        return pageable.getPageFormat(index);
    }
}
