/*
 * Runs Global's static file helpers under Robolectric. It checks the hidden storage tree built
 * when storage is mounted, AES decryption of a file with Global.key_file, byte-count formatting,
 * reversed storage names and connectivity read from the active network. The key test swaps the
 * shared static key and puts it back in finally, so later tests see the original value.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Component.Global;

/** Global's file helpers: storage folders, AES file decryption, sizes, file names, connection. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFilesTest {

    @Test
    public void storageFoldersAndNumberedSetsAreMade() {
        // storage mounted, at the root Global's folder constants were made with
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage root becomes the grandparent of the video folder, so the absolute paths in
        // Global's folder constants fall under the storage Robolectric now reports.
        ShadowEnvironment.setExternalStorageDirectory(new File(Global.GET_DIRECTORY_FILE_VIDEO).getParentFile().getParentFile().toPath());
        assertTrue(Global.checkEnvoirmentHide());
        for (String dir : new String[]{Global.GET_DIRECTORY_FILE_VOICE, Global.GET_DIRECTORY_FILE_PDF, Global.GET_DIRECTORY_FILE_CHANNEL,
                Global.GET_DIRECTORY_FILE_IMAGE, Global.GET_DIRECTORY_FILE_VIDEO}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        // Each numbered series is checked only at suffix 0 and suffix 39. For example,
        // ".vfs/.vfs_vas" + 0 is the folder ".vfs/.vfs_vas0" under the delete folder.
        for (String set : new String[]{".vfs/.vfs_vas", ".pfs/.pfs_vas", ".cfs/.cfs_vas"}) {
            assertTrue(set, new File(Global.GET_DIRECTORY_FILE_DELETE, set + 0).isDirectory());
            assertTrue(set, new File(Global.GET_DIRECTORY_FILE_DELETE, set + 39).isDirectory());
        }

        // Once storage is unmounted, the check must fail and the toast below must appear.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertFalse(Global.checkEnvoirmentHide());
        assertEquals("فضای خالی برای ایجاد فایل ذخیره سازی وجود ندارد", ShadowToast.getTextOfLatestToast());
    }

    /** A file AES-encrypted (CBC, the app's IV) with the 16-byte key_file comes back as it was. */
    @Test
    public void aesFileIsDecryptedWithTheFileKey() throws Exception {
        String placeholder = Global.key_file;
        // The first 16 characters of a random UUID are ASCII, so they give 16 key bytes, an
        // AES-128 key. The IV string below is likewise the 16 bytes CBC needs.
        Global.key_file = UUID.randomUUID().toString().substring(0, 16);
        try {
            byte[] plain = "متن درس شماره یک".getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Global.key_file.getBytes(), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes()));
            File file = File.createTempFile("lesson", ".vb");
            Files.write(file.toPath(), cipher.doFinal(plain));
            // Decryption must rebuild the plain UTF-8 bytes exactly, with the padding removed by
            // the same transformation string.
            assertArrayEquals(plain, Global.createByteArrayOfFile(file.getPath(), "AES/CBC/PKCS5Padding"));
        } finally {
            Global.key_file = placeholder;
        }
    }

    @Test
    public void sizesAreFormattedInTheirUnits() {
        // getFileSize divides by 1024 per unit: 1536 / 1024 = 1.5 kilobytes, and 3 << 20 =
        // 3,145,728 bytes = 3 megabytes. The unit name follows the number with no space.
        assertEquals("512بایت", Global.getFileSize(512));
        assertEquals("1.5کیلوبایت", Global.getFileSize(1536));
        assertEquals("3مگابایت", Global.getFileSize(3 << 20));
        // The long shift keeps 2,147,483,648. As an int, 2 << 30 would overflow to a negative
        // value.
        assertEquals("2گیگابایت", Global.getFileSize(2L << 30));
        // The boolean picks the base. True divides by 1000, so 2,500,000 gives 2.5 MB. False
        // divides by 1024, so 1536 gives 1.5 KB. 999 is below the base and stays in bytes.
        assertEquals("999 B", Global.humanReadableByteCount(999, true));
        assertEquals("1.5 KB", Global.humanReadableByteCount(1536, false));
        assertEquals("2.5 MB", Global.humanReadableByteCount(2500000, true));
        assertEquals("1.5 Ki", Global.humanReadableByteCountMg(1536, false));
        assertEquals("2.5 M", Global.humanReadableByteCountMg(2500000, true));
    }

    /** The stored name is the file's name without its last extension, reversed. */
    @Test
    public void encryptedFilesGetReversedNames() {
        // The name after the last slash loses ".pdf", "lesson.v1" reversed is "1v.nossel", and
        // ".vb" is appended. The video helper reverses "intro" but keeps ".mp4".
        assertEquals("1v.nossel.vb", Global.namefileEncrtput("http://127.0.0.1/files/lesson.v1.pdf"));
        assertEquals("ortni.mp4", Global.namefileEncrtput_video("/files/clips/intro.mp4"));
    }

    @Test
    public void networkConnectionFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(Global.NetworkConnection());
        // A disconnected Wi-Fi network is still the active network, yet the check must report no
        // connection, just as it must when there is no active network at all.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Global.NetworkConnection());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Global.NetworkConnection());
    }
}
