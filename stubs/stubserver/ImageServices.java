// Stand-in for the image services (colourise, filters, lip colour, body segmentation, cartoon
// face, face merge, face age, painting), which cannot be reached here. Each answer is a picture
// computed from the input picture, or for a painting from its text and style, by plain pixel
// operations, so a result can be told from its input and from the other results.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class ImageServices {
    private final JsonArray templateColours;
    private final Map<Integer, JsonObject> paintings = new HashMap<>();

    ImageServices(JsonArray templateColours) {
        this.templateColours = templateColours;
    }

    synchronized JsonObject handle(String path, JsonObject body) throws IOException {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "image-process/colourize":
                // Every pixel gets the same fixed sepia mapping, so even a colour picture changes.
                // The colourise service instead adds colour to a black-and-white photo.
                answer.addProperty("image", encode(map(decode(body, "image"), ImageServices::sepia)));
                break;
            case "image-process/filter": {
                float turn = (body.get("filter").getAsInt() * 37 % 360) / 360f;
                float strength = body.get("strength").getAsInt() / 100f;
                answer.addProperty("image", encode(map(decode(body, "image"), rgb -> mix(rgb, hueTurn(rgb, turn), strength))));
                break;
            }
            case "image-process/lips":
                answer.addProperty("image", encode(lips(decode(body, "image"),
                        new Color(body.get("r").getAsInt(), body.get("g").getAsInt(), body.get("b").getAsInt()).getRGB())));
                break;
            case "body-analysis/body_seg":
                return segment(decode(body, "image"));
            case "image-process/selfie_anime":
                // Each channel drops to one of 0, 85, 170 or 255; for example, 200 / 64 = 3, and 3
                // × 85 = 255. The service instead draws the face as a cartoon.
                answer.addProperty("image", encode(map(decode(body, "image"), ImageServices::posterize)));
                break;
            case "face/merge": {
                BufferedImage face = decode(body, "image");
                // No face is located: every pixel is mixed with the template. The merge service
                // instead fits the face into the template's face.
                BufferedImage template = ImageIO.read(new URL(body.get("template").getAsString()));
                JsonObject result = new JsonObject();
                result.addProperty("merge_image", encode(blend(face, template)));
                answer.addProperty("error_code", 0);
                answer.addProperty("error_msg", "SUCCESS");
                answer.add("result", result);
                break;
            }
            case "ft/ChangeAgePic": {
                // Only the first AgeInfos entry's Age is read, and age() recolours the whole
                // picture with it. The service instead changes each face it is given.
                long age = body.getAsJsonArray("AgeInfos").get(0).getAsJsonObject().get("Age").getAsLong();
                JsonObject response = new JsonObject();
                response.addProperty("ResultImage", encode(age(decode(body, "Image"), age)));
                response.addProperty("RequestId", Long.toHexString(System.nanoTime()));
                answer.add("Response", response);
                break;
            }
            case "painting/submit": {
                int taskId = paintings.size() + 1;
                JsonObject task = body.deepCopy();
                task.addProperty("polls", 0);
                paintings.put(taskId, task);
                answer.addProperty("taskId", taskId);
                break;
            }
            case "painting/query":
                return paintingState(body.get("taskId").getAsInt());
            default:
                answer.addProperty("error_msg", "unknown service " + path);
        }
        return answer;
    }

    /** Template N is its colour; a face or hairstyle template is a colour of its name. */
    byte[] picture(String path) throws IOException {
        int colour;
        int width = 256;
        int height = 256;
        if (path.startsWith("templates/")) {
            int index = Integer.parseInt(path.replaceAll("\\D", "")) - 1;
            colour = Integer.parseInt(templateColours.get(index).getAsString(), 16);
            width = 360;
            height = 640;
        } else {
            colour = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    private interface PixelMap {
        int apply(int rgb);
    }

    private static BufferedImage decode(JsonObject body, String key) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(body.get(key).getAsString())));
        if (image == null) {
            throw new IOException("not a picture");
        }
        return image;
    }

    private static String encode(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    private static BufferedImage map(BufferedImage in, PixelMap map) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                out.setRGB(x, y, map.apply(in.getRGB(x, y)));
            }
        }
        return out;
    }

    private static int rgb(double r, double g, double b) {
        return new Color(clamp(r), clamp(g), clamp(b)).getRGB();
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static int sepia(int rgb) {
        Color c = new Color(rgb);
        return rgb(0.393 * c.getRed() + 0.769 * c.getGreen() + 0.189 * c.getBlue(),
                0.349 * c.getRed() + 0.686 * c.getGreen() + 0.168 * c.getBlue(),
                0.272 * c.getRed() + 0.534 * c.getGreen() + 0.131 * c.getBlue());
    }

    private static int hueTurn(int rgb, float turn) {
        Color c = new Color(rgb);
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        return Color.HSBtoRGB(hsb[0] + turn, Math.max(hsb[1], 0.35f), hsb[2]);
    }

    private static int mix(int a, int b, float share) {
        Color x = new Color(a);
        Color y = new Color(b);
        return rgb(x.getRed() + (y.getRed() - x.getRed()) * share, x.getGreen() + (y.getGreen() - x.getGreen()) * share,
                x.getBlue() + (y.getBlue() - x.getBlue()) * share);
    }

    private static int posterize(int rgb) {
        Color c = new Color(rgb);
        return rgb(c.getRed() / 64 * 85, c.getGreen() / 64 * 85, c.getBlue() / 64 * 85);
    }

    /** Whether (x, y) lies in the ellipse of centre (cx, cy) and radii (rx, ry), all as fractions of the picture. */
    private static boolean inside(BufferedImage image, int x, int y, double cx, double cy, double rx, double ry) {
        double dx = (x - cx * image.getWidth()) / (rx * image.getWidth());
        double dy = (y - cy * image.getHeight()) / (ry * image.getHeight());
        return dx * dx + dy * dy <= 1;
    }

    /** The mouth is taken to be an ellipse low in the middle of a portrait. */
    private static BufferedImage lips(BufferedImage in, int colour) {
        BufferedImage out = map(in, rgb -> rgb);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                if (inside(in, x, y, 0.5, 0.72, 0.15, 0.06)) {
                    out.setRGB(x, y, mix(in.getRGB(x, y), colour, 0.6f));
                }
            }
        }
        return out;
    }

    /** The person is taken to be the ellipse in the middle of the picture. */
    private static JsonObject segment(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                out.setRGB(x, y, inside(in, x, y, 0.5, 0.5, 0.35, 0.45) ? in.getRGB(x, y) | 0xff000000 : 0);
            }
        }
        // The box and person_num 1 come from fixed fractions of the picture size, whatever the
        // picture shows; the service instead reports the people it finds. For a 1000 by 800
        // picture this gives left 150, top 40, width 700 and height 720.
        JsonObject person = new JsonObject();
        person.addProperty("left", (int) (0.15 * in.getWidth()));
        person.addProperty("top", (int) (0.05 * in.getHeight()));
        person.addProperty("width", (int) (0.7 * in.getWidth()));
        person.addProperty("height", (int) (0.9 * in.getHeight()));
        JsonArray people = new JsonArray();
        people.add(person);
        JsonObject answer = new JsonObject();
        answer.addProperty("foreground", encode(out));
        answer.addProperty("person_num", 1);
        answer.add("person_info", people);
        return answer;
    }

    /** The face half over the template, scaled to the face. */
    private static BufferedImage blend(BufferedImage face, BufferedImage template) {
        BufferedImage out = new BufferedImage(face.getWidth(), face.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < face.getHeight(); y++) {
            for (int x = 0; x < face.getWidth(); x++) {
                int t = template.getRGB(x * template.getWidth() / face.getWidth(), y * template.getHeight() / face.getHeight());
                out.setRGB(x, y, mix(face.getRGB(x, y), t, 0.5f));
            }
        }
        return out;
    }

    /** Older is greyer and darker, younger brighter and more colourful; 25 leaves the face as it is. */
    private static BufferedImage age(BufferedImage in, long age) {
        float shift = Math.max(-1f, Math.min(1f, (age - 25) / 55f));
        return map(in, rgb -> {
            Color c = new Color(rgb);
            float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
            float saturation = Math.max(0, Math.min(1, hsb[1] * (1 - shift)));
            float brightness = Math.max(0, Math.min(1, hsb[2] * (1 - 0.3f * shift)));
            return Color.HSBtoRGB(hsb[0], saturation, brightness);
        });
    }

    /** A painting is done on its second query: a gradient between a colour of the text and one of the style. */
    private JsonObject paintingState(int taskId) {
        JsonObject task = paintings.get(taskId);
        int polls = task.get("polls").getAsInt() + 1;
        task.addProperty("polls", polls);
        JsonObject answer = new JsonObject();
        answer.addProperty("taskId", taskId);
        answer.addProperty("status", polls >= 2 ? 1 : 0);
        if (polls >= 2) {
            int from = Color.HSBtoRGB((task.get("text").getAsString().hashCode() & 0xffff) / 65536f, 0.7f, 0.9f);
            int to = Color.HSBtoRGB((task.get("style").getAsString().hashCode() & 0xffff) / 65536f, 0.7f, 0.5f);
            BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 256; y++) {
                int colour = mix(from, to, y / 255f);
                for (int x = 0; x < 256; x++) {
                    image.setRGB(x, y, colour);
                }
            }
            answer.addProperty("image", encode(image));
        }
        return answer;
    }
}
