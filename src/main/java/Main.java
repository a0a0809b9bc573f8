/*
 * Opens a demo window with a 30-column, 100-row table and two buttons, and also builds a separate
 * TabelPrintable from nine header strings and nine vectors of 35 text cells each. The preview
 * button wraps that printable with a new PageFormatDinA4 in a PrintableWrapper and opens it in a
 * PreviewDialog. The print button puts the same printable into a Book with its page count for that
 * format, then sends it to the system printer once the print dialog is confirmed. The on-screen
 * table model is only displayed; what gets previewed and printed is the printable built in the
 * constructor.
 */
import de.tortalin.print.PageFormatDinA4;
import de.tortalin.print.PreviewDialog;
import de.tortalin.print.PrintableWrapper;
import de.tortalin.print.TabelPrintable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class Main extends JFrame implements ActionListener {
    private JButton print, preview;
    private JTable table;
    private TabelPrintable printable;

    public Main() {
        getContentPane().setLayout(new BorderLayout());

        print = new JButton("print");
        print.addActionListener(this);

        preview = new JButton("preview");
        preview.addActionListener(this);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(preview);
        buttonPanel.add(print);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);


        // Column 0 and the last column (index 29) show the row number, and every other column
        // shows row times column, e.g. row 4 column 3 gives 12 and row 4 column 29 gives 4.
        AbstractTableModel model = new AbstractTableModel() {
            public int getColumnCount() {
                return 30;
            }

            public int getRowCount() {
                return 100;
            }

            public Object getValueAt(int row, int column) {
                if (column == 0) return (new Integer(row));
                if (column == getColumnCount() - 1) return (new Integer(row));
                return (new Integer(row * column));
            }
        };

        table = new JTable(model);
        table.getTableHeader().setVisible(true);
        JScrollPane scroller = new JScrollPane(table);
        getContentPane().add(scroller, BorderLayout.CENTER);

        Vector header = new Vector();
        header.add("eins tertertertdfdfgdfgdfgdfgdfe");
        header.add("zwei fdgfgfdgfdgdgdfgfgdfgdf");
        header.add("drei fdgfgfdgfdgdgdfgfgdfgdf");
        header.add("vier erterterter");
        header.add("f\ufffdnf erterterter");
        header.add("sechs erterterter");
        header.add("sieben ertertertertr");
        header.add("acht erterterter");
        header.add("neun ertertertertr");

        // There is one vector per header entry, so daten has nine entries, and each holds 35
        // strings such as "Reihe 2 - 7" for i = 2, t = 7.
        Vector daten[] = new Vector[header.size()];
        int columns = 35;
        for (int i = 0; i < daten.length; i++) {
            Vector line = new Vector();
            for (int t = 0; t < columns; t++) {
                String text = "Reihe " + i + " - " + t;
                if (t > columns)
                    line.add(new Integer(t + i));
                else line.add(text);
            }
            daten[i] = line;
        }

        // Built once here and shared by both buttons, so preview and print render the same data.
        printable = new TabelPrintable(daten, header, "Testbericht", "Seite");

        setSize(300, 600);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == preview) {
            // Each click wraps the shared printable with a fresh PageFormatDinA4, and the null
            // owner leaves the dialog without a parent frame.
            PrintableWrapper wrapper = new PrintableWrapper(printable, new PageFormatDinA4());
            new PreviewDialog("Test mit Wrapper", null, wrapper).setVisible(true);
        }

        if (evt.getSource() == print) {
            PrinterJob printJob = PrinterJob.getPrinterJob();
            Book book = new Book();
            // The book holds exactly getPageCount pages, all using one A4 format, so the count is
            // computed for that same format.
            book.append(printable, new PageFormatDinA4(), printable.getPageCount(new PageFormatDinA4()));
            printJob.setPageable(book);
            // printDialog returns false when the user cancels, and then nothing is printed; print
            // failures are only written to standard error.
            if (printJob.printDialog()) {
                try {
                    printJob.print();
                } catch (PrinterException e) {
                    System.err.println("Printing error: " + e);
                }
            }
        }
    }

    public static void main(String args[]) {
        new Main();
    }
}
