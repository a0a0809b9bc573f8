/*
 * Holds five PDF metadata texts as plain get/set pairs with no checks, so each setter stores
 * whatever it is given, null included, and each getter hands it back unchanged.
 */
package de.tortalin.print;

/**
 * The document info that PDFPrint writes into the PDF; every text is empty by default.
 */
public class PDFInfoSettings {
    /**
     * The PDF export test reads this value back from the PDF's Author entry.
     */
    private String pdfVerfasser = "";
    private String pdfAnwendungsName = "";
    /**
     * The PDF export test reads this value back from the PDF's Title entry.
     */
    private String pdfTitel = "";
    private String pdfKeywords = "";
    private String pdfThema = "";

    public String getPdfVerfasser() {
        return pdfVerfasser;
    }

    public void setPdfVerfasser(String pdfVerfasser) {
        this.pdfVerfasser = pdfVerfasser;
    }

    public String getPdfAnwendungsName() {
        return pdfAnwendungsName;
    }

    public void setPdfAnwendungsName(String pdfAnwendungsName) {
        this.pdfAnwendungsName = pdfAnwendungsName;
    }

    public String getPdfTitel() {
        return pdfTitel;
    }

    public void setPdfTitel(String pdfTitel) {
        this.pdfTitel = pdfTitel;
    }

    public String getPdfKeywords() {
        return pdfKeywords;
    }

    public void setPdfKeywords(String pdfKeywords) {
        this.pdfKeywords = pdfKeywords;
    }

    public String getPdfThema() {
        return pdfThema;
    }

    public void setPdfThema(String pdfThema) {
        this.pdfThema = pdfThema;
    }
}
