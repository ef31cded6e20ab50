/*
 * Drives the DLShareByUmengManager module through JsHost the way script code would, and checks the
 * four share methods across the platform codes. Platform codes 0, 1, 2, 4 and 5 need their app
 * installed, which the tests arrange with host.install. host.answerShare plays the app's result
 * for the intent the module started and returns that intent, or null when none was started. A
 * share's answer is read from the list host.call returned only after answerShare, because the
 * module answers when the app's result comes back. The last test covers getRealFilePath for file,
 * plain-path and media content URIs.
 */
package com.ralvevia.umengshare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garrerex.JsHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String MODULE = "DLShareByUmengManager";
    /**
     * The answer for a share the app reports as done; a cancelled share and a failed share each
     * answer false with their own message.
     */
    private static final Object[] OK = {true, "分享成功"};

    /**
     * Asserts that the call produced exactly one answer and returns it, so a call that answered
     * twice or not at all fails here.
     */
    private static Object[] only(List<Object[]> answers) {
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    /**
     * The image a share carried: the URI under EXTRA_STREAM, or null when none was put.
     */
    private static Uri stream(Intent sent) {
        return sent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void eachPlatformNeedsItsAppInstalled() throws Exception {
        JsHost host = new JsHost();
        // Indexed by platform code: 0 Weibo, 1 and 2 WeChat, 4 and 5 QQ. Slot 3 stays null because
        // code 3 skips the check and the loop never visits it.
        String[] messages = {"请先安装新浪微博", "请先安装微信", "请先安装微信", null, "请先安装手机QQ", "请先安装手机QQ"};
        for (int platform : new int[]{0, 1, 2, 4, 5}) {
            // With nothing installed, each method answers false with the platform's install prompt
            // before any intent is sent.
            Object[] missing = {false, messages[platform]};
            assertArrayEquals(missing, only(host.call(MODULE, "shareTextByUmeng", platform, "t")));
            assertArrayEquals(missing, only(host.call(MODULE, "shareNetImageByUmeng", platform, "http://img.example/a.png", "t")));
            assertArrayEquals(missing, only(host.call(MODULE, "shareLocalImageByUmeng", platform, "/sdcard/a.png", "t")));
            assertArrayEquals(missing, only(host.call(MODULE, "shareUrlLinkByUmeng", platform, "http://shop.example", "", "t", "d")));
        }
        // None of the calls above got as far as starting an intent, so there is nothing to answer.
        assertNull(host.answerShare("ok"));
        // Any other code goes to WeChat without the check.
        host.call(MODULE, "shareTextByUmeng", 3, "t");
        // The share was started although WeChat is not installed, and answerShare returns the
        // intent it answered.
        assertEquals("com.tencent.mm", host.answerShare("ok").getPackage());
    }

    @Test
    public void sharedContentReachesTheAppAndItsAnswerComesBack() throws Exception {
        JsHost host = new JsHost();
        // Installing these three packages lets every platform pass the install check.
        host.install("com.tencent.mm");
        host.install("com.tencent.mobileqq");
        host.install("com.sina.weibo");

        List<Object[]> answers = host.call(MODULE, "shareTextByUmeng", 1, "好店");
        Intent sent = host.answerShare("ok");
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("好店", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Checked only after answerShare, because the success answer comes from the app's result
        // and not from the call.
        assertArrayEquals(OK, only(answers));

        answers = host.call(MODULE, "shareNetImageByUmeng", 4, "https://img.example/a.png", "看");
        sent = host.answerShare("cancel");
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        // A net image is passed on as its URL unchanged. Code 4 reaches the QQ package, and cancel
        // gives the cancel answer.
        assertEquals(Uri.parse("https://img.example/a.png"), stream(sent));
        assertArrayEquals(new Object[]{false, "取消分享"}, only(answers));

        answers = host.call(MODULE, "shareLocalImageByUmeng", 0, "file:///sdcard/a.png", "看");
        sent = host.answerShare("error");
        assertEquals("com.sina.weibo", sent.getPackage());
        // A file URI for a local image is kept as given, and an error result maps to the failure
        // answer.
        assertEquals(Uri.parse("file:///sdcard/a.png"), stream(sent));
        assertArrayEquals(new Object[]{false, "分享失败"}, only(answers));

        answers = host.call(MODULE, "shareUrlLinkByUmeng", 2, "https://shop.example/g/1", "", "标题", "描述");
        sent = host.answerShare("cancel");
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // A link is sent as description, newline, URL, with the title as the subject.
        assertEquals("描述\nhttps://shop.example/g/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        // An empty thumbnail URL falls back to the goodshop_logo drawable as an android.resource
        // URI.
        assertEquals(Uri.parse("android.resource://com.garrerex/" + R.drawable.goodshop_logo), stream(sent));
        assertArrayEquals(new Object[]{false, "取消分享"}, only(answers));

        answers = host.call(MODULE, "shareUrlLinkByUmeng", 5, "https://shop.example/g/1", "https://img.example/t.png", "标题", "描述");
        // When a thumbnail URL is given, it is used as the image instead.
        assertEquals(Uri.parse("https://img.example/t.png"), stream(host.answerShare("ok")));
        assertArrayEquals(OK, only(answers));

        answers = host.call(MODULE, "shareNetImageByUmeng", 1, "", "看");
        // An empty net image URL starts no share and gives no answer at all, so the list stays
        // empty.
        assertNull(host.answerShare("ok"));
        assertEquals(0, answers.size());

        answers = host.call(MODULE, "shareLocalImageByUmeng", 1, "ftp://img.example/a.png", "看");
        // An ftp URL is refused for a local image: no intent is sent, and the failure answer comes
        // at once.
        assertNull(host.answerShare("ok"));
        assertArrayEquals(new Object[]{false, "分享失败"}, only(answers));
    }

    @Test
    public void realFilePathOfFileUriPlainPathAndMediaContentUri() {
        Context context = RuntimeEnvironment.getApplication();
        // A file URI yields its path, and a string with no scheme is taken as the path itself.
        assertEquals("/sdcard/a.png", UmengShare.getRealFilePath(Uri.parse("file:///sdcard/a.png"), context));
        assertEquals("/sdcard/b.png", UmengShare.getRealFilePath(Uri.parse("/sdcard/b.png"), context));

        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        cursor.addRow(new Object[]{"/sdcard/DCIM/7.jpg"});
        // Registers a mock provider for the media authority whose query returns the one-row
        // cursor, with default answers for every other call. The content URI then resolves to the
        // cursor's DATA column.
        ShadowContentResolver.registerProviderInternal("media", mock(ContentProvider.class,
                call -> call.getMethod().getName().equals("query") ? cursor : RETURNS_DEFAULTS.answer(call)));
        Uri content = Uri.parse("content://media/external/images/media/7");
        assertEquals("/sdcard/DCIM/7.jpg", UmengShare.getRealFilePath(content, context));
    }
}
