// Stand-in for the app's back-end: uploads, app updates and the remote log.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Handler;

/**
 * Files live under dataDir/files and are served at imgBaseUrl + the relative path returned here.
 * UploadFile buffers chunks per SplitId and writes upload/&lt;SplitId&gt;.&lt;ext&gt; once SplitCount
 * chunks have arrived, in SplitIndex order. UploadAvatar has no split keys, so each request
 * replaces avatar/&lt;UserName&gt;.jpg with its content: only one-chunk avatars come out whole.
 * An update is dataDir/update/&lt;name&gt;.apk next to &lt;name&gt;.json holding versionName,
 * versionCode and note; its DownloadableGuid is &lt;name&gt;.
 */
final class FileHandlers {
    private FileHandlers() {
    }

    static void register(Map<String, Handler> h, Store s) {
        Map<String, TreeMap<Integer, byte[]>> pending = new HashMap<>();
        int[] logLines = {0};

        h.put("UploadFileAction", (c, out) -> {
            String splitId = c.str("SplitId").matches("[0-9a-fA-F-]{1,64}") ? c.str("SplitId") : UUID.randomUUID().toString();
            String name = c.str("FileName");
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            String rel = "upload/" + splitId + "." + (ext.matches("[A-Za-z0-9]{1,5}") ? ext.toLowerCase() : "jpg");
            byte[] chunk = decode(c.str("Content"));
            TreeMap<Integer, byte[]> parts = pending.computeIfAbsent(splitId, k -> new TreeMap<>());
            parts.put(c.integer("SplitIndex"), chunk);
            if (parts.size() >= Math.max(1, c.integer("SplitCount"))) {
                pending.remove(splitId);
                File f = new File(s.filesDir, rel);
                f.getParentFile().mkdirs();
                try (OutputStream os = Files.newOutputStream(f.toPath())) {
                    for (byte[] p : parts.values())
                        os.write(p);
                }
            }
            out.addProperty("Received", chunk.length);
            out.addProperty("FileName", rel);
        });
        h.put("UploadAvatarAction", (c, out) -> {
            if (!c.str("UserName").matches("[0-9A-Za-z_-]{1,32}")) throw new Fail(1001, "用户名无效");
            String rel = "avatar/" + c.str("UserName") + ".jpg";
            byte[] content = decode(c.str("Content"));
            File f = new File(s.filesDir, rel);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), content);
            out.addProperty("Received", content.length);
            out.addProperty("FileName", rel);
        });
        h.put("PrepareUpdaterAction", (c, out) -> {
            String guid = "";
            String note = "";
            long size = 0;
            int best = c.integer("VersionCode");
            File[] files = new File(s.dataDir, "update").listFiles((d, n) -> n.endsWith(".json"));
            for (File f : files == null ? new File[0] : files) {
                JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                String base = f.getName().substring(0, f.getName().length() - 5);
                File apk = new File(f.getParentFile(), base + ".apk");
                int code = (int) Store.num(Store.str(d, "versionCode"));
                if (code > best && apk.isFile() && apk.length() > 0) {
                    best = code;
                    guid = base;
                    size = apk.length();
                    note = Store.str(d, "versionName") + " " + Store.str(d, "note");
                }
            }
            out.addProperty("DownloadableGuid", guid);
            out.addProperty("FileSize", (int) size);
            out.addProperty("Description", note.trim());
        });
        h.put("DownloadFileBytesAction", (c, out) -> {
            File apk = resolve(new File(s.dataDir, "update"), c.str("DownloadableGuid") + ".apk");
            if (apk == null || !apk.isFile()) throw new Fail(1002, "文件不存在");
            out.addProperty("Base64Bytes", Base64.getEncoder().encodeToString(Files.readAllBytes(apk.toPath())));
        });
        h.put("UtilLogAction", (c, out) -> {
            s.dataDir.mkdirs();
            String line = Store.now() + "\t" + c.str("tag") + "\t" + c.str("message").replace("\n", "\\n") + "\n";
            Files.write(new File(s.dataDir, "util.log").toPath(), line.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            out.addProperty("AffectedRows", 1);
            out.addProperty("InsertId", ++logLines[0]);
            out.addProperty("Message", "");
        });
        h.put("HelloWorldAction", (c, out) -> out.addProperty("Message", "Hello World"));
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fail(1001, "文件内容不是有效的Base64");
        }
    }

    /** root/rel when that stays inside root, else null. */
    static File resolve(File root, String rel) throws IOException {
        File f = new File(root, rel).getCanonicalFile();
        return f.getPath().startsWith(root.getCanonicalPath() + File.separator) ? f : null;
    }
}
