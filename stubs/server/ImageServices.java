// Stand-in: the segmentation and AI processing services, answering from the uploaded photo; see README.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stands in for the two image services of the app (see MaterialsServer): the cut-out segmentation
 * ("getSegment": a mask of the photo's pixels that differ from its border colour) and the AI
 * processing service, whose steps the AI SDK stand-in org.cyvirix.AIImageNative calls: "upload"
 * (the photo as the body), "start" (uuid, type), "status" (id), "result" (id) and "cancel" (id).
 * Results are computed from the uploaded photo by the effect's ai_type.
 */
final class ImageServices {
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> results = new ConcurrentHashMap<>();

    /**
     * Form fields "img" (Base64 JPEG) and "data" (encrypted, not read). Answers {"status":200,
     * "data":{"scoremap":Base64 PNG of the photo's size, white where the photo differs from its
     * border colour, "person_num", "person_info":[the box of those pixels], "spend"}}.
     */
    static String segment(Map<String, String> form) throws IOException {
        long start = System.currentTimeMillis();
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(form.get("img"))));
        int w = photo.getWidth(), h = photo.getHeight();
        int background = borderColour(photo);
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = photo.getRGB(x, y);
                if ((p >>> 24) >= 128 && distance(p, background) > 128) {
                    mask.setRGB(x, y, 0xFFFFFF);
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        JSONArray persons = new JSONArray();
        if (right >= 0) {
            JSONObject person = new JSONObject();
            person.put("left", left);
            person.put("top", top);
            person.put("width", right - left + 1);
            person.put("height", bottom - top + 1);
            person.put("score", 1);
            persons.add(person);
        }
        JSONObject item = new JSONObject();
        item.put("scoremap", Base64.getEncoder().encodeToString(encode(mask, "png")));
        item.put("person_num", persons.size());
        item.put("person_info", persons);
        item.put("spend", System.currentTimeMillis() - start);
        JSONObject answer = new JSONObject();
        answer.put("status", 200);
        answer.put("data", item);
        return answer.toJSONString();
    }

    /** The mean colour of the photo's outermost pixels. */
    private static int borderColour(BufferedImage photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x > 0 && y > 0 && x < w - 1 && y < h - 1) continue;
                int p = photo.getRGB(x, y);
                r += (p >> 16) & 255;
                g += (p >> 8) & 255;
                b += p & 255;
                n++;
            }
        }
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private static int distance(int p, int q) {
        return Math.abs(((p >> 16) & 255) - ((q >> 16) & 255)) + Math.abs(((p >> 8) & 255) - ((q >> 8) & 255))
                + Math.abs((p & 255) - (q & 255));
    }

    /**
     * One step of the AI service. A "result" answers the processed photo as JPEG; the others answer
     * {"result":0,...} or an error code: 1012 an unknown upload, 1004 an unknown task, 1001 a type
     * or step that is not offered.
     */
    static void ai(HttpExchange exchange, String step, Map<String, String> query, byte[] body) throws IOException {
        JSONObject answer = new JSONObject();
        answer.put("result", 0);
        String id = query.get("id");
        if (step.equals("upload")) {
            String uuid = UUID.randomUUID().toString();
            uploads.put(uuid, body);
            answer.put("uuid", uuid);
        } else if (step.equals("start")) {
            byte[] photo = uploads.get(query.get("uuid"));
            BufferedImage image = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
            if (image == null) {
                answer.put("result", 1012);
            } else if (!process(image, query.get("type"))) {
                answer.put("result", 1001);
            } else {
                String task = UUID.randomUUID().toString();
                results.put(task, encode(image, "jpg"));
                answer.put("id", task);
                answer.put("queue", "default");
                answer.put("timeout", 30);
                answer.put("cache", true);
            }
        } else if (step.equals("status")) {
            if (results.containsKey(id)) {
                answer.put("status", "OK");
                answer.put("type", "image");
            } else {
                answer.put("result", 1004);
            }
        } else if (step.equals("result")) {
            byte[] result = id == null ? null : results.get(id);
            MaterialsServer.reply(exchange, result == null ? 404 : 200, "image/jpeg", result == null ? new byte[0] : result);
            return;
        } else if (step.equals("cancel")) {
            if (id == null || results.remove(id) == null) answer.put("result", 1004);
        } else {
            answer.put("result", 1001);
        }
        MaterialsServer.reply(exchange, 200, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Applies the effect type to the photo in place: "gray", "sepia" or "invert"; false for others. */
    private static boolean process(BufferedImage image, String type) {
        if (!"gray".equals(type) && !"sepia".equals(type) && !"invert".equals(type)) return false;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getRGB(x, y), r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                int l = (r * 299 + g * 587 + b * 114) / 1000;
                if (type.equals("gray")) {
                    r = g = b = l;
                } else if (type.equals("sepia")) {
                    r = Math.min(255, l + 40);
                    g = Math.min(255, l + 20);
                    b = Math.max(0, l - 20);
                } else {
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                }
                image.setRGB(x, y, (p & 0xFF000000) | r << 16 | g << 8 | b);
            }
        }
        return true;
    }

    private static byte[] encode(BufferedImage image, String format) throws IOException {
        if (format.equals("jpg") && image.getColorModel().hasAlpha()) {
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(image, 0, 0, null);
            image = rgb;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
