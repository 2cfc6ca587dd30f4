/*
 * Drives Act_UploadMessage in its text, video and voice modes against the backend, signing in a
 * fresh phone number from a static counter for each screen. A file reaches the screen as a user's
 * pick would: the test writes a file of a given size to the cache, serves its MIME type, path and
 * size through the Picker provider and its bytes through the shadow content resolver, then returns
 * the chooser's result. submitAndAwaitOk taps submit, expects delete_file to show the cancel label
 * during the upload, then waits for Dialog_Ok with the expected type. Picker's static fields carry
 * the current file from pick to the provider's queries.
 */
package garvidor.companyapp.training;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WAKE_LOCK;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Ok;
import garvidor.companyapp.training.Component.Dialog_Custom;

/** Send a text, video or voice message (upload with progress, then Dialog_Ok), against the stand-in. */
public class UploadMessageTest extends BackendTest {

    /** The picker's provider: the picked file's MIME type, path (_data) and size. */
    public static class Picker extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates sees what pick set; each pick
         * overwrites both.
         */
        static File file;
        static String type;

        @Override public boolean onCreate() { return true; }
        /**
         * The MIME type returned here is what the screen compares with mp4.
         */
        @Override public String getType(Uri uri) { return type; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            // Every requested column gets the file path except _size, which gets the length, so a
            // _data query returns the path.
            for (int k = 0; k < row.length; k++) row[k] = columns[k].equals("_size") ? file.length() : file.getPath();
            cursor.addRow(row);
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Increased before each use, so the first number is 9128000001 and every open signs in a new
     * account.
     */
    private static long phone = 9128000000L;

    private static Act_UploadMessage open(String type, int typeProduct) {
        signIn(String.valueOf(++phone));
        // type selects the screen's mode; type_product also decides the type Dialog_Ok later
        // receives.
        return Robolectric.buildActivity(Act_UploadMessage.class, new Intent().putExtra("type", type)
                .putExtra("type_product", typeProduct).putExtra("product_uuid", "p7d2e9a0-0001-4b7e-8c21-1a2b3c4d5e01")).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A file of this many bytes picked in the chooser (permissions already given). */
    private static void pick(Act_UploadMessage upload, String name, String type, long bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            // Writing the name and then calling setLength gives a file of exactly the requested
            // size, zero-padded after the name.
            f.write(name.getBytes());
            f.setLength(bytes);
        }
        Picker.file = file;
        Picker.type = type;
        // Granted up front so the tap below goes straight to the chooser instead of asking for
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WAKE_LOCK, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        tap(upload.iv_media);
        Intent chooser = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = Uri.parse("content://picker/" + name);
        Robolectric.setupContentProvider(Picker.class, "picker");
        byte[] data = Files.readAllBytes(file.toPath());
        // The bytes are read once and each open gets a new stream over them, so the screen may
        // read the content more than once.
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(data));
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // Idling lets the screen finish handling the picked uri before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String snackbar(Activity a) {
        // The snackbar's text view sits in the decor view, not in the activity's own layout.
        return ((TextView) a.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** Submits the file and waits for the message to be stored: Dialog_Ok with this type. */
    private static void submitAndAwaitOk(Act_UploadMessage upload, int type) throws Exception {
        tap(upload.findViewById(R.id.rl_submit));
        // As soon as the upload starts, delete_file becomes the cancel control.
        assertEquals("لغو بارگذاری", upload.delete_file.getText().toString());
        Intent ok = awaitStarted(upload);
        assertEquals(Dialog_Ok.class.getName(), ok.getComponent().getClassName());
        assertEquals(type, ok.getIntExtra("type", 0));
        // The progress bar must have reached 100 when Dialog_Ok is started.
        assertEquals(100, upload.progressView_horizontal.getProgress());
    }

    @Test
    public void textMessageIsSentAndConfirmed() throws Exception {
        Act_UploadMessage upload = open("text", 2);
        assertEquals("ثبت پیام متنی", text(upload, R.id.tv_title));
        assertEquals(upload.getString(R.string.questiontext), text(upload, R.id.tv_submit));
        assertEquals(upload.getString(R.string.sabtsoal), upload.et_description.getHint().toString());
        // Text mode hides the file area altogether.
        assertEquals(View.GONE, upload.cl_file.getVisibility());
        tap(upload.findViewById(R.id.rl_submit));
        // With an empty description, submit only shows a toast and sends nothing.
        assertEquals("لطفا متن پیام خود را وارد نمایید", ShadowToast.getTextOfLatestToast());
        upload.et_description.setText("سوال");
        tap(upload.findViewById(R.id.rl_submit));
        Intent ok = awaitStarted(upload);
        assertEquals(1, ok.getIntExtra("type", 0));
        Dialog_Ok dialog = Robolectric.buildActivity(Dialog_Ok.class, ok).setup().get();
        assertEquals(dialog.getString(R.string.ok_question_sent), text(dialog, R.id.tv_message));
    }

    /** Permissions wake lock, read, write in turn, then the picker; the mp4 uploads with progress. */
    @Test
    public void videoIsPickedUploadedAndSent() throws Exception {
        Act_UploadMessage upload = open("video", 2);
        assertEquals("ثبت پیام وید\u064aویی", text(upload, R.id.tv_title));
        for (String permission : new String[]{WAKE_LOCK, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}) {
            tap(upload.iv_media);
            // Each tap asks for the next missing permission, in this order, one per tap.
            assertEquals(permission, shadowOf(upload).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            // The result intent carries the permission name and grant code 0 (PERMISSION_GRANTED),
            // as the system's request screen would return it.
            shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0}));
            assertEquals("دسترسی ثبت شد", ShadowToast.getTextOfLatestToast());
        }
        pick(upload, "clip.mp4", "video/mp4", 100_000);
        // 100,000 bytes / 1024 = 97.66, shown with one decimal as 97.7 KB.
        assertEquals("clip.mp4\n حجم فایل : 97.7 KB", text(upload, R.id.tv_warn_upload_file_question));
        submitAndAwaitOk(upload, 1);
        // Reads the stored file back by the uuid the upload received and checks that all 100,000
        // bytes arrived.
        assertEquals(100_000, new URL(server.fileUrl() + upload.file_uuid).openStream().readAllBytes().length);
    }

