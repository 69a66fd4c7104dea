// Local replacement for the app's backend: the member card images. GET apil/api/image/databar and
// GET apil/api/image/datamatrix answer a PNG (Base64 in the Data envelope) drawn from the member
// number held here: the data bar shows each digit as four bars (1 = dark, 0 = light) between
// guard bars, the data matrix lays the same bits out row by row in a square with a solid border.
// Both are OAUTH routes: answered only for the signed-in user (Identity).
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

public final class MemberCardImages {

    private static final int DARK = 0xFF000000;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int CLEAR = 0x00FFFFFF;

    private String memberNumber = Identity.USER_ID;

    void register(LocalBackend backend) {
        backend.oauthRoute("GET", "apil/api/image/databar", exchange ->
                answer(backend, dataBar(width(exchange.query("width")), transparent(exchange.query("transparent")))));
        backend.oauthRoute("GET", "apil/api/image/datamatrix", exchange ->
                answer(backend, dataMatrix(width(exchange.query("width")), transparent(exchange.query("transparent")))));
    }

    public synchronized void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    public synchronized String getMemberNumber() {
        return memberNumber;
    }

    /** The member number's digits as bits, four per digit. */
    synchronized List<Boolean> bits() {
        List<Boolean> bits = new ArrayList<>();
        for (char c : memberNumber.toCharArray()) {
            if (c < '0' || c > '9') continue;
            int digit = c - '0';
            for (int i = 3; i >= 0; i--) bits.add(((digit >> i) & 1) == 1);
        }
        return bits;
    }

    BufferedImage dataBar(int width, boolean transparent) {
        List<Boolean> modules = new ArrayList<>();
        Collections.addAll(modules, true, false, true);
        modules.addAll(bits());
        Collections.addAll(modules, true, false, true);
        int moduleWidth = Math.max(1, width / modules.size());
        int height = Math.max(8, moduleWidth * modules.size() / 4);
        BufferedImage image = new BufferedImage(moduleWidth * modules.size(), height, BufferedImage.TYPE_INT_ARGB);
        for (int m = 0; m < modules.size(); m++) {
            int color = modules.get(m) ? DARK : (transparent ? CLEAR : LIGHT);
            for (int x = m * moduleWidth; x < (m + 1) * moduleWidth; x++) {
                for (int y = 0; y < height; y++) image.setRGB(x, y, color);
            }
        }
        return image;
    }

    /**
     * Unlike a scannable Data Matrix symbol, this square has no error correction, and all four
     * sides of its border are solid instead of a solid L-shaped finder on two sides with
     * alternating timing cells on the other two, so barcode readers will not decode it.
     */
    BufferedImage dataMatrix(int width, boolean transparent) {
        List<Boolean> bits = bits();
        int inner = Math.max(1, (int) Math.ceil(Math.sqrt(bits.size())));
        int size = inner + 2;
        int cell = Math.max(1, width / size);
        BufferedImage image = new BufferedImage(cell * size, cell * size, BufferedImage.TYPE_INT_ARGB);
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                boolean dark;
                if (row == 0 || col == 0 || row == size - 1 || col == size - 1) {
                    dark = true;
                } else {
                    int index = (row - 1) * inner + (col - 1);
                    dark = index < bits.size() && bits.get(index);
                }
                int color = dark ? DARK : (transparent ? CLEAR : LIGHT);
                for (int x = col * cell; x < (col + 1) * cell; x++) {
                    for (int y = row * cell; y < (row + 1) * cell; y++) image.setRGB(x, y, color);
                }
            }
        }
        return image;
    }

    private static int width(String value) {
        return value == null ? 1024 : Math.max(1, Integer.parseInt(value));
    }

    private static boolean transparent(String value) {
        return value == null || Boolean.parseBoolean(value);
    }

    private static MockResponse answer(LocalBackend backend, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MimeSpec", "image/png");
        data.put("Bytes", Base64.getEncoder().encodeToString(png.toByteArray()));
        return backend.json(LocalBackend.envelope(data, true, new ArrayList<>()));
    }
}
