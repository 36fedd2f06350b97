/*
 * Calls app helpers and data models directly instead of through screens: token hashing, clipboard,
 * rounded drawables, file download, version comparison, and the book and office models that query
 * the shared server. Model calls return rx Observables. get subscribes, waits on the main looper
 * for the value and checks that it arrived on the main thread. p builds parameter maps from
 * alternating keys and values. The download cases cover a fresh file, an existing file, a closed
 * port, a truncated chunked reply and a folder that cannot be created.
 */
package com.xj.text2voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;

import com.xj.text2voice.api.Api;
import com.xj.text2voice.bean.*;
import com.xj.text2voice.ui.main.activity.MainActivity;
import com.xj.text2voice.ui.main.model.BookModel;
import com.xj.text2voice.ui.main.model.OfficeModel;
import com.xj.text2voice.utils.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.*;

import rx.Observable;

public class CallsTest extends AppTestBase {

    @Test
    public void helpersHashCopyDrawAndDownload() {
        // Fixed hex digests for an ASCII input and a Chinese input pin the output exactly,
        // including for non-ASCII text.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MainActivity.getToken("abc"));
        assertEquals("ca746b1ff10193a3ce20878dec04a733", MainActivity.getToken("文字"));
        assertEquals("  ", MainActivity.getToken(""));
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh activity's clipboard is empty, so the getter returns null before anything is
        // copied.
        assertNull(ClipboardUtil.getClipboardText(a));
        ClipboardUtil.setPrimaryClip(a, "复制的文字");
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        assertEquals("复制的文字", cm.getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制的文字", ClipboardUtil.getClipboardText(a));
        GradientDrawable d = DrawableUtil.createRectangleDrawable(Color.RED, 1, 2, 3, 4);
        // The radii array pairs run top-left, top-right, bottom-right, bottom-left. So arguments
        // 1, 2, 3, 4 give 1, 2, 4, 3: the third argument becomes the bottom-left radius and the
        // fourth the bottom-right.
        assertArrayEquals(new float[]{1, 1, 2, 2, 4, 4, 3, 3}, d.getCornerRadii(), 0);
        assertEquals(Color.RED, d.getColor().getDefaultColor());
        // The file is placed under external storage as folder/name+suffix, here dl/t.apk, and the
        // server's download endpoint answers with 65536 bytes.
        File f = DownloadUtils.downloadFile(a, Api.BASE_URL + "download/t.apk", "dl", "t", ".apk");
        assertEquals(new File(Environment.getExternalStorageDirectory(), "dl/t.apk"), f);
        assertEquals(65536, f.length());
        // The download also requests storage write permission on the given activity; the file is
        // written even though that request is never answered here.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The success toast is posted to the main looper, so it is waited for rather than read at
        // once.
        waitForToast("文件已保存");
    }

    @Test
    public void downloadKeepsExistingFileAndFailsWithoutServerOrFolder() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        File old = new File(Environment.getExternalStorageDirectory(), "dl/t.apk");
        old.getParentFile().mkdir();
        // The 3-byte file already at the target path must survive: the call returns it unchanged
        // instead of downloading over it.
        Files.write(old.toPath(), new byte[3]);
        assertEquals(old, DownloadUtils.downloadFile(a, Api.BASE_URL + "download/t.apk", "dl", "t", ".apk"));
        assertEquals(3, old.length());
        waitForToast("文件已存在");
        // Binding port 0 and closing the socket yields a port with nothing listening, so the
        // connection is refused.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        assertNull(DownloadUtils.downloadFile(a, "http://localhost:" + port + "/download/x", "dl", "x", ".apk"));
        // A failed connection leaves no file behind.
        assertFalse(new File(old.getParentFile(), "x.apk").exists());
        try (ServerSocket cut = new ServerSocket(0)) { // ends the reply after 7 bytes
            new Thread(() -> {
                try (Socket s = cut.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    // The reply announces a 7-byte chunk, then the socket closes without the
                    // terminating zero-length chunk, so the body is incomplete.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n7\r\npartial\r\n".getBytes());
                } catch (Exception ignored) {
                }
            }).start();
            // An incomplete body also makes the download return null, and the partly written y.apk
            // must not remain.
            assertNull(DownloadUtils.downloadFile(a, "http://localhost:" + cut.getLocalPort() + "/y", "dl", "y", ".apk"));
        }
        assertFalse(new File(old.getParentFile(), "y.apk").exists());
        // The folder no/dir is not created, so the call returns null and shows the folder-failure
        // toast.
        assertNull(DownloadUtils.downloadFile(a, Api.BASE_URL + "download/x", "no/dir", "x", ".apk"));
        waitForToast("创建保存文件夹失败，请检查APP权限");
    }

