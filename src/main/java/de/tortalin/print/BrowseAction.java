/*
 * Toolbar action that moves the shared Preview by a fixed page step (negative goes back) and
 * repaints it, leaving Preview to clamp the index.
 */
package de.tortalin.print;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BrowseAction extends AbstractAction {
    protected Preview preview;
    protected int pageStep;

    public BrowseAction(Preview preview, int pageStep) {
        this.preview = preview;
        this.pageStep = pageStep;
    }

    public void actionPerformed(ActionEvent e) {
        preview.moveIndex(pageStep);
        preview.repaint();
    }
}