    /** Not mp4 → its snackbar; limit > bytes / 1000, so 20,000,000 bytes is over the 20000 limit and 19,999,999 is not. */
    @Test
    public void videoTypeAndSizeRules() throws Exception {
        Act_UploadMessage upload = open("video", 1);
        pick(upload, "photo.png", "image/png", 1000);
        assertEquals("نوع فایل انتخاب شده باید mp4 باشد.", snackbar(upload));
        upload = open("video", 1);
        pick(upload, "big.mp4", "video/mp4", 20_000_000);
        // The oversized file is refused, so the submit below still finds no file chosen.
        assertEquals(upload.getString(R.string.max_size_error), snackbar(upload));
        tap(upload.findViewById(R.id.rl_submit));
        assertEquals("فایل مورد نظر خود را انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        pick(upload, "edge.mp4", "video/mp4", 19_999_999);
        // A file one byte smaller is accepted and its name is shown.
        assertTrue(text(upload, R.id.tv_warn_upload_file_question).startsWith("edge.mp4\n"));
    }

    @Test
    public void voiceIsRecordedUploadedAndSent() throws Exception {
        Act_UploadMessage upload = open("voice", 1);
        assertEquals("ثبت پیام صوتی", text(upload, R.id.tv_title));
        assertEquals(upload.getString(R.string.sendcomment), text(upload, R.id.tv_submit));
        assertEquals(upload.getString(R.string.sabtcomment), upload.et_description.getHint().toString());
        tap(upload.iv_media);
        // For voice, the media button starts the recorder instead of a chooser; RECORD_AUDIO is
        // granted before the recorder is built.
        Intent record = shadowOf(upload).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO);
        Act_Record_Voice_New recorder = Robolectric.buildActivity(Act_Record_Voice_New.class, record).setup().get();
        recorder.bt_record.performClick();
        // The first click starts recording and the second stops it; the file is filled in between.
        Files.write(recorder.voiceFile.toPath(), new byte[30_000]); // what the microphone gave
        recorder.bt_record.performClick();
        assertTrue(recorder.isFinishing());
        // Hands the recorder's result to the upload screen as if returning from it.
        shadowOf(upload).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        // The size shown is the size_voice text the recorder put in its result.
        assertEquals("نام فایل : my_voice\n حجم فایل : " + shadowOf(recorder).getResultIntent().getStringExtra("size_voice"),
                text(upload, R.id.tv_warn_upload_file_question));
        submitAndAwaitOk(upload, 3);
    }

    /** Delete file and cancel upload ask first and reset the screen (an upload still works after); back during an upload asks. */
    @Test
    public void deleteCancelAndBackAskFirst() throws Exception {
        Act_UploadMessage upload = open("video", 1);
        pick(upload, "clip.mp4", "video/mp4", 50_000);
        tap(upload.delete_file);
        Dialog_Custom ask = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals("آیا مایل به حذف فایل هستید ؟", ask.tv_message.getText().toString());
        // OK clears the pick: delete_file hides, the prompt returns and uriFile becomes null.
        ask.tv_ok.performClick();
        assertEquals(View.GONE, upload.delete_file.getVisibility());
        assertEquals("فایل مورد نظر خود را آپلود نمایید", text(upload, R.id.tv_warn_upload_file_question));
        assertNull(upload.uriFile);

        pick(upload, "clip.mp4", "video/mp4", 50_000);
        click(upload.findViewById(R.id.rl_submit));
        upload.onBackPressed();
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).tv_cancel.performClick();
        assertEquals(3, awaitStarted(upload).getIntExtra("type", 0));

        pick(upload, "clip.mp4", "video/mp4", 50_000);
        click(upload.findViewById(R.id.rl_submit));
        // During the upload delete_file cancels it, after asking first.
        click(upload.delete_file);
        ask = (Dialog_Custom) ShadowDialog.getLatestDialog();
        assertEquals("آیا مایل به لغو آپلود هستید ؟", ask.tv_message.getText().toString());
        ask.tv_ok.performClick();
        // uploadingFile is static, so the cancel must clear it for every instance of the screen.
        assertFalse(Act_UploadMessage.uploadingFile);
        assertEquals(View.GONE, upload.progressView_horizontal.getVisibility());
        assertEquals(View.VISIBLE, upload.iv_media.getVisibility());
        // Half a second and an idle give any late answer time to arrive; none may start Dialog_Ok.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(upload).getNextStartedActivity());

        pick(upload, "clip.mp4", "video/mp4", 50_000);
        click(upload.findViewById(R.id.rl_submit));
        upload.onBackPressed();
        // Back during an upload only shows the dialog; the screen finishes after OK.
        assertFalse(upload.isFinishing());
        ((Dialog_Custom) ShadowDialog.getLatestDialog()).tv_ok.performClick();
        assertTrue(upload.isFinishing());
    }
}
