// Stand-in for the firm's HTTP backend, written for development and tests. This class writes the
// report PDFs with Apache PDFBox: a title, a line of filters, then one (wrapped) line per row.
package backendstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

final class Pdf {

    private static final PDRectangle PAGE = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
    private static final float MARGIN = 36;
    private static final float SIZE = 8;
    private static final float LEADING = 11;

    private Pdf() {
    }

    static byte[] render(String title, String subtitle, List<String> rows) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            doc.getDocumentInformation().setTitle(title);
            PDFont regular = font(doc);
            float width = PAGE.getWidth() - 2 * MARGIN;
            List<String> lines = new ArrayList<>(wrap(regular, SIZE, clean(subtitle), width));
            lines.add("");
            if (rows.isEmpty()) {
                lines.add("No records found.");
            }
            for (String row : rows) {
                lines.addAll(wrap(regular, SIZE, clean(row), width));
            }
            int next = 0;
            do {
                PDPage page = new PDPage(PAGE);
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.newLineAtOffset(MARGIN, PAGE.getHeight() - MARGIN - 14);
                    text.setFont(regular, 14);
                    text.showText(clean(title) + (next > 0 ? " (continued)" : ""));
                    text.setFont(regular, SIZE);
                    text.newLineAtOffset(0, -22);
                    float y = PAGE.getHeight() - MARGIN - 36;
                    while (next < lines.size() && y > MARGIN) {
                        text.showText(lines.get(next++));
                        text.newLineAtOffset(0, -LEADING);
                        y -= LEADING;
                    }
                    text.endText();
                }
            } while (next < lines.size());
            doc.save(out);
            return out.toByteArray();
        }
    }

    /**
     * The Liberation Sans font inside the PDFBox jar, embedded as a subset. Standard Helvetica
     * would make PDFBox search the system's fonts and log a fallback warning on every PDF.
     */
    private static PDFont font(PDDocument doc) throws IOException {
        try (InputStream ttf = PDDocument.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
            if (ttf != null) {
                return PDType0Font.load(doc, ttf);
            }
        }
        return new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    }

    /** Keeps printable ASCII, which both fonts cover; anything else becomes '?'. */
    private static String clean(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            b.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return b.toString();
    }

    private static List<String> wrap(PDFont font, float size, String text, float width) throws IOException {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (font.getStringWidth(candidate) / 1000 * size <= width) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            // A word wider than the page is cut into pieces.
            while (font.getStringWidth(word) / 1000 * size > width) {
                int cut = word.length() - 1;
                while (cut > 1 && font.getStringWidth(word.substring(0, cut)) / 1000 * size > width) {
                    cut--;
                }
                lines.add(word.substring(0, cut));
                word = word.substring(cut);
            }
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
