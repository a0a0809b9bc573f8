package de.tortalin.print;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ZoomAction extends AbstractAction {
    protected Preview preview;
    protected double zoomStep;

    public ZoomAction(Preview preview, double zoomStep) {
        this.preview = preview;
        this.zoomStep = zoomStep;
    }

    /**
     * Changes the zoom by zoomStep; Preview keeps it at or above its minimum.
     */
    public void actionPerformed(ActionEvent e) {
        preview.changeZoom(zoomStep);
        preview.repaint();
    }
}
