// Stands in for the app's backend: the files the backend stand-in serves under /files/ (pictures,
// contract PDFs, web pages), made on the fly.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Makes the served files: PNG pictures (a shape and a word), contract PDFs (text) and HTML pages. */
final class Content {

    private Content() {
    }

    /** The file of that name, or null when there is none. */
    static byte[] file(Api api, String name) throws Exception {
        if (name.endsWith(".png")) {
            return png(name.substring(0, name.length() - 4));
        } else if (name.endsWith(".html")) {
            String word = name.substring(0, name.length() - 5);
            return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + word + "</title></head><body><h1>"
                    + word + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".pdf")) {
            String id = name.substring(0, name.length() - 4);
            if (api.contracts.containsKey(id)) {
                return pdf(api, "Contract " + id, api.contracts.get(id));
            }
            JsonObject order = id.startsWith("order_") ? api.orders.get(id.substring(6)) : null;
            return order == null ? null : pdf(api, "Order " + Api.s(order, "order_id") + "  amount " + Api.s(order, "money"),
                    order.getAsJsonArray("list"));
        }
        return null;
    }

    /** A 400x240 picture: a coloured shape chosen by the name, and the name written on it. */
    static byte[] png(String word) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(400, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 400, 240);
        int hash = word.hashCode();
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.6f, 0.85f));
        if ((hash & 0x100) == 0) {
            g.fillOval(60, 20, 280, 200);
        } else {
            g.fillRoundRect(40, 30, 320, 180, 30, 30);
        }
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        int width = g.getFontMetrics().stringWidth(word);
        g.drawString(word, Math.max(4, (400 - width) / 2), 130);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A text PDF with one page per package, listing its goods. */
    static byte[] pdf(Api api, String title, Iterable<JsonElement> packages) {
        List<List<String>> pages = new ArrayList<>();
        for (JsonElement e : packages) {
            JsonObject p = e.getAsJsonObject();
            JsonObject pkg = api.findPackage(String.valueOf(Api.s(p, "pkg_id")));
            List<String> lines = new ArrayList<>();
            lines.add(title);
            lines.add("Package " + Api.s(p, "pkg_id") + (pkg == null ? "" : " (" + Api.s(pkg, "pkg") + ")"));
            for (JsonElement ge : Api.arr(p, "product_list")) {
                String id = Api.s(ge.getAsJsonObject(), "product_id");
                JsonObject g = api.findGoods(String.valueOf(id));
                lines.add("Product " + id + (g == null ? "" : "  " + Api.s(g, "pn") + "  " + Api.s(g, "brand")
                        + "  price " + Api.s(g, "money")) + "  x" + Api.s(ge.getAsJsonObject(), "num"));
            }
            pages.add(lines);
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 790 Td 20 TL");
            for (String line : pages.get(i)) {
                text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                        .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
            }
            text.append(" ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