    @Test
    public void updateCheckComparesVersionsNumerically() {
        // Parts are compared as numbers. 10 beats 9, giving 1, though "10" sorts before "9" as a
        // string. A missing trailing part counts as 0, so 1.1 equals 1.1.0. 2 is less than 10,
        // giving -1.
        assertEquals(1, VersionUtils.compareVersion("1.0.10", "1.0.9"));
        assertEquals(0, VersionUtils.compareVersion("1.1", "1.1.0"));
        assertEquals(-1, VersionUtils.compareVersion("2.0", "10.0"));
    }

    @Test
    public void bookModelReadsChaptersAndRecords() {
        BookModel m = new BookModel();
        BaseDataBean c = get(m.getChapterContent(p("chapterId", "1")));
        assertEquals("第一章 出门", c.getData().getTitle());
        // Adjacent-chapter lookups take a type of next or prev. Asking for next after chapter 4
        // yields code 404 with null data rather than an error, because get would fail on an error.
        assertEquals("2", get(m.getAdjacentChapterContent(p("chapterId", "1", "type", "next"))).getData().getChapterId());
        assertEquals("3", get(m.getAdjacentChapterContent(p("chapterId", "4", "type", "prev"))).getData().getChapterId());
        BaseDataBean end = get(m.getAdjacentChapterContent(p("chapterId", "4", "type", "next")));
        assertEquals("404", end.getCode());
        assertNull(end.getData());
        // A volume's content joins its chapter titles with 、.
        List<JsonAllBean> tree = get(m.getChapterTree(p())).getData();
        assertEquals("第二卷 夏", tree.get(1).getTitle());
        assertEquals("第三章 雨天、第四章 回家", tree.get(1).getContent());
        List<JsonAllBean> list = get(m.getChapterList(p("volumeId", "v2"))).getData();
        assertEquals(2, list.size());
        assertEquals("第三章 雨天", list.get(0).getTitle());
        // Reading records belong to one user: the first user reads back chapter 3, while a second
        // fresh user with no record gets 404.
        String token = loginAs(newPhone(), false);
        assertEquals("200", get(m.addReadingRecord(p("app_sso_token", token, "chapterId", "3"))).getCode());
        assertEquals("3", get(m.getReadingRecord(p("app_sso_token", token))).getData().getChapterId());
        String other = loginAs(newPhone(), false);
        assertEquals("404", get(m.getReadingRecord(p("app_sso_token", other))).getCode());
    }

    @Test
    public void officeModelReadsSectionsAndLists() {
        OfficeModel m = new OfficeModel();
        // The type parameter selects the home, center or bottom section; the assertions depend on
        // the server's fixed ids.
        assertEquals("h1", get(m.getOfficeList(p("type", "home"))).getData().get(0).getId());
        assertEquals("c2", get(m.getOfficeCenterList(p("type", "center"))).getData().get(1).getId());
        assertEquals("b1", get(m.getOfficeBottomList(p("type", "bottom"))).getData().get(0).getId());
        assertEquals("配音小技巧", get(m.getPhotoTextList(p())).getData().get(0).getTitle());
        assertEquals("i2", get(m.getImageList(p())).getData().get(1).getId());
        assertEquals("a2", get(m.getAppArticleList(p())).getData().get(1).getId());
        // Material nodes nest, and child nodes are reached through getChildren.
        TreeAppMaterialListBean.Node n = get(m.treeAppMaterialList(p())).getData().get(0);
        assertEquals("办公素材", n.getName());
        assertEquals("文档", n.getChildren().get(1).getName());
    }

    /** Subscribes as a view would and returns the answer, which must arrive on the main thread. */
    @SuppressWarnings("unchecked")
    private static <T> T get(Observable<T> call) {
        // box[0] holds either the value or the error, so the wait also ends on failure. box[1]
        // records whether onNext ran on the main looper. A null value would never end the wait and
        // would time out.
        Object[] box = new Object[2];
        call.subscribe(v -> {
            box[1] = Looper.myLooper() == Looper.getMainLooper();
            box[0] = v;
        }, e -> box[0] = e);
        waitFor(() -> box[0] != null);
        if (box[0] instanceof Throwable) throw new AssertionError(box[0]);
        // Fails when the model does not deliver on the main thread, where views must be touched.
        assertEquals(true, box[1]);
        return (T) box[0];
    }

    /**
     * With no arguments the map is empty; an odd count throws when the last key has no value.
     */
    private static Map<String, Object> p(String... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }
}
